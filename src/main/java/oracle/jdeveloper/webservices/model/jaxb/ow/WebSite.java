/*
 * Holds the host, port and path attributes of an anonymous-type web-site element, each an optional
 * string left null when absent. The port stays a string, so no number parsing happens and any text
 * the XML holds is kept.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class WebSite {

    @XmlAttribute
    protected String host;
    @XmlAttribute
    protected String port;
    @XmlAttribute
    protected String path;

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String value) {
        this.port = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        this.path = value;
    }

}
