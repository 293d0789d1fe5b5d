package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * This is a type for inbound (server-side) processing configuration.
 *
 *
 * <p>Java class for inbound-config-type complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="inbound-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="verify-username-token" type="{http://xmlns.oracle.com/ias/ws-security}verify-username-token-config-type" minOccurs="0"/>
 *         &lt;element name="verify-x509-token" type="{http://xmlns.oracle.com/ias/ws-security}verify-x509-token-config-type" minOccurs="0"/>
 *         &lt;element name="verify-saml-token" type="{http://xmlns.oracle.com/ias/ws-security}verify-saml-token-config-type" minOccurs="0"/>
 *         &lt;element name="verify-signature" type="{http://xmlns.oracle.com/ias/ws-security}verify-signature-config-type" minOccurs="0"/>
 *         &lt;element name="decrypt" type="{http://xmlns.oracle.com/ias/ws-security}decrypt-config-type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "inbound-config-type", propOrder = {
    "verifyUsernameToken",
    "verifyX509Token",
    "verifySamlToken",
    "verifySignature",
    "decrypt"
})
public class InboundConfigType {

    // All five children are optional and each holds at most one value. A null field is left out
    // when marshalled, and an absent element leaves the field null after unmarshalling. JAXB reads
    // and writes the fields directly, so the setters are not called while reading XML.
    @XmlElement(name = "verify-username-token")
    protected VerifyUsernameTokenConfigType verifyUsernameToken;
    @XmlElement(name = "verify-x509-token")
    protected VerifyX509TokenConfigType verifyX509Token;
    @XmlElement(name = "verify-saml-token")
    protected VerifySamlTokenConfigType verifySamlToken;
    // Output order follows propOrder, not the order the setters are called. verify-signature is
    // always written after the three token checks and before decrypt.
    @XmlElement(name = "verify-signature")
    protected VerifySignatureConfigType verifySignature;
    // This field has no @XmlElement, so its element name comes from the field name. Renaming the
    // field renames the XML element. The propOrder entry must be renamed with it, or the JAXB
    // context will not build.
    protected DecryptConfigType decrypt;

    /**
     * Gets the value of the verifyUsernameToken property.
     *
     * @return
     *     possible object is
     *     {@link VerifyUsernameTokenConfigType }
     *
     */
    public VerifyUsernameTokenConfigType getVerifyUsernameToken() {
        // Returns null when no verify-username-token element was present or none was set.
        return verifyUsernameToken;
    }

    /**
     * Sets the value of the verifyUsernameToken property.
     *
     * @param value
     *     allowed object is
     *     {@link VerifyUsernameTokenConfigType }
     *
     */
    public void setVerifyUsernameToken(VerifyUsernameTokenConfigType value) {
        this.verifyUsernameToken = value;
    }

    /**
     * Gets the value of the verifyX509Token property.
     *
     * @return
     *     possible object is
     *     {@link VerifyX509TokenConfigType }
     *
     */
    public VerifyX509TokenConfigType getVerifyX509Token() {
        return verifyX509Token;
    }

    /**
     * Sets the value of the verifyX509Token property.
     *
     * @param value
     *     allowed object is
     *     {@link VerifyX509TokenConfigType }
     *
     */
    public void setVerifyX509Token(VerifyX509TokenConfigType value) {
        this.verifyX509Token = value;
    }

    /**
     * Gets the value of the verifySamlToken property.
     *
     * @return
     *     possible object is
     *     {@link VerifySamlTokenConfigType }
     *
     */
    public VerifySamlTokenConfigType getVerifySamlToken() {
        return verifySamlToken;
    }

    /**
     * Sets the value of the verifySamlToken property.
     *
     * @param value
     *     allowed object is
     *     {@link VerifySamlTokenConfigType }
     *
     */
    public void setVerifySamlToken(VerifySamlTokenConfigType value) {
        this.verifySamlToken = value;
    }

    /**
     * Gets the value of the verifySignature property.
     *
     * @return
     *     possible object is
     *     {@link VerifySignatureConfigType }
     *
     */
    public VerifySignatureConfigType getVerifySignature() {
        return verifySignature;
    }

    /**
     * Sets the value of the verifySignature property.
     *
     * @param value
     *     allowed object is
     *     {@link VerifySignatureConfigType }
     *
     */
    public void setVerifySignature(VerifySignatureConfigType value) {
        this.verifySignature = value;
    }

    /**
     * Gets the value of the decrypt property.
     *
     * @return
     *     possible object is
     *     {@link DecryptConfigType }
     *
     */
    public DecryptConfigType getDecrypt() {
        return decrypt;
    }

    /**
     * Sets the value of the decrypt property.
     *
     * @param value
     *     allowed object is
     *     {@link DecryptConfigType }
     *
     */
    public void setDecrypt(DecryptConfigType value) {
        // Passing null removes the decrypt element from later output.
        this.decrypt = value;
    }

}
