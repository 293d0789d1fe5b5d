// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.AppServerProvider): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

import java.util.Properties;

/** The settings of an application server connection (URL, HOSTNAME, user...). */
public class AppServerProvider extends Properties {
  public Properties getProperties() { return this; }
}
