package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Type that specifies the configuration of the SAML authority.
 * 
 * <p>Java class for saml-authority-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="saml-authority-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/webservices/jaxws-databinding}property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="endpoint-address" use="required" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}url-type-type" />
 *       &lt;attribute name="auth-user-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="auth-password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="require-signature" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "saml-authority-config-type", propOrder = {
    "property"
})
public class SamlAuthorityConfigType {

    // This field has no @XmlElement, so with field access the element name is taken from the field
    // name. Renaming the field changes the XML it reads and writes. The field stays null until
    // getProperty() is first called.
    protected List<PropertyConfigType> property;
    // required = true only marks the attribute as required in the schema mapping.
    // setEndpointAddress accepts null and nothing in this class checks it.
    @XmlAttribute(name = "endpoint-address", required = true)
    protected String endpointAddress;
    @XmlAttribute(name = "auth-user-name")
    protected String authUserName;
    @XmlAttribute(name = "auth-password")
    protected String authPassword;
    // This is a Boolean rather than a boolean so that an absent attribute stays null, which is
    // distinct from an explicit false.
    @XmlAttribute(name = "require-signature")
    protected Boolean requireSignature;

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
        // The list is created on the first call, even a call that only reads. After any call the
        // getter never returns null. An empty list writes no property elements, just like a null
        // field.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

    /**
     * Gets the value of the endpointAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpointAddress() {
        return endpointAddress;
    }

    /**
     * Sets the value of the endpointAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpointAddress(String value) {
        this.endpointAddress = value;
    }

    /**
     * Gets the value of the authUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthUserName() {
        return authUserName;
    }

    /**
     * Sets the value of the authUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthUserName(String value) {
        this.authUserName = value;
    }

    /**
     * Gets the value of the authPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthPassword() {
        return authPassword;
    }

    /**
     * Sets the value of the authPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthPassword(String value) {
        this.authPassword = value;
    }

    /**
     * Gets the value of the requireSignature property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRequireSignature() {
        // Returns null when the attribute was absent. Unboxing the result straight into a boolean
        // then throws NullPointerException.
        return requireSignature;
    }

    /**
     * Sets the value of the requireSignature property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequireSignature(Boolean value) {
        this.requireSignature = value;
    }

}
