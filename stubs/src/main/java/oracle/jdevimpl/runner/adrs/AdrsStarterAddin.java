// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.AdrsStarterAddin): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.model.Node;

/** The starter factories registered for node types. */
public class AdrsStarterAddin {
    private static final Map<Class, WebAppStarterFactory> s_factories = new LinkedHashMap<Class, WebAppStarterFactory>();

    public static synchronized void registerAdrsStarterFactory(Class nodeType, WebAppStarterFactory factory) {
        s_factories.put(nodeType, factory);
    }

    /** The factory registered for the node's type (or a supertype), or null. */
    public static synchronized WebAppStarterFactory getAdrsStarterFactory(Node node) {
        for (Map.Entry<Class, WebAppStarterFactory> e : s_factories.entrySet()) {
            if (e.getKey().isInstance(node))
                return e.getValue();
        }
        return null;
    }
}
