// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.InstanceDetails): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import java.util.List;

import oracle.uddi.message.UddiElement;
import oracle.uddi.message.util.OverviewDoc;

import org.w3c.dom.Element;

public class InstanceDetails extends UddiElement {
    public InstanceDetails(Element e) {
        super(e);
    }

    public List getDescriptionList() {
        return descriptions();
    }

    public OverviewDoc getOverviewDoc() {
        Element c = child("overviewDoc");
        return c == null ? null : new OverviewDoc(c);
    }

    public String getInstanceParms() {
        return childText("instanceParms");
    }
}
