package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Specifies the attributes to verify the password digest
 *             
 * 
 * <p>Java class for verify-username-token-config-type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verify-username-token-config-type", propOrder = {
    "property"
})
public class VerifyUsernameTokenConfigType {

    // Only property is a child element. The remaining fields are attributes and are left out of
    // propOrder.
    protected List<PropertyConfigType> property;
    // Unlike UsernameTokenConfigType, this class has no default here: getPasswordType returns null
    // when the attribute is absent.
    @XmlAttribute(name = "password-type")
    protected PasswordTypeEnum passwordType;
    // Boxed so that null (attribute absent, not written) differs from an explicit false.
    @XmlAttribute(name = "require-nonce")
    protected Boolean requireNonce;
    @XmlAttribute(name = "require-created")
    protected Boolean requireCreated;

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
     * Gets the value of the passwordType property.
     * 
     * @return
     *     possible object is
     *     {@link PasswordTypeEnum }
     *     
     */
    public PasswordTypeEnum getPasswordType() {
        // Null means the attribute was absent, so callers choose their own fallback.
        return passwordType;
    }

    /**
     * Sets the value of the passwordType property.
     * 
     * @param value
     *     allowed object is
     *     {@link PasswordTypeEnum }
     *     
     */
    public void setPasswordType(PasswordTypeEnum value) {
        this.passwordType = value;
    }

    /**
     * Gets the value of the requireNonce property.
     * 
     */
    public boolean isRequireNonce() {
        // An absent attribute counts as false, so this is true only when require-nonce was given
        // as true.
        if (requireNonce == null) {
            return false;
        } else {
            return requireNonce;
        }
    }

    /**
     * Sets the value of the requireNonce property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequireNonce(Boolean value) {
        this.requireNonce = value;
    }

    /**
     * Gets the value of the requireCreated property.
     * 
     */
    public boolean isRequireCreated() {
        // Same rule as isRequireNonce: null reads as false.
        if (requireCreated == null) {
            return false;
        } else {
            return requireCreated;
        }
    }

    /**
     * Sets the value of the requireCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequireCreated(Boolean value) {
        this.requireCreated = value;
    }

}
