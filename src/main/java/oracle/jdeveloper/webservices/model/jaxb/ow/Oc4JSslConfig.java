/*
 * Binds an anonymous element of five optional string attributes holding keystore and truststore
 * settings and a client-auth flag. Each value is stored as the text read, with no adapter, parsing
 * or checks.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Oc4JSslConfig {

    @XmlAttribute
    protected String keystore;
    /**
     * Held as a plain string field and written back out as an attribute on marshal whenever it is
     * non-null.
     */
    @XmlAttribute(name = "keystore-password")
    protected String keystorePassword;
    @XmlAttribute
    protected String truststore;
    @XmlAttribute(name = "truststore-password")
    protected String truststorePassword;
    /**
     * Kept as a String, not a boolean, so any text survives a round trip unchanged; an absent
     * attribute reads as null.
     */
    @XmlAttribute(name = "needs-client-auth")
    protected String needsClientAuth;

    public String getKeystore() {
        return keystore;
    }

    public void setKeystore(String value) {
        this.keystore = value;
    }

    public String getKeystorePassword() {
        return keystorePassword;
    }

    public void setKeystorePassword(String value) {
        this.keystorePassword = value;
    }

    public String getTruststore() {
        return truststore;
    }

    public void setTruststore(String value) {
        this.truststore = value;
    }

    public String getTruststorePassword() {
        return truststorePassword;
    }

    public void setTruststorePassword(String value) {
        this.truststorePassword = value;
    }

    public String getNeedsClientAuth() {
        return needsClientAuth;
    }

    public void setNeedsClientAuth(String value) {
        this.needsClientAuth = value;
    }

}
