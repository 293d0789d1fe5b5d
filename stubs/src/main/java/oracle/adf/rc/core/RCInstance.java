// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.RCInstance): only the members the plug-in calls.
package oracle.adf.rc.core;

import oracle.adf.share.jndi.AdfJndiContext;

/** The catalog instance: holds the connections context. */
public class RCInstance {
    private final AdfJndiContext connections = new AdfJndiContext();

    public AdfJndiContext getConnectionContext() {
        return connections;
    }
}
