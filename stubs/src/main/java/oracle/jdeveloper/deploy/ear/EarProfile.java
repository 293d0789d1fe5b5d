// Stand-in for the IDE host API (oracle.jdeveloper.deploy.ear.EarProfile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.ear;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;

/** An enterprise application (EAR) profile and the module profiles it holds. */
public class EarProfile extends J2eeProfile {
  private final List<ProfileDependable> m_dependencies = new ArrayList<ProfileDependable>();

  public void addDependency(Profile profile) { m_dependencies.add(new ProfileDependable(profile)); }

  public List<ProfileDependable> getDependencies() { return new ArrayList<ProfileDependable>(m_dependencies); }
}
