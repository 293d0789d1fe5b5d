// Stand-in for the IDE host API (oracle.jdeveloper.model.JProjectLibraries): only the members the plug-in calls.
package oracle.jdeveloper.model;

import java.util.*;

import oracle.ide.model.Project;
import oracle.ide.util.VersionNumber;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibrary;

/** The libraries of a project, kept with the project while the host runs. */
public class JProjectLibraries
{
    private static final Map<Project, List<JLibrary>> libraries = new WeakHashMap<Project, List<JLibrary>>();

    private final List<JLibrary> libs;

    private JProjectLibraries(List<JLibrary> libs) { this.libs = libs; }

    public static synchronized JProjectLibraries getInstance(Project project)
    {
        List<JLibrary> l = libraries.get(project);
        if (l == null) {
            l = new ArrayList<JLibrary>();
            if (project != null) libraries.put(project, l);
        }
        return new JProjectLibraries(l);
    }

    public JLibrary[] getLibraries() { return libs.toArray(new JLibrary[libs.size()]); }

    public boolean hasLibrary(String name) { return find(name) != null; }
    public boolean hasLibrary(JLibrary lib) { return lib != null && hasLibrary(lib.getName()); }
    public boolean containsKey(String name) { return hasLibrary(name); }

    public void addLibrary(String name) { if (name != null && !hasLibrary(name)) libs.add(new JLibrary(name)); }
    public void addLibrary(JLibrary lib) { if (lib != null && !hasLibrary(lib.getName())) libs.add(lib); }

    public void removeLibrary(String name) { JLibrary l = find(name); if (l != null) libs.remove(l); }
    public void removeLibrary(JLibrary lib) { if (lib != null) removeLibrary(lib.getName()); }

    private JLibrary find(String name)
    {
        for (JLibrary l : libs) if (l.getName().equals(name)) return l;
        return null;
    }

    /**
     * Both this method and getJdkVersionNumber below report the JDK the host runs on, ignoring the
     * project, whereas JDeveloper reports the JDK selected in the project's own settings.
     */
    public JDK getJDK() { return new JDK(); }

    public VersionNumber getJdkVersionNumber() { return new VersionNumber(System.getProperty("java.version")); }
}
