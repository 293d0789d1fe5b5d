// Stand-in for the IDE host API (oracle.ide.controls.ToolButton): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JButton;

/** A toolbar button for an action. */
public class ToolButton extends JButton
{
  public ToolButton() {}
  public ToolButton(Action action) { super(action); setHideActionText(getIcon() != null); }
}
