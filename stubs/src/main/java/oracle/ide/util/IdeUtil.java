// Stand-in for the IDE host API (oracle.ide.util.IdeUtil): only the members the plug-in calls.
package oracle.ide.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;

import javax.lang.model.SourceVersion;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

public class IdeUtil {
  /** Runs the task on the event thread after the pending repaints. */
  public static void invokeAfterRepaint(Runnable r) { EventQueue.invokeLater(r); }

  public static void expandAllTreeRows(JTree tree) {
    for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
  }

  /** The dialog holding the component, or null. */
  public static Dialog findDialog(Component c) {
    return (Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, c);
  }

  public static boolean isJavaIdentifier(String s) {
    return s != null && SourceVersion.isIdentifier(s) && !SourceVersion.isKeyword(s);
  }

  public static boolean isJavaReservedWord(String s) { return s != null && SourceVersion.isKeyword(s); }

  /** A dotted name whose every part is a Java identifier; the empty name is the default package. */
  public static boolean isPackageIdentifier(String s) {
    if (s == null) return false;
    if (s.isEmpty()) return true;
    for (String part : s.split("\\.", -1)) {
      if (!isJavaIdentifier(part)) return false;
    }
    return true;
  }
}
