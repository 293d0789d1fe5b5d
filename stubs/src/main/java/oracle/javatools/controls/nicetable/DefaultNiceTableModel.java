// Stand-in for the IDE host UI library (oracle.javatools.controls.nicetable.DefaultNiceTableModel): only the members the plug-in calls.
package oracle.javatools.controls.nicetable;

import java.util.Vector;
import javax.swing.table.DefaultTableModel;

public class DefaultNiceTableModel extends DefaultTableModel
{
  public DefaultNiceTableModel() {}
  public DefaultNiceTableModel(Vector data, Vector columnNames) { super(data, columnNames); }
}
