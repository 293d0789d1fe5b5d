// Stand-in for the IDE host API (oracle.ide.util.GraphicsUtils): only the members the plug-in calls.
package oracle.ide.util;

import java.awt.Component;
import java.awt.Container;

public class GraphicsUtils {
  /** Gives the focus to the component, or to its first child that can take it. */
  public static boolean focusComponentOrChild(Component c) {
    if (c == null) return false;
    if (c.isFocusable() && c.isShowing()) return c.requestFocusInWindow();
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        if (focusComponentOrChild(child)) return true;
      }
    }
    return false;
  }
}
