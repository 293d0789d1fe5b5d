// Stand-in for the IDE host API (oracle.jdeveloper.model.JavaProject): only the members the plug-in calls.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

/** A project's Java settings: classes are compiled to its "classes" folder. */
public class JavaProject
{
    private final Project project;

    private JavaProject(Project project) { this.project = project; }

    public static JavaProject getInstance(Project project) { return new JavaProject(project); }

    /** The project's "defaultPackage" setting; without one, the project file's name in lower case. */
    public String getDefaultPackage()
    {
        if (project == null) return null;
        String dflt = project.getURL() == null ? null : oracle.ide.net.URLFileSystem.getName(project.getURL());
        if (dflt != null && dflt.indexOf('.') > 0) dflt = dflt.substring(0, dflt.indexOf('.'));
        return project.getProperties().getString("defaultPackage", dflt == null ? null : dflt.toLowerCase());
    }

    public URL getOutputDirectory()
    {
        return project == null || project.getURL() == null ? null : URLFactory.newDirURL(URLFactory.newDirURL(project.getBaseDirectory()), "classes");
    }
}
