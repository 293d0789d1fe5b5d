// Stand-in for the XMLBeans runtime WebLogic's schema types are built on (com.bea.xml.XmlObject): a
// typed view of one DOM element.
package com.bea.xml;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlObject {
    protected final Element _element;

    protected XmlObject(Element element) {
        _element = element;
    }

    public Element element() {
        return _element;
    }

    /** The text of the element. */
    public String getStringValue() {
        return _element.getTextContent();
    }

    public void setStringValue(String value) {
        _element.setTextContent(value);
    }

    /** A new document holding a copy of this object's XML. */
    public Node newDomNode() {
        try {
            Document doc = XmlSupport.newDocument();
            doc.appendChild(doc.importNode(_element, true));
            return doc;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void save(OutputStream out) throws java.io.IOException {
        try {
            // Writes the whole owner document, whereas XMLBeans saves only the XML of the object
            // it is called on.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(_element.getOwnerDocument()), new StreamResult(out));
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    public String xmlText() {
        // Keeps the XML declaration that the default transformer writes, whereas XMLBeans xmlText
        // leaves it out.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            save(out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    // --- helpers for the schema types ---

    protected List<Element> children(String local) {
        List<Element> list = new ArrayList<Element>();
        for (Node c = _element.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && local.equals(localName(c)))
                list.add((Element)c);
        }
        return list;
    }

    protected Element child(String local) {
        List<Element> l = children(local);
        return l.isEmpty() ? null : l.get(0);
    }

    protected Element addChild(String local) {
        // Appends the new element after all existing children, whereas generated XMLBeans types
        // insert new elements in schema order.
        Element e = _element.getOwnerDocument().createElementNS(_element.getNamespaceURI(), qualify(local));
        _element.appendChild(e);
        return e;
    }

    /** Replaces the child named local by a copy of the given object's element. */
    protected void setChild(String local, XmlObject value) {
        Element old = child(local);
        if (value != null && value._element == old)
            return;
        // Copies only the given element's text, whereas XMLBeans set copies its whole content,
        // attributes and child elements included.
        Element copy = addChild(local);
        if (value != null)
            copy.setTextContent(value._element.getTextContent());
        if (old != null) {
            _element.insertBefore(copy, old);
            _element.removeChild(old);
        }
    }

    protected void removeChild(String local, int i) {
        Element e = children(local).get(i);
        _element.removeChild(e);
    }

    private String qualify(String local) {
        String p = _element.getPrefix();
        return p == null || p.length() == 0 ? local : p + ":" + local;
    }

    private static String localName(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }
}
