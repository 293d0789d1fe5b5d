// Stand-in for the IDE host API (oracle.ide.docking.DockStation): only the members the plug-in calls.
package oracle.ide.docking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.ide.layout.ViewId;

/**
 * Keeps the registered dockable factories and which dockables are visible. Showing a
 * DockableWindow calls its dockableShown, hiding it dockableHidden; nothing is laid out.
 */
public class DockStation {
  private static final DockStation INSTANCE = new DockStation();

  private final Map<String, DockableFactory> factories = new HashMap<String, DockableFactory>();
  private final Set<Dockable> docked = new HashSet<Dockable>();
  private final Set<Dockable> visible = new HashSet<Dockable>();

  public static DockStation getDockStation() { return INSTANCE; }

  public void registerDockableFactory(String viewType, DockableFactory factory) {
    factories.put(viewType, factory);
  }

  public void dock(Dockable dockable, DockingParam param) { docked.add(dockable); }

  private final Set<DockableFactory> installed = new HashSet<DockableFactory>();

  /** Installs each registered factory once (its windows are docked), as the host does after the addins start. */
  public void installFactories() {
    for (DockableFactory f : new java.util.ArrayList<DockableFactory>(factories.values())) {
      if (installed.add(f)) f.install();
    }
  }

  /** The dockable of a registered factory for the id, or null. */
  public Dockable getDockable(ViewId id) {
    if (id == null) return null;
    String name = id.getId();
    for (Map.Entry<String, DockableFactory> e : factories.entrySet()) {
      if (name != null && name.startsWith(e.getKey())) return e.getValue().getDockable(id);
    }
    return null;
  }

  /** Bit 8 is set while the dockable is visible. */
  public int getDockableStatus(Dockable dockable) {
    return dockable != null && visible.contains(dockable) ? 8 : 0;
  }

  public boolean isDockableVisible(Dockable dockable) { return visible.contains(dockable); }

  /** The dockables shown now (the host example looks up the buttons of their toolbars). */
  public java.util.List<Dockable> getVisibleDockables() { return new java.util.ArrayList<Dockable>(visible); }

  public void setDockableVisible(Dockable dockable, boolean show) {
    boolean changed = show ? visible.add(dockable) : visible.remove(dockable);
    if (changed && dockable instanceof DockableWindow) {
      DockableWindow window = (DockableWindow) dockable;
      if (show) window.dockableShown(new DockableEvent(dockable));
      else window.dockableHidden(new DockableEvent(dockable));
    }
  }

  public void activateDockable(Dockable dockable) {
    if (!visible.contains(dockable)) setDockableVisible(dockable, true);
  }
}
