// Stand-in for the IDE host API (oracle.jdeveloper.dialogs.ClassPackageBrowserV2): plain Swing, only the members the plug-in calls.
package oracle.jdeveloper.dialogs;

import java.awt.Component;
import javax.swing.JOptionPane;

import oracle.ide.model.Project;

/**
 * Lets the user name a class or package of the project (mode 1: package, 2: class). Here the
 * user types the fully qualified name; null when cancelled or when there is no display.
 */
public final class ClassPackageBrowserV2
{
  private ClassPackageBrowserV2() {}

  public static String browseClassOrPackage(Component parent, Project project, int mode)
  {
    if (host.Dialogs.isHeadless())
      return null;
    String s = JOptionPane.showInputDialog(parent, mode == 1 ? "Package:" : "Class:");
    return s == null || s.trim().length() == 0 ? null : s.trim();
  }

  public static String[] browseClassOrPackage(Component parent, Project project, int mode, boolean multiSelect,
                                              ClassPackageBrowserFilterV2 filter)
  {
    String s = browseClassOrPackage(parent, project, mode);
    if (s == null)
      return null;
    if (mode == 1 && filter != null && !filter.acceptPackage(s))
      return null;
    return multiSelect ? s.split("\\s*,\\s*") : new String[] { s };
  }
}
