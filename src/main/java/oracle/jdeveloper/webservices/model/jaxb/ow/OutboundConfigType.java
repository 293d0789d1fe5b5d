/*
 * Holds the optional token, signature and encryption settings for outbound messages as five child
 * elements of an outbound-config-type element. JAXB reads and writes the fields directly. Each
 * getter or setter reads or replaces one child, absent children stay null, and nothing here checks
 * which combinations are set.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB skips the accessors, so logic added to them is bypassed on marshal and
 * unmarshal. propOrder fixes the written order as username token, X509 token, SAML token,
 * signature, then encrypt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "outbound-config-type", propOrder = {
    "usernameToken",
    "x509Token",
    "samlToken",
    "signature",
    "encrypt"
})
public class OutboundConfigType {

    @XmlElement(name = "username-token")
    protected UsernameTokenConfigType usernameToken;
    @XmlElement(name = "x509-token")
    protected X509TokenConfigType x509Token;
    @XmlElement(name = "saml-token")
    protected SamlTokenConfigType samlToken;
    // Without @XmlElement, these two bind to elements named after the fields: signature and
    // encrypt.
    protected SignatureConfigType signature;
    protected EncryptConfigType encrypt;

    public UsernameTokenConfigType getUsernameToken() {
        return usernameToken;
    }

    public void setUsernameToken(UsernameTokenConfigType value) {
        this.usernameToken = value;
    }

    public X509TokenConfigType getX509Token() {
        return x509Token;
    }

    public void setX509Token(X509TokenConfigType value) {
        this.x509Token = value;
    }

    public SamlTokenConfigType getSamlToken() {
        return samlToken;
    }

    public void setSamlToken(SamlTokenConfigType value) {
        this.samlToken = value;
    }

    public SignatureConfigType getSignature() {
        return signature;
    }

    public void setSignature(SignatureConfigType value) {
        this.signature = value;
    }

    public EncryptConfigType getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(EncryptConfigType value) {
        this.encrypt = value;
    }

}
