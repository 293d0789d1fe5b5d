// Stand-in for the IDE host API (oracle.jdeveloper.server.connection.AppServerManager): only the members the plug-in calls.
package oracle.jdeveloper.server.connection;

import java.util.LinkedHashMap;
import java.util.Map;

/** The application server connections of the host, by name. This host starts with none. */
public class AppServerManager {
  private static final AppServerManager s_instance = new AppServerManager();

  private final Map<String, AppServer> m_servers = new LinkedHashMap<String, AppServer>();

  public static AppServerManager getInstance() { return s_instance; }

  public synchronized AppServer getAppServer(String name) { return m_servers.get(name); }

  /** The names of the connections. */
  public synchronized java.util.List<String> list() { return new java.util.ArrayList<String>(m_servers.keySet()); }

  public synchronized void addAppServer(AppServer server) { m_servers.put(server.getName(), server); }
}
