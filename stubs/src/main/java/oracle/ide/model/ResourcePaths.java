// Stand-in for the IDE host API (oracle.ide.model.ResourcePaths): only the members the plug-in calls.
package oracle.ide.model;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLPath;

/** A project's resource folders: PROJECT/resources. */
public class ResourcePaths
{
    private final Project project;

    private ResourcePaths(Project project) { this.project = project; }

    public static ResourcePaths getInstance(Project project) { return new ResourcePaths(project); }

    public URLPath getProjectResourcesPath()
    {
        return project == null || project.getURL() == null ? new URLPath()
            : new URLPath(URLFactory.newDirURL(URLFactory.newDirURL(project.getBaseDirectory()), "resources"));
    }
}
