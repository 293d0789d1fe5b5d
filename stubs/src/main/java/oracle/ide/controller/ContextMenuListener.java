// Stand-in for the IDE host API (oracle.ide.controller.ContextMenuListener): only the members the plug-in calls.
package oracle.ide.controller;

public interface ContextMenuListener {
  void menuWillShow(ContextMenu popup);

  void menuWillHide(ContextMenu popup);

  boolean handleDefaultAction(oracle.ide.Context context);
}
