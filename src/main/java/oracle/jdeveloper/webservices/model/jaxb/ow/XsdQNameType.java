package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * <p>
 * Java class for xsdQNameType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="xsdQNameType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>QName">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xsdQNameType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = { "value" })
public class XsdQNameType
{

	// The element's text is a prefixed name, such as "tns:Foo". JAXB resolves the prefix against
	// the namespaces in scope on that element when it builds the QName.
	@XmlValue
	protected QName value;
	// Because of @XmlID, this id must be unique within the document. Surrounding whitespace is
	// trimmed and inner runs are collapsed to one space before the value is stored.
	@XmlAttribute
	@XmlID
	@XmlSchemaType(name = "ID")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String id;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getValue()
	{
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *          allowed object is {@link QName }
	 * 
	 */
	public void setValue(QName value)
	{
		// Null is accepted. A QName without a namespace is written with no prefix.
		this.value = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *          allowed object is {@link String }
	 * 
	 */
	public void setId(String value)
	{
		this.id = value;
	}

}
