package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Specifies the attributes to sign the password digest for 
 *                 creation.
 *             
 * 
 * <p>Java class for username-token-config-type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "username-token-config-type", propOrder = {
    "property"
})
public class UsernameTokenConfigType {

    // Only the property list is a child element. The other fields are attributes, so propOrder
    // does not list them. The list stays null until getProperty is first called.
    protected List<PropertyConfigType> property;
    @XmlAttribute
    protected String name;
    // Held and marshalled as the plain string given. No encoding or masking happens in this class.
    @XmlAttribute
    protected String password;
    // Stays null when the attribute is absent. The PLAINTEXT default lives only in
    // getPasswordType, so it is never written out unless set explicitly.
    @XmlAttribute(name = "password-type")
    protected PasswordTypeEnum passwordType;
    @XmlAttribute(name = "cbhandler-name")
    protected String cbhandlerName;
    // Boxed so that an unset flag (null) differs from false and is left out of the XML. isAddNonce
    // reports null as false.
    @XmlAttribute(name = "add-nonce")
    protected Boolean addNonce;
    @XmlAttribute(name = "add-created")
    protected Boolean addCreated;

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
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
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
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the passwordType property.
     * 
     * @return
     *     possible object is
     *     {@link PasswordTypeEnum }

     */
    public PasswordTypeEnum getPasswordType() {
        // An absent attribute reads as PLAINTEXT. VerifyUsernameTokenConfigType returns null in
        // the same case, so code shared between the two must not rely on either default.
        if (passwordType == null) {
            return PasswordTypeEnum.PLAINTEXT;
        } else {
            return passwordType;
        }
    }

    /**
     * Sets the value of the passwordType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PasswordTypeEnum }

     */
    public void setPasswordType(PasswordTypeEnum value) {
        this.passwordType = value;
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
     * Gets the value of the addNonce property.
     * 
     */
    public boolean isAddNonce() {
        // Null means the attribute was not given and counts as false. Passing null to setAddNonce
        // removes the attribute again.
        if (addNonce == null) {
            return false;
        } else {
            return addNonce;
        }
    }

    /**
     * Sets the value of the addNonce property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAddNonce(Boolean value) {
        this.addNonce = value;
    }

    /**
     * Gets the value of the addCreated property.
     * 
     */
    public boolean isAddCreated() {
        if (addCreated == null) {
            return false;
        } else {
            return addCreated;
        }
    }

    /**
     * Sets the value of the addCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAddCreated(Boolean value) {
        this.addCreated = value;
    }

}
