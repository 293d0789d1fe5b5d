// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.TModelInfo): only the members the plug-in calls.
package oracle.uddi.message.response;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class TModelInfo extends UddiElement {
    public TModelInfo(Element e) {
        super(e);
    }

    public String getTModelKey() {
        return attr("tModelKey");
    }

    public String getName() {
        return childText("name");
    }
}
