// Stand-in for the XML parser API (oracle.xml.parser.v2.XSLException): only the members the plug-in calls.
package oracle.xml.parser.v2;

/**
 * Thrown when an XPath expression cannot be evaluated.
 */
public class XSLException extends Exception {
  public XSLException(String message) {
    super(message);
  }

  public XSLException(String message, Throwable cause) {
    super(message, cause);
  }
}
