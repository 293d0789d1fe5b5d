// Stand-in for the IDE host API (oracle.ide.docking.DockableWindow): only the members the plug-in calls.
package oracle.ide.docking;

import java.awt.Component;

import oracle.ide.controller.ContextMenu;
import oracle.ide.view.View;

/** A view hosted in a dockable window; the dock station tells it when it is shown or hidden. */
public abstract class DockableWindow extends View implements Dockable {
  private int type;
  private ContextMenu contextMenu;

  protected DockableWindow(String viewId) { setId(viewId); }

  public void setType(int type) { this.type = type; }

  public ContextMenu getContextMenu() {
    if (contextMenu == null) contextMenu = new ContextMenu(getContext());
    return contextMenu;
  }

  public String getTitleName() { return getId(); }
  public String getTabName() { return getTitleName(); }

  public Component getHostedComponent() { return getGUI(); }

  public void dockableShown(DockableEvent e) { }
  public void dockableHidden(DockableEvent e) { }

  public void updateVisibleActions() { }

  /** Shows or hides this window through the dock station. */
  public void setDockableVisible(boolean visible) {
    DockStation.getDockStation().setDockableVisible(this, visible);
  }
}
