// Stand-in for the XML parser API (oracle.xml.parser.v2.DOMParser): parses with the JDK's parser into XMLDocuments.
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses a document into an {@link XMLDocument}.
 */
public class DOMParser extends XMLParser {
  private boolean m_preserveWhitespace = true;
  private XMLDocument m_document;
  private ErrorHandler m_errorHandler;

  public void setPreserveWhitespace(boolean preserve) {
    m_preserveWhitespace = preserve;
  }

  public void setErrorHandler(ErrorHandler handler) {
    m_errorHandler = handler;
  }

  public void parse(InputSource in) throws XMLParseException, SAXException, IOException {
    try {
      // Parsing is done by the JDK's DOM builder rather than this library's own parser, and
      // because m_document is set only after success, a failed parse leaves getDocument returning
      // the earlier document.
      DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
      f.setNamespaceAware(true);
      DocumentBuilder b = f.newDocumentBuilder();
      if (m_entityResolver != null)
        b.setEntityResolver(m_entityResolver);
      if (m_errorHandler != null)
        b.setErrorHandler(m_errorHandler);
      Document doc = b.parse(in);
      if (!m_preserveWhitespace)
        stripWhitespace(doc);
      m_document = new XMLDocument(doc);
    }
    catch (SAXParseException ex) {
      throw new XMLParseException(ex);
    }
    catch (ParserConfigurationException ex) {
      throw new SAXException(ex);
    }
  }

  private static void stripWhitespace(Node n) {
    Node c = n.getFirstChild();
    while (c != null) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().length() == 0)
        n.removeChild(c);
      else
        stripWhitespace(c);
      c = next;
    }
  }

  /**
   * Returns the document last parsed.
   */
  public XMLDocument getDocument() {
    return m_document;
  }
}
