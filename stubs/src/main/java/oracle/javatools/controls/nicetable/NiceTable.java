// Stand-in for the IDE host UI library (oracle.javatools.controls.nicetable.NiceTable): plain Swing, only the members the plug-in calls.
package oracle.javatools.controls.nicetable;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A JTable whose selection can be read and set in model rows. */
public class NiceTable extends JTable
{
  public NiceTable() {}
  public NiceTable(TableModel model) { super(model); }

  public void autoSizeColumnsToFit() {}
  public void setResizeColumnOnDoubleClick(boolean b) {}
  public void setShowToolTips(boolean b) {}

  public int[] getSelectedRowsInModel()
  {
    int[] rows = getSelectedRows();
    for (int i = 0; i < rows.length; i++)
      rows[i] = convertRowIndexToModel(rows[i]);
    return rows;
  }

  public void setSelectedRowsInModel(int[] rows)
  {
    clearSelection();
    if (rows == null)
      return;
    for (int r : rows)
      if (r >= 0 && r < getModel().getRowCount())
      {
        int v = convertRowIndexToView(r);
        addRowSelectionInterval(v, v);
      }
  }
}
