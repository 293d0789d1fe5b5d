// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.DefaultAppServerManageableContext): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import java.util.Hashtable;

import javax.naming.Context;

import oracle.rc.asadapter.context.AppServerManageableContext;

/** A context the navigator shows as a node. */
public class DefaultAppServerManageableContext extends DefaultMutableAppServerContext
    implements AppServerManageableContext {
    public DefaultAppServerManageableContext(Context parent, Hashtable env) {
        super(parent, env);
    }
}
