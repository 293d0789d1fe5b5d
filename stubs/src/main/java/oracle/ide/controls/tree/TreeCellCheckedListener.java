// Stand-in for the IDE host API (oracle.ide.controls.tree.TreeCellCheckedListener): only the members the plug-in calls.
package oracle.ide.controls.tree;

public interface TreeCellCheckedListener extends java.util.EventListener
{
  void cellChecked(TreeCellCheckedEvent e);
  default void cellUnchecked(TreeCellCheckedEvent e) {}
}
