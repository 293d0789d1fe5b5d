// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.RepositoryRootNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import oracle.ide.model.Element;

/** The node of one connection. */
public class RepositoryRootNode extends GenericNode {
    public RepositoryRootNode(String label, Element parent) {
        super(RescatContext.getInstance(), parent, label);
    }
}
