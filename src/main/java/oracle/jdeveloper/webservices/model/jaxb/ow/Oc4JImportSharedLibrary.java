/*
 * Binds an anonymous element that names a shared library to import by a required name attribute,
 * with optional min-version and max-version attributes.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Oc4JImportSharedLibrary {

    @XmlAttribute(required = true)
    protected String name;
    /**
     * Both version bounds are kept as raw strings that this class neither parses nor compares. A
     * null means that bound is absent.
     */
    @XmlAttribute(name = "min-version")
    protected String minVersion;
    @XmlAttribute(name = "max-version")
    protected String maxVersion;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String value) {
        this.minVersion = value;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(String value) {
        this.maxVersion = value;
    }

}
