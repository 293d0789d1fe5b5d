// Stand-in for the XML parser API (oracle.xml.parser.v2.XMLParseException): only the members the plug-in calls.
package oracle.xml.parser.v2;

import org.xml.sax.SAXParseException;

/**
 * Thrown when a document is not well-formed.
 */
public class XMLParseException extends SAXParseException {
  public XMLParseException(SAXParseException cause) {
    super(cause.getMessage(), cause.getPublicId(), cause.getSystemId(), cause.getLineNumber(),
          cause.getColumnNumber(), cause);
  }

  public XMLParseException(String message, String systemId, int line, int column) {
    super(message, null, systemId, line, column);
  }
}
