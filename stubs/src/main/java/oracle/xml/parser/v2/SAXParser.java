// Stand-in for the XML parser API (oracle.xml.parser.v2.SAXParser): parses with the JDK's SAX parser.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Parses a document and reports it to a content handler.
 */
public class SAXParser extends XMLParser {
  private ContentHandler m_contentHandler;
  private ErrorHandler m_errorHandler;
  private final Map<String, Boolean> m_features = new LinkedHashMap<String, Boolean>();

  public void setContentHandler(ContentHandler handler) {
    m_contentHandler = handler;
  }

  public void setErrorHandler(ErrorHandler handler) {
    m_errorHandler = handler;
  }

  public void setFeature(String name, boolean value) {
    m_features.put(name, value);
  }

  public void parse(InputSource in) throws XMLParseException, SAXException, IOException {
    try {
      SAXParserFactory f = SAXParserFactory.newInstance();
      f.setNamespaceAware(true);
      XMLReader reader = f.newSAXParser().getXMLReader();
      // Features are only stored by setFeature and applied here, so a name the JDK reader does not
      // recognise fails in parse rather than when it is set, unlike XMLReader.setFeature.
      for (Map.Entry<String, Boolean> e : m_features.entrySet())
        reader.setFeature(e.getKey(), e.getValue());
      if (m_contentHandler != null)
        reader.setContentHandler(m_contentHandler);
      if (m_entityResolver != null)
        reader.setEntityResolver(m_entityResolver);
      if (m_errorHandler != null)
        reader.setErrorHandler(m_errorHandler);
      reader.parse(in);
    }
    catch (SAXParseException ex) {
      throw new XMLParseException(ex);
    }
    catch (ParserConfigurationException ex) {
      throw new SAXException(ex);
    }
  }
}
