// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.ViolationReport): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;

public class ViolationReport extends Violation {
    public ViolationReport(Rule rule, Location location) {
        super(rule, location);
    }

    public void addParameter(String name, Object value) {
        _parameters.put(name, value);
    }

    public void addConstructParameter(String name, ModelAdapter model, Object construct) {
        _parameters.put(name, new Location(model, construct));
    }

    public void setDefaultTransform(Transform transform) {
        _defaultTransform = transform;
    }
}
