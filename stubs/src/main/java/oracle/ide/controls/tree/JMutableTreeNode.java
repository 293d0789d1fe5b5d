// Stand-in for the IDE host API (oracle.ide.controls.tree.JMutableTreeNode): only the members the plug-in calls.
package oracle.ide.controls.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/** A tree node whose user object is a JTreeCellData (made from the text when a string is given). */
public class JMutableTreeNode extends DefaultMutableTreeNode
{
  public JMutableTreeNode(Object o)
  {
    super(o instanceof JTreeCellData ? o : new JTreeCellData(String.valueOf(o)));
  }

  public JTreeCellData getModel()
  {
    return (JTreeCellData) getUserObject();
  }
}
