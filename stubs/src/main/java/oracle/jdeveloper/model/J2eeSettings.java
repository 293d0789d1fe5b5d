// Stand-in for the IDE host API (oracle.jdeveloper.model.J2eeSettings): only the members the plug-in calls.
// A project's web content (HTML root) is its folder's "public_html" subfolder.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

public class J2eeSettings
{
    private final Project project;

    private J2eeSettings(Project project) { this.project = project; }

    public static J2eeSettings getInstance(Project project) { return new J2eeSettings(project); }

    public Project getTargetProject() { return project; }

    /** The web content root, e.g. PROJECT/public_html/. */
    /**
     * The web context root: "/" and the project name without its extension (null without a project
     * when useDefault is false). The plug-in appends it right after "host:port" in endpoints.
     */
    public String getJ2eeWebContextRoot(boolean useDefault)
    {
        if (project == null || project.getURL() == null)
            return useDefault ? "/webapp" : null;
        String name = project.getShortLabel();
        int dot = name.lastIndexOf('.');
        return "/" + (dot > 0 ? name.substring(0, dot) : name);
    }

    /** The web application name: the project's name. */
    public String getJ2eeWebAppName() { return project == null || project.getURL() == null ? null : oracle.ide.net.URLFileSystem.getFileName(project.getURL()).replaceFirst("\\.jpr$", ""); }

    public URL getHtmlRootDirectory()
    {
        if (project == null || project.getURL() == null)
            return null;
        return URLFactory.newDirURL(URLFactory.newDirURL(project.getBaseDirectory()), "public_html");
    }

    public ContentSet getHtmlContentSet()
    {
        URL root = getHtmlRootDirectory();
        return new ContentSet(root == null ? new URLPath() : new URLPath(root));
    }
}
