/*
 * Holds three optional string attributes of a server-repositoryType element: name, type and
 * jndi-location, which is mapped to jndiLocation. Each is null when its attribute is absent.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "server-repositoryType")
public class ServerRepositoryType {

    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String type;
    /**
     * The explicit attribute name is needed because the XML name contains a hyphen that a Java
     * field name cannot.
     */
    @XmlAttribute(name = "jndi-location")
    protected String jndiLocation;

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

}
