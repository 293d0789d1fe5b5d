// Stand-in for the IDE host API (oracle.ide.dialogs.DialogUtil): only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import javax.swing.SwingUtilities;

import oracle.ide.net.URLChooser;

public final class DialogUtil
{
  private DialogUtil() {}

  public static URLChooser newURLChooser()
  {
    return new URLChooser();
  }

  public static URLChooser newURLChooser(URL start)
  {
    URLChooser c = new URLChooser();
    c.setSelectedURL(start);
    return c;
  }

  public static URLChooser newURLChooser(oracle.ide.Context context, URL start)
  {
    return newURLChooser(start);
  }

  public static Frame getAncestorFrame(Component c)
  {
    if (c == null)
      return null;
    if (c instanceof Frame)
      return (Frame) c;
    java.awt.Window w = SwingUtilities.getWindowAncestor(c);
    while (w != null && !(w instanceof Frame))
      w = w.getOwner();
    return (Frame) w;
  }
}
