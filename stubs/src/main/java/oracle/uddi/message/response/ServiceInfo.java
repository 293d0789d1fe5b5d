// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.ServiceInfo): only the members the plug-in calls.
package oracle.uddi.message.response;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class ServiceInfo extends UddiElement {
    public ServiceInfo(Element e) {
        super(e);
    }

    public String getServiceKey() {
        return attr("serviceKey");
    }

    public String getBusinessKey() {
        return attr("businessKey");
    }

    public List getNameList() {
        return names();
    }
}
