/*
 * Gives the policy wizard one shared handle to the platform credential store, and reads and writes
 * password credentials in the single map named by OWSM_SECURITY_MAP_KEY. The first call to
 * instance() builds the helper. Its constructor loads the store inside a progress-bar task and
 * waits on that task through waitUntilDone. Later calls reuse the same object. If the store cannot
 * be obtained, m_credStore stays null, which callers can test with isNullCredentialStore; the key
 * and credential methods use the store directly.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.util.Set;
import java.util.TreeSet;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialInvalidException;
import oracle.security.jps.service.credstore.CredentialMap;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;

public class CredentialStoreHelper {

    public static final String NEW_CSF_KEY = "NEW_CSF_KEY"; //No I18N

    /**
     * Name of the only credential map that the reads and writes in this class use.
     */
    public static final String OWSM_SECURITY_MAP_KEY = "oracle.wsm.security"; //No I18N
    
    /**
     * Set only by the loader task in initCredStore; it stays null if getting the context or the
     * service throws.
     */
    private CredentialStore m_credStore;
    
    private ProgressBar m_progressBar;
        
    /* instance */
    private static CredentialStoreHelper m_credHelper;
    
    private CredentialStoreHelper() {
      m_credStore = null;
      m_progressBar =null;

      // The store is loaded at construction, so the first instance() call carries the wait.
      initCredStore();
    }
    
    /**
     * Created on the first call only; a helper whose load failed is still cached and returned,
     * with a null store, on later calls too.
     */
    public static CredentialStoreHelper instance() {
      if (m_credHelper == null) {
        m_credHelper = new CredentialStoreHelper();
      }
      return m_credHelper;
    }

    public boolean isNullCredentialStore() {
      return (m_credStore == null);
    }

    /**
     * Returns the map's key set, or an empty sorted set when the map is absent or reading it
     * throws CredStoreException.
     */
    public Set<String> getKeys() {
      Set<String> keys = new TreeSet<String>();
      try {
        CredentialMap map = m_credStore.getCredentialMap(OWSM_SECURITY_MAP_KEY);
        return (map != null) ? map.keySet() : keys;
      } catch (CredStoreException e) {
        e.printStackTrace();
      }
      return keys;
    }
    
    /**
     * Returns true only when creating the credential and storing it under key both finish without
     * one of the two caught exceptions.
     */
    public boolean addCredential(String usr, char[] pwd, String key) {
      boolean added = false;
      try {
        PasswordCredential pwdCred = CredentialFactory.newPasswordCredential(usr, pwd);
        m_credStore.setCredential(OWSM_SECURITY_MAP_KEY, key, pwdCred);
        added = true;
      } catch (CredStoreException e) {
        e.printStackTrace();
      } catch (CredentialInvalidException e) {
        e.printStackTrace();
      }
      return added;
    }
    
    /**
     * Answers false when the map is absent, but true when reading the map throws, so a lookup
     * failure is reported as if the key were present.
     */
    public boolean credentialExistsForKey(String key) {
      try {
        CredentialMap map = m_credStore.getCredentialMap(OWSM_SECURITY_MAP_KEY);
        return (map != null) ? map.containsKey(key) : false;
      } catch (CredStoreException e) {
        e.printStackTrace();
      }
      return true;
    }

    private void initCredStore() {
      if (m_credStore == null) {
        m_progressBar =
            new ProgressBar(Ide.getMainWindow(), WebServicesArb.getString(1065), new Runnable() {
              public void run() {
                try {
                  if (m_progressBar != null)
                  m_progressBar.updateProgress(WebServicesArb.getString(1066),
                          WebServicesArb.getString(1067));
                  JpsContext jpsCtx;
                  try {
                    jpsCtx = JpsContextFactory.getContextFactory().getContext();

                    if (m_progressBar != null)
                      m_progressBar.updateProgress(WebServicesArb.getString(1066),
                      WebServicesArb.getString(1068));
                    // The store is fetched as a service of the current JPS context; a JpsException
                    // is only printed, leaving m_credStore null.
                    m_credStore =
                      (CredentialStore)jpsCtx.getServiceInstance(CredentialStore.class);
                    
                    m_progressBar.setDoneStatus();
                  } catch (JpsException e) {
                    e.printStackTrace();
                  }
              } finally {
                // Reached on every path, including after a JpsException or a runtime failure, so
                // the task is always marked done.
                m_progressBar.setDoneStatus();
              }
              }
            }, true);
        // start runs the Runnable above, and waitUntilDone holds the constructor until it ends, so
        // m_credStore is settled before instance() returns.
        m_progressBar.start(WebServicesArb.getString(1066), null);
        m_progressBar.waitUntilDone();
      }
    }
}
