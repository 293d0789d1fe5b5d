// Stand-in for Oracle Platform Security (oracle.security.jps.JpsContext): only the members the plug-in calls.
package oracle.security.jps;

import java.io.File;

import oracle.security.jps.service.credstore.CredentialStore;

/** A security context: the services configured for a folder. */
public class JpsContext {
  private final File m_dir;

  JpsContext(File dir) {
    m_dir = dir;
  }

  /** The service of the given kind; this context offers the credential store. */
  public Object getServiceInstance(Class serviceType) throws JpsException {
    if (serviceType == CredentialStore.class)
      return new CredentialStore(new File(m_dir, "credstore.properties"));
    return null;
  }
}
