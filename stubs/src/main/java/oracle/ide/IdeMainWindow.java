// Stand-in for the IDE host API (oracle.ide.IdeMainWindow): only the members the plug-in calls.
package oracle.ide;

public class IdeMainWindow {
  public static final String ACTION_CATEGORY_VIEW = "View";
}
