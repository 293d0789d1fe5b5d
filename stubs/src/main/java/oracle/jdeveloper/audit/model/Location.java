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

    public String toString() {
        if (_construct instanceof org.w3c.dom.Element) {
            org.w3c.dom.Element e = (org.w3c.dom.Element)_construct;
            String name = e.getAttribute("name");
            return e.getNodeName() + (name.length() > 0 ? "[" + name + "]" : "");
        }
        return String.valueOf(_construct);
    }
}
