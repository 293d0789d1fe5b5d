// Stand-in for the IDE host API (oracle.jdeveloper.audit.transform.TransformContext): only the members the plug-in calls.
package oracle.jdeveloper.audit.transform;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.audit.service.Violation;

/** What a transform's apply method gets: the violation, the location it fixes and its model. */
public class TransformContext {
    private final Transform _transform;
    private final Violation _violation;
    private final Location _location;
    private final Map<String, Object> _attributes = new HashMap<String, Object>();

    public TransformContext(Transform transform, Violation violation, Location location) {
        _transform = transform;
        _violation = violation;
        _location = location;
    }

    public Transform getTransform() {
        return _transform;
    }

    public Violation getViolation() {
        return _violation;
    }

    public Location getLocation() {
        return _location;
    }

    public ModelAdapter getModel() {
        return _location.getModel();
    }

    /** The construct the transform applies to. */
    public Object getConstruct() {
        return _location.getModel().getConstruct(_location);
    }

    public Object getParameterValue(String name) {
        return _violation.getParameterValue(name);
    }

    public Object getParameter(String name) {
        return _violation.getParameterValue(name);
    }

    public void setAttribute(String name, Object value) {
        _attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return _attributes.get(name);
    }

    public Project getProject() {
        return getModel().getProject();
    }

    public Context getIdeContext() {
        Context context = new Context(getModel().getWorkspace(), getProject());
        context.setNode(getModel().getNode());
        return context;
    }
}
