// Stand-in for the host's database API (oracle.javatools.db.Database): only the members the plug-in calls.
package oracle.javatools.db;

/** A database connection: the database navigator (host.DatabaseNavigator) gives one per connection, over its JDBC connection. */
public interface Database extends DBObjectProvider {
  String getUserName();

  boolean isObjectValid(String type, String schema, String name);
}
