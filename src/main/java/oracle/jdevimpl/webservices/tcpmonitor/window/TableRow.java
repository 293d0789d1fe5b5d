/*
 * Supplies the columns for a given row object: the list adaptors ask it for column metadata and
 * for each cell's value, editability and updates.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

public interface TableRow {
  int getColumnCount();
  String getColumnName(int column);
  Class<?> getColumnClass(int column);
  Object getValueAt(Object object, int columnIndex);
  boolean isFieldEditable(Object value, int column);
  void setValueAt(Object value, Object node, int column);
}
