// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.ProfileDependable): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

import oracle.jdeveloper.deploy.dt.Profile;

/** A dependency of a profile on another profile. */
public class ProfileDependable {
  private final Profile m_profile;

  public ProfileDependable(Profile profile) { m_profile = profile; }

  public Profile getProfile() { return m_profile; }
}
