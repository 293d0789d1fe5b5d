// Stand-in for the IDE host API (oracle.ide.model.ProjectMigrator): only the members the plug-in calls.
package oracle.ide.model;

/** The migrator of project files; helpers register under its name. */
public final class ProjectMigrator {
  public static final String MIGRATOR_NAME = "ProjectMigrator";

  private ProjectMigrator() {}
}
