/*
 * Binds a resource-ref entry as a required name attribute and an optional location attribute, both
 * plain strings.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource-refType")
public class Oc4JResourceRefType {

    @XmlAttribute(required = true)
    protected String name;
    /**
     * Null when the attribute is absent; this class does no lookup of the location.
     */
    @XmlAttribute
    protected String location;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

}
