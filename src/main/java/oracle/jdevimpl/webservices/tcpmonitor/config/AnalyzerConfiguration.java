package oracle.jdevimpl.webservices.tcpmonitor.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;
import javax.security.cert.X509Certificate;
import javax.swing.AbstractListModel;
import javax.swing.SwingUtilities;

import oracle.ide.config.ChangeEventSource;
import oracle.ide.config.Preferences;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.codeex.Base64;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.Copyable;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.preferences.ListPanel;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryDockable;
import oracle.jdevimpl.webservices.util.THC;
import oracle.security.crypto.cert.X500Name;
import oracle.security.misc.Checksum;

// Packet monitor configuration: the list of analyzer instances, the URLs and WSDLs used,
// and the SSL settings used between client, analyzer and server.
public class AnalyzerConfiguration extends ChangeEventSource implements Copyable {

    /** The PropertyStorage key along which our data is stored.  */
    public static final String DATA_KEY = "packet-monitor-prefs";

    /**
     * The properties in our {@link HashStructure} for instances.  All these are
     * {@link ListStructure}s.
     */
    private static final String INSTANCES                   = "m_instances";

    /**
     * The properties in our {@link HashStructure}.  All these are
     * {@link ListStructure}s.
     */
    private static final String URLS_USED                   = "m_urlsUsed";
    private static final String WSDLS_USED                  = "m_wsdlsUsed";

    /**
     * The properties in our {@link HashStructure}.  All these are
     * {@link String}s.
     */
    private static final String SERVER_CERT_KEYSTORE        = "m_serverCertificateKeystore";
    private static final String SERVER_CERT_PASSWD          = "m_serverCertificatePassword";
    private static final String SERVER_KEY_PASSWD           = "m_serverKeyPassword";
    private static final String CLIENT_TRUST_KEYSTORE       = "m_clientTrustKeystore";
    private static final String CLIENT_TRUST_PASSWD         = "m_clientTrustPassword";

    /**
     * The properties in our {@link HashStructure}.  All these are
     * {@link Boolean}s.
     */
    private static final String USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE =
        "m_useDefaultCACertsWithClientTrustKeyStore";

    /** The Singleton, once determined. */
    private static AnalyzerConfiguration _ideInstance;

    /**
     * Creates a configuration from the passed-in PropertyStorage.  On first run
     * (no stored data yet) a default analyzer instance is added.
     */
    public static AnalyzerConfiguration getInstance(PropertyStorage prefs) {
        boolean firstTime = prefs.getProperties().getHashStructure(DATA_KEY) == null;
        return new AnalyzerConfiguration(findOrCreate(prefs, DATA_KEY), firstTime);
    }

    /**
     * Provides access to the Packet Monitor configuration properties stored in the given
     * {@link TraversableContext}.
     * @param ctx the context
     * @return the Packet Monitor's configuration (never null)
     */
    public static AnalyzerConfiguration getInstance(TraversableContext ctx) {
        return getInstance(ctx.getPropertyStorage());
    }

    /**
     * The default 'IDE-wide' {@code AnalyzerConfiguration}.  Loads an instance
     * from the IDE's user preferences store, or an empty one in unit test mode.
     */
    public static synchronized AnalyzerConfiguration getInstance() {
        if (_ideInstance == null){
            if (System.getProperty("unitTestMode") != null) {
                _ideInstance = new AnalyzerConfiguration();
            } else {
                _ideInstance = AnalyzerConfiguration.getInstance(Preferences.getPreferences());
            }
        }
        return _ideInstance;
    }

    /**
     * The default 'IDE-wide' {@code AnalyzerConfiguration}.  When {@code empty}
     * is set, the instance is created without adding a default analyzer instance.
     */
    public static synchronized AnalyzerConfiguration getInstance(boolean empty) {
        if (_ideInstance == null) {
            if (empty) {
                _ideInstance = new AnalyzerConfiguration(findOrCreate(Preferences.getPreferences(), DATA_KEY), false);
            } else {
                _ideInstance = AnalyzerConfiguration.getInstance(Preferences.getPreferences());
            }
        }
        return _ideInstance;
    }

    /**
     * Replaces the current "IDE-wide" singleton instance.
     */
    static void setInstance(AnalyzerConfiguration ac) {
        _ideInstance = ac;
    }

