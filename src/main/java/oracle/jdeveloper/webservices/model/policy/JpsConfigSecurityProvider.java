/*
 * Ties a workspace to its application's jps-config.xml under META-INF. Construction loads the file
 * or builds a default one, and makes sure a JPS context named after the application exists along
 * with a credential store provider and instance. It then writes the result back, opens the
 * credential store from it, and looks up the key store location. The resulting key store URL
 * serves getKeyAliases, while the key, password and credential methods all work on the single
 * credential map named by OWSM_SECURITY_MAP_KEY. When no workspace is given, the file cannot be
 * read, or the store cannot be opened, the fields stay null. In that case getKeys,
 * getPasswordForKey and addCredential return an empty set, null or false instead of throwing.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.adf.share.dt.jps.JpsConfigUtils;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.KeyStoreUtils;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialInvalidException;
import oracle.security.jps.service.credstore.CredentialMap;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.security.jps.v11_1.config.jaxb.JpsConfig;
import oracle.security.jps.v11_1.config.jaxb.JpsContextType;
import oracle.security.jps.v11_1.config.jaxb.PropertyType;
import oracle.security.jps.v11_1.config.jaxb.ServiceInstanceRefType;
import oracle.security.jps.v11_1.config.jaxb.ServiceInstanceType;
import oracle.security.jps.v11_1.config.jaxb.ServiceProviderType;
import oracle.security.jps.v11_1.config.jaxb.ServiceType;

/** JpsConfigSecurityProvider.java
 * This class manages the Credential Store Service Provider 
 * configuration entries in the Security Provider configuration 
 * file jps-config.xml. It will add the credential store service
 * provider and instance if they do not exist in the jps-config.xml file.
 * It also reads the KeyStore location from the jps-config.xml and
 * gives access to the credentials in the credential store.
 */
public class JpsConfigSecurityProvider {
    public static final String CREDENTIAL_STORE_FILE_NAME =
        "jps-config.xml";
    
    public static final String NEW_CSF_KEY = "NEW_CSF_KEY";
    /**
     * Name of the credential map that every credential read and write in this class uses.
     */
    public static final String OWSM_SECURITY_MAP_KEY = "oracle.wsm.security";
    private static final String CREDSTORE_SERVICE_PROVIDER_DESC = "Credential Store Service Provider";
    private static final String CREDSTORE_SERVICE_PROVIDER_CLASS = "oracle.security.jps.internal.credstore.ssp.SspCredentialStoreProvider";
    /**
     * Base name: the instance is looked up as credstore and its provider as credstore.provider.
     */
    private static final String CREDSTORE_SERVICE_PROVIDER_NAME = "credstore";
    private static final String KEYSTORE_SERVICE_PROVIDER_CLASS = "oracle.security.jps.internal.keystore.KeyStoreProvider";
  
    /**
     * Parsed configuration; null when no workspace was given or the configuration could not be
     * read or created.
     */
    private JpsConfig m_jpsConfig = null;
    private Workspace m_workSpace = null;   
    private URL m_jpsConfigUrl = null;
    /**
     * Stays null if the configuration could not be read or opening the store failed; every
     * credential method checks it first.
     */
    private CredentialStore m_credStore = null;
    
    private URL m_keystoreUrl = null;
    
    public JpsConfigSecurityProvider(Workspace ws) {
        super();
        if (ws != null) {
            m_workSpace = ws;
            // Order matters: the key store lookup reads m_jpsConfig, which readOrCreateJpsConfig
            // sets.
            readOrCreateJpsConfig();
            checkAndSetKeystoreUrl();
        }
    }
    
    public URL getKeystoreUrl() {
        return m_keystoreUrl;
    }
    
