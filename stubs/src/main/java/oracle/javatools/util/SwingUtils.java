// Stand-in for the host's utilities (oracle.javatools.util.SwingUtils): only the members the plug-in calls.
package oracle.javatools.util;

import java.awt.Frame;

import oracle.ide.Ide;

public final class SwingUtils {
  private SwingUtils() {}

  public static Frame getToplevelWindow() { return Ide.getMainWindow(); }

  public static Frame getMainWindow() { return Ide.getMainWindow(); }
}
