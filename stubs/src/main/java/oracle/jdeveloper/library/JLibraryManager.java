// Stand-in for the IDE host API (oracle.jdeveloper.library.JLibraryManager): only the members the plug-in calls.
package oracle.jdeveloper.library;

/** The host's library registry: every library the plug-in names is on the host's class path here. */
public class JLibraryManager
{
    /** The JDK the IDE runs on. */
    public static JDK getDefaultJDK()
    {
        return new JDK();
    }

    public static JLibrary findLibrary(String name)
    {
        return name == null ? null : new JLibrary(name);
    }
}
