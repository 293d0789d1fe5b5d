// Stand-in for WebLogic's WS-Security credential provider type (weblogic.xml.crypto.wss.provider.CredentialProvider): plain.
package weblogic.xml.crypto.wss.provider;

public interface CredentialProvider {
}
