// Stand-in for the IDE host API (oracle.ide.dialogs.ProgressBar): only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.Component;

/**
 * A progress monitor for a Runnable. start() runs the Runnable to its end in the calling thread
 * (the Runnable calls setDoneStatus() when done), so waitUntilDone() returns at once; no window.
 */
public class ProgressBar
{
  private final Runnable runnable;
  private final String title;
  private volatile boolean done;
  private volatile boolean cancelled;
  private boolean cancelable;
  private String message;

  public ProgressBar(Component owner, String title, Runnable runnable, boolean modal)
  {
    this.title = title;
    this.runnable = runnable;
  }

  public ProgressBar(Component owner, String title, Runnable runnable)
  {
    this(owner, title, runnable, true);
  }

  public void setCancelable(boolean b) { cancelable = b; }
  public boolean hasUserCancelled() { return cancelled; }
  public void cancel() { if (cancelable) cancelled = true; }

  public void start(String message, String detail)
  {
    this.message = message;
    done = false;
    cancelled = false;
    if (runnable != null)
      runnable.run();
    done = true;
  }

  /** As start(message, detail); the dialog would show only after delay milliseconds. */
  public void start(String message, String detail, int delay) { start(message, detail); }

  public void updateProgress(String message, String detail) { this.message = message; }
  public void updateProgress(int percent) {}
  public void setDoneStatus() { done = true; }
  public boolean isDone() { return done; }
  public void waitUntilDone() {}
  public String getTitle() { return title; }
}
