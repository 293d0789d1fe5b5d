// Stand-in for the IDE host API (oracle.ide.dialogs.ProgressRunnable): only the members the plug-in calls.
package oracle.ide.dialogs;

import javax.swing.SwingUtilities;

/** Work done while a progress dialog shows: doWork() off the UI, then finish(result). */
public abstract class ProgressRunnable
{
  private String title;
  private String message;
  private boolean cancelable;

  protected abstract Object doWork() throws Exception;
  protected void finish(Object result) {}

  public void setTitle(String title) { this.title = title; }
  public void setMessage(String message) { this.message = message; }
  public void setCancelable(boolean b) { cancelable = b; }

  /** Runs the work now (the caller waits) and hands the result to finish(). */
  public Object start(boolean modal) throws ProgressException
  {
    final Object result;
    try
    {
      result = doWork();
    }
    catch (Exception e)
    {
      throw new ProgressException(e);
    }
    if (SwingUtilities.isEventDispatchThread() || host.Dialogs.isHeadless())
      finish(result);
    else
      SwingUtilities.invokeLater(() -> finish(result));
    return result;
  }
}
