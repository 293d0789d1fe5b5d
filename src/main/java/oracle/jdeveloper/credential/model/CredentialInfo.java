/*
 * Describes one credential held in a HashStructure returned by getStorage. It has a name and an
 * HTTPS flag, plus string settings for HTTPS keystores and passwords, a user name and password,
 * X.509 client and server keystores and aliases, and STS URLs. The string constants are storage
 * keys, and the configuration reads CREDENTIAL_NAME from each stored hash to match entries. The
 * nested Util fills a credential with HTTPS defaults that point at demo trust and identity
 * keystores beside the Oracle home.
 */
package oracle.jdeveloper.credential.model;

import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

public interface CredentialInfo {
    /**
     * addCredential appends this structure to the configuration's list, so a credential whose
     * storage is null is never stored.
     */
    HashStructure getStorage();

    String getName();

    void setName(String name);

    boolean getIsHttps();

    public void setIsHttps(boolean isHttps);

    public String getHttpsServerCertKeystore();

    void setHttpsServerCertKeystore(String keystore);

    String getHttpsServerCertPassword();

    void setHttpsServerCertPassword(String password);

    String getHttpsServerKeyPassword();

    void setHttpsServerKeyPassword(String password);

    String getHttpsClientTrustKeystore();

    void setHttpsClientTrustKeystore(String keystore);

    String getHttpsClientTrustPassword();

    void setHttpsClientTrustPassword(String password);

    String getHttpsClientKeystore();

    void setHttpsClientKeystore(String keystore);

    String getHttpsClientPassword();

    void setHttpsClientPassword(String password);

    String getHttpsClientKeyPassword();

    void setHttpsClientKeyPassword(String password);

    boolean useDefaultCACertsWithClientTrustKeystore();

    void setUseDefaultCACertsWithClientTrustKeystore(boolean b);

    String getUserName();

    String getPassword();

    void setUsername(String name);

    void setPassword(String password);

    String getX509ClientKeystore();

    void setX509ClientKeystore(String keystore);

    String getX509ClientKeystorePassword();

    void setX509ClientKeystorePassword(String password);

    String getX509ClientKeyAlias();

    void setX509ClientKeyAlias(String alias);

    String getX509ClientKeyPassword();

    void setX509ClientKeyPassword(String password);

    String getX509ServerKeystore();

    void setX509ServerKeystore(String keystore);

    String getX509ServerKeystorePassword();

    void setX509ServerKeystorePassword(String password);

    String getX509ServerCertificateAlias();

    void setX509ServerCertificateAlias(String alias);

    String getSTSUrl();

    void setSTSUrl(String url);

    String getSTSPolicyUrl();

    void setSTSPolicyUrl(String url);

    CredentialInfo copyTo(CredentialInfo target);


    /**
     * Key of the name inside each stored hash; CredentialConfigurationImpl finds, lists and
     * renames entries by it.
     */
    String CREDENTIAL_NAME = "CREDENTIAL_NAME";
    String TYPE_FLAG = "TYPE_FLAG";
    String HTTPS_SERVER_CERT_KEYSTORE = "HTTPS_SERVER_CERT_KEYSTORE";
    String HTTPS_SERVER_CERT_PASSWD = "HTTPS_SERVER_CERT_PASSWD";
    String HTTPS_SERVER_KEY_PASSWD = "HTTPS_SERVER_KEY_PASSWD";
    String HTTPS_CLIENT_TRUST_KEYSTORE = "HTTPS_CLIENT_TRUST_KEYSTORE";
    String HTTPS_CLIENT_TRUST_PASSWD = "HTTPS_CLIENT_TRUST_PASSWD";
    String HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE =
        "HTTPS_USE_DEFAULT_CA_CERTS_WITH_CLIENT_TRUST_KEY_STORE";
    String HTTPS_CLIENT_KEYSTORE = "HTTPS_CLIENT_KEYSTORE";
    String HTTPS_CLIENT_PASSWD = "HTTPS_CLIENT_PASSWD";
    String HTTPS_CLIENT_KEY_PASSWD = "HTTPS_CLIENT_KEY_PASSWD";

