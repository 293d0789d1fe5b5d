// Stand-in for WebLogic's username-token credential provider (weblogic.wsee.security.unt.ClientUNTCredentialProvider): plain.
package weblogic.wsee.security.unt;

import weblogic.xml.crypto.wss.provider.CredentialProvider;

/**
 * This stub keeps the credentials but never reads them; WebLogic's provider supplies them as a
 * UsernameToken.
 */
public class ClientUNTCredentialProvider implements CredentialProvider {
  private final byte[] userName;
  private final byte[] password;

  public ClientUNTCredentialProvider(byte[] userName, byte[] password) {
    this.userName = userName;
    this.password = password;
  }
}