    /**
     * Creates a new instance of Configuration with no analyzer instances.  Should generally
     * only be used for testing purposes.
     */
    AnalyzerConfiguration() {
        this(HashStructure.newInstance(), false);
    }

    /**
     * Creates a new instance of Configuration
     */
    private AnalyzerConfiguration( HashStructure hash, boolean init ) {
        super(hash);
        if (init) { // first run - set it up.
            addInstance( new AnalyzerInstance(true, true, false ) );
        }
    }

    // gives back a mutable list, backed by the hash structure, to the caller.
    public List<AnalyzerInstance> getInstances() {
        if (m_instances == null) {
            m_instances = new AnalyzerInstanceList(_hash.getOrCreateListStructure(INSTANCES));
            for (AnalyzerInstance instance : m_instances) {
                instance.setParent(this); 
            }
        }
        return m_instances;
    }

    public void setInstances(List<AnalyzerInstance> newInstances) {
        List<AnalyzerInstance> originalInstances = getInstances(); // populate it.
        if (newInstances == null) { 
            newInstances = new ArrayList<AnalyzerInstance>();
        }
        m_instances = new AnalyzerInstanceList(newInstances, null);
        _hash.putListStructure(INSTANCES, m_instances.getListStructure());
        setInstancesExtras(originalInstances);
    }

