// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.TModelBag): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.List;

public class TModelBag extends UddiElementBag {
    public TModelBag() {
        super("tModelBag");
    }

    public void setTModelKeyList(List<String> keys) {
        try {
            getUddiElementList().clear();
        } catch (SequentialAccessOnlyException e) {
            throw new IllegalStateException(e);
        }
        for (String k : keys)
            addUddiElement(k);
    }
}
