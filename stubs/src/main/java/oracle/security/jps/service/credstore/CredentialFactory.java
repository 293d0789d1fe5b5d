// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.CredentialFactory): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

/** Makes credentials. */
public final class CredentialFactory {
  private CredentialFactory() {}

  public static PasswordCredential newPasswordCredential(String name, char[] password) throws CredentialInvalidException {
    if (name == null || name.length() == 0 || password == null) throw new CredentialInvalidException(String.valueOf(name));
    return new PasswordCredential(name, password);
  }
}
