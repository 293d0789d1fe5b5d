// Stand-in for the IDE host UI library (oracle.javatools.ui.combo.JTreeCombo): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui.combo;

import java.awt.Component;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** A combo box whose popup is a tree; the selected tree node is the combo's item. */
public class JTreeCombo extends JComboBox
{
  private final JTree tree = new JTree(new DefaultTreeModel(null));
  private final JScrollPane popup = new JScrollPane(tree);

  @SuppressWarnings("unchecked")
  public JTreeCombo()
  {
    tree.addTreeSelectionListener(e -> {
      TreePath p = e.getNewLeadSelectionPath();
      removeAllItems();
      if (p != null)
        addItem(p.getLastPathComponent());
    });
  }

  public void setModel(TreeModel model) { tree.setModel(model); }
  public TreeModel getTreeModel() { return tree.getModel(); }
  public JTree getTree() { return tree; }
  public Component getPopupComponent() { return popup; }
  public void setRootVisible(boolean b) { tree.setRootVisible(b); }
  public void setSelectionRow(int row) { tree.setSelectionRow(row); }
  /** Selects the tree row (visible rows count, as in the popup). */
  public void setSelectedIndex(int row) { if (row >= 0 && row < tree.getRowCount()) tree.setSelectionRow(row); }
  public void addTreeSelectionListener(TreeSelectionListener l) { tree.addTreeSelectionListener(l); }
  public void removeTreeSelectionListener(TreeSelectionListener l) { tree.removeTreeSelectionListener(l); }

  @SuppressWarnings("unchecked")
  public void setTreeComboRenderer(final TreeComboRenderer r)
  {
    setRenderer(new ListCellRenderer()
    {
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean sel, boolean focus)
      {
        return r.getListCellRendererComponent(list, value, index, sel, focus);
      }
    });
  }
}
