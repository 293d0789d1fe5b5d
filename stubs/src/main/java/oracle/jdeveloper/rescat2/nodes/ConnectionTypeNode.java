// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.ConnectionTypeNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import oracle.ide.model.Element;

/** The folder of the connections of one type. */
public class ConnectionTypeNode extends GenericNode {
    public ConnectionTypeNode(String label, Element parent) {
        super(RescatContext.getInstance(), parent, label);
    }

    private Object connectionType;

    /** The type of the connections in this folder (e.g. an AppServerConnectionType). */
    public Object getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(Object type) {
        connectionType = type;
    }
}
