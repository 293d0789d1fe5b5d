// Stand-in for the IDE host API (oracle.jdeveloper.audit.java.JavaTransformAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.java;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformAdapter;

public class JavaTransformAdapter extends TransformAdapter {
    public JavaTransformContext createContext(Transform transform, Violation violation, Location location) {
        return new JavaTransformContext(transform, violation, location);
    }
}
