// Stand-in for the IDE host API (oracle.ide.webbrowser.ProxyOptionsFilter): only the members the plug-in calls.
package oracle.ide.webbrowser;

/** Substitutes the values ProxyOptions reports; each method gets the stored value. */
public abstract class ProxyOptionsFilter {
  public String getLabel() { return null; }
  public String getProxyExceptions(String proxyExceptions) { return proxyExceptions; }
  public String getProxyHost(String proxyHost) { return proxyHost; }
  public String getProxyPort(String proxyPort) { return proxyPort; }
  public String getProxyUserName(String proxyUserName) { return proxyUserName; }
  public String getProxyPassword(String proxyPassword) { return proxyPassword; }
  public Boolean getUseProxy(Boolean useProxy) { return useProxy; }
}
