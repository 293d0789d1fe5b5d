// Stand-in for the IDE host API (oracle.jdeveloper.db.AppDatabaseConnections): only the members the plug-in calls.
package oracle.jdeveloper.db;

import oracle.ide.Context;

/** The database connections of the current application (workspace). */
public class AppDatabaseConnections extends DatabaseConnections
{
    private static final AppDatabaseConnections APP = new AppDatabaseConnections();

    public static DatabaseConnections getAppDatabaseConnections(Context context) { return APP; }

    /** Makes an IDE-wide connection available to the application. */
    public static void copyToApplicationResources(String name, Context context) throws ConnectionException
    {
        Object p = DatabaseConnections.getInstance().getReferenceable(name);
        if (p == null)
            throw new ConnectionException("No database connection named " + name);
        APP.addConnection((oracle.jdeveloper.db.adapter.DatabaseProvider)p);
    }
}
