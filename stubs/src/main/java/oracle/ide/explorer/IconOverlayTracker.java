// Stand-in for the IDE host API (oracle.ide.explorer.IconOverlayTracker): only the members the plug-in calls.
package oracle.ide.explorer;

import oracle.ide.model.Element;

/** Computes overlays for the elements it controls and keeps them in the cache. */
public abstract class IconOverlayTracker {
    private final String _id;
    private final IconOverlayCache _cache;

    /** The trackers made so far: the host's navigators ask each of them for the nodes they show. */
    private static final java.util.List<IconOverlayTracker> s_trackers = new java.util.concurrent.CopyOnWriteArrayList<IconOverlayTracker>();

    protected IconOverlayTracker(String id, IconOverlayCache cache, int batchSize) {
        _id = id;
        _cache = cache;
        s_trackers.add(this);
    }

    public static java.util.List<IconOverlayTracker> getTrackers() {
        return s_trackers;
    }

    public String getId() {
        return _id;
    }

    protected abstract boolean isControlled(Element element);

    protected abstract IconOverlay[] getOverlays(Element[] elements);

    public IconOverlayCache getOverlayCache() {
        return _cache;
    }

    /** Computes the element's overlay again. */
    public void validateOverlay(Element element) {
        if (!isControlled(element))
            return;
        IconOverlay[] overlays = getOverlays(new Element[] { element });
        _cache.setOverlay(_id, element, overlays.length > 0 ? overlays[0] : null);
    }

    public void repaintOverlays() {
    }
}
