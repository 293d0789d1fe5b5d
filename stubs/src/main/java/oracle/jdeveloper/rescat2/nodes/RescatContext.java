// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.RescatContext): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import oracle.adf.rc.core.RCInstance;
import oracle.adf.rc.core.RCSession;
import oracle.adf.share.jndi.AdfJndiContext;

/** The host's resource catalog: one catalog instance (with its connections context) and session. */
public class RescatContext {
    private static final RescatContext INSTANCE = new RescatContext();

    private final RCInstance instance = new RCInstance();
    private final RCSession session = new RCSession();

    public static RescatContext getInstance() {
        return INSTANCE;
    }

    public RCInstance getRcInstance() {
        return instance;
    }

    public RCSession getRcSession() {
        return session;
    }

    public AdfJndiContext getConnectionContext() {
        return instance.getConnectionContext();
    }
}
