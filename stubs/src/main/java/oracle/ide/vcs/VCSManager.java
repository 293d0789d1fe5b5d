// Stand-in for the IDE host API (oracle.ide.vcs.VCSManager): only the members the plug-in calls.
package oracle.ide.vcs;

import java.net.URL;

/** The version control systems of the host. This host has none, so nothing is versioned. */
public class VCSManager {
  private static final VCSManager s_instance = new VCSManager();

  public static VCSManager getVCSManager() { return s_instance; }

  public boolean isVersioned(URL url) { return false; }
}
