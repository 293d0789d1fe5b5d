// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.MutableAppServerContext): only the members the plug-in calls.
package oracle.rc.asadapter.context;

import oracle.rc.asadapter.context.spi.AppServerContext;

/** A naming context of an application server whose bindings can change. */
public interface MutableAppServerContext extends AppServerContext {
}
