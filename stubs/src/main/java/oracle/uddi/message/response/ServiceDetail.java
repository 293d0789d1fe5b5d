// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.ServiceDetail): only the members the plug-in calls.
package oracle.uddi.message.response;

import oracle.uddi.message.datatype.service.BusinessService;
import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class ServiceDetail extends UddiElementBag {
    public ServiceDetail(Element result) {
        super(result, "businessService", BusinessService::new);
    }
}
