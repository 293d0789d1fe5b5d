// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.MddsException): only the members the plug-in calls.
package oracle.webservices.mdds;

public class MddsException extends Exception {
  public MddsException(String message) { super(message); }
  public MddsException(String message, Throwable cause) { super(message, cause); }
}
