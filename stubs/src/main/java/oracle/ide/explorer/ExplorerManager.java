// Stand-in for the IDE host API (oracle.ide.explorer.ExplorerManager): only the members the plug-in calls.
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Element;

/** Which explorer pages show for which element types. */
public class ExplorerManager {
    private static final ExplorerManager INSTANCE = new ExplorerManager();
    private final Map<Class, Class> _static = new LinkedHashMap<Class, Class>();
    private final List<ExplorerInfo> _dynamic = new ArrayList<ExplorerInfo>();

    public static ExplorerManager getExplorerManager() {
        return INSTANCE;
    }

    public void register(Class elementType, Class explorerType, Object info) {
        _static.put(elementType, explorerType);
    }

    public void registerDynamic(ExplorerInfo info) {
        _dynamic.add(info);
    }

    /** The explorer page classes offered for an element. */
    public List<Class> getExplorerTypes(Element element) {
        List<Class> types = new ArrayList<Class>();
        for (Map.Entry<Class, Class> e : _static.entrySet()) {
            if (e.getKey().isInstance(element))
                types.add(e.getValue());
        }
        for (ExplorerInfo info : _dynamic) {
            if (!Float.isNaN(info.getExplorerWeight(element)))
                types.add(info.getExplorerType());
        }
        return types;
    }
}
