// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.ServiceList): only the members the plug-in calls.
package oracle.uddi.message.response;

import org.w3c.dom.Element;

public class ServiceList {
    private final ServiceInfos infos;

    public ServiceList(Element result) {
        infos = new ServiceInfos(result);
    }

    public ServiceInfos getServiceInfos() {
        return infos;
    }
}
