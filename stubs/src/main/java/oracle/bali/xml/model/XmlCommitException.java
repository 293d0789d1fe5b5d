// Stand-in for the XML editor API (oracle.bali.xml.model.XmlCommitException): only the members the plug-in calls.
package oracle.bali.xml.model;

/**
 * Thrown when the changes of a transaction cannot be committed to the document.
 */
public class XmlCommitException extends Exception {
  public XmlCommitException(String message, Throwable cause) {
    super(message, cause);
  }
}
