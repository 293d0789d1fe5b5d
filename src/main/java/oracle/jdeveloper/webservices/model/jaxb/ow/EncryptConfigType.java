package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This <code>element</code> is used to specify the configuration information used 
 * for message encryption.
 *
 * <p>Java class for encrypt-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="encrypt-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="recipient-key" type="key-config-type" minOccurs="0"/>
 *         &lt;element name="use-request-cert" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="encryption-method" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" default="AES-128"/>
 *         &lt;element name="keytransport-method" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" default="RSA-1_5"/>
 *         &lt;element name="tbe-elements" type="encrypt-elements-config-type"/>
 *         &lt;element name="property" type="property-config-type" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encrypt-config-type", propOrder = {
    "recipientKey",
    "useRequestCert",
    "encryptionMethod",
    "keytransportMethod",
    "tbeElements",
    "property"
})
public class EncryptConfigType {

    // The fields are written in propOrder sequence. Renaming a field without updating propOrder
    // breaks the JAXB binding.
    @XmlElement(name = "recipient-key")
    protected KeyConfigType recipientKey;
    // The wrapper Boolean keeps three states: null when the element is absent, which is distinct
    // from an explicit false.
    @XmlElement(name = "use-request-cert")
    protected Boolean useRequestCert;
    // The defaultValue is applied only when unmarshalling an element that is present but empty. An
    // absent element leaves the field null, and the getter does not substitute AES-128.
    @XmlElement(name = "encryption-method", defaultValue = "AES-128")
    protected String encryptionMethod;
    // The same defaultValue rule as encryption-method applies here, with RSA-1_5.
    @XmlElement(name = "keytransport-method", defaultValue = "RSA-1_5")
    protected String keytransportMethod;
    // The schema requires tbe-elements, but the setter accepts null without checking. Set it
    // before marshalling to get schema-valid output.
    @XmlElement(name = "tbe-elements", required = true)
    protected EncryptElementsConfigType tbeElements;
    // With no @XmlElement, the element name defaults to the field name, property.
    protected List<PropertyConfigType> property;

    /**
     * Gets the value of the recipientKey property.
     * 
     * @return
     *     possible object is
     *     {@link KeyConfigType }
     *     
     */
    public KeyConfigType getRecipientKey() {
        return recipientKey;
    }

    /**
     * Sets the value of the recipientKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyConfigType }
     *     
     */
    public void setRecipientKey(KeyConfigType value) {
        this.recipientKey = value;
    }

    /**
     * Gets the value of the useRequestCert property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isUseRequestCert() {
        // May return null, so unboxing without a check throws NullPointerException.
        return useRequestCert;
    }

    /**
     * Sets the value of the useRequestCert property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseRequestCert(Boolean value) {
        this.useRequestCert = value;
    }

    /**
     * Gets the value of the encryptionMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEncryptionMethod() {
        // Returns null when the element was absent; AES-128 is not filled in here.
        return encryptionMethod;
    }

    /**
     * Sets the value of the encryptionMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEncryptionMethod(String value) {
        this.encryptionMethod = value;
    }

    /**
     * Gets the value of the keytransportMethod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKeytransportMethod() {
        return keytransportMethod;
    }

    /**
     * Sets the value of the keytransportMethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKeytransportMethod(String value) {
        this.keytransportMethod = value;
    }

    /**
     * Gets the value of the tbeElements property.
     * 
     * @return
     *     possible object is
     *     {@link EncryptElementsConfigType }
     *     
     */
    public EncryptElementsConfigType getTbeElements() {
        return tbeElements;
    }

    /**
     * Sets the value of the tbeElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link EncryptElementsConfigType }
     *     
     */
    public void setTbeElements(EncryptElementsConfigType value) {
        this.tbeElements = value;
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
        // Created lazily, so an absent element and an empty list read the same; this getter never
        // returns null.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

}
