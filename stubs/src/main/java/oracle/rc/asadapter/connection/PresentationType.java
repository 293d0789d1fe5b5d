// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.PresentationType): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

import javax.naming.InitialContext;

/** A way of looking at a server connection, giving objects of type T. */
public class PresentationType<T> {
    public static final PresentationType<InitialContext> JNDI = new PresentationType<InitialContext>("JNDI");

    private final String _name;

    public PresentationType(String name) {
        _name = name;
    }

    public String toString() {
        return _name;
    }
}
