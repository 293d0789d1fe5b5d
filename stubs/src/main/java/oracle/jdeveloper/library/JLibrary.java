// Stand-in for the IDE host API (oracle.jdeveloper.library.JLibrary): only the members the plug-in calls.
package oracle.jdeveloper.library;

/** A named library of a project. */
public class JLibrary
{
    private final String name;

    public JLibrary(String name) { this.name = name; }

    public String getName() { return name; }

    /** The library's class path: the host's own (the library's classes are on it here). */
    public oracle.ide.net.URLPath getClassPath()
    {
        oracle.ide.net.URLPath p = new oracle.ide.net.URLPath();
        for (String e : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator))
            if (!e.isEmpty()) p.add(oracle.ide.net.URLFactory.newFileURL(new java.io.File(e)));
        return p;
    }

    public String toString() { return name; }
}
