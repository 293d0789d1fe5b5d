// Stand-in for Oracle Platform Security (oracle.security.jps.v11_1.config.jaxb.ServiceType): only the members the plug-in calls.
package oracle.security.jps.v11_1.config.jaxb;

/** The kinds of security services. */
public enum ServiceType {
  CREDENTIAL_STORE, KEY_STORE, IDENTITY_STORE, POLICY_STORE, LOGIN, AUDIT;

  public String value() { return name(); }

  public static ServiceType fromValue(String v) { return valueOf(v); }
}
