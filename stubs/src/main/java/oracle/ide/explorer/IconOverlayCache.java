// Stand-in for the IDE host API (oracle.ide.explorer.IconOverlayCache): only the members the plug-in calls.
package oracle.ide.explorer;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;

/** The overlays currently shown, by tracker id and element. */
public class IconOverlayCache {
    private static final IconOverlayCache INSTANCE = new IconOverlayCache();
    private final Map<String, Map<Element, IconOverlay>> _overlays = new HashMap<String, Map<Element, IconOverlay>>();

    public static IconOverlayCache getInstance() {
        return INSTANCE;
    }

    public synchronized IconOverlay getOverlay(String id, Element element) {
        Map<Element, IconOverlay> m = _overlays.get(id);
        return m == null ? null : m.get(element);
    }

    synchronized void setOverlay(String id, Element element, IconOverlay overlay) {
        Map<Element, IconOverlay> m = _overlays.get(id);
        if (m == null)
            _overlays.put(id, m = new HashMap<Element, IconOverlay>());
        if (overlay == null)
            m.remove(element);
        else
            m.put(element, overlay);
    }
}
