// Stand-in for Oracle Platform Security (oracle.security.jps.JpsException): only the members the plug-in calls.
package oracle.security.jps;

/** A security platform error. */
public class JpsException extends Exception {
  public JpsException(String message) { super(message); }
  public JpsException(String message, Throwable cause) { super(message, cause); }
}
