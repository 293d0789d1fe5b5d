// Stand-in for the IDE host API (oracle.jdeveloper.annotation.insight.InspectorAdaptingCodeInsight): only the members the plug-in calls.
package oracle.jdeveloper.annotation.insight;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;

/** Code insight for annotation element values that reuses the inspector's value adapters. */
public class InspectorAdaptingCodeInsight {
    private final Map<String, ValueTypeAdapter> _adapters = new LinkedHashMap<String, ValueTypeAdapter>();

    public void add(String annotation, String element, ValueTypeAdapter adapter) {
        _adapters.put(annotation + "#" + element, adapter);
    }

    /** The adapter giving the choices for an element of an annotation, or null. */
    public ValueTypeAdapter getAdapter(String annotation, String element) {
        return _adapters.get(annotation + "#" + element);
    }
}
