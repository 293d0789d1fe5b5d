// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.UddiElementBag): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.ArrayList;
import java.util.List;

import oracle.uddi.message.UddiElement;
import oracle.uddi.message.UddiElementIterator;

import org.w3c.dom.Element;

/** A list of UDDI elements (the children with one tag, or those added by the caller). */
public class UddiElementBag extends UddiElement {
    private final List items = new ArrayList();

    protected UddiElementBag(Element element, String itemTag, java.util.function.Function<Element, Object> wrap) {
        super(element);
        if (element != null) {
            for (Element e : children(element, itemTag))
                items.add(wrap.apply(e));
        }
    }

    protected UddiElementBag(String tag) {
        super(tag);
    }

    public List getUddiElementList() throws SequentialAccessOnlyException {
        return items;
    }

    public Object getUddiElement(int i) throws SequentialAccessOnlyException {
        return items.get(i);
    }

    public void addUddiElement(Object o) {
        items.add(o);
    }

    public static List getOrCreateUddiElementList(UddiElementBag bag) throws SequentialAccessOnlyException {
        return bag == null ? new ArrayList() : bag.getUddiElementList();
    }

    public static UddiElementIterator getOrCreateUddiElementIterator(UddiElementBag bag) throws SequentialAccessOnlyException {
        return new UddiElementIterator(getOrCreateUddiElementList(bag).iterator());
    }
}
