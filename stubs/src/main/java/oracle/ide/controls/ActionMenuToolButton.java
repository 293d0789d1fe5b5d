// Stand-in for the IDE host API (oracle.ide.controls.ActionMenuToolButton): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/** A toolbar button that also offers a drop-down menu of actions. */
public class ActionMenuToolButton extends ToolButton
{
  private Action[] menuActions = new Action[0];

  public ActionMenuToolButton(Action action)
  {
    super();
    if (action != null)
      setAction(action);
    else
      addActionListener(e -> {
        // the menu drops down on a shown button (a scripted click runs the button's action only)
        if (!isShowing() || menuActions.length == 0)
          return;
        JPopupMenu m = new JPopupMenu();
        for (Action a : menuActions)
          m.add(a);
        m.show(this, 0, getHeight());
      });
  }

  public void setMenuActions(Action[] actions) { menuActions = actions == null ? new Action[0] : actions; }
  public Action[] getMenuActions() { return menuActions; }
}
