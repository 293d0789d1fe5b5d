// Stand-in for the IDE host API (oracle.jdeveloper.adrs.AdrsInstance): only the members the plug-in calls.
package oracle.jdeveloper.adrs;

/** A server instance the IDE deploys to and runs: its host, ports and connection name. */
public class AdrsInstance {
  private final String m_name;
  private String m_host = "127.0.0.1";
  private final AdrsStartupPreferences m_prefs = new AdrsStartupPreferences();

  public AdrsInstance(String name) { m_name = name; }

  public String getServerConnectionName() { return m_name; }
  public String getHost() { return m_host; }
  public void setHost(String host) { m_host = host; }
  public AdrsStartupPreferences getStartupPreferences() { return m_prefs; }
  public boolean isLifecycleManaged() { return false; }
}
