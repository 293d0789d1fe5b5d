// Stand-in for the IDE host API (oracle.jdeveloper.model.PathsConfiguration): only the members the plug-in calls.
// A project's source path is its folder's "src" subfolder.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
    public static final String JAVA_CONTENT_SET_KEY = "javaContent";

    private final Project project;

    private PathsConfiguration(Project project) { this.project = project; }

    public static PathsConfiguration getInstance(Project project) { return new PathsConfiguration(project); }

    public URLPath getSourcePath() { return getProjectSourcePath(); }

    public ContentSet getJavaContentSet() { return new ContentSet(getProjectSourcePath()); }

    /** The class path: the project's output folder, then the host's own class path. */
    public URLPath getClassPath()
    {
        URLPath p = new URLPath();
        URL out = JavaProject.getInstance(project).getOutputDirectory();
        if (out != null) p.add(out);
        for (String e : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator))
            if (!e.isEmpty()) p.add(URLFactory.newFileURL(new java.io.File(e)));
        return p;
    }

    public URLPath getProjectSourcePath()
    {
        if (project == null || project.getURL() == null)
            return new URLPath();
        return new URLPath(URLFactory.newDirURL(URLFactory.newDirURL(project.getBaseDirectory()), "src"));
    }
}
