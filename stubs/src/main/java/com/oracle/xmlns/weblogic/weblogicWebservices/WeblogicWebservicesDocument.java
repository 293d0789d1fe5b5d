// Stand-in for WebLogic's schema types for weblogic-webservices.xml (com.oracle.xmlns.weblogic.weblogicWebservices.WeblogicWebservicesDocument): only the members the plug-in calls.
package com.oracle.xmlns.weblogic.weblogicWebservices;

import com.bea.xml.XmlException;
import com.bea.xml.XmlObject;
import com.bea.xml.XmlSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A weblogic-webservices.xml document. */
public class WeblogicWebservicesDocument extends XmlObject {
    public static final String NS = "http://xmlns.oracle.com/weblogic/weblogic-webservices";
    /** The earlier (10.3) namespace of the same document, which WebLogic reads too. */
    public static final String NS_10_3 = "http://www.bea.com/ns/weblogic/weblogic-webservices";

    private final Document _doc;

    private WeblogicWebservicesDocument(Document doc) {
        super(doc.getDocumentElement() != null ? doc.getDocumentElement() :
              doc.createElementNS(NS, "weblogic-webservices"));
        _doc = doc;
    }

    public static class Factory {
        public static WeblogicWebservicesDocument newInstance() {
            try {
                return new WeblogicWebservicesDocument(XmlSupport.newDocument());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Takes any node without checking its root element, whereas XMLBeans throws XmlException
         * when a document's root is not this type's element.
         */
        public static WeblogicWebservicesDocument parse(Node node) throws XmlException {
            return new WeblogicWebservicesDocument(XmlSupport.copy(node));
        }
    }

    public WeblogicWebservicesType getWeblogicWebservices() {
        Element root = XmlSupport.root(_doc, NS, "weblogic-webservices");
        // Falls back to the older namespace, which the XMLBeans type does not read.
        if (root == null)
            root = XmlSupport.root(_doc, NS_10_3, "weblogic-webservices");
        return root == null ? null : new WeblogicWebservicesType(root);
    }

    public Node newDomNode() {
        try {
            return XmlSupport.copy(_doc);
        } catch (XmlException e) {
            throw new IllegalStateException(e);
        }
    }
}
