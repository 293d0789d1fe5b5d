// Stand-in for the IDE host API (oracle.ide.docking.DockingParam): only the members the plug-in calls.
package oracle.ide.docking;

/** Where a dockable is docked: tabbed with another one, or beside it. */
public class DockingParam {
  private Object tabbedWith;
  private Dockable relativeTo;
  private int position;

  public void setTabbedWith(Object dockable) { tabbedWith = dockable; }
  public void setPosition(Dockable relativeTo, int position) { this.relativeTo = relativeTo; this.position = position; }
}
