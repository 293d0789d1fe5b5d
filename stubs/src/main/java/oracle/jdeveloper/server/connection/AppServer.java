// Stand-in for the IDE host API (oracle.jdeveloper.server.connection.AppServer): only the members the plug-in calls.
package oracle.jdeveloper.server.connection;

import oracle.rc.asadapter.connection.AppServerProvider;

/** An application server connection: a name and its connection provider. */
public class AppServer {
  private final String m_name;
  private final AppServerProvider m_provider;

  public AppServer(String name, AppServerProvider provider) {
    m_name = name;
    m_provider = provider;
  }

  public String getName() { return m_name; }

  public AppServerProvider getAppServerProvider() { return m_provider; }
}
