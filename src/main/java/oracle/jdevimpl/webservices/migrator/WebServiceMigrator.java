/*
 * Migrates settings from an older settings file in the source directory into the current analyzer,
 * credential and WS-I configuration. The file is read into a Map with Object2Dom, and parse
 * messages are dropped through NullLogger. A "packet-monitor-prefs" entry turns each stored TCP
 * monitor into an AnalyzerInstance on the shared AnalyzerConfiguration, and its HTTPS keystore
 * settings are then copied into the stored "HTTPS Credential". A "wsi-analyzer-options" entry with
 * a non-empty WS-I home is copied onto the current AnalyzerOptions. The result is null when
 * nothing was migrated, a one-message array when the file could not be read, and otherwise the
 * collected error messages, which is empty on success.
 */
package oracle.jdevimpl.webservices.migrator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.marshal.xml.Object2DomLogger;
import oracle.ide.migration.ExtensionMigrator;
import oracle.ide.net.URLFactory;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.DirectForwardRule;
import oracle.jdevimpl.webservices.tcpmonitor.preferences.PacketMonitorPreferences;
import oracle.jdevimpl.webservices.tcpmonitor.preferences.TCPMonitorOptions;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.SAXParseException;

public class WebServiceMigrator extends ExtensionMigrator {

    /**
     * Returns a new empty list on every call, so the base migrator has no setting keys to carry
     * over.
     */
    @Override
    protected List getSettingKeys() {
        List list = new ArrayList(); // no settings required
        return list;
    }

    /**
     * Fixed extension id that this migrator reports to ExtensionMigrator.
     */
    @Override
    protected String getExtensionID() {
        return "oracle.j2ee";
    }

    /**
     * Returns null when the first option is not selected, when the source directory is null or
     * missing, or when the source file is absent. Callers must tell null (skipped) apart from an
     * empty array (migrated without errors).
     */
    public String[] migrate(File sourceDir,  // source directory (possibly null)
        File destDir) {
        if (!isSelected(0) || sourceDir == null || !sourceDir.exists()) {
          return null;
        }

        // getSourceFile is inherited and resolves the settings file inside sourceDir; the file is
        // checked separately because the directory may exist without it.
        final File srcFile = getSourceFile(sourceDir);
        if (!srcFile.exists()) {
          return null;
        }
        
        ArrayList errors = new ArrayList();
        
        
        final URL url = URLFactory.newFileURL(srcFile);
        final Object2Dom o2d = Object2Dom.newInstance();
        Map map = null;
        try {
            // Parse problems go to NullLogger, which discards them; a read that actually fails
            // still surfaces as the exception caught below.
            Object2DomLogger logger = new NullLogger();
            o2d.setLogger(2, logger);
            // The cast assumes the root of the file unmarshals to a Map keyed by the setting names
            // tested below.
            map = (Map)o2d.toObject(url);
        } catch (Exception e) {
            // A read failure ends the migration at once and returns its message alone.
            return new String[] {e.getLocalizedMessage()}; // we have a big problem if we get here!
        }
    
        // One try covers both sections, so an exception while migrating monitors also skips the
        // WS-I options and records a single message.
        try {
            if (map.containsKey("packet-monitor-prefs")) { // NOI18N
                PacketMonitorPreferences pmp =
                    (PacketMonitorPreferences)map.get("packet-monitor-prefs"); // NOI18N
                // Fetched on the first monitor; migrateHttpsCredentials fetches it in any case.
                AnalyzerConfiguration cfg = null;
                // With an empty monitor list cfg stays null and the loop never fetches the
                // configuration.
                int size = pmp.getListModel().getSize();
                for (int i = 0; i < size; i++) {
                    if (cfg == null) {
                        cfg = AnalyzerConfiguration.getInstance(true);
                    }
                    TCPMonitorOptions opts = (TCPMonitorOptions)pmp.getListModel().getElementAt(i);
                    // Flags copied from the old monitor: whether it was the default, false for the
                    // second argument, and whether it used its own proxy.
                    AnalyzerInstance ai = new AnalyzerInstance(opts.getIsDefault(), false, opts.getUseConfiguredProxy());
                    ai.setHost(opts.getHost());
                    ai.setPort(opts.getTunnelPort());
                    // Proxy options are built only for monitors that used their own proxy; host,
                    // port and no-proxy exclusions are copied as stored.
                    if (opts.getUseConfiguredProxy()) {
                        ProxyOptions pos = new ProxyOptions();
                        pos.setUseProxy(true);
                        pos.setProxyHost(opts.getCustomProxyHost());
                        pos.setProxyPort(opts.getCustomProxyPort());
                        pos.setProxyExceptions(opts.getCustomNoProxyFor());
                        ai.setProxyOptions(pos);
                    }
                    String forwardURL = opts.getForwardedURL();
                    // A forward rule is added only for a non-null, non-empty URL; inserting at
                    // size()-1 keeps the instance's existing last rule at the end.
                    if (forwardURL != null && forwardURL.length() > 0) {
                        DirectForwardRule forwardRule = new DirectForwardRule();
                        forwardRule.setTargetUrl(forwardURL);
                        ai.addRuleAt(ai.getRules().size() - 1, forwardRule); // insert the forward rule before the last rule
                    }
                    // Each converted monitor is added to the shared configuration in list order.
                    cfg.addInstance(ai);
                } // for each
                // now add the previous https security settings to the stored credentials
                migrateHttpsCredentials(map);
            }
            // Only the WS-I home matters here: when it is null or empty the old options are
            // ignored entirely, otherwise all of them are copied onto the current instance.
            if (map.containsKey("wsi-analyzer-options")) { // NOI18N
                AnalyzerOptions aos = (AnalyzerOptions)map.get("wsi-analyzer-options"); // NOI18N
                // only handle wsi-home path 
                String wsiHome = aos.getWSIHome();
                if (wsiHome != null && wsiHome.length() > 0) {
                    aos.copyTo(AnalyzerOptions.getInstance());
                }
            }
        } catch (Exception e2) {
            // Only the message is kept; processing stops at the first failing step.
            errors.add(e2.getLocalizedMessage());
        }

        return (String[])errors.toArray(new String[errors.size()]);
     
    }
    
