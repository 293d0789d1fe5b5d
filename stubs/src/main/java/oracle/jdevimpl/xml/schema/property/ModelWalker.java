// Stand-in for the IDE host API (oracle.jdevimpl.xml.schema.property.ModelWalker): only the members the plug-in calls.
package oracle.jdevimpl.xml.schema.property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Follows QName references in a document to the components they name. It is configured with the
 * reference attributes it knows ("element@attribute", by local names) and the local names of the
 * components each may name; a component matches when its name attribute equals the reference's
 * local part and its nearest targetNamespace equals the reference's namespace.
 */
public class ModelWalker {
    /** Called for each component a lookup finds. */
    public interface Action {
        void found(XMLElement component);
    }

    /** Does nothing with what is found. */
    public static class NullAction implements Action {
        public void found(XMLElement component) {
        }
    }

    private final Map<String, String[]> _references = new HashMap<String, String[]>();

    public ModelWalker() {
    }

    /** Declares that attribute attr of element owner names components with one of these local names. */
    public ModelWalker addReference(String owner, String attr, String... targets) {
        _references.put(owner + "@" + attr, targets);
        return this;
    }

    public XMLElement[] performLookup(XmlContext context, Node reference, Action action) {
        List<XMLElement> result = new ArrayList<XMLElement>();
        if (!(reference instanceof Attr))
            return new XMLElement[0];
        Attr attr = (Attr)reference;
        Element owner = attr.getOwnerElement();
        String[] targets = _references.get(owner.getLocalName() + "@" + attr.getLocalName());
        if (targets == null)
            return new XMLElement[0];
        String value = attr.getValue().trim();
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? null : value.substring(0, colon);
        String local = value.substring(colon + 1);
        String ns = owner.lookupNamespaceURI(prefix);
        collect(owner.getOwnerDocument().getDocumentElement(), targets, local, ns, result);
        for (XMLElement e : result)
            action.found(e);
        return result.toArray(new XMLElement[result.size()]);
    }

    private static void collect(Node n, String[] targets, String local, String ns, List<XMLElement> result) {
        if (n instanceof Element) {
            Element e = (Element)n;
            for (String t : targets) {
                if (t.equals(e.getLocalName()) && local.equals(e.getAttribute("name")) &&
                    same(ns, targetNamespace(e)) && e instanceof XMLElement) {
                    result.add((XMLElement)e);
                }
            }
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
            collect(c, targets, local, ns, result);
    }

    private static String targetNamespace(Element e) {
        for (Node n = e; n instanceof Element; n = n.getParentNode()) {
            String tns = ((Element)n).getAttribute("targetNamespace");
            if (tns != null && tns.length() > 0)
                return tns;
        }
        return null;
    }

    private static boolean same(String a, String b) {
        return a == null || a.length() == 0 ? b == null || b.length() == 0 : a.equals(b);
    }
}
