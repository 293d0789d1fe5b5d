// Stand-in for WebLogic's binary-security-token credential provider (weblogic.wsee.security.bst.ClientBSTCredentialProvider): plain.
package weblogic.wsee.security.bst;

import java.security.cert.X509Certificate;

import weblogic.xml.crypto.wss.provider.CredentialProvider;

public class ClientBSTCredentialProvider implements CredentialProvider {
  private final String keystore;
  private final String alias;
  private final X509Certificate serverCert;

  public ClientBSTCredentialProvider(String keystore, String keystorePassword, String alias,
                                     String keyPassword, String keystoreType) {
    this(keystore, keystorePassword, alias, keyPassword, keystoreType, null);
  }

  public ClientBSTCredentialProvider(String keystore, String keystorePassword, String alias,
                                     String keyPassword, String keystoreType, X509Certificate serverCert) {
    // Unlike WebLogic's provider, which loads the key and certificate from the keystore, this stub
    // never opens it.
    this.keystore = keystore;
    this.alias = alias;
    this.serverCert = serverCert;
  }
}
