// Stand-in for the IDE host API (oracle.ide.migration.Migrator): only the members the plug-in calls.
package oracle.ide.migration;

public interface Migrator {
}
