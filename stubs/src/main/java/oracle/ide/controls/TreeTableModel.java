// Stand-in for the IDE host API (oracle.ide.controls.TreeTableModel): only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.tree.TreeModel;

/** A tree whose rows have columns. */
public interface TreeTableModel extends TreeModel
{
  int getColumnCount();
  String getColumnName(int column);
  Class<?> getColumnClass(int column);
  Object getValueAt(Object node, int column);
  default boolean isCellEditable(Object node, int column) { return false; }
  default void setValueAt(Object value, Object node, int column) {}
}
