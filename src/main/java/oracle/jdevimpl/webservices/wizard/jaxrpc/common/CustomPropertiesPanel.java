/*
 * Wizard page that shows a web service or proxy model's custom properties as an editable
 * two-column name/value table and writes them back when the user leaves the page. On entry the
 * model's properties are loaded into the table model sorted by name. The add and remove buttons
 * edit the rows, and a selection listener keeps the remove button's enabled state in step. On exit
 * every row is validated, a fresh Properties object is built and it replaces the model's
 * properties. Both entry and exit find the model through getModelFromContext.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.nicetable.DefaultNiceTableModel;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

public class CustomPropertiesPanel extends JPanel implements Traversable {

    public static final String NAME = "CUSTOM_PROPERTIES_PANEL";
  private DefaultNiceTableModel m_propertyModel;
  private NiceTable m_propertyTable;
  private JScrollPane m_scrollPane;
  private JButton m_addButton = new JButton();
  private JButton m_removeButton = new JButton();

  public CustomPropertiesPanel() {
    initUI();
  }

  public void onEntry(TraversableContext dataContext) {
    Model model = getModelFromContext(dataContext);
    Properties props = model.getCustomProperties();

    // Copying into a TreeMap orders the rows by key, while values are still read from the original
    // Properties.
    SortedMap m = new TreeMap(props);
    // Clears rows left from an earlier visit so that re-entering the page does not duplicate them.
    m_propertyModel.setRowCount(0);
    for (Object key: m.keySet()) {      
      m_propertyModel.addRow(new Object[]{key, props.getProperty((String)key)});
    }
    // The selection listener turns the button back on once a row becomes selected.
    m_removeButton.setEnabled(false);
    if (m_propertyModel.getRowCount() > 0) {
      m_propertyTable.setSelectedRowsInModel(new int[]{0});
    }
  }

  public Component getComponent() {
    return this;
  }

  public void onExit(TraversableContext dataContext) throws TraversalException {
    Model model = getModelFromContext(dataContext);

    // Ends any edit in progress so the typed text reaches the table model before rows are read.
    if (m_propertyTable.getCellEditor() != null)
      m_propertyTable.getCellEditor().stopCellEditing();

    Properties props = new Properties();
    // Rows are checked in order: blank name, then invalid identifier, then duplicate name. The
    // first failing row is selected, its name cell is opened for editing and traversal is refused.
    for (int i=0; i < m_propertyModel.getRowCount(); i++) {
      String name = (String)m_propertyModel.getValueAt(i, 0);
      if ( (name == null) || (name.trim().length() == 0) ) {
        m_propertyTable.setSelectedRowsInModel(new int[]{i});
        m_propertyTable.editCellAt(m_propertyTable.getSelectedRow(), 0);
        throw new TraversalException(WebServicesArb.getString(1462));
      }
      if (!JotNames.isValidIdentifier(name)) {
        m_propertyTable.setSelectedRowsInModel(new int[]{i});
        m_propertyTable.editCellAt(m_propertyTable.getSelectedRow(), 0);
        throw new TraversalException(WebServicesArb.format(1465, name));
      }
      
      String value = (String)m_propertyModel.getValueAt(i, 1);
      // setProperty returns the previous value for a name, so a non-null result marks a duplicate;
      // with rows a=1 then a=2, the second call returns "1" and row 1 is rejected.
      Object ret = props.setProperty(name, value);
      if (ret != null) {
        m_propertyTable.setSelectedRowsInModel(new int[]{i});
        m_propertyTable.editCellAt(m_propertyTable.getSelectedRow(), 0);
        throw new TraversalException(WebServicesArb.format(1463, name));
      }
    }
    // Reached only when every row passed, so a failed exit leaves the model's properties
    // unchanged.
    model.setCustomProperties(props);
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return null;
  }

  private void initUI() {
    Vector columnNames = new Vector();
    columnNames.add(WebServicesArb.getString(1457));
    columnNames.add(WebServicesArb.getString(1458));

    Vector data = new Vector();

    // Every cell is editable, and column sorting uses a comparator that places blank entries last.
    m_propertyModel = new DefaultNiceTableModel(data, columnNames) {
      public boolean isCellEditable(int row, int column) {
        return true;
      }

      public Comparator getColumnSortComparator(int column) {
        return new TreatNullAndEmptyAsHighComparator();
      }
    };

    m_propertyTable = new NiceTable(m_propertyModel);
    m_propertyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Create the table scroller.
    m_scrollPane = new JScrollPane(m_propertyTable);

    ResourceUtils.resButton(m_addButton, WebServicesArb.getString(1459));
    ResourceUtils.resButton(m_removeButton, WebServicesArb.getString(1460));
    JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(1461) + "</html>");

    m_propertyTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          m_removeButton.setEnabled(e.getFirstIndex() >= 0);
        }
      }
    });
    m_addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Appends an empty row and starts editing its name cell; left blank, it makes onExit fail.
        m_propertyModel.addRow(new Object[]{"", ""});
        int row = m_propertyModel.getRowCount()-1;
        m_propertyTable.requestFocusInWindow();
        m_propertyTable.setSelectedRowsInModel(new int[]{row});
        m_propertyTable.editCellAt(row, 0);
      }
    });

    m_removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        if (m_propertyTable.getCellEditor() != null)
          m_propertyTable.getCellEditor().stopCellEditing();

        int[] selectedRows = m_propertyTable.getSelectedRowsInModel();
        // Nothing to remove when no row is selected
        if (selectedRows == null || selectedRows.length == 0)
          return;
        // After removal the row above becomes selected, or row 0 when the first row was removed;
        // removing row 3 of 5 selects row 2.
        int row = selectedRows[0];
        m_propertyModel.removeRow(row);
        if (m_propertyModel.getRowCount() > 0) {
          if (row == 0)
            m_propertyTable.setSelectedRowsInModel(new int[]{0});
          else
            m_propertyTable.setSelectedRowsInModel(new int[]{row-1});
        }
      }
    });
    // Stacks the hint text, a vertical gap and the table, with a filler pushing the two buttons to
    // the right on the last row.
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(hintText, LayoutBuilder.ZERO_INSETS, 3, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_scrollPane, LayoutBuilder.CONTROL_INSETS, 3, true, true);
    lb.nl();
    lb.addHFiller();
    lb.add(m_addButton, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_removeButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Null or whitespace-only values sort after any non-blank value: compare("", "a") returns 1 and
   * compare("a", " ") returns -1. Other values use String natural order.
   */
  private class TreatNullAndEmptyAsHighComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      if (o1 == o2)
        return 0;
      if (o1 == null || ((String)o1).trim().length() == 0)
        return 1;
      if (o2 == null || ((String)o2).trim().length() == 0)
        return -1;

      String s1 = o1.toString();
      String s2 = o2.toString();
      return s1.compareTo(s2);
    }
  }

  /**
   * Looks under the WebService class name first and falls back to the WebServiceProxy key. The
   * assert only runs when assertions are enabled, otherwise a null model reaches the callers.
   */
  private Model getModelFromContext(TraversableContext dataContext) {
    Model model = (Model)dataContext.get(WebService.class.getName());
    if (model == null)
      model = (Model)dataContext.get(WebServiceProxy.class.getName());
    assert (model != null);

    return model;
  }
}
