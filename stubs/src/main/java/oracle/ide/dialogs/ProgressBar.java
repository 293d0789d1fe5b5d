// Stand-in for the IDE host API (oracle.ide.dialogs.ProgressBar): only the members the plug-in calls.
package oracle.ide.dialogs;

import java.awt.Component;

/**
 * A progress monitor for a Runnable. start() runs the Runnable in the calling thread and returns once
 * setDoneStatus() was called (the task may go on in other threads); waitUntilDone() waits for a task run on another thread. No window.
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
    if (runnable == null)
      done = true;
    else
      runnable.run();
    // modal as the host's: returns once the task says it is done (it may go on in other threads)
    waitUntilDone();
  }

  /** As start(message, detail); the dialog would show only after delay milliseconds. */
  public void start(String message, String detail, int delay) { start(message, detail); }

  public void updateProgress(String message, String detail) { this.message = message; }
  public void updateProgress(int percent) {}
  public synchronized void setDoneStatus() { done = true; notifyAll(); }
  public boolean isDone() { return done; }
  /**
   * Blocks until setDoneStatus() (a task run on another thread calls it when it ends); at most 10 minutes.
   * On the event thread, events go on being dispatched meanwhile, as under a modal dialog.
   */
  public void waitUntilDone() {
    if (!java.awt.EventQueue.isDispatchThread()) {
      waitForDone();
      return;
    }
    final java.awt.SecondaryLoop loop = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    final boolean[] ended = { false };
    Thread watcher = new Thread("ProgressBar " + title) {
      public void run() {
        waitForDone();
        // exit() is false until the loop runs, and stays false once it has ended
        while (!ended[0] && !loop.exit()) {
          try { Thread.sleep(10L); } catch (InterruptedException e) { return; }
        }
      }
    };
    watcher.setDaemon(true);
    watcher.start();
    loop.enter();
    ended[0] = true;
  }

  private synchronized void waitForDone() {
    long end = System.currentTimeMillis() + 600000L;
    while (!done && System.currentTimeMillis() < end) {
      try { wait(1000L); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
    }
  }
  public String getTitle() { return title; }
}
