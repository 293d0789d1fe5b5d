// Stand-in for the IDE host API (oracle.jdevimpl.runner.adrs.AdrsAdmin): only the members the plug-in calls.
package oracle.jdevimpl.runner.adrs;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.adrs.AdrsInstance;

/** One "run on the integrated server" request: the node to run, its project and the server. */
public class AdrsAdmin {
    private final Node _target;
    private final Project _project;
    private final AdrsInstance _instance;

    public AdrsAdmin(Node target, Project project, AdrsInstance instance) {
        _target = target;
        _project = project;
        _instance = instance;
    }

    public Node getTargetNode() {
        return _target;
    }

    public Project getJProject() {
        return _project;
    }

    public AdrsInstance getAdrsInstance() {
        return _instance;
    }
}
