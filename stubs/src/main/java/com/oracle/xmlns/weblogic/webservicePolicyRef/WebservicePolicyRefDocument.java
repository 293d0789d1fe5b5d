// Stand-in for WebLogic's schema types for weblogic-webservices-policy.xml (com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefDocument): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.webservicePolicyRef;

import java.io.InputStream;

import com.bea.xml.XmlException;
import com.bea.xml.XmlObject;
import com.bea.xml.XmlSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A weblogic-webservices-policy.xml document. */
public class WebservicePolicyRefDocument extends XmlObject {
    public static final String NS = "http://xmlns.oracle.com/weblogic/webservice-policy-ref";

    private final Document _doc;

    private WebservicePolicyRefDocument(Document doc) {
        super(doc.getDocumentElement() != null ? doc.getDocumentElement() : placeholder(doc));
        _doc = doc;
    }

    private static Element placeholder(Document doc) {
        return doc.createElementNS(NS, "webservice-policy-ref");
    }

    public static class Factory {
        public static WebservicePolicyRefDocument newInstance() {
            try {
                return new WebservicePolicyRefDocument(XmlSupport.newDocument());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public static WebservicePolicyRefDocument parse(InputStream in) throws XmlException {
            // Accepts any document element, whereas XMLBeans throws XmlException when it is not
            // webservice-policy-ref; here getWebservicePolicyRef returns null instead.
            return new WebservicePolicyRefDocument(XmlSupport.parse(in));
        }

        public static WebservicePolicyRefDocument parse(Node node) throws XmlException {
            return new WebservicePolicyRefDocument(XmlSupport.copy(node));
        }
    }

    public WebservicePolicyRefType getWebservicePolicyRef() {
        Element root = XmlSupport.root(_doc, NS, "webservice-policy-ref");
        return root == null ? null : new WebservicePolicyRefType(root);
    }

    public WebservicePolicyRefType addNewWebservicePolicyRef() {
        if (_doc.getDocumentElement() != null)
            _doc.removeChild(_doc.getDocumentElement());
        Element root = _doc.createElementNS(NS, "webservice-policy-ref");
        _doc.appendChild(root);
        return new WebservicePolicyRefType(root);
    }

    public Node newDomNode() {
        try {
            return XmlSupport.copy(_doc);
        } catch (XmlException e) {
            throw new IllegalStateException(e);
        }
    }

    public void save(java.io.OutputStream out) throws java.io.IOException {
        // Saving an empty document first adds an empty root to it, whereas an XMLBeans save leaves
        // the document unchanged.
        if (_doc.getDocumentElement() == null)
            addNewWebservicePolicyRef();
        new XmlObject(_doc.getDocumentElement()) { }.save(out);
    }
}
