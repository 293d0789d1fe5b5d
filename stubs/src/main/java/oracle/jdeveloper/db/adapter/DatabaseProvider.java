// Stand-in for the IDE host API (oracle.jdeveloper.db.adapter.DatabaseProvider): only the members the plug-in calls.
package oracle.jdeveloper.db.adapter;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/** A named database connection's settings: JDBC URL, driver class and properties (user, password). */
public class DatabaseProvider
{
    private final String name;
    private final String url;
    private final String driver;
    private final Properties props;

    public DatabaseProvider(String name, String url, String driver, Properties props)
    {
        this.name = name;
        this.url = url;
        this.driver = driver;
        this.props = props == null ? new Properties() : props;
    }

    public String getName() { return name; }
    public String getConnectionURL() { return url; }
    public String getDriverClassName() { return driver; }
    public String getProperty(String key) { return props.getProperty(key); }

    public Connection getConnection() throws SQLException
    {
        return DriverManager.getConnection(url, props);
    }
}
