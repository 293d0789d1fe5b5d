// Stand-in for the IDE host API (oracle.ide.controls.Toolbar): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

import java.awt.Component;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JToolBar;

public class Toolbar extends JToolBar
{
  public Toolbar() { setFloatable(false); }

  public ToolButton add(Action a)
  {
    ToolButton b = new ToolButton(a);
    super.add(b);
    return b;
  }

  public ActionMenuToolButton addActionMenuButton(Action a)
  {
    ActionMenuToolButton b = new ActionMenuToolButton(a);
    super.add(b);
    return b;
  }

  public void addComponent(Component c, int index) { super.add(c, index); }
  public void addFiller() { super.add(Box.createHorizontalStrut(4)); }
}
