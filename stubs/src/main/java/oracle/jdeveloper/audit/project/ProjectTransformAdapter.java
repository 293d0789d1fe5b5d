// Stand-in for the IDE host API (oracle.jdeveloper.audit.project.ProjectTransformAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.project;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformAdapter;

public class ProjectTransformAdapter extends TransformAdapter {
    public ProjectTransformContext createContext(Transform transform, Violation violation, Location location) {
        return new ProjectTransformContext(transform, violation, location);
    }
}
