// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.GenericNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.DefaultContainer;
import oracle.ide.model.Element;
import oracle.ide.model.NodeListener;

/** A node of the resource catalog tree (connection types, connections, their contents). */
public class GenericNode extends DefaultContainer {
    private final RescatContext context;
    private final Element parent;
    private String label;
    private final List<NodeListener> listeners = new ArrayList<>();

    public GenericNode(RescatContext context, Element parent) {
        this.context = context;
        this.parent = parent;
    }

    public GenericNode(RescatContext context, Element parent, String label) {
        this(context, parent);
        this.label = label;
    }

    public String getShortLabel() {
        return label != null ? label : super.getShortLabel();
    }

    public Element getParent() {
        return parent;
    }

    public RescatContext getRescatContext() {
        return context;
    }

    public void addNodeListener(NodeListener l) {
        listeners.add(l);
    }

    /** Drops what the node has worked out about its children, so they are read again. */
    public void forceRefresh() {
    }
}
