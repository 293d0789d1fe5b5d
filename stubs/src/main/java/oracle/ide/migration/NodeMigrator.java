// Stand-in for the IDE host API (oracle.ide.migration.NodeMigrator): only the members the plug-in calls.
package oracle.ide.migration;

public class NodeMigrator {
  private static final java.util.Map<String, NodeMigrator> migrators = new java.util.HashMap<String, NodeMigrator>();
  private final java.util.List<NodeMigratorHelper> helpers = new java.util.ArrayList<NodeMigratorHelper>();

  /** The migrator of the given name, created on first use. */
  public static synchronized NodeMigrator getNodeMigrator(String name) {
    NodeMigrator m = migrators.get(name);
    if (m == null) migrators.put(name, m = new NodeMigrator());
    return m;
  }

  public synchronized void addHelper(NodeMigratorHelper helper) { helpers.add(helper); }

  public synchronized java.util.List<NodeMigratorHelper> getHelpers() { return new java.util.ArrayList<NodeMigratorHelper>(helpers); }
}
