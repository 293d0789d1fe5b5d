// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.service.BusinessServices): only the members the plug-in calls.
package oracle.uddi.message.datatype.service;

import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class BusinessServices extends UddiElementBag {
    public BusinessServices(Element e) {
        super(e, "businessService", BusinessService::new);
    }
}
