// Stand-in for the IDE host UI library (oracle.javatools.ui.ghost.UIConstants): only the members the plug-in calls.
package oracle.javatools.ui.ghost;

public final class UIConstants
{
  public enum Look { LIGHT, DARK }

  private UIConstants() {}
}
