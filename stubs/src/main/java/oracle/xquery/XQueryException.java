// Stand-in for Oracle's XQuery processor (oracle.xquery.XQueryException): a failed preparation or evaluation.
package oracle.xquery;

public class XQueryException extends RuntimeException {
  public XQueryException(String message) { super(message); }
  public XQueryException(String message, Throwable cause) { super(message, cause); }
}
