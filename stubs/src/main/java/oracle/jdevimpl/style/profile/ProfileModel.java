// Stand-in for the IDE host API (oracle.jdevimpl.style.profile.ProfileModel): only the members the plug-in calls.
package oracle.jdevimpl.style.profile;

public class ProfileModel
{
  private static final CodingStyleProfile DEFAULT = new CodingStyleProfile();

  public CodingStyleProfile getDefaultProfile() { return DEFAULT; }
}
