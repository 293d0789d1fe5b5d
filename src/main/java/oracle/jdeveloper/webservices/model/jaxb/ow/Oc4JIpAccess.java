/*
 * Binds an anonymous element that carries three optional string attributes: ip, netmask and mode.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Oc4JIpAccess {

    /**
     * The address and mask are stored as text; nothing here parses them or applies the mask. A
     * missing attribute leaves the field null.
     */
    @XmlAttribute
    protected String ip;
    @XmlAttribute
    protected String netmask;
    @XmlAttribute
    protected String mode;

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String value) {
        this.netmask = value;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String value) {
        this.mode = value;
    }

}
