// Stand-in for the IDE host API (oracle.ide.docking.DockableFactory): only the members the plug-in calls.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

/** Creates the dockables registered under a view id. */
public interface DockableFactory {
  Dockable getDockable(ViewId viewId);
  void install();
}
