// Stand-in for the IDE host API (oracle.jdeveloper.audit.xml.XmlTransformAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.xml;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformAdapter;

public class XmlTransformAdapter extends TransformAdapter {
    public XmlTransformContext createContext(Transform transform, Violation violation, Location location) {
        return new XmlTransformContext(transform, violation, location);
    }
}