    /**
     * Copies HTTPS settings from the shared AnalyzerConfiguration into the credential named "HTTPS
     * Credential". The server keystore with its key and certificate passwords is copied only when
     * a server keystore is set, and the client trust keystore with its password only when a trust
     * keystore is set. The flag for using default CA certs is always copied.
     */
    private void migrateHttpsCredentials(Map map) {
        // Repeats the caller's check so the method does nothing for a map without monitor
        // preferences.
        if (map.containsKey("packet-monitor-prefs")) {
            AnalyzerConfiguration ac = AnalyzerConfiguration.getInstance(true);
            CredentialConfiguration configuration =
                                                                  CredentialConfigurationImpl.getInstance();
            CredentialInfo ci = configuration.getCredential("HTTPS Credential");
            if (ac.getServerCertificateKeystore() != null) {
                ci.setHttpsServerCertKeystore(ac.getServerCertificateKeystore());
                ci.setHttpsServerKeyPassword(String.valueOf(ac.getServerKeyPasswordClear()));
                ci.setHttpsServerCertPassword(String.valueOf(ac.getServerCertificatePasswordClear()));
       
            }
            if (ac.getClientTrustKeystore() != null) {
                ci.setHttpsClientTrustKeystore(ac.getClientTrustKeystore());
                ci.setHttpsClientTrustPassword(String.valueOf(ac.getClientTrustPasswordClear()));
            }
            ci.setUseDefaultCACertsWithClientTrustKeystore(ac.getUseDefaultCACertsWithClientTrustKeystore());
        }
    }

    /**
     * Object2DomLogger whose methods all do nothing, used to silence parse logging during the
     * read.
     */
    private static final class NullLogger implements Object2DomLogger {
        public void logXMLParseException(XMLParseException exception) {
        }
        public void logMessage(String message) {
    }
        public void logSAXParseException(SAXParseException saxparseexception) {
        }
        public void     logUnmarshalException(int type, int level, Throwable exception) {
        }         
        public void     logOtherException(Throwable exception) {
        }
        public void     logXMLDocument(XMLDocument domDocument) {
        }
    }
}
