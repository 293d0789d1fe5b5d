// Stand-in for WebLogic's SAML trust credential provider (weblogic.wsee.security.saml.SAMLTrustCredentialProvider): plain.
package weblogic.wsee.security.saml;

import weblogic.xml.crypto.wss.provider.CredentialProvider;

public class SAMLTrustCredentialProvider implements CredentialProvider {
}
