// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.CategoryBag): only the members the plug-in calls.
package oracle.uddi.message.util;

import org.w3c.dom.Element;

public class CategoryBag extends UddiElementBag {
    public CategoryBag(Element e) {
        super(e, "keyedReference", KeyedReference::new);
    }

    public CategoryBag() {
        super("categoryBag");
    }
}
