// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.AppServerContext): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.rc.asadapter.connection.AppServerConnection;

/** A JNDI context of an application server connection, as seen by the navigator. */
public interface AppServerContext extends Context {
    AppServerConnection getAppServerConnection();

    boolean isRoot();

    Hashtable<?, ?> getEnvironment() throws NamingException;
}
