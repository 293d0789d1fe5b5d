// Stand-in for the IDE host API (oracle.ide.controls.ToggleAction): only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.Icon;

import oracle.ide.controller.IdeAction;

/** An action with a checked state (a menu item with a check mark). */
public abstract class ToggleAction extends IdeAction
{
  public ToggleAction(String name, Icon icon)
  {
    super(-1, null, name);
    putValue(SMALL_ICON, icon);
  }

  public boolean isSelected() { return Boolean.TRUE.equals(getValue(SELECTED_KEY)); }
  public void setSelected(boolean b) { putValue(SELECTED_KEY, b); }
}
