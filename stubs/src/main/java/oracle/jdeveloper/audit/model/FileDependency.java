// Stand-in for the IDE host API (oracle.jdeveloper.audit.model.FileDependency): only the members the plug-in calls.
package oracle.jdeveloper.audit.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** Records that an audit result depends on another file. */
public class FileDependency {
    private final URL _url;

    public FileDependency(URL url, Project project, Workspace workspace) {
        _url = url;
    }

    public URL getURL() {
        return _url;
    }
}
