// Stand-in for the IDE host API (oracle.jdeveloper.audit.model.ContainerModelAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.model;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** The project (container) level of an audit; its construct is the project. */
public class ContainerModelAdapter extends ModelAdapter {
    public ContainerModelAdapter(Project project, Workspace workspace) {
        super(project, project, workspace);
    }

    public Object getRoot() {
        return getProject();
    }
}
