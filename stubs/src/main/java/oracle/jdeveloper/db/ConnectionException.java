// Stand-in for the IDE host API (oracle.jdeveloper.db.ConnectionException): only the members the plug-in calls.
package oracle.jdeveloper.db;

public class ConnectionException extends Exception
{
    public ConnectionException(String message) { super(message); }

    public ConnectionException(String message, Throwable cause) { super(message, cause); }
}
