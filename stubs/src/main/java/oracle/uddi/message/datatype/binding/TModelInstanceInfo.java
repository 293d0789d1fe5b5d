// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.TModelInstanceInfo): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class TModelInstanceInfo extends UddiElement {
    public TModelInstanceInfo(Element e) {
        super(e);
    }

    public String getTModelKey() {
        return attr("tModelKey");
    }

    public List getDescriptionList() {
        return descriptions();
    }

    public InstanceDetails getInstanceDetails() {
        Element c = child("instanceDetails");
        return c == null ? null : new InstanceDetails(c);
    }
}
