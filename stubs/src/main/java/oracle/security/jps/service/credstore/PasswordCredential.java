// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.PasswordCredential): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

/** A user name and password. */
public class PasswordCredential implements Credential {
  private final String m_name;
  private final char[] m_password;

  public PasswordCredential(String name, char[] password) {
    m_name = name;
    m_password = password.clone();
  }

  public String getName() { return m_name; }
  public char[] getPassword() { return m_password.clone(); }
}
