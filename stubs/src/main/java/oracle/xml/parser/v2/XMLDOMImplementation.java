// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLDOMImplementation): over the JDK's DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * Creates XMLDocuments.
 */
public class XMLDOMImplementation implements DOMImplementation {
  /**
   * hasFeature and getFeature answer for the JDK's DOM, not for this library's own implementation.
   */
  private final DOMImplementation m_impl = XMLDocument.newJdkDocument().getImplementation();

  public boolean hasFeature(String feature, String version) {
    return m_impl.hasFeature(feature, version);
  }

  public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId)
    throws DOMException {
    return (DocumentType)XMLNode.wrap(m_impl.createDocumentType(qualifiedName, publicId, systemId));
  }

  public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype)
    throws DOMException {
    return new XMLDocument(m_impl.createDocument(namespaceURI, qualifiedName,
                                                 (DocumentType)XMLNode.unwrap(doctype)));
  }

  public Object getFeature(String feature, String version) {
    return m_impl.getFeature(feature, version);
  }
}
