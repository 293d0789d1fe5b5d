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

    public String getDefaultPackage() { return "project1"; }

    public URL getOutputDirectory()
    {
        return project == null || project.getURL() == null ? null : URLFactory.newDirURL(URLFactory.newDirURL(project.getBaseDirectory()), "classes");
    }
}
