// Stand-in for the IDE host API (oracle.ide.controls.tree.TreeCellCheckedEvent): only the members the plug-in calls.
package oracle.ide.controls.tree;

/** A node's checkbox changed; the source is the JMutableTreeNode. */
public class TreeCellCheckedEvent extends java.util.EventObject
{
  public TreeCellCheckedEvent(Object source) { super(source); }
}
