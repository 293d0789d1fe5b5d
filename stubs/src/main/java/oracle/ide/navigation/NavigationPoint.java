// Stand-in for the IDE host API (oracle.ide.navigation.NavigationPoint): only the members the plug-in calls.
package oracle.ide.navigation;

/** A place the user can go back to. */
public abstract class NavigationPoint {
  private boolean explicit;

  public void setExplicit(boolean b) { explicit = b; }
  public boolean isExplicit() { return explicit; }

  /** Goes to the place. */
  public abstract void navigate() throws Exception;
}
