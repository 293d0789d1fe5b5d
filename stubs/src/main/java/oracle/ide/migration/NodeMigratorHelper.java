// Stand-in for the IDE host API (oracle.ide.migration.NodeMigratorHelper): only the members the plug-in calls.
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

/** Takes part in migrating nodes saved by earlier versions. */
public class NodeMigratorHelper {
    public void migrate(MigrationInfo[] infos, TraversableContext context) {
    }
}
