// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.ConnectionException): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

/** A connection to an application server could not be made or used. */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }

    public ConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
