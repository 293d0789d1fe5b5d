// Stand-in for WebLogic's client runtime (weblogic.wsee.connection.transport.http.HttpTransportInfo), which
// the generated JAX-RPC port clients use: only the members they call. It carries the HTTP proxy to use.
package weblogic.wsee.connection.transport.http;

import java.net.Proxy;

public class HttpTransportInfo {
  private Proxy proxy;

  public void setProxy(Proxy proxy) { this.proxy = proxy; }

  public Proxy getProxy() { return proxy; }
}
