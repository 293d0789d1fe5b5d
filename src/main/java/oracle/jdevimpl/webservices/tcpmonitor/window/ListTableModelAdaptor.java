/*
 * Adapts a Swing ListModel to a table model: each list element is one row, and a TableRow supplies
 * that row's columns, cell values and editability. A listener on the list turns its change events
 * into matching table row events, so a JTable stays in step with the list. A null list model gives
 * zero rows, and a null row model gives zero columns.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

public class ListTableModelAdaptor extends AbstractTableModel {
  private ListModel m_listmodel;
  private ListModelListener m_listModelListener = new ListModelListener();
  private TableRow m_row;
  
  public ListTableModelAdaptor(ListModel listModel, TableRow rowModel) {
    setListModel(listModel);
    setRowModel(rowModel);
  }
  
  /**
   * The listener is taken off the old list before the new one is attached, so events from a
   * replaced list no longer reach this table.
   */
  public void setListModel(ListModel listModel) {
    if (m_listmodel != null) {
      m_listmodel.removeListDataListener(m_listModelListener);
    }
    m_listmodel = listModel;
    if (m_listmodel != null) {
      m_listmodel.addListDataListener(m_listModelListener);
    }
    fireTableDataChanged();
  }
  
  /**
   * Fires a structure change rather than a data change, because the column set comes from the row
   * model.
   */
  public void setRowModel(TableRow rowModel) {
    m_row = rowModel;
    fireTableStructureChanged();
  }
  
  @Override
  public int getColumnCount() {
    if (m_row != null) {
      return m_row.getColumnCount();
    }
    return 0;
  }

  @Override
  public String getColumnName(int column) {
    if (m_row != null) {
      return m_row.getColumnName(column);
    }
    return "";
  }

  @Override
  public Class<?> getColumnClass(int column) {
    if (m_row != null) {
      return m_row.getColumnClass(column);
    }
    return Object.class;
  }

  @Override
  public int getRowCount() {
    if (m_listmodel != null) {
      return m_listmodel.getSize();
    }
    return 0;
  }

  /**
   * The row index goes straight to the list model, so callers must stay below getRowCount.
   */
  @Override
  public Object getValueAt(int row, int column) {
    if (m_row != null) {
      return m_row.getValueAt(m_listmodel.getElementAt(row), column);
    }
    return null;
  }
  
  @Override
  public void setValueAt(Object aValue, int row, int column) {
    if (m_row != null) {
      m_row.setValueAt(aValue, m_listmodel.getElementAt(row), column);
    }
  }
  
  @Override
  public boolean isCellEditable(int row, int column) {
    if (m_row != null) {
      return m_row.isFieldEditable(m_listmodel.getElementAt(row), column);
    }
    return false;
  }
  
  /**
   * Passes each list event's inclusive index range unchanged to the matching row event.
   */
  private class ListModelListener implements ListDataListener {

    public void contentsChanged(ListDataEvent e) {
      fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
    }

    public void intervalAdded(ListDataEvent e) {
      fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }

    public void intervalRemoved(ListDataEvent e) {
      fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }

  }
}
