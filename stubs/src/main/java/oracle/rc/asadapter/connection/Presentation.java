// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.Presentation): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

/** A view of a server connection; get gives the object the view stands for. */
public interface Presentation<T> {
    T get() throws ConnectionException;
}
