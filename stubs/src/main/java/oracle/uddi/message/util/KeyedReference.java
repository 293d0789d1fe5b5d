// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.KeyedReference): only the members the plug-in calls.
package oracle.uddi.message.util;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class KeyedReference extends UddiElement {
    public KeyedReference(Element e) {
        super(e);
    }

    public KeyedReference() {
        super("keyedReference");
    }

    public String getTModelKey() {
        return attr("tModelKey");
    }

    public void setTModelKey(String v) {
        setAttr("tModelKey", v);
    }

    public String getKeyName() {
        return attr("keyName");
    }

    public void setKeyName(String v) {
        setAttr("keyName", v);
    }

    public String getKeyValue() {
        return attr("keyValue");
    }

    public void setKeyValue(String v) {
        setAttr("keyValue", v);
    }
}
