package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import oracle.javatools.marshal.TransientMarker;

public final class TCPMonitorOptions
{
    private String m_port = "8099";
    private String m_host = "127.0.0.1";
    private Boolean m_formatXML = new Boolean(true);
    private String m_savedProxyHost = "";
    private String m_savedProxyPort = "";
    /**
     * Has no initializer, so it starts null, unlike the other Boolean fields.
     */
    private Boolean m_savedUseProxy;
    private Boolean m_hasLocalHost = new Boolean(false);
    /**
     * Starts null, while the proxy host, port and no-proxy strings start empty.
     */
    private String m_forwardedURL = null;
    private Boolean m_useConfiguredProxy = new Boolean(false);
    private Boolean m_isDefault = new Boolean(false);

    private String m_customProxyHost = "";
    private String m_customProxyPort = "";
    private String m_customNoProxyFor = "";

    private Boolean m_isForwardProxy = new Boolean(false);

    public void setHost(String host)
    {
        m_host = host;
    }

    public String getHost()
    {
        return m_host;
    }

    public void setTunnelPort(String tunnelPort)
    {
        m_port = tunnelPort;
    }

    public String getTunnelPort()
    {
        return m_port;
    }

    public void setFormatXML(Boolean formatXML)
    {
        m_formatXML = formatXML;
    }

    public Boolean getFormatXML()
    {
        return m_formatXML;
    }

    /**
     * The saved-proxy accessors declare TransientMarker in their throws clause, unlike the other
     * accessors.
     */
    public void setSavedProxyHost(String proxyHost) throws TransientMarker
    {
        m_savedProxyHost = proxyHost;
    }

    public String getSavedProxyHost() throws TransientMarker
    {
        return m_savedProxyHost;
    }

    public void setSavedProxyPort(String proxyPort) throws TransientMarker
    {
        m_savedProxyPort = proxyPort;
    }

    public String getSavedProxyPort() throws TransientMarker
    {
        return m_savedProxyPort;
    }

    public void setSavedUseProxy(Boolean useProxy) throws TransientMarker
    {
        m_savedUseProxy = useProxy;
    }

    public Boolean getSavedUseProxy() throws TransientMarker
    {
        return m_savedUseProxy;
    }

    public Boolean getHasLocalHost()
    {
        return m_hasLocalHost;
    }

    public void setHasLocalHost(Boolean hasLocalHost)
    {
        m_hasLocalHost = hasLocalHost;
    }

    /**
     * The parameter has the field's name, so the field is reached through this.
     */
    public void setForwardedURL(String m_forwardedURL)
    {
        this.m_forwardedURL = m_forwardedURL;
    }

    public String getForwardedURL()
    {
        return m_forwardedURL;
    }

    public void setUseConfiguredProxy(Boolean useConfiguredProxy)
    {
        m_useConfiguredProxy = useConfiguredProxy;
    }

    public Boolean getUseConfiguredProxy()
    {
        return m_useConfiguredProxy;
    }
    
    public void setIsDefault(Boolean isDefault)
    {
        m_isDefault = isDefault;
    }

    public Boolean getIsDefault()
    {
        return m_isDefault;
    }

    public void setCustomProxyHost(String customProxyHost)
    {
        m_customProxyHost = customProxyHost;
    }

    public String getCustomProxyHost()
    {
        return m_customProxyHost;
    }

    public void setCustomProxyPort(String customProxyPort)
    {
        m_customProxyPort = customProxyPort;
    }

    public String getCustomProxyPort()
    {
        return m_customProxyPort;
    }

    public void setCustomNoProxyFor(String customNoProxyFor)
    {
        m_customNoProxyFor = customNoProxyFor;
    }

    public String getCustomNoProxyFor()
    {
        return m_customNoProxyFor;
    }

    public void setIsForwardProxy(Boolean isForwardProxy)
    {
        m_isForwardProxy = isForwardProxy;
    }

    public Boolean getIsForwardProxy()
    {
        return m_isForwardProxy;
    }

    public String toString()
    {
        return getHost()+":"+getTunnelPort();
    }

    /**
     * A null target gets a new instance; a non-null target that is not a TCPMonitorOptions fails
     * the cast with ClassCastException.
     */
    public Object copyTo(Object target)
    {
        TCPMonitorOptions copy =
            (target!=null)? (TCPMonitorOptions)target: new TCPMonitorOptions();
        copyToImpl(copy);
        return copy;
    }

    /**
     * Copies thirteen of the fourteen fields; m_hasLocalHost keeps the target's own value.
     */
    protected final void copyToImpl(TCPMonitorOptions copy)
    {
        copy.m_port=m_port;
        copy.m_host=m_host;
        copy.m_forwardedURL=m_forwardedURL;
        copy.m_isDefault=m_isDefault;
        copy.m_formatXML=m_formatXML;

        copy.m_useConfiguredProxy=m_useConfiguredProxy;

        copy.m_isForwardProxy = m_isForwardProxy;

        copy.m_customProxyHost = m_customProxyHost;
        copy.m_customProxyPort = m_customProxyPort;
        copy.m_customNoProxyFor = m_customNoProxyFor;

        copy.m_savedProxyHost = m_savedProxyHost;
        copy.m_savedProxyPort = m_savedProxyPort;
        copy.m_savedUseProxy = m_savedUseProxy;
    }
}
