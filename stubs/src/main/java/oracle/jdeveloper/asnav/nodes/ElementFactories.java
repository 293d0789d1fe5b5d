// Stand-in for the IDE host API (oracle.jdeveloper.asnav.nodes.ElementFactories): only the members the plug-in calls.
package oracle.jdeveloper.asnav.nodes;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Element;

/** The element factories registered for kinds of server objects. */
public class ElementFactories {
    private static final ElementFactories INSTANCE = new ElementFactories();
    private final List<Object[]> _factories = new ArrayList<Object[]>();

    public static ElementFactories getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Class objectType, Class factoryClass) {
        _factories.add(new Object[] { objectType, factoryClass });
    }

    /** The node the first registered factory for the object's kind makes, or null. */
    public Element create(Object object, Element parent) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<Object[]>(_factories);
        }
        for (Object[] f : copy) {
            if (((Class)f[0]).isInstance(object)) {
                try {
                    Element e = ((ElementFactory)((Class)f[1]).getDeclaredConstructor().newInstance()).create(object, parent);
                    if (e != null)
                        return e;
                } catch (ReflectiveOperationException ex) {
                    // a factory that cannot be made makes nothing
                }
            }
        }
        return null;
    }
}
