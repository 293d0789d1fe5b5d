// Stand-in for the host's database API (oracle.javatools.db.DBObjectProvider): only the members the plug-in calls.
package oracle.javatools.db;

/** A source of database objects (a connection). */
public interface DBObjectProvider {
}
