/*
 * Moves a WSDL document's definitions element into the WSDL namespace. apply first records the
 * element's old namespace and prefix, rename then moves the element and its same-namespace
 * descendants, and finally apply declares the prefix for the new namespace.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Quick fix that moves the definitions element into the WSDL namespace. Descendant elements that
 * shared the definitions element's old namespace move with it; the prefix is kept.
 */
public class SetDefinitionNamespace extends Transform {
    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    public SetDefinitionNamespace() {
        super(new XmlTransformAdapter(), "definition-set-namespace", WebServicesAuditAddin.LOCALIZER);
    }

    public void apply(XmlTransformContext context, Element definition) throws Exception {
        // This is read before renaming, because afterwards the element reports the WSDL namespace,
        // and the old value decides which descendants move.
        String oldNamespace = definition.getNamespaceURI();
        String prefix = definition.getPrefix();
        Element renamed = rename(definition, oldNamespace);
        // With prefix foo the attribute is xmlns:foo; with no prefix it is xmlns.
        renamed.setAttributeNS("http://www.w3.org/2000/xmlns/", prefix == null ? "xmlns" : "xmlns:" + prefix,
                               WSDL_NS);
    }

    private static Element rename(Element element, String oldNamespace) {
        Document doc = element.getOwnerDocument();
        String name = element.getLocalName() == null ? element.getNodeName() : element.getLocalName();
        String qname = element.getPrefix() == null ? name : element.getPrefix() + ":" + name;
        // The returned node is used from here on, since DOM may hand back a different node.
        Element renamed = (Element)doc.renameNode(element, WSDL_NS, qname);
        NodeList children = renamed.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // A child in any other namespace is skipped together with its whole subtree. Two null
            // namespaces count as equal, so unqualified children move too.
            if (child instanceof Element && same(oldNamespace, child.getNamespaceURI())) {
                rename((Element)child, oldNamespace);
            }
        }
        return renamed;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
