// Stand-in for WebLogic's WS-Security context (weblogic.xml.crypto.wss.WSSecurityContext): only the member the
// generated JAX-RPC port clients use, the stub property key under which they put their credential providers.
package weblogic.xml.crypto.wss;

public class WSSecurityContext {
  public static final String CREDENTIAL_PROVIDER_LIST = "weblogic.xml.crypto.wss.CredentialProviderList";
}
