// Stand-in for Oracle's UDDI client library (oracle.uddi.j2eews.WsdlTModel): only the members the plug-in calls.
package oracle.uddi.j2eews;

import oracle.uddi.message.datatype.tmodel.TModel;
import oracle.uddi.message.util.KeyedReference;
import oracle.uddi.message.util.SequentialAccessOnlyException;
import oracle.uddi.message.util.UddiElementBag;

public class WsdlTModel {
    /** A tModel is a WSDL tModel when its category bag has the uddi-org:types value wsdlSpec. */
    public static boolean isWsdlTModel(TModel tModel) throws SequentialAccessOnlyException {
        for (Object o : UddiElementBag.getOrCreateUddiElementList(tModel.getCategoryBag())) {
            if ("wsdlSpec".equalsIgnoreCase(((KeyedReference)o).getKeyValue()))
                return true;
        }
        return false;
    }
}
