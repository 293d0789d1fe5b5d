// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.TModelInstanceDetails): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class TModelInstanceDetails extends UddiElementBag {
    public TModelInstanceDetails(Element e) {
        super(e, "tModelInstanceInfo", TModelInstanceInfo::new);
    }
}
