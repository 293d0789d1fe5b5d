// Stand-in for the IDE host API (oracle.ide.migration.MigrationInfo): only the members the plug-in calls.
package oracle.ide.migration;

import oracle.ide.model.Node;

/** A node to migrate and the product version it was last saved with. */
public class MigrationInfo {
    private final Node _node;
    private final String _version;

    public MigrationInfo(Node node, String version) {
        _node = node;
        _version = version;
    }

    public Node getNode() {
        return _node;
    }

    public String getVersion() {
        return _version;
    }
}
