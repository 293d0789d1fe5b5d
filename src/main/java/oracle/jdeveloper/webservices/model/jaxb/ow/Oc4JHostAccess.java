/*
 * Binds an anonymous element with two optional string attributes, domain and mode, stored exactly
 * as read; absent attributes leave the fields null.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Oc4JHostAccess {

    /**
     * Nothing here parses or checks the domain text.
     */
    @XmlAttribute
    protected String domain;
    @XmlAttribute
    protected String mode;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

}
