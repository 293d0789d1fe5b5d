// Stand-in for the IDE host UI library (oracle.javatools.dialogs.progress.IndeterminateProgressMonitor): only the members the plug-in calls.
package oracle.javatools.dialogs.progress;

import java.awt.Component;

/** Notes that a long task runs (no window here); never cancelled by a user. */
public class IndeterminateProgressMonitor
{
  private final String title;
  private volatile boolean canceled;
  private boolean running;

  public IndeterminateProgressMonitor(Component parent, String title, String message, String note)
  {
    this.title = title;
  }

  public IndeterminateProgressMonitor(Component parent, String title)
  {
    this.title = title;
  }

  public void setMillisToPopup(int millis) {}
  public void start() { running = true; }
  public void finish() { running = false; }
  public boolean isCanceled() { return canceled; }
  public void cancel() { canceled = true; }
  public boolean isRunning() { return running; }
}
