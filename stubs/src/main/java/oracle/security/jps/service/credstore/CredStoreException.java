// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.CredStoreException): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

import oracle.security.jps.JpsException;

/** A credential store error. */
public class CredStoreException extends JpsException {
  public CredStoreException(String message) { super(message); }
  public CredStoreException(String message, Throwable cause) { super(message, cause); }
}
