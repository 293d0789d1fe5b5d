// Stand-in for the IDE host API (oracle.jdeveloper.audit.service.Violation): only the members the plug-in calls.
package oracle.jdeveloper.audit.service;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.transform.Transform;

/** A fault a rule found at a location, with its named parameters (construct parameters are Locations). */
public class Violation {
    private final Rule _rule;
    private final Location _location;
    protected final Map<String, Object> _parameters = new LinkedHashMap<String, Object>();
    protected Transform _defaultTransform;

    public Violation(Rule rule, Location location) {
        _rule = rule;
        _location = location;
    }

    public Rule getRule() {
        return _rule;
    }

    public Location getLocation() {
        return _location;
    }

    public Object getParameterValue(String name) {
        return _parameters.get(name);
    }

    public Map<String, Object> getParameters() {
        return _parameters;
    }

    public Transform getDefaultTransform() {
        if (_defaultTransform == null && _rule.getTransforms().length > 0) {
            return _rule.getTransforms()[0];
        }
        return _defaultTransform;
    }

    public String toString() {
        return _rule.getId() + " " + _parameters;
    }
}
