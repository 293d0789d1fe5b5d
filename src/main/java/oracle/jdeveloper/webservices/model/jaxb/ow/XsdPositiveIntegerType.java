package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for xsdPositiveIntegerType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="xsdPositiveIntegerType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>positiveInteger">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xsdPositiveIntegerType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = { "value" })
public class XsdPositiveIntegerType
{

	// The element's text content maps to this field. Schema positiveInteger allows only values of
	// 1 and up, but no range check is done here, so zero or a negative value can be set and
	// written out.
	@XmlValue
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger value;
	// Because of @XmlID, this id must be unique within the unmarshalled document.
	// CollapsedStringAdapter trims the ends and folds inner whitespace runs to one space, so " a
	// b " is read as "a b".
	@XmlAttribute
	@XmlID
	@XmlSchemaType(name = "ID")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String id;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getValue()
	{
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *          allowed object is {@link BigInteger }
	 * 
	 */
	public void setValue(BigInteger value)
	{
		// Stores the reference as given. Null is accepted and leaves the element without text
		// content.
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