    private void setInstancesExtras(List<AnalyzerInstance> originalInstances) {
        List<AnalyzerInstance> newInstances = getInstances();

        List<Integer> runningIds = new ArrayList<Integer>();
        // in a copy hierarchy, we don't control the application of configurations.
        // safer to presume the controlling copy knows what it's doing.
        if (this == _ideInstance) {
            for (AnalyzerInstance current : originalInstances) {
                if (current.isRunning()) {
                    runningIds.add(current.getID());
                    while (!current.stop()) {
                    }
                }
            }
        }
        // now we have a list of running ids, with every instance stopped.

        // identify added and removed elements.
        List<AnalyzerInstance> added = new ArrayList<AnalyzerInstance>();
        List<AnalyzerInstance> removed = new ArrayList<AnalyzerInstance>();
        // add instance - has an id which isn't in the original list.
        // delete instance - has an id which is in the original list but not in the top-level list of instances.

        for (AnalyzerInstance current : originalInstances) {
            boolean found = false;
            for (AnalyzerInstance future : newInstances) {
                if (current.idEquals(future)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                removed.add(current);
            }
        }
        for (AnalyzerInstance future : newInstances) {
            boolean found = false;
            for (AnalyzerInstance current : originalInstances) {
                if (future.idEquals(current)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                added.add(future);
            }
        }

        AnalyzerHistoryModel model = runningIds.isEmpty() ? null : HistoryDockable.getInstance().getModel();

        // set parents, restart previously running instances and fire notifications.
        for (AnalyzerInstance i : newInstances) {
            i.setParent(this);
            if (runningIds.contains(i.getID())) {
                // restart it.
                Boolean isDefaultObj = i.getIsDefault();
                boolean waitForReady = isDefaultObj != null && isDefaultObj.booleanValue();
                i.start(model,waitForReady );
            }
            if (!added.contains(i)) {
                fireInstanceUpdated(i);
            }
        }

        // update listeners.
        for (AnalyzerInstance i : removed) {
            fireInstanceDestroyed(i);
        }
        for (AnalyzerInstance i : added) {
            fireInstanceCreated(i);
        }
    }

    public AnalyzerInstance getInstance(int instanceID) throws TransientMarker {
        for (AnalyzerInstance instance : getInstances()) {
            if (instance.getID() == instanceID) {
                return instance;
            }
        }
        return null;
    }

    public void addInstance(AnalyzerInstance options) throws TransientMarker {
        if (options != null) {
            getInstances().add(options);
            options.setParent(this);
            fireInstanceCreated(options);
        }
    }

    public ListStructure getURLsUsedList() {
        return _hash.getOrCreateListStructure(URLS_USED);
    }

    public void setURLsUsedList(ListStructure urlsUsed) {
        _hash.putListStructure(URLS_USED, urlsUsed);
    }

    @Deprecated
    public Vector getURLsUsed() {
        ListStructure orig = getURLsUsedList();
        return new Vector(orig);
    }

    @Deprecated
    public void setURLsUsed(Vector urlsUsed) {
        ListStructure copy = ListStructure.newInstance();
        copy.addAll(urlsUsed);
        setURLsUsedList(copy);
    }

    public ListStructure getWSDLsUsedList() {
        return _hash.getOrCreateListStructure(WSDLS_USED);
    }

    public void setWSDLsUsedList(ListStructure wsdlsUsed) {
        _hash.putListStructure(WSDLS_USED, wsdlsUsed);
    }

    @Deprecated
    public Vector getWSDLsUsed() {
        ListStructure orig = getWSDLsUsedList();
        return new Vector(orig);
    }

    @Deprecated
    public void setWSDLsUsed(Vector wsdlsUsed) {
        ListStructure copy = ListStructure.newInstance();
        copy.addAll(wsdlsUsed);
        setWSDLsUsedList(copy);
    }

    @Deprecated
    public void setServerCertificateKeystore(String serverCertificateKeystore) {
        if (ModelUtil.areDifferent(getServerCertificateKeystore(), serverCertificateKeystore)) {
            m_clientToAnalyzerContext = null;
        }
        _hash.putString(SERVER_CERT_KEYSTORE, serverCertificateKeystore);
    }

    @Deprecated
    public String getServerCertificateKeystore() {
        return _hash.getString(SERVER_CERT_KEYSTORE);
    }

    @Deprecated
    public String getServerCertificatePassword() {
        return _hash.getString(SERVER_CERT_PASSWD);
    }

    @Deprecated
    public void setServerCertificatePassword(String serverCertificatePassword) {
        if (ModelUtil.areDifferent(getServerCertificatePassword(), serverCertificatePassword)) {
            m_clientToAnalyzerContext = null;
        }
        _hash.putString(SERVER_CERT_PASSWD, serverCertificatePassword);
    }

    @Deprecated
    public void setServerCertificatePasswordClear(char[] serverCertificatePassword) {
        setServerCertificatePassword(encodePwd(serverCertificatePassword));
    }

    @Deprecated
    public char[] getServerCertificatePasswordClear() throws TransientMarker {
        return decodePwd(getServerCertificatePassword());
    }

    @Deprecated
    public String getServerKeyPassword() {
        return _hash.getString(SERVER_KEY_PASSWD);
    }

    @Deprecated
    public void setServerKeyPassword(String serverKeyPassword) {
        if (ModelUtil.areDifferent(getServerKeyPassword(), serverKeyPassword)) {
            m_clientToAnalyzerContext = null;
        }
        _hash.putString(SERVER_KEY_PASSWD, serverKeyPassword);
    }

    public void setServerKeyPasswordClear(char[] serverKeyPassword) {
        setServerKeyPassword(encodePwd(serverKeyPassword));
    }

    @Deprecated
    public char[] getServerKeyPasswordClear() throws TransientMarker {
        return decodePwd(getServerKeyPassword());
    }

    @Deprecated
    public void setClientTrustKeystore(String clientTrustKeystore) {
        if (ModelUtil.areDifferent(getClientTrustKeystore(), clientTrustKeystore)) {
            m_analyzerToServerContext = null;
        }
        _hash.putString(CLIENT_TRUST_KEYSTORE, clientTrustKeystore);
    }

    @Deprecated
    public String getClientTrustKeystore() {
        return _hash.getString(CLIENT_TRUST_KEYSTORE);
    }

    @Deprecated
    public String getClientTrustPassword() {
        return _hash.getString(CLIENT_TRUST_PASSWD);
    }

    @Deprecated
    public void setClientTrustPassword(String clientTrustPassword) {
        if (ModelUtil.areDifferent(getClientTrustPassword(), clientTrustPassword)) {
            m_analyzerToServerContext = null;
        }
        _hash.putString(CLIENT_TRUST_PASSWD, clientTrustPassword);
    }

    @Deprecated
    public void setClientTrustPasswordClear(char[] clientTrustPassword) {
        setClientTrustPassword(encodePwd(clientTrustPassword));
    }

    @Deprecated
    public char[] getClientTrustPasswordClear() throws TransientMarker {
        return decodePwd(getClientTrustPassword());
    }

    @Deprecated
    public void setUseDefaultCACertsWithClientTrustKeystore(Boolean useDefaultCACertsWithClientTrustKeystore) {
        if (useDefaultCACertsWithClientTrustKeystore == null) {
            useDefaultCACertsWithClientTrustKeystore = false;
        }
        if (ModelUtil.areDifferent(getUseDefaultCACertsWithClientTrustKeystore(), useDefaultCACertsWithClientTrustKeystore)) {
            m_analyzerToServerContext = null;
        }
        _hash.putBoolean(USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE, useDefaultCACertsWithClientTrustKeystore);
    }

    @Deprecated
    public Boolean getUseDefaultCACertsWithClientTrustKeystore() {
        return _hash.getBoolean(USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE, true);
    }

    protected CredentialInfo getHTTPSCredentials() {
        CredentialConfiguration cc = CredentialConfigurationImpl.getInstance();
        return cc.getCredential("HTTPS Credential");
    }

    public MonitorListModel getListModel() throws TransientMarker {
        return m_listModel;
    }

    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
    // PACKET MONITOR STUFF FROM HERE ON
    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-

    public void addLifecycleListener(AnalyzerInstanceLifecycleListener listener) {
        if (!m_lifecycleListeners.contains(listener)) {
            m_lifecycleListeners.add(listener);
        }
    }

    public void removeLifecycleListener(AnalyzerInstanceLifecycleListener listener) {
        m_lifecycleListeners.remove(listener);
    }

    // It should be expected that the same reference will be passed back in normally.  It's how these
    // copies are typically used: tools options maintains a copy, which when applied is transferred to
    // the real 'application-wide' configuration.  hierarchies must be maintained.  any change to any
    // analyzer instance will mean a change to the entire model, where in fact we do not want to control all
    // these changes at once -- specifically one analyzer shutting down on its own shouldn't cause all of them to restart.
    @Override
    public Object copyTo(Object target) {
         if (target == null) {
            target = new AnalyzerConfiguration();
        }
        AnalyzerConfiguration copy = (AnalyzerConfiguration) target;

        List<AnalyzerInstance> originalInstances = copy.getInstances(); // populate it.
        super.copyTo(target);

        copy.setClientTrustKeystore(getClientTrustKeystore());
        copy.setClientTrustPassword(getClientTrustPassword());
        copy.setServerCertificateKeystore(getServerCertificateKeystore());
        copy.setServerCertificatePassword(getServerCertificatePassword());
        copy.setServerKeyPassword(getServerKeyPassword());
        copy.setUseDefaultCACertsWithClientTrustKeystore(getUseDefaultCACertsWithClientTrustKeystore());

        // nullify, then fix it up.  brute-forcing it to go through the available instances.
        copy.m_instances = null;
        copy.setInstancesExtras(originalInstances);

        if (copy == _ideInstance) {
            final AnalyzerConfiguration copy2 = copy;

            // this sets the default SSL context and default hostname verifier,
            // so it is only done for the IDE-wide instance, later on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        copy2.configureSSLClient();
                    }});
        }
        copy.fireChangeEvent();
        return target;
    }

    public void fireInstanceStarted(AnalyzerInstance instance) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceStarted(instance);
        }
    }

    public void fireInstanceStopped(AnalyzerInstance instance) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceStopped(instance);
        }
    }

    private void fireInstanceUpdated(AnalyzerInstance instance) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceUpdated(instance);
        }
    }

    public void fireInstanceRuleFired(AnalyzerInstance instance, Rule rule) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceRuleFired(instance, rule);
        }
    }

    public void fireInstanceCreated(AnalyzerInstance instance) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceCreated(instance);
        }
    }

    public void fireInstanceDestroyed(AnalyzerInstance instance) {
        for (AnalyzerInstanceLifecycleListener l : m_lifecycleListeners) {
            l.instanceDestroyed(instance);
        }
    }

    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
    // SSL STUFF FROM HERE ON
    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-

    public synchronized java.security.cert.X509Certificate getClientToAnalyzerCertificate() throws Exception {
        this.getClientToAnalyzerSSLContext();
        return m_analyzerCertificate;
    }

    public synchronized SSLContext getClientToAnalyzerSSLContext() throws NoSuchAlgorithmException, KeyStoreException, FileNotFoundException, IOException, CertificateException, UnrecoverableKeyException, KeyManagementException {
        assertKeyStoreNotExpired(true);
        if (m_clientToAnalyzerContext == null) {
            CredentialInfo ci = getHTTPSCredentials();
            String serverCertificateKeystore = ci.getHttpsServerCertKeystore();
            String keystorePassword = ci.getHttpsServerCertPassword();
            String keyPassword = ci.getHttpsServerKeyPassword();

            if (ModelUtil.hasLength(serverCertificateKeystore)) {
                Pair<KeyManagerFactory, KeyStore> pair = AnalyzerConfiguration.loadKeyStore(serverCertificateKeystore,
                                                                                            keystorePassword,
                                                                                            keyPassword);
                KeyStore ks = pair.getSecond();
                KeyManagerFactory kmf = pair.getFirst();

                Enumeration<String> e = ks.aliases();
                while (e.hasMoreElements()) {
                    String alias = e.nextElement();
                    Certificate[] chain = ks.getCertificateChain(alias);
                    if (chain != null) {
                        // the last alias with a certificate chain wins.
                        m_analyzerCertificate = (java.security.cert.X509Certificate) chain[0];
                    }
                }
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(kmf.getKeyManagers(), null, null);
                m_clientToAnalyzerContext = sslContext;
            }
        }
        return m_clientToAnalyzerContext;
    }

    private static Pair<KeyManagerFactory, KeyStore> loadKeyStore(String keystore,String keystorePassword,String keyPassword )
        throws KeyStoreException, FileNotFoundException, IOException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {

        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        FileInputStream fis = null;
        String pwd = nullPwd(keystorePassword);
        try {
            fis = new FileInputStream(keystore);
            ks.load(fis, pwd != null ? pwd.toCharArray() : null);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
        String keyPwd = nullPwd(keyPassword);
        if (keyPwd == null) {
            keyPwd = pwd;  // default
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, keyPwd != null ? keyPwd.toCharArray() : null);
        return new Pair<KeyManagerFactory,KeyStore>(kmf,ks);
    }

    public synchronized THC getAnalyzerToServerSSLContext() throws Exception {
        assertKeyStoreNotExpired(false);
        if (m_analyzerToServerContext == null) {
            CredentialInfo ci = getHTTPSCredentials();
            THC hc = getClientSSLContextForCredential(ci,getClientToAnalyzerCertificate());
            m_analyzerToServerContext = hc;
        }
        return m_analyzerToServerContext;
    }

    public static THC getClientSSLContextForCredential(CredentialInfo ci, java.security.cert.X509Certificate serverKey ) throws KeyManagementException, KeyStoreException, UnrecoverableKeyException, IOException, CertificateException, NoSuchAlgorithmException, FileNotFoundException {
        KeyManager[] keyManagers = null;
        TrustManager[] trustManagers = null;

        // first, the trusted CAs key store.
        String clientTrustKeystore = ci.getHttpsClientTrustKeystore();
        KeyStore ks;
        if (ModelUtil.hasLength(clientTrustKeystore)) {
            // a trust key store is given; load it.
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(clientTrustKeystore);
                String pwd = AnalyzerConfiguration.nullPwd(ci.getHttpsClientTrustPassword());
                ks.load(fin, pwd != null ? pwd.toCharArray() : null);
            } finally {
                if (fin != null) {
                    fin.close();
                }
            }
        } else {
            // no trust key store given; start from an empty one.
            ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(null, null);
        }

        if (ci.useDefaultCACertsWithClientTrustKeystore()) {
            appendCACertificates(ks); // if any 
        }

        // add the analyzer's own server certificate into the trust store, so
        // connections back to the analyzer are trusted.
        try {
            if (serverKey != null) {
                ks.setCertificateEntry("ownSSLCertificate",
                                       serverKey);
            }
        } catch (Exception exp) {
            // can't add own SSL certificate; go on without it.
        }
        
        // second, the client key store (if any) to present to the server.
        KeyManagerFactory kmf = null;
        String clientKeyStore = ci.getHttpsClientKeystore();
        if (ModelUtil.hasLength(clientKeyStore)) {
            Pair<KeyManagerFactory, KeyStore> pair = AnalyzerConfiguration.loadKeyStore(clientKeyStore,
                                                                                        ci.getHttpsClientPassword(),
                                                                                        ci.getHttpsClientKeyPassword());
            kmf = pair.getFirst();
        }

        // Set up the factories.  The managers are always stored as non-null arrays.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
        tmf.init(ks);
        keyManagers = kmf != null ? kmf.getKeyManagers() : new KeyManager[0];
        trustManagers = tmf.getTrustManagers();

        THC result = new THC();
        result.put(KeyManager[].class,keyManagers != null ? keyManagers : new KeyManager[0]);
        result.put(TrustManager[].class,trustManagers != null ? trustManagers : new TrustManager[0]);
        result.put(HostnameVerifier.class,REPLACEMENTHOSTNAMEVERIFIER);
        result.put(SSLContext.class,sslContextTunk);
        result.put(SSLSocketFactory.class,socketFactoryThunk);

        return result;
    }

    private static void appendCACertificates(KeyStore ks) throws KeyStoreException, NoSuchAlgorithmException {
        // append the JRE's CA certificates into the key store.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
        try {
            URL jreHome = URLFactory.newFileURL(System.getProperty("java.home"));
            URL cacert = URLFactory.newURL(jreHome, "lib/security/cacerts");
            KeyStore cakeystore = KeyStore.getInstance("JKS");    // the JRE's CA key store
            InputStream cain = URLFileSystem.openInputStream(cacert);
            try {
                cakeystore.load(cain,null);
            } finally {
                cain.close();
            }
            tmf.init(cakeystore);
            TrustManager[] mts = tmf.getTrustManagers();
            for (TrustManager tm : mts) {
                if (tm instanceof X509TrustManager) {
                    appendCertificates(ks,(X509TrustManager) tm);
                    break;
                }
            }
        } catch (Exception ex) {
        }
    }

    private static void appendCertificates(KeyStore ks, X509TrustManager x509tm) throws KeyStoreException {
        int counter = 0;
        for (java.security.cert.X509Certificate cert : x509tm.getAcceptedIssuers()) {
            String alias;
            do {
                alias = "cert" + counter++;
            } while (ks.containsAlias(alias));
            ks.setCertificateEntry(alias, cert);
        }
    }

    // is this the server (where it checks the server's certificate) or the client (where it checks the client's validation key)?
    private void assertKeyStoreNotExpired(boolean server) {
        CredentialInfo ci = getHTTPSCredentials();
        long now = System.currentTimeMillis();
        long lastTimeChecked = server ? m_lastServerTimeChecked : m_lastClientTimeChecked;
        if ((now-lastTimeChecked) > 10000) {
            // don't do this too often.  I'll do this once every ten seconds.
            // This does file I/O on the calling thread.

            String location = server ? ci.getHttpsServerCertKeystore() : ci.getHttpsClientTrustKeystore();
            boolean anyFileFound = false;
            if (ModelUtil.hasLength(location)) {
                File file = new File(location);
                if (file.exists()) {
                    anyFileFound = true;
                    long storedLastModified = server ? m_serverLastModified : m_clientLastModified;
                    long lastModified = file.lastModified();
                    // does this file have anything to say?
                    if (storedLastModified < lastModified) {
                        // This kills the SSL context.  Next access will force an update.  Next transaction will then get new contexts.
                        if (server) {
                            m_clientToAnalyzerContext = null;
                            m_analyzerCertificate = null;
                            m_serverLastModified = lastModified;
                        } else {
                            m_analyzerToServerContext = null;
                            m_clientLastModified = lastModified;
                        }
                    }
                }
            }
            // record time checked
            if (server) {
                lastTimeChecked = m_lastServerTimeChecked = System.currentTimeMillis();
            } else {
                lastTimeChecked = m_lastClientTimeChecked = System.currentTimeMillis();
            }
            if (!anyFileFound) {
                // clear out the cert
                if (server) {
                    m_clientToAnalyzerContext = null;
                    m_analyzerCertificate = null;
                    m_serverLastModified = lastTimeChecked;
                } else {
                    m_analyzerToServerContext = null;
                    m_clientLastModified = lastTimeChecked;
                }
            }
        }
    }

    private String encodePwd(char[] text) {
        if (text == null) {
            text = new char[0];
        }
        try {
            byte[] b = Checksum.MD5(String.valueOf(text).getBytes(), null); // use the default provider
            return Base64.base64Encode(b);
        } catch (Exception e) {
            return ""; // can't get a configured JCE crypto provider?
        }
    }

    private char[] decodePwd(String pwd) {
        if (pwd == null) {
            return new char[0];
        }
        byte[] b = Base64.base64Decode(pwd);
        try {
            return new String(Checksum.SHA(b, null)).toCharArray(); // use the default provider
        } catch (Exception e) {
            return new char[0]; // can't get a configured JCE crypto provider?
        }
    }

    public void configureSSLClient() {
        try {
            m_lastClientTimeChecked = 0;
            m_clientLastModified = 0;

            // what if one call succeeds and the other fails?
            SSLContext.setDefault(getAnalyzerToServerSSLContext().get(SSLContext.class));
            HttpsURLConnection.setDefaultHostnameVerifier(REPLACEMENTHOSTNAMEVERIFIER);
        } catch (Exception e) {
        }
    }

    private class AnalyzerInstanceList extends ListStructureAdapter<AnalyzerInstance> {
        public AnalyzerInstanceList(List<AnalyzerInstance> list, Object dummy) {
            super(list, dummy);
        }

        public AnalyzerInstanceList(ListStructure listStructure) {
            super(listStructure);
        }

        @Override
        protected AnalyzerInstance getInstance(HashStructure hash) {
            return AnalyzerInstance.getInstance(hash);
        }

        @Override
        protected HashStructure getHashStructure(AnalyzerInstance instance) {
            return instance.getHash();
        }
    }

    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
    // OTHER STUFF
    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-

    public static String nullPwd(String pwd) {
        if (pwd != null && pwd.length() == 0) {
            pwd = null;
        }
        return pwd;
    }

    public static char[] nullPwd(char[] pwd) {
        if (pwd != null && pwd.length == 0) {
            pwd = null;
        }
        return pwd;
    }

    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
    // A LIST MODEL IMPLEMENTATION FOR THE UI
    // This list model implements ListPanel.ModifiableListModel so that this
    // can be rendered through the ListPanel builder.
    //=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-
    public class MonitorListModel extends AbstractListModel implements ListPanel.ModifiableListModel<AnalyzerInstance> {
        public int getSize() {
            return AnalyzerConfiguration.this.getInstances().size();
        }

        public Object getElementAt(int index) {
            return AnalyzerConfiguration.this.getInstances().get(index);
        }

        public void add(AnalyzerInstance instance) {
            AnalyzerConfiguration.this.getInstances().add(instance);
            instance.setParent(AnalyzerConfiguration.this);
            fireIntervalAdded (this, getSize() - 1, getSize() - 1);
        }

        public AnalyzerInstance remove(int index) {
            AnalyzerInstance r = AnalyzerConfiguration.this.getInstances().remove(index);
            fireIntervalRemoved(this, index, index);
            return r;
        }

        public int getNewPortNumber() {
            int highestPort = 0;
            for (AnalyzerInstance options : AnalyzerConfiguration.this.getInstances()) {
                try {
                    int currentPort = Integer.parseInt(options.getPort());
                    if (currentPort > highestPort) {
                        highestPort = currentPort;
                    }
                } catch (NumberFormatException nfex) {
                    // no problemo, just skip it.
                }
            }
            highestPort++;
            return highestPort;
        }

        public void insert(AnalyzerInstance object, int index ) {
           AnalyzerConfiguration.this.getInstances().add(index, object);
           fireIntervalAdded(this, index,index);
        }
    }

    ////////////

    /**
     * Returns the hostname verifier used for HTTPS connections.
     */
    public static HostnameVerifier getHostnameVerifier() {
        return REPLACEMENTHOSTNAMEVERIFIER;
    }

    private MonitorListModel                        m_listModel = new MonitorListModel();                                           // the instance list model for the list control in the PreferencesPanel
    private List<AnalyzerInstanceLifecycleListener> m_lifecycleListeners = new ArrayList<AnalyzerInstanceLifecycleListener>();      // the listeners for the lifecycle of instances of analyzers

    private SSLContext                              m_clientToAnalyzerContext;  // what the client knows about the server
    private java.security.cert.X509Certificate      m_analyzerCertificate;      // what the client knows about the server
    private THC                                     m_analyzerToServerContext;  // what the analyzer knows about the server

    private long                                    m_clientLastModified;
    private long                                    m_serverLastModified;
    private long                                    m_lastClientTimeChecked;
    private long                                    m_lastServerTimeChecked;

    // the list of analyzer instances.
    private AnalyzerInstanceList m_instances;

    private static SSLContext DEFAULT_SSL_CONTEXT =null;
    private static HostnameVerifier DEFAULTHOSTNAMEVERIFIER;
    private static HostnameVerifier REPLACEMENTHOSTNAMEVERIFIER;
    private static boolean TRUST_EVERYBODY = "true".equalsIgnoreCase( System.getProperty("oracle.jdeveloper.ssl.trusteverybody"));

    static {
        class CustomHostnameVerifier implements HostnameVerifier {

            public boolean verify( String hostname, SSLSession sslSession ) {
                if ( TRUST_EVERYBODY ) {
                    return true;
                }
                Principal peerPrincipal = null;
                X509Certificate[] certificateChain = null;
                try {
                    certificateChain = sslSession.getPeerCertificateChain();
                    peerPrincipal = sslSession.getPeerPrincipal();
                } catch ( SSLPeerUnverifiedException e ) {
                    // just swallow it
                }
                if ( peerPrincipal instanceof X500Principal ) {
                    X500Principal x500Principal = (X500Principal) peerPrincipal;
                    try {
                        java.security.cert.X509Certificate analyzerCertificate = getInstance().getClientToAnalyzerCertificate();
                        if (analyzerCertificate != null && ModelUtil.areEqual(analyzerCertificate.getSerialNumber(),certificateChain[0].getSerialNumber())) {
                            // if the peer presented the analyzer's own certificate,
                            // the connection went to the analyzer.
                            return true;
                        }
                    } catch (Exception ex) {
                        // swallow.
                    }
                    X500Name name = new X500Name( x500Principal.getName() );
                    String commonName = name.getCommonName();
                    if ( hostname.equals( commonName ) ) {
                        return true;
                    } else if ( commonName != null && hostname.startsWith( commonName + "." ) ) {
                        if ( URLFactory.newURL( "https://" + hostname ).equals( URLFactory.newURL( "https://" + commonName ) ) ) {
                            return true;
                        }
                    } else if ( commonName != null && commonName.startsWith( "*." ) ) {
                        String suffix = commonName.substring( 1 );
                        if ( hostname.endsWith( suffix ) ) {
                            String label = hostname.substring( 0, hostname.length() - suffix.length() );
                            if ( label.length() > 0 && label.indexOf( '.' ) < 0 ) {
                                return true;
                            }
                        }
                    }
                }
                // localhost is also a valid hostname for localhost sockets.
                if ("localhost".equals(hostname) || "localhost.localdomain".equals(hostname) || "127.0.0.1".equals(hostname) || "::1".equals(hostname)) {
                    return true;
                }

                // otherwise fall back to the default hostname verifier.
                return DEFAULTHOSTNAMEVERIFIER.verify(hostname, sslSession);
            }
        }
        try {
            DEFAULT_SSL_CONTEXT = SSLContext.getDefault();
            DEFAULTHOSTNAMEVERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
            REPLACEMENTHOSTNAMEVERIFIER = new CustomHostnameVerifier();
        } catch (NoSuchAlgorithmException fail) {
            // already defaulted to null
        }
    }

    /**
     * Creates an SSLContext from the key managers and trust managers held in the THC.
     */
    private static final THC.Thunk<SSLContext> sslContextTunk = new THC.Thunk<SSLContext>() {
        public SSLContext get(THC that) {
            try {
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(that.get(KeyManager[].class),
                        that.get(TrustManager[].class),
                        null);
                return sc;
            } catch (Exception ex) {
                return null;
            }
        }};

    /**
     * Computes a socket factory for an SSLContext, if it has one.
     */
    private static final THC.Thunk<SSLSocketFactory> socketFactoryThunk = new THC.Thunk<SSLSocketFactory>() {
        public SSLSocketFactory get(THC that) {
            return (that.get(SSLContext.class)).getSocketFactory();
        }};

}
