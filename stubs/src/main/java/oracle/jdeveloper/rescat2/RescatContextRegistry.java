// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.RescatContextRegistry): only the members the plug-in calls.
package oracle.jdeveloper.rescat2;

import oracle.jdeveloper.rescat2.nodes.RescatContext;

public class RescatContextRegistry {
    private static final RescatContextRegistry INSTANCE = new RescatContextRegistry();

    public static RescatContextRegistry getInstance() {
        return INSTANCE;
    }

    public RescatContext getResourcePaletteContext() {
        return RescatContext.getInstance();
    }
}
