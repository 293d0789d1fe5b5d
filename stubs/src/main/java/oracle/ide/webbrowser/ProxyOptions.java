// Stand-in for the IDE host API (oracle.ide.webbrowser.ProxyOptions): only the members the plug-in calls.
package oracle.ide.webbrowser;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The IDE's HTTP proxy settings, kept in a HashStructure ("proxy-options" of a property
 * storage). A filter, when set, may substitute each value it returns; the "Unfiltered" getters
 * give the stored values. No proxy is used unless one is set.
 */
public class ProxyOptions extends HashStructureAdapter {
  private static final String DATA_KEY = "proxy-options";
  private static final String USE_PROXY = "useProxy";
  private static final String PROXY_HOST = "proxyHost";
  private static final String PROXY_PORT = "proxyPort";
  private static final String PROXY_EXCEPTIONS = "proxyExceptions";
  private static final String USE_AUTH = "useProxyAuthentication";
  private static final String USER_NAME = "proxyUserName";
  private static final String PASSWORD = "proxyPassword";

  private static ProxyOptions s_ideOptions;
  private static ProxyOptionsFilter s_filter;

  public ProxyOptions() { this(HashStructure.newInstance()); }

  private ProxyOptions(HashStructure hash) { super(hash); }

  public static ProxyOptions getInstance(PropertyStorage storage) {
    return new ProxyOptions(findOrCreate(storage, DATA_KEY));
  }

  /** The IDE-wide settings. */
  public static synchronized ProxyOptions getProxyOptions() {
    if (s_ideOptions == null) s_ideOptions = new ProxyOptions();
    return s_ideOptions;
  }

  /** The filter applies to the IDE-wide settings of every ProxyOptions; null removes it. */
  public void setFilter(ProxyOptionsFilter filter) { s_filter = filter; }

  public Boolean getUnfilteredUseProxy() { return _hash.getBoolean(USE_PROXY, false); }
  public String getUnfilteredProxyHost() { return _hash.getString(PROXY_HOST); }
  public String getUnfilteredProxyPort() { return _hash.getString(PROXY_PORT); }
  public String getUnfilteredProxyExceptions() { return _hash.getString(PROXY_EXCEPTIONS); }

  public Boolean getUseProxy() {
    return s_filter != null ? s_filter.getUseProxy(getUnfilteredUseProxy()) : getUnfilteredUseProxy();
  }
  public String getProxyHost() {
    return s_filter != null ? s_filter.getProxyHost(getUnfilteredProxyHost()) : getUnfilteredProxyHost();
  }
  public String getProxyPort() {
    return s_filter != null ? s_filter.getProxyPort(getUnfilteredProxyPort()) : getUnfilteredProxyPort();
  }
  public String getProxyExceptions() {
    return s_filter != null ? s_filter.getProxyExceptions(getUnfilteredProxyExceptions()) : getUnfilteredProxyExceptions();
  }
  /** The JVM options (-Dhttp.proxyHost=... etc.) for the proxy settings; empty when no proxy is used. */
  public String[] getJavaProxyOptions() {
    Boolean use = getUseProxy();
    if (use == null || !use || getProxyHost() == null) return new String[0];
    java.util.List<String> l = new java.util.ArrayList<String>();
    l.add("-Dhttp.proxyHost=" + getProxyHost());
    if (getProxyPort() != null) l.add("-Dhttp.proxyPort=" + getProxyPort());
    l.add("-Dhttps.proxyHost=" + getProxyHost());
    if (getProxyPort() != null) l.add("-Dhttps.proxyPort=" + getProxyPort());
    if (getProxyExceptions() != null) l.add("-Dhttp.nonProxyHosts=" + getProxyExceptions().replace(',', '|').replace(';', '|'));
    return l.toArray(new String[l.size()]);
  }

  public Boolean getUseProxyAuthentication() { return _hash.getBoolean(USE_AUTH, false); }
  public String getProxyUserName() {
    String v = _hash.getString(USER_NAME);
    return s_filter != null ? s_filter.getProxyUserName(v) : v;
  }
  public String getProxyPassword() {
    String v = _hash.getString(PASSWORD);
    return s_filter != null ? s_filter.getProxyPassword(v) : v;
  }

  public void setUseProxy(Boolean useProxy) { _hash.putBoolean(USE_PROXY, useProxy != null && useProxy); }
  public void setProxyHost(String host) { _hash.putString(PROXY_HOST, host); }
  public void setProxyPort(String port) { _hash.putString(PROXY_PORT, port); }
  public void setProxyExceptions(String exceptions) { _hash.putString(PROXY_EXCEPTIONS, exceptions); }
}
