// Stand-in for the XML parser API: its JAXP DocumentBuilderFactory, which builds XMLDocuments (namespace aware) with the JDK's parser; a document that isn't well-formed gives its XMLParseException.
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The parser's JAXP factory (the JAXP default once the plug-in names oracle.xml.jaxp.JXDocumentBuilderFactory,
 * its subclass, at start): DocumentBuilderFactory.newInstance() then yields XMLDocuments.
 */
public class XMLDocumentBuilderFactory extends DocumentBuilderFactory {
  private final DocumentBuilderFactory m_jdk = DocumentBuilderFactory.newDefaultInstance();

  public XMLDocumentBuilderFactory() {
    setNamespaceAware(true);
  }

  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    // Namespace awareness is forced on for each builder, so setNamespaceAware(false) has no effect
    // here, unlike the JAXP contract, where it yields a builder that is not namespace aware.
    m_jdk.setNamespaceAware(true);
    m_jdk.setValidating(isValidating());
    m_jdk.setIgnoringComments(isIgnoringComments());
    m_jdk.setExpandEntityReferences(isExpandEntityReferences());
    m_jdk.setCoalescing(isCoalescing());
    m_jdk.setIgnoringElementContentWhitespace(isIgnoringElementContentWhitespace());
    final DocumentBuilder jdk = m_jdk.newDocumentBuilder();
    return new DocumentBuilder() {
        public Document parse(InputSource is) throws SAXException, IOException {
          try {
            return XMLDocument.toXMLDocument(jdk.parse(is));
          }
          catch (SAXParseException ex) {
            // the parser's own exception, which keeps the line and column
            throw ex instanceof XMLParseException ? ex : new XMLParseException(ex);
          }
        }

        public boolean isNamespaceAware() {
          return true;
        }

        public boolean isValidating() {
          return jdk.isValidating();
        }

        public void setEntityResolver(EntityResolver er) {
          jdk.setEntityResolver(er);
        }

        public void setErrorHandler(ErrorHandler eh) {
          jdk.setErrorHandler(eh);
        }

        public Document newDocument() {
          return XMLDocument.toXMLDocument(jdk.newDocument());
        }

        public DOMImplementation getDOMImplementation() {
          // This returns the JDK's implementation, so documents made through it are plain JDK
          // documents, not the XMLDocuments that newDocument gives.
          return jdk.getDOMImplementation();
        }
      };
  }

  public void setSchema(javax.xml.validation.Schema schema) {
    m_jdk.setSchema(schema);
  }

  public javax.xml.validation.Schema getSchema() {
    return m_jdk.getSchema();
  }

  public void setXIncludeAware(boolean state) {
    m_jdk.setXIncludeAware(state);
  }

  public boolean isXIncludeAware() {
    return m_jdk.isXIncludeAware();
  }

  public void setAttribute(String name, Object value) {
    m_jdk.setAttribute(name, value);
  }

  public Object getAttribute(String name) {
    return m_jdk.getAttribute(name);
  }

  public void setFeature(String name, boolean value) throws ParserConfigurationException {
    m_jdk.setFeature(name, value);
  }

  public boolean getFeature(String name) throws ParserConfigurationException {
    return m_jdk.getFeature(name);
  }
}
