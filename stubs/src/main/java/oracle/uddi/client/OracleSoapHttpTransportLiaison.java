// Stand-in for Oracle's UDDI client library (oracle.uddi.client.OracleSoapHttpTransportLiaison): only the members the plug-in calls.
package oracle.uddi.client;

/**
 * This stub never applies these proxy settings to a request, because UddiClient ignores its
 * liaison.
 */
public class OracleSoapHttpTransportLiaison {
    private String proxyHost;
    private int proxyPort;
    private String proxyUserName;
    private String proxyPassword;
    private String proxyRealm;
    private String proxyAuthType;

    public String getProxyHost() {
        return proxyHost == null || proxyHost.length() == 0 ? null : proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyUserName(String proxyUserName) {
        this.proxyUserName = proxyUserName;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public void setProxyRealm(String proxyRealm) {
        this.proxyRealm = proxyRealm;
    }

    public void setProxyAuthType(String proxyAuthType) {
        this.proxyAuthType = proxyAuthType;
    }
}
