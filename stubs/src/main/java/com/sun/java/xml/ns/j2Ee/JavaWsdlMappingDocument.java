// Stand-in for the J2EE schema types (com.sun.java.xml.ns.j2Ee.JavaWsdlMappingDocument): only the members the plug-in calls.
package com.sun.java.xml.ns.j2Ee;

import com.bea.xml.XmlException;
import com.bea.xml.XmlObject;
import com.bea.xml.XmlSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A JAX-RPC mapping file (java-wsdl-mapping). */
public class JavaWsdlMappingDocument extends XmlObject {
    public static final java.lang.String NS = "http://java.sun.com/xml/ns/j2ee";

    private final Document _doc;

    private JavaWsdlMappingDocument(Document doc) {
        super(doc.getDocumentElement() != null ? doc.getDocumentElement() :
              doc.createElementNS(NS, "java-wsdl-mapping"));
        _doc = doc;
    }

    public static class Factory {
        public static JavaWsdlMappingDocument parse(Node node) throws XmlException {
            return new JavaWsdlMappingDocument(XmlSupport.copy(node));
        }
    }

    public JavaWsdlMappingType getJavaWsdlMapping() {
        // Returns whatever element is the root, whereas XMLBeans parse throws XmlException unless
        // that element is java-wsdl-mapping.
        Element root = _doc.getDocumentElement();
        return root == null ? null : new JavaWsdlMappingType(root);
    }

    public Node newDomNode() {
        try {
            return XmlSupport.copy(_doc);
        } catch (XmlException e) {
            throw new IllegalStateException(e);
        }
    }
}
