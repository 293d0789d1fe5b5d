package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type that contains elements of the security configuration.
 * 
 * <p>Java class for security-config-type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="security-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="key-store" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}keystore-config-type" minOccurs="0"/>
 *         &lt;element name="signature-key" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}key-config-type" minOccurs="0"/>
 *         &lt;element name="encryption-key" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}key-config-type" minOccurs="0"/>
 *         &lt;element name="nonce-config" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}nonce-config-type" minOccurs="0"/>
 *         &lt;element name="inbound" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}inbound-config-type" minOccurs="0"/>
 *         &lt;element name="outbound" type="{http://xmlns.oracle.com/webservices/jaxws-databinding}outbound-config-type" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/webservices/jaxws-databinding}property" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-config-type", propOrder = {
    "keyStore",
    "signatureKey",
    "encryptionKey",
    "nonceConfig",
    "inbound",
    "outbound",
    "property"
})
public class SecurityConfigType {

    // Every child element is optional, so each getter may return null. propOrder fixes the output
    // order: key-store, signature-key, encryption-key, nonce-config, inbound, outbound, then
    // property. Any field rename must be repeated in propOrder.
    @XmlElement(name = "key-store")
    protected KeyStoreConfigType keyStore;
    // signatureKey and encryptionKey share KeyConfigType, and only the element names tell them
    // apart. Swapping these two annotations would swap which key is read from and written to each
    // element.
    @XmlElement(name = "signature-key")
    protected KeyConfigType signatureKey;
    @XmlElement(name = "encryption-key")
    protected KeyConfigType encryptionKey;
    @XmlElement(name = "nonce-config")
    protected NonceConfigType nonceConfig;
    // inbound and outbound carry no @XmlElement, so their element names come from the field names.
    // Renaming either field changes the XML.
    protected InboundConfigType inbound;
    protected OutboundConfigType outbound;
    // Zero or more property elements, kept in document order. The field stays null until
    // getProperty() is called.
    protected List<PropertyConfigType> property;

    /**
     * Gets the value of the keyStore property.
     * 
     * @return
     *     possible object is
     *     {@link KeyStoreConfigType }
     *     
     */
    public KeyStoreConfigType getKeyStore() {
        return keyStore;
    }

    /**
     * Sets the value of the keyStore property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyStoreConfigType }
     *     
     */
    public void setKeyStore(KeyStoreConfigType value) {
        this.keyStore = value;
    }

    /**
     * Gets the value of the signatureKey property.
     * 
     * @return
     *     possible object is
     *     {@link KeyConfigType }
     *     
     */
    public KeyConfigType getSignatureKey() {
        return signatureKey;
    }

    /**
     * Sets the value of the signatureKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyConfigType }
     *     
     */
    public void setSignatureKey(KeyConfigType value) {
        this.signatureKey = value;
    }

    /**
     * Gets the value of the encryptionKey property.
     * 
     * @return
     *     possible object is
     *     {@link KeyConfigType }
     *     
     */
    public KeyConfigType getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Sets the value of the encryptionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link KeyConfigType }
     *     
     */
    public void setEncryptionKey(KeyConfigType value) {
        this.encryptionKey = value;
    }

    /**
     * Gets the value of the nonceConfig property.
     * 
     * @return
     *     possible object is
     *     {@link NonceConfigType }
     *     
     */
    public NonceConfigType getNonceConfig() {
        return nonceConfig;
    }

    /**
     * Sets the value of the nonceConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link NonceConfigType }
     *     
     */
    public void setNonceConfig(NonceConfigType value) {
        this.nonceConfig = value;
    }

    /**
     * Gets the value of the inbound property.
     * 
     * @return
     *     possible object is
     *     {@link InboundConfigType }
     *     
     */
    public InboundConfigType getInbound() {
        return inbound;
    }

    /**
     * Sets the value of the inbound property.
     * 
     * @param value
     *     allowed object is
     *     {@link InboundConfigType }
     *     
     */
    public void setInbound(InboundConfigType value) {
        this.inbound = value;
    }

    /**
     * Gets the value of the outbound property.
     * 
     * @return
     *     possible object is
     *     {@link OutboundConfigType }
     *     
     */
    public OutboundConfigType getOutbound() {
        return outbound;
    }

    /**
     * Sets the value of the outbound property.
     * 
     * @param value
     *     allowed object is
     *     {@link OutboundConfigType }
     *     
     */
    public void setOutbound(OutboundConfigType value) {
        this.outbound = value;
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
        // Created on first access, so callers can add to it directly. An empty list and a null
        // field marshal identically, with no property elements.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

}
