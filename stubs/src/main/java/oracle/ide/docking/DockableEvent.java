// Stand-in for the IDE host API (oracle.ide.docking.DockableEvent): only the members the plug-in calls.
package oracle.ide.docking;

import java.util.EventObject;

/** Tells a dockable it was shown or hidden. */
public class DockableEvent extends EventObject {
  public DockableEvent(Dockable source) { super(source); }
}
