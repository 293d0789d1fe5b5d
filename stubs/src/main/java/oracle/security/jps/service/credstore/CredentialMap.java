// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.CredentialMap): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The credentials of one map of a store, by key. */
public class CredentialMap {
  private final Map<String, Credential> m_credentials = new TreeMap<String, Credential>();

  public Credential getCredential(String key) { return m_credentials.get(key); }
  public boolean containsKey(String key) { return m_credentials.containsKey(key); }
  public Set<String> keySet() { return m_credentials.keySet(); }
  void put(String key, Credential c) { m_credentials.put(key, c); }
}
