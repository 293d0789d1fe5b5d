// Stand-in for Oracle's security library (oracle.security.crypto.cert.X500Name): a distinguished name over the JDK's LDAP name parser.
package oracle.security.crypto.cert;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class X500Name {
  private final String name;

  public X500Name(String name) { this.name = name; }

  /** The value of the CN attribute, or null when the name has none or does not parse. */
  public String getCommonName() {
    try {
      for (Rdn rdn : new LdapName(name).getRdns()) {
        if ("CN".equalsIgnoreCase(rdn.getType())) return String.valueOf(rdn.getValue());
      }
    } catch (InvalidNameException e) {
      return null;
    }
    return null;
  }

  public String toString() { return name; }
}
