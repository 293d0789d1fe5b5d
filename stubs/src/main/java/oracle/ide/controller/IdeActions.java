// Stand-in for the IDE host API (oracle.ide.controller.IdeActions): only the members the plug-in calls.
package oracle.ide.controller;

import oracle.ide.Ide;

/** The IDE's shared edit actions. */
public class IdeActions {
  public static IdeAction getEditCopyAction() { return shared("Edit.Copy", "Copy"); }
  public static IdeAction getEditCopyPathAction() { return shared("Edit.CopyPath", "Copy Path"); }
  public static IdeAction getEditDeleteAction() { return shared("Edit.Delete", "Delete"); }
  public static IdeAction getEditSelectAllAction() { return shared("Edit.SelectAll", "Select All"); }

  private static IdeAction shared(String command, String name) {
    return IdeAction.get(Ide.findOrCreateCmdID(command), null, name, null, null, null, null, true);
  }
}
