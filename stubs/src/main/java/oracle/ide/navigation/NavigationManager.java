// Stand-in for the IDE host API (oracle.ide.navigation.NavigationManager): only the members the plug-in calls.
package oracle.ide.navigation;

/** Goes to navigation points and keeps the history; null until the host installs one. */
public class NavigationManager {
  private static NavigationManager instance;

  public static NavigationManager getNavigationManager() { return instance; }

  public static void setNavigationManager(NavigationManager m) { instance = m; }

  public void navigateTo(NavigationPoint p) throws Exception { p.navigate(); }
}
