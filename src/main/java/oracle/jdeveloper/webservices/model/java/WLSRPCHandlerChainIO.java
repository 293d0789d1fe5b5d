/*
 * Converts handler-chain DOM trees between the MR2 layout handled by the superclass and the
 * WebLogic RPC layout, using two XSL stylesheets loaded as resources next to this class.
 * preProcessDomTree converts an incoming tree only when its root namespace contains "bea", passing
 * the service's qualified name to the stylesheet, and returns either the new document or the input
 * unchanged. postProcessDomTree works the other way and edits the given document in place by
 * swapping its root for the transformed one. A failed conversion is silently ignored when
 * pre-processing but raised as IllegalStateException when post-processing.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import oracle.bali.xml.share.TransactionToken;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Special version of the MR2HandlerChainIO class that converts
 * WebLogic RPC handler-chain definitions to and from the MR2 format.
 */
public class WLSRPCHandlerChainIO extends MR2HandlerChainIO {
    
    
    /**
     * Creates a new instance of WLSRPCHandlerChainIO.
     *
     * @param t the transaction token
     */
    public WLSRPCHandlerChainIO(TransactionToken t) {
        super(t);
    }
    
    /**
     * The caller's document object is kept and only its root element is replaced, so references to
     * doc held elsewhere see the converted tree.
     */
    protected void postProcessDomTree(final Model model, 
                                      final HandlerChainGroup group,
                                      final Document doc) {
        try {
            javax.xml.transform.TransformerFactory factory =
                javax.xml.transform.TransformerFactory.newInstance();
            final javax.xml.transform.Source source =
                 new javax.xml.transform.dom.DOMSource(doc);
            javax.xml.transform.dom.DOMResult result =
                 new javax.xml.transform.dom.DOMResult();

            // getResource resolves the name relative to this class's package; if the stylesheet is
            // absent it returns null, openStream throws, and the catch turns that into
            // IllegalStateException.
            final URL xslLocation =
                 WLSRPCHandlerChainIO.class.getResource("HandlerMR2-WLSRPC.xsl");
            javax.xml.transform.Transformer t;
            // The stream is only needed while newTransformer compiles the stylesheet, so it is
            // closed before the transform runs.
            try (java.io.InputStream xsl = xslLocation.openStream()) {
                t = factory.newTransformer(new javax.xml.transform.stream.StreamSource(xsl));
            }
            t.transform(source, result);

            
            // The result root belongs to another document and must be adopted before it can be
            // appended; the old root is removed first because a DOM document holds only one
            // element child.
            final Element documentElement = doc.getDocumentElement();
            final Node adoptedNode = 
                doc.adoptNode(((Document)result.getNode()).getDocumentElement());
            doc.removeChild(documentElement);
            doc.appendChild(adoptedNode);
        } catch (Exception ex) {
            // the failure is passed on so the unconverted tree is not saved
            throw new IllegalStateException("Handler chain could not be converted to the WebLogic format", ex);
        }
    }
    
    protected Document preProcessDomTree(final Model model, Document doc) {
        // A root without a namespace, or with one not containing "bea", is taken to be MR2 already
        // and is returned as is.
        if (doc.getDocumentElement().getNamespaceURI() != null &&
            doc.getDocumentElement().getNamespaceURI().contains("bea")) {
            // a WebLogic handler chain has to be converted to the MR2 format
            try {
                final WebServiceProxy proxy = (WebServiceProxy)model;
                final Source source = new DOMSource(doc);
                final DOMResult result = new DOMResult();
                final URL xslLocation =
                    WLSRPCHandlerChainIO.class.getResource("HandlerWLSRPC-MR2.xsl");
                final TransformerFactory fact =
                    TransformerFactory.newInstance();
                final Transformer t;
                try (java.io.InputStream xsl = xslLocation.openStream()) {
                    t = fact.newTransformer(new StreamSource(xsl));
                }
                // Builds a Clark-style qualified name, e.g. namespace "urn:x" and a service
                // printing as "Svc" give "{urn:x}Svc".
                final String serviceName = 
                    '{' + proxy.getServiceTargetNamespace() + '}' + 
                    proxy.getService().toString();
                t.setParameter("service_qname", serviceName);
                t.transform(source, result);
                // Here doc becomes a different Document object, so callers must use the returned
                // value rather than the one they passed in.
                doc = (Document)result.getNode(); 
            } catch (Exception ex) {
                // on failure the original document is returned
            }
        }
        return doc;
    }
    
}
