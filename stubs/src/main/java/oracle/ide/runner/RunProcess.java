// Stand-in for the IDE host API (oracle.ide.runner.RunProcess): only the members the plug-in calls.
package oracle.ide.runner;

/** A process the IDE runs. */
public abstract class RunProcess {
}
