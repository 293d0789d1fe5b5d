/*
 * Binds an oracle-webservice-clients element to two repeating lists that JAXB fills straight from
 * the fields. When written out, all webservice-client children come before any service-ref-mapping
 * children, as propOrder fixes.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oracle-webservice-clients", propOrder = {
    "webserviceClient",
    "serviceRefMapping"
})
public class OracleWebserviceClients {

    @XmlElement(name = "webservice-client")
    protected List<WebserviceClient> webserviceClient;
    @XmlElement(name = "service-ref-mapping")
    protected List<ServiceRefMapping> serviceRefMapping;

    // Creates the list on first call and returns that live list, so callers add or remove entries
    // through it. There is no setter, and the field stays null until this getter runs.
    public List<WebserviceClient> getWebserviceClient() {
        if (webserviceClient == null) {
            webserviceClient = new ArrayList<WebserviceClient>();
        }
        return this.webserviceClient;
    }

    public List<ServiceRefMapping> getServiceRefMapping() {
        if (serviceRefMapping == null) {
            serviceRefMapping = new ArrayList<ServiceRefMapping>();
        }
        return this.serviceRefMapping;
    }

}
