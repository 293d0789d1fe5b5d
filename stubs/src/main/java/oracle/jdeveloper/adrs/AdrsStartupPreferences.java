// Stand-in for the IDE host API (oracle.jdeveloper.adrs.AdrsStartupPreferences): only the members the plug-in calls.
package oracle.jdeveloper.adrs;

/** The ports an integrated server instance listens on. */
public class AdrsStartupPreferences {
  private int m_httpPort = 7101;
  private int m_rmiPort = 7101;

  public int getHttpPort() { return m_httpPort; }
  public void setHttpPort(int port) { m_httpPort = port; }
  public int getRmiPort() { return m_rmiPort; }
  public void setRmiPort(int port) { m_rmiPort = port; }
}
