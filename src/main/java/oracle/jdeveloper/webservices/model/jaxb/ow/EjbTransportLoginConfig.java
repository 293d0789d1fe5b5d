package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ejb-transport-login-config is used for configuring security
 * mechanism of the underlying EJB transport.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-transport-login-config", propOrder = {
    "authMethod",
    "realmName"
})
public class EjbTransportLoginConfig {

    // Both fields are optional elements. Null means the element was absent, and a null field is
    // not written on marshal.
    @XmlElement(name = "auth-method")
    protected String authMethod;
    @XmlElement(name = "realm-name")
    protected String realmName;

    /**
     * Authentication method used by the EJB transport for
     * processing
     * the authentication request
     *
     */
    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String value) {
        this.authMethod = value;
    }

    /**
     * Realm associated with the EJB. If named, the authentication
     * process will use that realm. Otherwise the default realm is
     * used.
     *
     */
    public String getRealmName() {
        return realmName;
    }

    // Null clears the realm name, so by the getter's description the default realm is used.
    public void setRealmName(String value) {
        this.realmName = value;
    }

}
