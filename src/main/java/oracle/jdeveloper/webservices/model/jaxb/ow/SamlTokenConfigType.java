package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type that specifies the configuration of a SAML token.
 * 
 * <p>Java class for saml-token-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="saml-token-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="subject-confirmation-method" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}subject-confirmation-method-config-type" minOccurs="0"/>
 *         &lt;element name="attribute" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}attribute-config-type" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/webservices/jaxws-databinding}property" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="saml-authority" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}saml-authority-config-type" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name-format" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}name-identifier-format-enum" default="urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cbhandler-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="issuer-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saml-token-config-type", propOrder = {
    "subjectConfirmationMethod",
    "attribute",
    "property",
    "samlAuthority"
})
public class SamlTokenConfigType {

    // propOrder fixes the output sequence as subjectConfirmationMethod, attribute, property,
    // samlAuthority. A renamed field must be renamed in propOrder too, or building the JAXB
    // context fails.
    @XmlElement(name = "subject-confirmation-method")
    protected SubjectConfirmationMethodConfigType subjectConfirmationMethod;
    // The element name "attribute" comes from the field name, since no @XmlElement is given.
    protected AttributeConfigType attribute;
    protected List<PropertyConfigType> property;
    @XmlElement(name = "saml-authority")
    protected SamlAuthorityConfigType samlAuthority;
    // The field keeps null when the attribute is absent. The schema default is supplied only by
    // getNameFormat and is never stored here.
    @XmlAttribute(name = "name-format")
    protected NameIdentifierFormatEnum nameFormat;
    // A bare @XmlAttribute takes its XML name "name" from the field name.
    @XmlAttribute
    protected String name;
    @XmlAttribute(name = "cbhandler-name")
    protected String cbhandlerName;
    @XmlAttribute(name = "issuer-name")
    protected String issuerName;

    /**
     * Gets the value of the subjectConfirmationMethod property.
     * 
     * @return
     *     possible object is
     *     {@link SubjectConfirmationMethodConfigType }
     *     
     */
    public SubjectConfirmationMethodConfigType getSubjectConfirmationMethod() {
        return subjectConfirmationMethod;
    }

    /**
     * Sets the value of the subjectConfirmationMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link SubjectConfirmationMethodConfigType }
     *     
     */
    public void setSubjectConfirmationMethod(SubjectConfirmationMethodConfigType value) {
        this.subjectConfirmationMethod = value;
    }

    /**
     * Gets the value of the attribute property.
     * 
     * @return
     *     possible object is
     *     {@link AttributeConfigType }
     *     
     */
    public AttributeConfigType getAttribute() {
        return attribute;
    }

    /**
     * Sets the value of the attribute property.
     * 
     * @param value
     *     allowed object is
     *     {@link AttributeConfigType }
     *     
     */
    public void setAttribute(AttributeConfigType value) {
        this.attribute = value;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyConfigType }
     * 
     * 
     */
    public List<PropertyConfigType> getProperty() {
        // Lazily created, like the other list getters. Once any caller touches it, the field is
        // non-null, and an empty list marshals to no property elements.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

    /**
     * Gets the value of the samlAuthority property.
     * 
     * @return
     *     possible object is
     *     {@link SamlAuthorityConfigType }
     *     
     */
    public SamlAuthorityConfigType getSamlAuthority() {
        return samlAuthority;
    }

    /**
     * Sets the value of the samlAuthority property.
     * 
     * @param value
     *     allowed object is
     *     {@link SamlAuthorityConfigType }
     *     
     */
    public void setSamlAuthority(SamlAuthorityConfigType value) {
        this.samlAuthority = value;
    }

    /**
     * Gets the value of the nameFormat property.
     * 
     * @return
     *     possible object is
     *     {@link NameIdentifierFormatEnum }
     *     
     */
    public NameIdentifierFormatEnum getNameFormat() {
        // JAXB reads the field, not this getter. A null field is therefore left out on
        // marshalling, even though callers see UNSPECIFIED, so a round trip keeps an absent
        // attribute absent. Passing null to setNameFormat brings back the default for readers.
        if (nameFormat == null) {
            return NameIdentifierFormatEnum.UNSPECIFIED;
        } else {
            return nameFormat;
        }
    }

    /**
     * Sets the value of the nameFormat property.
     * 
     * @param value
     *     allowed object is
     *     {@link NameIdentifierFormatEnum }
     *     
     */
    public void setNameFormat(NameIdentifierFormatEnum value) {
        this.nameFormat = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cbhandlerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCbhandlerName() {
        return cbhandlerName;
    }

    /**
     * Sets the value of the cbhandlerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCbhandlerName(String value) {
        this.cbhandlerName = value;
    }

    /**
     * Gets the value of the issuerName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIssuerName() {
        return issuerName;
    }

    /**
     * Sets the value of the issuerName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIssuerName(String value) {
        this.issuerName = value;
    }

}
