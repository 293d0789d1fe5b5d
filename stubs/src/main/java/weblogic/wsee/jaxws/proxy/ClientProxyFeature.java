// Stand-in for WebLogic's JAX-WS client proxy feature (weblogic.wsee.jaxws.proxy.ClientProxyFeature): plain, holds the settings.
package weblogic.wsee.jaxws.proxy;

import java.net.Proxy;

import javax.xml.ws.WebServiceFeature;

/**
 * This stub only stores the settings and nothing reads them; WebLogic's feature sets the proxy the
 * client connects through.
 */
public class ClientProxyFeature extends WebServiceFeature {
  private String proxyHost;
  private int proxyPort;
  private Proxy.Type type;
  private boolean ignoreSystemNonProxyHosts;

  public ClientProxyFeature() { enabled = true; }

  public String getID() { return ClientProxyFeature.class.getName(); }

  public void setProxyHost(String proxyHost) { this.proxyHost = proxyHost; }
  public void setProxyPort(int proxyPort) { this.proxyPort = proxyPort; }
  public void setType(Proxy.Type type) { this.type = type; }
  public void setIgnoreSystemNonProxyHosts(boolean ignore) { this.ignoreSystemNonProxyHosts = ignore; }
}
