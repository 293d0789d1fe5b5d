// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLParser): the common part of DOMParser and SAXParser.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads XML from the usual sources.
 */
public abstract class XMLParser {
  public static final int NONVALIDATING = 0;

  protected EntityResolver m_entityResolver;
  protected int m_validationMode = NONVALIDATING;
  protected URL m_baseURL;

  public void setEntityResolver(EntityResolver resolver) {
    m_entityResolver = resolver;
  }

  public void setValidationMode(int mode) {
    m_validationMode = mode;
  }

  public void setBaseURL(URL baseURL) {
    m_baseURL = baseURL;
  }

  /**
   * Parses the document a source gives.
   */
  public abstract void parse(InputSource in) throws XMLParseException, SAXException, IOException;

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException {
    InputSource src = new InputSource(in);
    if (m_baseURL != null)
      src.setSystemId(m_baseURL.toExternalForm());
    parse(src);
  }

  public void parse(Reader in) throws XMLParseException, SAXException, IOException {
    InputSource src = new InputSource(in);
    if (m_baseURL != null)
      src.setSystemId(m_baseURL.toExternalForm());
    parse(src);
  }

  public void parse(URL url) throws XMLParseException, SAXException, IOException {
    InputSource src = new InputSource(url.toExternalForm());
    parse(src);
  }

  /**
   * Parses the document at a URL or file name.
   */
  public void parse(String systemId) throws XMLParseException, SAXException, IOException {
    parse(new InputSource(systemId));
  }
}
