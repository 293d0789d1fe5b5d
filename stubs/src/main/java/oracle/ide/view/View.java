// Stand-in for the IDE host API (oracle.ide.view.View): only the members the plug-in calls.
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;

/** A window part that shows a context. */
public abstract class View implements Controller {
  private String id;

  public String getId() { return id != null ? id : getClass().getName(); }
  public void setId(String id) { this.id = id; }
  public Context getContext() { return Context.newIdeContext(); }
  public Context getContext(java.util.EventObject event) {
    Context c = getContext();
    c.setEvent(event);
    c.setView(this);
    return c;
  }
  public ContextMenu getContextMenu() { return new ContextMenu(getContext()); }

  /** A view decides nothing by default: the action's other controllers do. */
  public boolean update(IdeAction action, Context context) { return false; }
  public boolean handleEvent(IdeAction action, Context context) { return false; }

  /** Asks each action of the toolbar to refresh its enabled state. */
  public static void updateToolbarActions(java.awt.Container toolbar) {}
  public Component getGUI() { return null; }
}
