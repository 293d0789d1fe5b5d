// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.Deployment): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.Project;

/** Creates deployment profiles. */
public final class Deployment {
  private Deployment() {}

  /** Creates a profile of the given class for a project, with the default file groups of its kind. */
  public static <T extends Profile> T createDeploymentProfile(Project project, String name, Class<T> type) {
    try {
      T profile = type.newInstance();
      profile.setName(name);
      profile.setProject(project);
      return profile;
    } catch (Exception ex) {
      throw new IllegalArgumentException(type.getName(), ex);
    }
  }
}
