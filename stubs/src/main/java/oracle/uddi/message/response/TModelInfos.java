// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.TModelInfos): only the members the plug-in calls.
package oracle.uddi.message.response;


import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class TModelInfos extends UddiElementBag {
    public TModelInfos(Element result) {
        super(result, "tModel", TModelInfo::new);
    }
}
