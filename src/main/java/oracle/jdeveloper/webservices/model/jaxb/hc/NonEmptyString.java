package oracle.jdeveloper.webservices.model.jaxb.hc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for string complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="string">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>token">
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "string", propOrder = { "value" })
@XmlSeeAlso({ MessageDestinationLinkType.class, PersistenceContextTypeType.class, ResAuthType.class,
	RoleNameType.class, ResSharingScopeType.class, JavaIdentifierType.class, JndiNameType.class,
	JavaTypeType.class, EjbRefTypeType.class, EjbLinkType.class, DisplayNameType.class,
	FullyQualifiedClassType.class, MessageDestinationUsageType.class, GenericBooleanType.class,
	PathType.class, EnvEntryTypeValuesType.class })
public class NonEmptyString {

	// @XmlValue maps this field to the element's text, so no subclass can add child elements.
	// CollapsedStringAdapter trims the text and reduces each run of whitespace to one space on
	// unmarshal: "  a \n b " becomes "a b".
	@XmlValue
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String value;
	// The id attribute is collapsed like the value and registered as an XML ID, so each id must be
	// unique in the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	/**
	 * Gets the value of the value property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		// The value is stored as given. Collapsing applies only when the adapter runs during
		// unmarshalling, not here.
		this.value = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setId(String value) {
		this.id = value;
	}

}
