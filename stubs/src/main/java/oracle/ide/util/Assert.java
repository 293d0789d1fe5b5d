// Stand-in for the IDE host API (oracle.ide.util.Assert): only the members the plug-in calls.
package oracle.ide.util;

/** Diagnostic output to the host's log (standard error here). */
public final class Assert
{
    private Assert() { }

    public static void print(String message) { System.err.println(message); }

    public static void printStackTrace(Throwable t) { if (t != null) t.printStackTrace(); }
}
