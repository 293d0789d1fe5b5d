// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.weblogic.Weblogic10Utils): only the members the plug-in calls.
package oracle.rc.asadapter.weblogic;

import oracle.rc.asadapter.connection.AppServerConnection;

public class Weblogic10Utils {
    /** Whether the connection is to a WebLogic 10 (or later) server: its provider says so under "SERVER_TYPE". */
    public static boolean isWeblogic10(AppServerConnection connection) {
        if (connection == null || connection.getAppServerProvider() == null)
            return false;
        String type = connection.getAppServerProvider().getProperty("SERVER_TYPE");
        return type != null && type.toLowerCase().startsWith("weblogic");
    }
}
