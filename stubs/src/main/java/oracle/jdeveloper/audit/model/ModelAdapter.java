// Stand-in for the IDE host API (oracle.jdeveloper.audit.model.ModelAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.model;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** One audited model (a file or a project) with the IDE node behind it. */
public abstract class ModelAdapter {
    private final Node _node;
    private final Project _project;
    private final Workspace _workspace;

    protected ModelAdapter(Node node, Project project, Workspace workspace) {
        _node = node;
        _project = project;
        _workspace = workspace;
    }

    public Node getNode() {
        return _node;
    }

    public URL getURL() {
        return _node == null ? null : _node.getURL();
    }

    public Project getProject() {
        return _project;
    }

    public Workspace getWorkspace() {
        return _workspace;
    }

    public Object getConstruct(Location location) {
        return location.construct();
    }

    public Location getLocation() {
        return new Location(this, getRoot());
    }

    /** The root construct the audit walks from. */
    public abstract Object getRoot();

    public ContainerModelAdapter getProjectAdapter() {
        return new ContainerModelAdapter(_project, _workspace);
    }

    public void beginRead() {
    }

    public void endRead() {
    }

    /** Called before a transform changes this model. */
    public void beginEdit() throws Exception {
    }

    /** Writes changes a transform made back to the node's file. */
    public void save() throws Exception {
    }
}
