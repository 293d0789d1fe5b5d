// Stand-in for the maker's XML parser factory (oracle.xml.jaxp.JXDocumentBuilderFactory): hands on to the JDK's parser.
package oracle.xml.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * WebServicesAddin names this class in the JVM-wide javax.xml.parsers.DocumentBuilderFactory
 * property; it builds the JDK's own DocumentBuilder with the settings made here.
 */
public class JXDocumentBuilderFactory extends DocumentBuilderFactory {
  private final DocumentBuilderFactory jdk = DocumentBuilderFactory.newDefaultInstance();

  public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
    jdk.setNamespaceAware(isNamespaceAware());
    jdk.setValidating(isValidating());
    jdk.setIgnoringElementContentWhitespace(isIgnoringElementContentWhitespace());
    jdk.setExpandEntityReferences(isExpandEntityReferences());
    jdk.setIgnoringComments(isIgnoringComments());
    jdk.setCoalescing(isCoalescing());
    return jdk.newDocumentBuilder();
  }

  public void setSchema(javax.xml.validation.Schema schema) { jdk.setSchema(schema); }
  public javax.xml.validation.Schema getSchema() { return jdk.getSchema(); }
  public void setXIncludeAware(boolean state) { jdk.setXIncludeAware(state); }
  public boolean isXIncludeAware() { return jdk.isXIncludeAware(); }

  public void setAttribute(String name, Object value) { jdk.setAttribute(name, value); }
  public Object getAttribute(String name) { return jdk.getAttribute(name); }
  public void setFeature(String name, boolean value) throws ParserConfigurationException { jdk.setFeature(name, value); }
  public boolean getFeature(String name) throws ParserConfigurationException { return jdk.getFeature(name); }
}
