// Stand-in for the IDE host API (oracle.jdeveloper.audit.project.ProjectTransformContext): only the members the plug-in calls.
package oracle.jdeveloper.audit.project;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;

public class ProjectTransformContext extends TransformContext {
    public ProjectTransformContext(Transform transform, Violation violation, Location location) {
        super(transform, violation, location);
    }
}
