// Stand-in for the IDE host API (oracle.ide.index.task.BackgroundTask): only the members the plug-in calls.
package oracle.ide.index.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A task the index runs on its own thread. */
public class BackgroundTask<T> extends FutureTask<T> {
    private final String _progressText;

    public BackgroundTask(String progressText, Callable<T> work) {
        super(work);
        _progressText = progressText;
    }

    public String getProgressText() {
        return _progressText;
    }

    public BackgroundTask<T> start() {
        Thread t = new Thread(this, "index task");
        t.setDaemon(true);
        t.start();
        return this;
    }
}
