// Stand-in for the XMLBeans runtime (parsing support for the schema types' factories).
package com.bea.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlSupport {
    public static Document newDocument() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().newDocument();
    }

    /** A private copy of a DOM document (or element), so the typed view does not edit the caller's tree. */
    public static Document copy(Node node) throws XmlException {
        try {
            Document doc = newDocument();
            Node root = node instanceof Document ? ((Document)node).getDocumentElement() : node;
            if (root != null) {
                if (root.getClass().getName().startsWith("oracle.xml.parser.v2.")) {
                    root = (Node)root.getClass().getMethod("getDelegate").invoke(root);
                }
                doc.appendChild(doc.importNode(root, true));
            }
            return doc;
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    public static Document parse(InputStream in) throws XmlException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new XmlException(e.getMessage(), e);
        }
    }

    /** The document element when it has the expected namespace and local name, else null. */
    public static Element root(Document doc, String ns, String local) {
        Element e = doc.getDocumentElement();
        if (e != null && local.equals(e.getLocalName()) && ns.equals(e.getNamespaceURI()))
            return e;
        return null;
    }
}
