// Host example (not the IDE): how the dialog and wizard stand-ins behave when there is no display.
package host;

import java.awt.GraphicsEnvironment;

/**
 * With a display, dialogs and wizards open as plain Swing windows. With none, they open no window:
 * a registered driver (a test, or a scripted run) gets the dialog object and answers in place of the
 * user, through the same calls the dialog's buttons make (next, back, finish, ok, cancel); with no
 * driver the host says the dialog was not shown and the dialog counts as cancelled.
 */
public final class Dialogs
{
  /** Answers a dialog in place of the user: true for OK/Finish, false for Cancel. */
  public interface Driver
  {
    boolean drive(Object dialog) throws Exception;
  }

  private static Driver driver;

  private Dialogs() {}

  public static void setDriver(Driver d) { driver = d; }

  /** No window opens: no display, the host runs without windows (-Dhost.window=false), or a driver answers. */
  public static boolean isHeadless()
  {
    return GraphicsEnvironment.isHeadless() || "false".equals(System.getProperty("host.window")) || driver != null;
  }

  /** Called by a dialog stand-in in place of showing its window when there is no display. */
  public static boolean runHeadless(Object dialog, String title)
  {
    Driver d = driver;
    if (d == null)
    {
      System.out.println("[host] no display: dialog '" + title + "' not shown (cancelled)");
      return false;
    }
    try
    {
      return d.drive(dialog);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
