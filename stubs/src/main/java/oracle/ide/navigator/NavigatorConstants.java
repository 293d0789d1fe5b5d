// Stand-in for the IDE host API (oracle.ide.navigator.NavigatorConstants): only the members the plug-in calls.
package oracle.ide.navigator;

import oracle.ide.controller.ContextMenu;

public final class NavigatorConstants {
  private NavigatorConstants() {}

  /** Takes the host's "New" item out of the menu; this host adds none. */
  public static void removeNewMenuItem(ContextMenu menu) {}
}
