// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.TModelDetail): only the members the plug-in calls.
package oracle.uddi.message.response;

import oracle.uddi.message.datatype.tmodel.TModel;
import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class TModelDetail extends UddiElementBag {
    public TModelDetail(Element result) {
        super(result, "tModel", TModel::new);
    }
}
