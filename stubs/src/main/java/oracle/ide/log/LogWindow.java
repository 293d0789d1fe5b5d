// Stand-in for the IDE host API (oracle.ide.log.LogWindow): only the members the plug-in calls.
package oracle.ide.log;

/** The log window; headless it has no GUI. */
public class LogWindow {
}
