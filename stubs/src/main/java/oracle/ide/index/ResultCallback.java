// Stand-in for the IDE host API (oracle.ide.index.ResultCallback): only the members the plug-in calls.
package oracle.ide.index;

public interface ResultCallback<T> {
    void result(T value);

    void done();
}
