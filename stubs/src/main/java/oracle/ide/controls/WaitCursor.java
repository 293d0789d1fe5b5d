// Stand-in for the IDE host API (oracle.ide.controls.WaitCursor): only the members the plug-in calls.
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Cursor;

/** Shows the wait cursor over a component while work runs. */
public class WaitCursor
{
  private final Component component;
  private Cursor saved;

  public WaitCursor(Component component) { this.component = component; }

  public void show() { show(0); }
  public void show(int delayMillis)
  {
    if (component != null && saved == null)
    {
      saved = component.getCursor();
      component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }
  public void hide()
  {
    if (component != null && saved != null)
    {
      component.setCursor(saved);
      saved = null;
    }
  }
}
