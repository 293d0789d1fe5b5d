// Stand-in for Oracle Platform Security (oracle.security.jps.service.credstore.CredentialStore): only the members the plug-in calls.
package oracle.security.jps.service.credstore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A file credential store: the credentials are kept in a properties file (map.key.user,
 * map.key.password) in the store's folder. A stand-in: the file is not encrypted.
 */
public class CredentialStore {
  private final File m_file;
  private final Map<String, CredentialMap> m_maps = new LinkedHashMap<String, CredentialMap>();

  public CredentialStore(File file) throws CredStoreException {
    m_file = file;
    if (file.isFile()) {
      Properties p = new Properties();
      try {
        InputStream in = new FileInputStream(file);
        try { p.load(in); } finally { in.close(); }
      } catch (IOException ex) {
        throw new CredStoreException(file.getPath(), ex);
      }
      for (String name : p.stringPropertyNames()) {
        if (!name.endsWith(".user")) continue;
        String base = name.substring(0, name.length() - 5);
        int dot = base.indexOf('.');
        if (dot < 0) continue;
        String map = base.substring(0, dot), key = base.substring(dot + 1);
        String pw = p.getProperty(base + ".password", "");
        map(map).put(key, new PasswordCredential(p.getProperty(name), pw.toCharArray()));
      }
    }
  }

  private CredentialMap map(String name) {
    CredentialMap m = m_maps.get(name);
    if (m == null) m_maps.put(name, m = new CredentialMap());
    return m;
  }

  /** The map of that name, or null if it holds no credential. */
  public CredentialMap getCredentialMap(String name) throws CredStoreException {
    return m_maps.get(name);
  }

  public void setCredential(String mapName, String key, Credential credential) throws CredStoreException {
    map(mapName).put(key, credential);
    Properties p = new Properties();
    for (Map.Entry<String, CredentialMap> e : m_maps.entrySet())
      for (String k : e.getValue().keySet()) {
        Credential c = e.getValue().getCredential(k);
        if (c instanceof PasswordCredential) {
          p.setProperty(e.getKey() + "." + k + ".user", ((PasswordCredential) c).getName());
          p.setProperty(e.getKey() + "." + k + ".password", new String(((PasswordCredential) c).getPassword()));
        }
      }
    try {
      m_file.getParentFile().mkdirs();
      OutputStream out = new FileOutputStream(m_file);
      try { p.store(out, "credential store"); } finally { out.close(); }
    } catch (IOException ex) {
      throw new CredStoreException(m_file.getPath(), ex);
    }
  }
}
