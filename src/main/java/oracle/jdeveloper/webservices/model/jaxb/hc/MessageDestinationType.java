package oracle.jdeveloper.webservices.model.jaxb.hc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for message-destinationType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="message-destinationType">
 *   &lt;complexContent>
 *     &lt;restriction base="&lt;http://www.w3.org/2001/XMLSchema>anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://java.sun.com/xml/ns/javaee}descriptionType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="display-name" type="{http://java.sun.com/xml/ns/javaee}display-nameType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="icon" type="{http://java.sun.com/xml/ns/javaee}iconType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="message-destination-name" type="{http://java.sun.com/xml/ns/javaee}string"/>
 *         &lt;element name="mapped-name" type="{http://java.sun.com/xml/ns/javaee}xsdStringType" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-destinationType", propOrder = { "description", "displayName", "icon",
		"messageDestinationName", "mappedName" })
public class MessageDestinationType {

	// With no @XmlElement, the element name defaults to the field name "description". propOrder
	// fixes this field first on marshal; reordering propOrder changes the element order written
	// out.
	protected List<DescriptionType> description;
	// The name must be given explicitly because the XML name "display-name" differs from the Java
	// field name.
	@XmlElement(name = "display-name")
	protected List<DisplayNameType> displayName;
	// The element name defaults to "icon" from the field name. Like description and displayName,
	// it may hold zero or more entries.
	protected List<IconType> icon;
	// This is the only required element. It is typed as NonEmptyString, so its text is
	// whitespace-collapsed on unmarshal.
	@XmlElement(name = "message-destination-name", required = true)
	protected NonEmptyString messageDestinationName;
	// This element is optional. The field is null when the element is absent, and a null value is
	// left out when marshalling.
	@XmlElement(name = "mapped-name")
	protected XsdStringType mappedName;
	// The id is collapsed on unmarshal and registered as an XML ID, so it must be unique within
	// the document.
	@XmlAttribute
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	/**
	 * Gets the value of the description property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the description property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDescription().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DescriptionType }
	 * 
	 * 
	 */
	public List<DescriptionType> getDescription() {
		// The list is created on first access, so callers never get null. There is no setter;
		// callers edit the returned list in place.
		if (description == null) {
			description = new ArrayList<DescriptionType>();
		}
		return this.description;
	}

	/**
	 * Gets the value of the displayName property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the displayName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDisplayName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DisplayNameType }
	 * 
	 * 
	 */
	public List<DisplayNameType> getDisplayName() {
		// Lazy creation gives callers an empty live list instead of null when no display-name was
		// read.
		if (displayName == null) {
			displayName = new ArrayList<DisplayNameType>();
		}
		return this.displayName;
	}

	/**
	 * Gets the value of the icon property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the icon property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getIcon().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link IconType }
	 * 
	 * 
	 */
	public List<IconType> getIcon() {
		// Lazy creation, as with description: the returned list is the stored one, and edits to it
		// are marshalled.
		if (icon == null) {
			icon = new ArrayList<IconType>();
		}
		return this.icon;
	}

	/**
	 * Gets the value of the messageDestinationName property.
	 * 
	 * possible object is {@link NonEmptyString }
	 * 
	 */
	public NonEmptyString getMessageDestinationName() {
		return messageDestinationName;
	}

	/**
	 * Sets the value of the messageDestinationName property.
	 * 
	 * allowed object is {@link NonEmptyString }
	 * 
	 */
	public void setMessageDestinationName(NonEmptyString value) {
		// The reference is stored as given. A null here drops a required element on marshal.
		this.messageDestinationName = value;
	}

	/**
	 * Gets the value of the mappedName property.
	 * 
	 * possible object is {@link XsdStringType }
	 * 
	 */
	public XsdStringType getMappedName() {
		return mappedName;
	}

	/**
	 * Sets the value of the mappedName property.
	 * 
	 * allowed object is {@link XsdStringType }
	 * 
	 */
	public void setMappedName(XsdStringType value) {
		this.mappedName = value;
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
