/*
 * Binds one policy-reference element that is made only of attributes: a required category, a
 * required URI and an optional enabled flag.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "policy-reference")
public class PolicyReference {

    @XmlAttribute(required = true)
    protected String category;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String uri;
    /**
     * Boxed so that an absent attribute stays null, which isEnabled reads as true; a primitive
     * would default to false.
     */
    @XmlAttribute
    protected Boolean enabled;

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    /**
     * Null maps to true, so a reference with no enabled attribute counts as on, and
     * setEnabled(null) restores that default.
     */
    public boolean isEnabled() {
        if (enabled == null) {
            return true;
        } else {
            return enabled;
        }
    }

    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

}
