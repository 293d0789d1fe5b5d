// Stand-in for the IDE host API (oracle.ide.dialogs.ExceptionDialog): only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/** Shows an exception to the user (on the console when there is no display). */
public final class ExceptionDialog
{
  private ExceptionDialog() {}

  public static void showExceptionDialog(Component parent, Throwable t)
  {
    showExceptionDialog(parent, t, null, null, null);
  }

  public static void showExceptionDialog(Component parent, Throwable t, String title)
  {
    showExceptionDialog(parent, t, title, null, null);
  }

  public static void showExceptionDialog(Component parent, Throwable t, String message, String title)
  {
    showExceptionDialog(parent, t, message, title, null);
  }

  public static void showExceptionDialog(oracle.ide.Context context, Throwable t, String title)
  {
    showExceptionDialog((Component) null, t, title, null, null);
  }

  public static void showExceptionDialog(oracle.ide.Context context, Throwable t, String message, String title, String helpID)
  {
    showExceptionDialog((Component) null, t, message, title, helpID);
  }

  public static void showExceptionDialog(Component parent, Throwable t, String message, String title, String helpID)
  {
    String text = (message != null ? message + "\n" : "") + (t == null ? "" : String.valueOf(t.getMessage() != null ? t.getMessage() : t));
    if (host.Dialogs.isHeadless())
    {
      System.err.println("[host] " + (title != null ? title + ": " : "") + text);
      if (t != null)
        t.printStackTrace();
    }
    else
      JOptionPane.showMessageDialog(parent, text, title, JOptionPane.ERROR_MESSAGE);
  }
}
