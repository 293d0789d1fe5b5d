// Stand-in for the IDE host API (oracle.jdeveloper.db.DatabaseConnections): only the members the plug-in calls.
// The database is a host service here: connections are registered by name (none by default).
package oracle.jdeveloper.db;

import java.sql.Connection;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jdeveloper.db.adapter.DatabaseProvider;

/** The IDE-wide named database connections. */
public class DatabaseConnections
{
    private static final DatabaseConnections INSTANCE = new DatabaseConnections();

    private final Map<String, DatabaseProvider> providers = new LinkedHashMap<String, DatabaseProvider>();

    static {
        // the host setting names a connection: -Dhost.db.connection=NAME=JDBC-URL, with -Dhost.db.user and
        // -Dhost.db.password as the connection's user and password (a database is reached only when used)
        String named = System.getProperty("host.db.connection");
        java.util.Properties props = new java.util.Properties();
        for (String k : new String[] { "user", "password" })
            if (System.getProperty("host.db." + k) != null) props.setProperty(k, System.getProperty("host.db." + k));
        if (named != null && named.indexOf('=') > 0)
            INSTANCE.addConnection(new DatabaseProvider(named.substring(0, named.indexOf('=')),
                                                        named.substring(named.indexOf('=') + 1), null, props));
    }

    public static DatabaseConnections getInstance() { return INSTANCE; }

    public synchronized void addConnection(DatabaseProvider p) { providers.put(p.getName(), p); }

    /** The settings of the named connection, or null. */
    public synchronized Object getReferenceable(String name) { return name == null ? null : providers.get(name); }

    /** The names of the registered connections. */
    public synchronized java.util.Collection<String> listConnections(boolean all) { return new java.util.ArrayList<String>(providers.keySet()); }

    /** The properties of the named connection (user, password, url, driver); null when unknown. */
    public synchronized java.util.Properties getProperties(String name)
    {
        DatabaseProvider p = providers.get(name);
        if (p == null)
            return null;
        java.util.Properties r = new java.util.Properties();
        for (String k : new String[] { "user", "password" })
            if (p.getProperty(k) != null) r.setProperty(k, p.getProperty(k));
        if (p.getConnectionURL() != null) r.setProperty("url", p.getConnectionURL());
        if (p.getDriverClassName() != null) r.setProperty("driver", p.getDriverClassName());
        return r;
    }

    /** A connection of its own to the named database. */
    public Connection getUniqueConnection(String name) throws ConnectionException { return getConnection(name); }

    /** Opens the named connection. */
    public Connection getConnection(String name) throws ConnectionException
    {
        DatabaseProvider p = (DatabaseProvider)getReferenceable(name);
        if (p == null)
            throw new ConnectionException("No database connection named " + name);
        try {
            return p.getConnection();
        } catch (java.sql.SQLException e) {
            throw new ConnectionException(e.getMessage(), e);
        }
    }
}
