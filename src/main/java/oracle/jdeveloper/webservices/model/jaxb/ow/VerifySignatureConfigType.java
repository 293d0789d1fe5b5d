package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                               Specifies various settings for WS-Security signature verification.
 *             
 * 
 * <p>Java class for verify-signature-config-type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verify-signature-config-type", propOrder = {
    "signatureMethods",
    "tbsElements",
    "verifyTimestamp",
    "property"
})
public class VerifySignatureConfigType {

    // Each single child is null when its element is missing, and nothing here supplies a default.
    // The XML names are hyphenated while the fields are camel case, so the name given here, not
    // the field name, must match the schema.
    @XmlElement(name = "signature-methods")
    protected SignatureMethodsConfigType signatureMethods;
    // Output order is signature-methods, tbs-elements, verify-timestamp, then property, as fixed
    // by propOrder. Reordering that array changes the XML written.
    @XmlElement(name = "tbs-elements")
    protected SignElementsConfigType tbsElements;
    @XmlElement(name = "verify-timestamp")
    protected TimestampConfigType verifyTimestamp;
    // Always written after the three single elements. The list stays null until getProperty is
    // first called.
    protected List<PropertyConfigType> property;

    /**
     * Gets the value of the signatureMethods property.
     * 
     * @return
     *     possible object is
     *     {@link SignatureMethodsConfigType }
     *     
     */
    public SignatureMethodsConfigType getSignatureMethods() {
        return signatureMethods;
    }

    /**
     * Sets the value of the signatureMethods property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignatureMethodsConfigType }
     *     
     */
    public void setSignatureMethods(SignatureMethodsConfigType value) {
        this.signatureMethods = value;
    }

    /**
     * Gets the value of the tbsElements property.
     * 
     * @return
     *     possible object is
     *     {@link SignElementsConfigType }
     *     
     */
    public SignElementsConfigType getTbsElements() {
        return tbsElements;
    }

    /**
     * Sets the value of the tbsElements property.
     * 
     * @param value
     *     allowed object is
     *     {@link SignElementsConfigType }
     *     
     */
    public void setTbsElements(SignElementsConfigType value) {
        this.tbsElements = value;
    }

    /**
     * Gets the value of the verifyTimestamp property.
     * 
     * @return
     *     possible object is
     *     {@link TimestampConfigType }
     *     
     */
    public TimestampConfigType getVerifyTimestamp() {
        return verifyTimestamp;
    }

    /**
     * Sets the value of the verifyTimestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link TimestampConfigType }
     *     
     */
    public void setVerifyTimestamp(TimestampConfigType value) {
        this.verifyTimestamp = value;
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
        // Created on first call, so the getter never returns null. An empty list marshals to no
        // property elements.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

}
