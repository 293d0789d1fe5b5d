package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

/**
 * History Table Model.
 * Overrides DefaultTableModel to keep the response data outside of
 * the table's own storage.
 * 
 */
public final class HistoryTableModel extends DefaultTableModel {

  /**
   * Constructs a <code>HistoryTableModel</code> with the given
   * number of rows and columns.
   */
  public HistoryTableModel(int rowCount, int columnCount) {
      super(rowCount, columnCount);
  }

  /**
   * Adds a row to the end of the model.
   * Notification of the row being added will be generated.
   *
   * @param rowData           data of the row being added
   */
  @Override
  public void addRow(Object[] rowData) {
      // Only rows long enough to hold index RESPONSE_DATA (7 elements) add to the side list. A
      // shorter row adds nothing and puts later rows out of step with it.
      if ((rowData.length-1) >= RESPONSE_DATA)
      {
          m_data.add(rowData[RESPONSE_DATA]);
      }
      super.addRow(rowData);
  }

    @Override
    public Object getValueAt(int row, int column)
    {
        if (column == RESPONSE_DATA)
        {
            // Read from the side list, so the row must be below m_data.size().
            return m_data.get(row);
        }
        return super.getValueAt(row, column);
    }
    
    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }
    
    @Override
    public void setValueAt(Object aValue, int row, int column)
    {
        // Writes to rows beyond the side list are ignored, for every column.
        if ((m_data.size() > row))
        {
            if (column == RESPONSE_DATA)
            {
                m_data.set(row, aValue);
            }
            else
            {
                super.setValueAt(aValue, row, column);
            }
        }
    }
    
    /**
     * Clears only the side list. The table rows stay, so callers must remove them as well to keep
     * rows and response data aligned.
     */
    public void clearModel()
    {
        m_data.clear();
    }

  
/* fields stored in the table and index associated with the field type. */
    public static int STATUS = 0;
    public static int CALL_TIME = 1;
    public static int TIME = 2;
    public static int PACKET_TYPE = 3;
    public static int TARGET_HOST = 4;
    public static int REQUEST_DATA = 5;
    /**
     * Column index, so a row needs 7 elements to carry response data.
     */
    public static int RESPONSE_DATA = 6;

    // response data is kept here rather than in the table model
    private ArrayList m_data = new ArrayList();
}
