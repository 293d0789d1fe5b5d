// Stand-in for the IDE host API (oracle.jdeveloper.audit.xml.XmlTransformContext): only the members the plug-in calls.
package oracle.jdeveloper.audit.xml;

import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdevimpl.audit.xml.XmlModelAdapter;

public class XmlTransformContext extends TransformContext {
    public XmlTransformContext(Transform transform, Violation violation, Location location) {
        super(transform, violation, location);
    }

    public XmlModel getXmlModel() {
        return ((XmlModelAdapter)getModel()).getXmlModel();
    }
}
