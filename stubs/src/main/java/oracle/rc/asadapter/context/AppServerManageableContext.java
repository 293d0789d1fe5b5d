// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.AppServerManageableContext): only the members the plug-in calls.
package oracle.rc.asadapter.context;

import oracle.rc.asadapter.context.spi.AppServerContext;
import oracle.rc.asadapter.mgmt.Manageable;

/** A naming context the navigator shows as a node. */
public interface AppServerManageableContext extends AppServerContext, Manageable {
}
