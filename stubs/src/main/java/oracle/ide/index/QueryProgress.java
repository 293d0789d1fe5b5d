// Stand-in for the IDE host API (oracle.ide.index.QueryProgress): only the members the plug-in calls.
package oracle.ide.index;

/** Progress of an asynchronous query, 0 to 100. */
public class QueryProgress {
    private volatile int _progress;
    private volatile boolean _cancelled;

    public int getProgress() {
        return _progress;
    }

    void setProgress(int progress) {
        _progress = progress;
    }

    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }
}
