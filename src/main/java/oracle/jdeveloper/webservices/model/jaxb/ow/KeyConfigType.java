package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * This is a type for key (private key or secret key) location
 * configuration. The 'alias' attribute identifies the specific key
 * in the key store.
 *
 * Optional attribute 'key-pass' is the password to the private key (or
 * secret key) entry in the key store.
 *
 *
 * <p>Java class for key-config-type complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="key-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="key-pass" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "key-config-type")
public class KeyConfigType {

    /**
     * Required; it selects the key entry. The XML attribute name comes from the field name, so
     * renaming the field changes it.
     */
    @XmlAttribute(required = true)
    protected String alias;
    /**
     * Optional. When null, no key-pass attribute is written. The XML name contains a hyphen, so it
     * is mapped explicitly rather than taken from the field.
     */
    @XmlAttribute(name = "key-pass")
    protected String keyPass;

    /**
     * Gets the value of the alias property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the keyPass property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getKeyPass() {
        return keyPass;
    }

    /**
     * Sets the value of the keyPass property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setKeyPass(String value) {
        this.keyPass = value;
    }

}
