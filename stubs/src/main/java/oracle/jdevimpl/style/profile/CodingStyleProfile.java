// Stand-in for the IDE host API (oracle.jdevimpl.style.profile.CodingStyleProfile): only the members the plug-in calls.
package oracle.jdevimpl.style.profile;

/** The user's code style: tab size, wrap width; naming conventions leave text as it is here. */
public class CodingStyleProfile
{
  public int getTabSize() { return 2; }
  public int getWrapLineWidth() { return 80; }
  public String applyNamingConventions(String text) { return text; }
}
