// Stand-in for the IDE host API (oracle.jdeveloper.db.AppDatabaseConnectionEditor): only the members the plug-in calls.
package oracle.jdeveloper.db;

/** The host's dialog for creating or editing an application database connection. */
public class AppDatabaseConnectionEditor
{
    /** No database connection dialog in this host: nothing is created, null is returned. */
    public static String editConnection(String name) { return null; }
}
