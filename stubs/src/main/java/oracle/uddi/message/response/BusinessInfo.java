// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.BusinessInfo): only the members the plug-in calls.
package oracle.uddi.message.response;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class BusinessInfo extends UddiElement {
    public BusinessInfo(Element e) {
        super(e);
    }

    public String getBusinessKey() {
        return attr("businessKey");
    }
}
