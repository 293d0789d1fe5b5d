// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.core.RCInstance): only the members the plug-in calls.
package oracle.adf.rc.core;

import javax.naming.NamingException;

import oracle.adf.share.jndi.AdfJndiContext;

/** The catalog instance: holds the connections context, read from the connections file when the catalog is made. */
public class RCInstance {
    private final AdfJndiContext connections = new AdfJndiContext();

    public RCInstance() {
        try {
            connections.reload();
        } catch (NamingException e) {
            System.err.println(e.getMessage());
        }
    }

    public AdfJndiContext getConnectionContext() {
        return connections;
    }
}