    String NAME_TOKEN_USERNAME = "NAME_TOKEN_USERNAME";
    String NAME_TOKEN_PASSWORD = "NAME_TOKEN_PASSWORD";

    String X509_CLIENT_KEYSTORE = "X509_CLIENT_KEYSTORE";
    String X509_CLIENT_KEYSTORE_PASSWORD = "X509_CLIENT_KEYSTORE_PASSWORD";
    String X509_CLIENT_KEY_ALIAS = "X509_CLIENT_KEY_ALIAS";
    String X509_CLIENT_KEY_PASSWORD = "X509_CLIENT_KEY_PASSWORD";
    String X509_CLIENT_KEY = "X509_CLIENT_KEY";
    String X509_CLIENT_CERTIFICATE = "X509_CLIENT_CERTIFICATE";

    String X509_SERVER_KEYSTORE = "X509_SERVER_KEYSTORE";
    String X509_SERVER_KEYSTORE_PASSWORD = "X509_SERVER_KEYSTORE_PASSWORD";

    String X509_SERVER_CERTIFICATE = "X509_SERVER_CERTIFICATE";
    String STS_URL = "STS_URL";
    String STS_BOOTSTRAP_POLICY_URL = "STS_BOOTSTRAP_POLICY_URL";

    /**
     * Static helper with a private constructor, so it is never instantiated.
     */
    public static final class Util {
       private Util() {}
        /**
         * Derives the Oracle home and resolves two demo keystore paths against it. It then
         * overwrites the HTTPS trust, client and server fields of httpsCred and leaves all other
         * fields untouched.
         */
        public static void defaultHttpsCredential(CredentialInfo httpsCred) {
            URL oracleHome;
            // In unit test mode the home comes from the module.root property instead of the IDE:
            // three getParent steps up, then into oracle/oracle_common. For example, /a/b/c/mod/
            // gives /a/oracle/oracle_common/.
            if (System.getProperty(CredentialConfiguration.ENABLE_UNIT_TEST_MODE) != null) {
                oracleHome =
                    URLFactory.newDirURL(URLFileSystem.getParent(URLFileSystem.getParent(URLFileSystem.getParent(URLFactory.newDirURL(System.getProperty("module.root"))))),
                                         "oracle/oracle_common");
                System.out.println(oracleHome);
            } else {
                oracleHome = URLFactory.newDirURL(Ide.getOracleHomeDirectory());
            }
            // The leading ../ climbs out of the Oracle home, so both keystores are looked for in a
            // sibling server directory.
            URL demoTrustHome =
                URLFactory.newURL(oracleHome, "../wlserver_10.3/server/lib/DemoTrust.jks");
            URL demoIdentityHome =
                URLFactory.newURL(oracleHome, "../wlserver_10.3/server/lib/DemoIdentity.jks");
            // Client side trusts DemoTrust.jks with no password and has no client keystore;
            // default CA certificates are trusted alongside it.
            httpsCred.setHttpsClientTrustKeystore(URLFileSystem.getPlatformPathName(demoTrustHome));
            httpsCred.setHttpsClientTrustPassword(null);

            httpsCred.setHttpsClientKeystore(null);
            httpsCred.setHttpsClientPassword(null);
            httpsCred.setUseDefaultCACertsWithClientTrustKeystore(true);

            // Server side points at DemoIdentity.jks, with the keystore and key passphrases set on
            // the next two lines.
            httpsCred.setHttpsServerCertKeystore(URLFileSystem.getPlatformPathName(demoIdentityHome));
            httpsCred.setHttpsServerCertPassword("DemoIdentityKeyStorePassPhrase");
            httpsCred.setHttpsServerKeyPassword("DemoIdentityPassPhrase");

        }
    }
}
