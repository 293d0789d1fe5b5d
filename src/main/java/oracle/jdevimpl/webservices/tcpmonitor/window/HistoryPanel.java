package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;

/**
 * The history table of the HTTP analyzer: one row per recorded request/response pair of the
 * history model, in the order they were recorded. The dockable's toolbar and the controller act
 * on its selection.
 */
public final class HistoryPanel extends JPanel
{
  private AnalyzerHistoryModel m_model;
  private HistoryDockable m_dockable;
  private ListTableModelAdaptor m_tableModel;
  private JTable m_table;

  public HistoryPanel(AnalyzerHistoryModel model, HistoryDockable dockable)
  {
    super(new BorderLayout());
    m_model = model;
    m_dockable = dockable;
    m_tableModel = new ListTableModelAdaptor(model.getHistoryList(), new ConversationRow());
    m_table = new JTable(m_tableModel);
    m_table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    m_table.setAutoCreateRowSorter(false);
    m_table.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mouseClicked(MouseEvent e)
        {
          // A double click opens the pair in its editor.
          if (e.getClickCount() == 2 && hasSelectedMessage())
          {
            openEditors(false);
          }
        }
      });
    add(new JScrollPane(m_table), BorderLayout.CENTER);
  }

  public void activate()
  {
    m_table.requestFocusInWindow();
  }

  public void addTableModelListener(TableModelListener l)
  {
    m_tableModel.addTableModelListener(l);
  }

  public void addListSelectionListener(ListSelectionListener l)
  {
    m_table.getSelectionModel().addListSelectionListener(l);
  }

  public JTable getSelectedTable()
  {
    return m_table;
  }

  /**
   * @return the selected pairs in history order; a new list on each call
   */
  public List<MessagePair> getSelectedMessages()
  {
    List<MessagePair> result = new ArrayList<MessagePair>();
    ListModel list = m_model.getHistoryList();
    for (int row : m_table.getSelectedRows())
    {
      if (row < list.getSize())
      {
        result.add((MessagePair)list.getElementAt(row));
      }
    }
    return result;
  }

  /**
   * Counts the selected pairs, stopping at <code>max</code>.
   */
  public int getSelectedMessageCount(int max)
  {
    return Math.min(m_table.getSelectedRowCount(), max);
  }

  public boolean hasSelectedMessage()
  {
    return m_table.getSelectedRowCount() > 0;
  }

  public boolean hasUnselectedMessage()
  {
    return m_table.getSelectedRowCount() < m_table.getRowCount();
  }

  /**
   * Selects the one pair at the history index; an index out of range clears the selection.
   * @param scroll true to scroll the row into view and move the focus to the table
   */
  public void selectMessage(int index, boolean scroll)
  {
    if (index < 0 || index >= m_table.getRowCount())
    {
      m_table.clearSelection();
      return;
    }
    m_table.setRowSelectionInterval(index, index);
    if (scroll)
    {
      m_table.scrollRectToVisible(m_table.getCellRect(index, 0, true));
      m_table.requestFocusInWindow();
    }
  }

  public void selectAllMessages()
  {
    m_table.selectAll();
  }

  public void clearSelectedMessages()
  {
    m_table.clearSelection();
  }

  /**
   * True when one selected pair got an HTTP error status (4xx or 5xx).
   */
  public boolean isErrorCodeSelected()
  {
    for (MessagePair mp : getSelectedMessages())
    {
      String status = mp.getProperty("STATUS");
      if (status != null && (status.startsWith("4") || status.startsWith("5")))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Opens the selected pairs in their preferred editors. With <code>newWindows</code> false only
   * the first selected pair is opened.
   */
  public void openEditors(boolean newWindows)
  {
    int[] rows = m_table.getSelectedRows();
    for (int i = 0; i < rows.length; i++)
    {
      HTTPDataNode node = new HTTPDataNode(m_model, m_model.getHistoryList(), rows[i]);
      node.openInPreferredEditor();
      if (!newWindows)
      {
        break;
      }
    }
  }

  /**
   * The columns of a history row. The correlation tree shows a group's key in the COOKIE column
   * and its type in the URL column.
   */
  public static class ConversationRow implements TableRow
  {
    public static final int COOKIE_COLUMN = 0;
    public static final int TIME_COLUMN = 1;
    public static final int CALL_TIME_COLUMN = 2;
    public static final int METHOD_COLUMN = 3;
    public static final int STATUS_COLUMN = 4;
    public static final int URL_COLUMN = 5;
    public static final int SIZE_COLUMN = 6;

    private static final int[] HEADINGS = { 244, 255, 246, 247, 251, 248, 254 };
    private static final String[] PROPERTIES =
      { "ID", "TIME", "CALL_TIME", "METHOD", "STATUS", "URL", "SIZE" };

    public int getColumnCount()
    {
      return HEADINGS.length;
    }

    public String getColumnName(int column)
    {
      return AnalyzerArb.getString(HEADINGS[column]);
    }

    public Class<?> getColumnClass(int column)
    {
      return String.class;
    }

    public Object getValueAt(Object object, int columnIndex)
    {
      if (!(object instanceof MessagePair))
      {
        return null;
      }
      String value = ((MessagePair)object).getProperty(PROPERTIES[columnIndex]);
      if (columnIndex == TIME_COLUMN && value != null)
      {
        value = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(Long.parseLong(value)));
      }
      return value;
    }

    public boolean isFieldEditable(Object value, int column)
    {
      return false;
    }

    public void setValueAt(Object value, Object node, int column)
    {
    }
  }
}
