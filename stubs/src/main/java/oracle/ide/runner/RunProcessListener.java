// Stand-in for the IDE host API (oracle.ide.runner.RunProcessListener): only the members the plug-in calls.
package oracle.ide.runner;

/** Hears when a process the IDE started ends. */
public interface RunProcessListener {
    void processFinished(int exitCode);
}
