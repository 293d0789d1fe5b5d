// Stand-in for Oracle's UDDI client library (oracle.uddi.message.UddiElement): only the members the plug-in calls.
package oracle.uddi.message;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A UDDI data element, read from the registry's XML reply (or built empty for a request). */
public class UddiElement {
    protected final Element element;

    protected UddiElement(Element element) {
        this.element = element;
    }

    protected UddiElement(String tag) {
        try {
            org.w3c.dom.Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            element = d.createElement(tag);
            d.appendChild(element);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Element getElement() {
        return element;
    }

    protected String attr(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    protected void setAttr(String name, String value) {
        element.setAttribute(name, value);
    }

    protected String text() {
        return element.getTextContent().trim();
    }

    /** The first child with the tag, or null; a wrapper child (e.g. tModelInstanceDetails) is looked through. */
    protected Element child(String tag) {
        List<Element> l = children(element, tag);
        return l.isEmpty() ? null : l.get(0);
    }

    protected String childText(String tag) {
        Element c = child(tag);
        return c == null ? null : c.getTextContent().trim();
    }

    protected List descriptions() {
        List ret = new ArrayList();
        for (Element e : children(element, "description"))
            ret.add(new oracle.uddi.message.util.Description(e));
        return ret;
    }

    protected List names() {
        List ret = new ArrayList();
        for (Element e : children(element, "name"))
            ret.add(new oracle.uddi.message.util.Name(e));
        return ret;
    }

    public static List<Element> children(Element e, String tag) {
        List<Element> ret = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element)n).getTagName().equals(tag))
                ret.add((Element)n);
        }
        return ret;
    }
}
