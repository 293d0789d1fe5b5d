// Stand-in for the IDE host API (oracle.ide.controls.tree.CustomJTree): plain Swing, only the members the plug-in calls.
package oracle.ide.controls.tree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/** A tree of JMutableTreeNodes whose cells may carry a checkbox; a click toggles it. */
public class CustomJTree extends JTree
{
  private final List<TreeCellCheckedListener> listeners = new ArrayList<TreeCellCheckedListener>();

  public CustomJTree()
  {
    final JCheckBox box = new JCheckBox();
    final DefaultTreeCellRenderer plain = new DefaultTreeCellRenderer();
    setCellRenderer((tree, value, sel, expanded, leaf, row, focus) -> {
      Object o = value instanceof JMutableTreeNode ? ((JMutableTreeNode) value).getModel() : null;
      if (o instanceof JTreeCellData && ((JTreeCellData) o).getHasCheckBox())
      {
        JTreeCellData d = (JTreeCellData) o;
        box.setText(d.getText());
        box.setSelected(d.getCheckBoxState().isTrue());
        box.setEnabled(d.isCheckBoxEnabled());
        box.setOpaque(false);
        return box;
      }
      Component c = plain.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
      if (o instanceof JTreeCellData && ((JTreeCellData) o).getIcon() != null)
        plain.setIcon(((JTreeCellData) o).getIcon());
      return c;
    });
    addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        TreePath p = getPathForLocation(e.getX(), e.getY());
        if (p != null && p.getLastPathComponent() instanceof JMutableTreeNode)
          toggle((JMutableTreeNode) p.getLastPathComponent());
      }
    });
  }

  public void addTreeCellCheckedListener(TreeCellCheckedListener l) { listeners.add(l); }
  public void removeTreeCellCheckedListener(TreeCellCheckedListener l) { listeners.remove(l); }

  /**
   * Toggles a node's checkbox (as a click does) and tells the listeners. A greyed box (not enabled)
   * still takes the click; one that is not selectable does not (the plug-in greys unchecked ports
   * and locks boxes with setCheckBoxSelectable).
   */
  public void toggle(JMutableTreeNode node)
  {
    JTreeCellData d = node.getModel();
    if (d == null || !d.getHasCheckBox() || !d.isCheckBoxSelectable())
      return;
    boolean checked = !d.getCheckBoxState().isTrue();
    d.setCheckBoxState(checked);
    TreeCellCheckedEvent e = new TreeCellCheckedEvent(node);
    for (TreeCellCheckedListener l : new ArrayList<TreeCellCheckedListener>(listeners))
    {
      if (checked)
        l.cellChecked(e);
      else
        l.cellUnchecked(e);
    }
    repaint();
  }
}
