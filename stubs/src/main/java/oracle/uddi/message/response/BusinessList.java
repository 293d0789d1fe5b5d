// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.BusinessList): only the members the plug-in calls.
package oracle.uddi.message.response;

import org.w3c.dom.Element;

public class BusinessList {
    private final BusinessInfos infos;

    public BusinessList(Element result) {
        infos = new BusinessInfos(result);
    }

    public BusinessInfos getBusinessInfos() {
        return infos;
    }
}
