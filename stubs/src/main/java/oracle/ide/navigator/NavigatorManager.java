// Stand-in for the IDE host API (oracle.ide.navigator.NavigatorManager): only the members the plug-in calls.
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

/** A navigator (project tree) and its context menu. */
public class NavigatorManager {
  private static final NavigatorManager workspace = new NavigatorManager("WorkspaceNavigator");
  private static final NavigatorManager application = new NavigatorManager("ApplicationNavigator");

  private final NavigatorWindow window;
  private final ContextMenu contextMenu = new ContextMenu();

  protected NavigatorManager(String id) { window = new NavigatorWindow(this, id); }

  public static NavigatorManager getWorkspaceNavigatorManager() { return workspace; }
  public static NavigatorManager getApplicationNavigatorManager() { return application; }

  public NavigatorWindow getNavigatorWindow() { return window; }
  public ContextMenu getContextMenu() { return contextMenu; }

  public void addContextMenuListener(ContextMenuListener l, Object filter) { contextMenu.addContextMenuListener(l, filter); }
  public void removeContextMenuListener(ContextMenuListener l) { contextMenu.removeContextMenuListener(l); }

  /** Shows the context's node in the navigator: here the selection is only recorded. */
  public NavigatorWindow openNavigator(Context context) {
    window.setContext(context);
    return window;
  }
}
