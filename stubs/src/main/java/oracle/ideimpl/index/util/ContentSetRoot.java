// Stand-in for the IDE host API (oracle.ideimpl.index.util.ContentSetRoot): only the members the plug-in calls.
package oracle.ideimpl.index.util;

import java.net.URL;

import oracle.ide.model.Project;

/** A folder indexed for a project. */
public class ContentSetRoot {
    private final Project _project;
    private final URL _root;

    public ContentSetRoot(Project project, URL root) {
        _project = project;
        _root = root;
    }

    public Project getProject() {
        return _project;
    }

    public URL getRoot() {
        return _root;
    }
}
