// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.TModelList): only the members the plug-in calls.
package oracle.uddi.message.response;

import org.w3c.dom.Element;

public class TModelList {
    private final TModelInfos infos;

    public TModelList(Element result) {
        infos = new TModelInfos(result);
    }

    public TModelInfos getTModelInfos() {
        return infos;
    }
}
