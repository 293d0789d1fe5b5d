// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.CredentialInvalidException): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

import oracle.security.jps.JpsException;

/** Thrown for a credential that cannot be made (e.g. no user name). */
public class CredentialInvalidException extends JpsException {
  public CredentialInvalidException(String message) { super(message); }
}
