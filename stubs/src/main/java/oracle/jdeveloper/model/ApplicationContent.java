// Stand-in for the IDE host API (oracle.jdeveloper.model.ApplicationContent): only the members the plug-in calls.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

/** An application's (workspace's) content: its META-INF folder is .adf/META-INF beside the workspace file. */
public class ApplicationContent
{
    private final Workspace workspace;

    private ApplicationContent(Workspace w) { workspace = w; }

    public static ApplicationContent getInstance(Workspace w) { return new ApplicationContent(w); }

    public URL getApplicationMetaInfURL()
    {
        if (workspace == null || workspace.getURL() == null) return null;
        return URLFactory.newDirURL(URLFileSystem.getParent(workspace.getURL()), ".adf/META-INF");
    }
}