    /**
     * Lists the aliases in the key store at m_keystoreUrl, opened with the given password; any
     * failure is printed and an empty list is returned.
     */
    public List getKeyAliases(String password) {
        List keys = new ArrayList();
        try {
            keys = KeyStoreUtils.getKeyAliases(m_keystoreUrl, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keys;        
    }
    
    private void checkAndSetKeystoreUrl() {
        String keyLoc = getKeyStoreLocation(m_jpsConfig);        
        if (keyLoc != null) {
           
            m_keystoreUrl = URLFactory.newURL(keyLoc);
            if (m_keystoreUrl == null) {
                // not an absolute URL: resolve relative to the application's META-INF
                ApplicationContent appContent = ApplicationContent.getInstance(m_workSpace);
                URL dir = appContent.getApplicationMetaInfURL();
                // Everything up to and including the first slash is dropped before resolving. For
                // example, ./default-keystore.jks becomes default-keystore.jks, and a value with
                // no slash is kept whole because indexOf gives -1 and substring starts at 0.
                keyLoc = keyLoc.substring(keyLoc.indexOf("/") + 1);
                m_keystoreUrl = URLFactory.newURL(dir, keyLoc);
            }
        }
    }
    
    /**
     * Walks the service instance references of the default JPS context and returns the location
     * property of the first key store instance that has one. Returns null when the config is null
     * or no such instance exists.
     */
    private String getKeyStoreLocation(JpsConfig config) {        
        if (config == null) {
            return null;
        }
        JpsContextType jpsContext = JpsConfigUtils.getDefaultJpsContext(config);
        List serviceRefs = jpsContext.getServiceInstanceRef();
        for (int i = 0; i < serviceRefs.size(); i++) {
            ServiceInstanceRefType siRefType = (ServiceInstanceRefType) serviceRefs.get(i);
            ServiceInstanceType servType = (ServiceInstanceType)siRefType.getRef();
            if (servType != null) {
                ServiceProviderType provType = (ServiceProviderType)servType.getProvider();
                if (provType != null) {
                    ServiceType type = provType.getType();                                        
                    if (type != null &&
                        type.equals(ServiceType.KEY_STORE)) {
                        PropertyType property = null;
                        property = JpsConfigUtils.getProperty(servType, "location");
                        if (property != null) {
                            return property.getValue();
                        }
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * The application name is the workspace short label up to its first dot, so MyApp.jws gives
     * MyApp; the label must contain a dot. That name identifies the JPS context.
     */
    private void readOrCreateJpsConfig() {
        String wsName = m_workSpace.getShortLabel();
        int index = wsName.indexOf(".");
        String appName = wsName.substring(0, index);
        ApplicationContent appContent = ApplicationContent.getInstance(m_workSpace);
        URL dir = appContent.getApplicationMetaInfURL();
        m_jpsConfigUrl = URLFactory.newURL(dir, CREDENTIAL_STORE_FILE_NAME);       
        
        if (!URLFileSystem.exists(m_jpsConfigUrl)) {
            m_jpsConfig = JpsConfigUtils.createDefaultConfig(appName);            
            
            if (m_jpsConfig != null) {
                JpsContextType context = JpsConfigUtils.getJpsContext(m_jpsConfig, appName);
                
                if (context == null) {
                    context = JpsConfigUtils.addJpsContext(m_jpsConfig, appName, true);
                }
                JpsConfigUtils.addCredentialStore(m_jpsConfig);
               
            }
        } else {
            m_jpsConfig = JpsConfigUtils.readJpsConfigFromFile(m_jpsConfigUrl);
            // An unreadable file ends setup here, so nothing is written and the credential store
            // is never opened.
            if (m_jpsConfig == null) {
                return;
            }
            JpsContextType context = JpsConfigUtils.getJpsContext(m_jpsConfig, appName);
            if (context == null) {
                context = JpsConfigUtils.addJpsContext(m_jpsConfig, appName, true);
            }
            ServiceProviderType provider =   JpsConfigUtils.getServiceProvider(m_jpsConfig, CREDSTORE_SERVICE_PROVIDER_NAME + ".provider");
            ServiceInstanceType credstore =   JpsConfigUtils.getServiceInstance(m_jpsConfig, CREDSTORE_SERVICE_PROVIDER_NAME);
            // Repairs a partial setup. With neither piece present, the full credential store is
            // added. With only one present, the missing provider or instance is created, and a
            // newly created instance gets the location ./.
            if (provider == null && credstore == null) {            
                JpsConfigUtils.addCredentialStore(m_jpsConfig);
            } else if (provider == null) {
                provider = JpsConfigUtils.addServiceProvider(m_jpsConfig, CREDSTORE_SERVICE_PROVIDER_NAME + ".provider", 
                              CREDSTORE_SERVICE_PROVIDER_CLASS, 
                              ServiceType.CREDENTIAL_STORE, 
                              CREDSTORE_SERVICE_PROVIDER_DESC);
                credstore = JpsConfigUtils.addServiceInstance(m_jpsConfig, CREDSTORE_SERVICE_PROVIDER_NAME, provider);
                JpsConfigUtils.addProperty(credstore, "location", "./");
            } else if (credstore == null) {                    
                credstore = JpsConfigUtils.addServiceInstance(m_jpsConfig, CREDSTORE_SERVICE_PROVIDER_NAME, provider);
                JpsConfigUtils.addProperty(credstore, "location", "./");
            } 
            JpsConfigUtils.addServiceInstanceToJpsContext(context, credstore);
        }
        
        // Writing comes first because the credential store is opened from this same file; it is
        // rewritten even when nothing was added.
        JpsConfigUtils.writeJpsConfigToFile(m_jpsConfig, m_jpsConfigUrl);   
        try {        
            m_credStore =  JpsConfigUtils.getCredentialStore(m_jpsConfigUrl);                      
        } catch (JpsException e) {
            e.printStackTrace();            
        }        
    }
    
    /**
     * Returns the entry keys of the map named by OWSM_SECURITY_MAP_KEY, or an empty sorted set
     * when there is no store, no such map, or the lookup fails.
     */
    public Set<String> getKeys() {
        Set<String> keys = new TreeSet<String>();
        if (m_credStore != null) {
            try {
               CredentialMap map = m_credStore.getCredentialMap(OWSM_SECURITY_MAP_KEY);
               if (map != null) {
                    return map.keySet();
               }    
            } catch (CredStoreException e) {
                e.printStackTrace();
            }
        }
        return keys;
    }

    /**
     * Returns null when there is no store or map, the lookup fails, or the credential found is
     * missing or not a password credential. Otherwise the password chars become a new String.
     */
    public String getPasswordForKey(String key) {
        Credential credential = null;
        if (m_credStore != null) {
            try {
              CredentialMap map = m_credStore.getCredentialMap(OWSM_SECURITY_MAP_KEY);
              credential = map != null ? map.getCredential(key) : null;
            } catch (CredStoreException e) {
                e.printStackTrace();
            }
        } 
        return credential instanceof PasswordCredential ? new String(((PasswordCredential) credential).getPassword()) : null;       
    }
    
    /**
     * Stores a user name and password under the key in the shared credential map. Returns true
     * only when the write completed, and false when there is no store or any of the three
     * exceptions was caught.
     */
    public boolean addCredential(String usr, char[] pwd, String key) {
        boolean added = false;
        try {
            if (m_credStore != null) {
                PasswordCredential pwdCred = 
                CredentialFactory.newPasswordCredential(usr, pwd);
                m_credStore.setCredential(OWSM_SECURITY_MAP_KEY, key, pwdCred);
                added = true;
            }
        } catch (CredStoreException e) {
            e.printStackTrace();
        } catch (CredentialInvalidException e) {
            e.printStackTrace();
        } catch (JpsException e) {
            e.printStackTrace();
        }
        return added;
    }
    
    /**
     * Reports whether the shared credential map holds the key; a missing map gives false.
     */
    public boolean credentialExistsForKey(String key) {
        boolean exists = true;
        if (m_credStore != null) {
            try {
               CredentialMap map = m_credStore.getCredentialMap(OWSM_SECURITY_MAP_KEY);
               exists = (map != null) ? map.containsKey(key) : false;
            } catch (CredStoreException e) {
                e.printStackTrace();
            } catch (JpsException e) {
                e.printStackTrace();
            }
        }
        return exists;
   }
}
