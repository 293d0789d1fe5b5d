// Stand-in for the IDE host API (oracle.jdeveloper.audit.model.Location): only the members the plug-in calls.
package oracle.jdeveloper.audit.model;

/** A construct (DOM node, Java source element, project) within the model that holds it. */
public class Location {
    private final ModelAdapter _model;
    private final Object _construct;

    public Location(ModelAdapter model, Object construct) {
        _model = model;
        _construct = construct;
    }

    public ModelAdapter getModel() {
        return _model;
    }

    Object construct() {
        return _construct;
    }
}
