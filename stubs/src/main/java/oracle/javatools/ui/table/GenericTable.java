// Stand-in for the IDE host UI library (oracle.javatools.ui.table.GenericTable): plain Swing, only the members the plug-in calls.
package oracle.javatools.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class GenericTable extends JTable
{
  public GenericTable() {}
  public GenericTable(TableModel model) { super(model); }

  /** Sizes the columns for the given sample texts. */
  public void sizeTableToContents(String[] samples)
  {
    for (int i = 0; samples != null && i < samples.length && i < getColumnCount(); i++)
      getColumnModel().getColumn(i).setPreferredWidth(getFontMetrics(getFont()).stringWidth(String.valueOf(samples[i])) + 16);
  }
}
