// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.OverviewDoc): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class OverviewDoc extends UddiElement {
    public OverviewDoc(Element e) {
        super(e);
    }

    public String getOverviewURL() {
        return childText("overviewURL");
    }

    public List getDescriptionList() {
        return descriptions();
    }
}
