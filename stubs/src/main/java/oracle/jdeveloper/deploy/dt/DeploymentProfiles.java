// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.DeploymentProfiles): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Project;

/** The deployment profiles of a project. */
public class DeploymentProfiles {
  private static final Map<Project, DeploymentProfiles> s_byProject = new WeakHashMap<Project, DeploymentProfiles>();

  private final List<Profile> m_profiles = new ArrayList<Profile>();
  private final Project m_project;

  private DeploymentProfiles(Project project) { m_project = project; }

  public static synchronized DeploymentProfiles getInstance(Project project) {
    DeploymentProfiles p = s_byProject.get(project);
    if (p == null) s_byProject.put(project, p = new DeploymentProfiles(project));
    return p;
  }

  public synchronized Profile getProfileByName(String name) {
    for (Profile p : m_profiles) if (p.getName() != null && p.getName().equals(name)) return p;
    return null;
  }

  public synchronized List<Profile> getProfiles() { return new ArrayList<Profile>(m_profiles); }

  public synchronized void addProfile(Profile profile) throws InvalidProfileException, ProfileOperationException {
    if (profile == null || profile.getName() == null) throw new InvalidProfileException(String.valueOf(profile));
    if (getProfileByName(profile.getName()) != null) throw new ProfileOperationException(profile.getName());
    profile.setProject(m_project);
    m_profiles.add(profile);
  }

  public synchronized boolean removeProfile(Profile profile) { return m_profiles.remove(profile); }
}
