// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.ServiceInfos): only the members the plug-in calls.
package oracle.uddi.message.response;


import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class ServiceInfos extends UddiElementBag {
    public ServiceInfos(Element result) {
        super(result, "businessService", ServiceInfo::new);
    }
}
