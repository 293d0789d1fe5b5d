// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import java.util.Iterator;

import javax.naming.NamingEnumeration;

/**
 * The root of the resource catalog tree: one ConnectionTypeNode per connection type. Listing it
 * makes every connection of the catalog's connections context (through its reference's factory).
 */
public class RepositoriesRootNode extends GenericNode {
    private static final RepositoriesRootNode INSTANCE = new RepositoriesRootNode();

    private RepositoriesRootNode() {
        super(RescatContext.getInstance(), null, "Connections");
    }

    public static RepositoriesRootNode getInstance() {
        return INSTANCE;
    }

    public Iterator getChildren() {
        try {
            for (NamingEnumeration<?> e = getRescatContext().getConnectionContext().listBindings(""); e.hasMore();)
                e.next();
        } catch (Exception ex) {
            // a connection that cannot be made is left out
        }
        return super.getChildren();
    }
}
