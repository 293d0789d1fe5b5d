/*
 * Holds the data of an oracle-webservices element: an optional context root, one web-site child
 * and two repeating description lists. JAXB writes them in the propOrder sequence context-root,
 * web-site, webservice-description, provider-description. Single children use plain getter and
 * setter pairs, while the lists are created lazily and edited in place.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oracle-webservices", propOrder = {
    "contextRoot",
    "webSite",
    "webserviceDescription",
    "providerDescription"
})
public class OracleWebservices {

    @XmlElement(name = "context-root")
    protected String contextRoot;
    @XmlElement(name = "web-site")
    protected WebSite webSite;
    @XmlElement(name = "webservice-description")
    protected List<WebserviceDescription> webserviceDescription;
    @XmlElement(name = "provider-description")
    protected List<ProviderDescription> providerDescription;

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String value) {
        this.contextRoot = value;
    }

    // Null when no web-site child was read. The WebSite object is returned as stored, not copied,
    // so edits to it change this document's data.
    public WebSite getWebSite() {
        return webSite;
    }

    public void setWebSite(WebSite value) {
        this.webSite = value;
    }

    // Never returns null, and entries added to the returned list are written in list order.
    public List<WebserviceDescription> getWebserviceDescription() {
        if (webserviceDescription == null) {
            webserviceDescription = new ArrayList<WebserviceDescription>();
        }
        return this.webserviceDescription;
    }

    public List<ProviderDescription> getProviderDescription() {
        if (providerDescription == null) {
            providerDescription = new ArrayList<ProviderDescription>();
        }
        return this.providerDescription;
    }

}
