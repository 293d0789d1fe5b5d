// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.BusinessInfos): only the members the plug-in calls.
package oracle.uddi.message.response;


import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class BusinessInfos extends UddiElementBag {
    public BusinessInfos(Element result) {
        super(result, "businessEntity", BusinessInfo::new);
    }
}
