// Stand-in for the IDE host API (oracle.javatools.xml.bind.ElementList): only the members the plug-in calls.
package oracle.javatools.xml.bind;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The child elements of one name under a DOM element, each seen through a wrapper. Removing an
 * entry removes its element from the document.
 */
public class ElementList<T> extends AbstractList<T>
{
    private final Element parent;
    private final String localName;
    private final Function<Element, T> wrap;

    public ElementList(Element parent, String localName, Function<Element, T> wrap)
    {
        this.parent = parent;
        this.localName = localName;
        this.wrap = wrap;
    }

    private List<Element> elements()
    {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && localName.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
                list.add((Element) n);
        }
        return list;
    }

    public T get(int index) { return wrap.apply(elements().get(index)); }

    public int size() { return elements().size(); }

    public T remove(int index)
    {
        Element e = elements().get(index);
        parent.removeChild(e);
        return wrap.apply(e);
    }
}
