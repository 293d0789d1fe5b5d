/*
 * Binds an ejb-ref entry as attributes only: a required name plus optional location and
 * mapped-name, each stored as the raw string.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-refType")
public class Oc4JEjbRefType {

    /**
     * Marked required for the schema, but unmarshalling an element without it leaves the field
     * null rather than failing.
     */
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute
    protected String location;
    /**
     * The annotation maps the Java name onto the hyphenated attribute mapped-name.
     */
    @XmlAttribute(name = "mapped-name")
    protected String mappedName;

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

    public String getMappedName() {
        return mappedName;
    }

    public void setMappedName(String value) {
        this.mappedName = value;
    }

}
