/*
 * Binds a repository configuration element whose seven settings are all attributes, with no child
 * elements; each has a plain get/set pair and stays null when absent.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client-repositoryType")
public class ClientRepositoryType {

    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String type;
    /**
     * Two attributes, jndi-location and connection-driver, have hyphenated XML names mapped to
     * camel-case fields; the rest take the field name.
     */
    @XmlAttribute(name = "jndi-location")
    protected String jndiLocation;
    @XmlAttribute
    protected String url;
    @XmlAttribute
    protected String username;
    /**
     * Stored and marshalled as an ordinary string attribute, with no adapter applied.
     */
    @XmlAttribute
    protected String password;
    @XmlAttribute(name = "connection-driver")
    protected String connectionDriver;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getJndiLocation() {
        return jndiLocation;
    }

    public void setJndiLocation(String value) {
        this.jndiLocation = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getConnectionDriver() {
        return connectionDriver;
    }

    public void setConnectionDriver(String value) {
        this.connectionDriver = value;
    }

}
