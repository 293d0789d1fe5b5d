/*
 * Dialog page that edits the prefix/URI pairs in a Port's "WSM_NAMESPACE_PROPERTIES" group. invoke
 * shows it through a TDialogLauncher, and onEntry copies the namespace list into a two-column
 * table model. The add and delete buttons change rows around m_currNs, the current model row.
 * onExit commits any open cell edit, rewrites the list in place from the table rows and validates
 * the port. On failure it restores the previous list and throws TraversalException. Both traversal
 * methods fetch the Port from the context under its class name.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingNamespaceType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.management.NamespaceProperties;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Namespace and prefix table editor panel. It operates on NamespaceProperties loaded from Port.
 */
public class NamespaceDialog extends JPanel implements Traversable {
  public final static String NAME = "NAMESPACE_DIALOG";
  /**
   * Shared factory that creates the LoggingNamespaceType entries written back in onExit.
   */
  private static ObjectFactory s_fac   = new ObjectFactory();

  private JLabel             m_hintTextLabel = new JLabel();
  private DefaultTableModel  m_tm;
  private NiceTable          m_nsTable = new NiceTable();
  private JButton            m_addNs = new JButton();
  private JButton            m_delNs = new JButton();

  /** Model of this dialog. */
  private Port               m_model;
  /** Column headers of the table. */
  private String[]           m_columns = new String[] {WebServicesArb.getString(1187), WebServicesArb.getString(1188)};
  /**
   * Model index of the current row, or -1 when there is none; it is kept across entries.
   */
  private int                m_currNs = -1;

  public NamespaceDialog() {
    initUI();
  }

  // Manages traversing into the panel.
  public void onEntry(TraversableContext ctx) {
    m_model = (Port)ctx.get(Port.class.getName());
    // The port must already carry this group.
    NamespaceProperties np = (NamespaceProperties)m_model.getPropertyGroup("WSM_NAMESPACE_PROPERTIES");
    List allNamespaces = np.getNamespaces().getNamespace();

    int size = allNamespaces.size();

    // An empty list still gets both column headers.
    if (size == 0)
    {
      m_tm = new DefaultTableModel(0, 2);
      m_tm.setColumnIdentifiers(m_columns);
      m_nsTable.setModel(m_tm);
    }
    else
    {
      Object[][] dataVector = new Object[size][2];

      for (int i = 0; i < size; i++)
      {
        LoggingNamespaceType lnt = (LoggingNamespaceType)allNamespaces.get(i);
        dataVector[i][0] = lnt.getPrefix();
        dataVector[i][1] = lnt.getUri();
      }

      // Example: two namespaces give a 2x2 array, each row holding a prefix in column 0 and a URI
      // in column 1.
      m_tm = new DefaultTableModel(dataVector, m_columns);
      m_nsTable.setModel(m_tm);
    }

    // The delete button and the row selection follow m_currNs.
    updateControls();
  }

  public Component getComponent() {
    return this;
  }

  // Manages traversing out of the panel.
  public void onExit(TraversableContext ctx) throws TraversalException {
    m_model = (Port)ctx.get(Port.class.getName());
    NamespaceProperties np = (NamespaceProperties)m_model.getPropertyGroup("WSM_NAMESPACE_PROPERTIES");
    // A copy is taken before the live list is cleared, so the old entries can be restored if
    // validation fails.
    List oldNamespaces = new ArrayList(np.getNamespaces().getNamespace());

    // Needed to commit changes
    TableCellEditor editor = m_nsTable.getCellEditor();

    if (editor != null)
    {
      // Stopping the editor pushes the value being typed into the table model, so the row being
      // edited is saved too.
      editor.stopCellEditing();
    }

    List allNamespaces = np.getNamespaces().getNamespace();
    // The live list is changed in place, so the port's group holds the new entries directly.
    allNamespaces.clear();

    for (Iterator it = m_tm.getDataVector().iterator(); it.hasNext(); )
    {
      // Each row is a Vector with prefix at index 0 and URI at index 1; rows added by the button
      // start as empty strings.
      Vector next = (Vector)it.next();
      LoggingNamespaceType lnt = s_fac.createLoggingNamespaceType();
      lnt.setPrefix((String)next.get(0));
      lnt.setUri((String)next.get(1));
      allNamespaces.add(lnt);
    }

    try
    {
      m_model.validate(new String[]{"WSM_NAMESPACES"}, false);
    }
    catch (WebServiceException ex)
    {
      // Restore or our model will contain invalid namespace entries.
      allNamespaces.clear();
      allNamespaces.addAll(oldNamespaces);
      // The exception text becomes the message, paired with resource string 511.
      throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
    }
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return "f1_wsdefinenamespace_html";
  }

  /** Main entry point for this dialog.
   * @param parent Parent of this dialog.
   * @param data Dialog context data.
   */
  public void invoke(Component parent, Namespace data) {
    TDialogLauncher launcher = new TDialogLauncher(parent, WebServicesArb.getString(1186), this, data);
    // The dialog opens at 350 by 500 pixels.
    launcher.setInitialSize(350, 500);
    launcher.showDialog();
  }

  private void initUI() {
    // With no horizontal scrollbar, the columns are sized to the viewport width.
    JScrollPane sp = new JScrollPane(m_nsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    m_hintTextLabel.setText("<HTML>" + WebServicesArb.getString(1189) + "</HTML>");
    JLabel tableLabel = new JLabel();
    ResourceUtils.resLabel(tableLabel, m_nsTable, WebServicesArb.getString(1190));
    ResourceUtils.resButton(m_addNs, WebServicesArb.getString(1191));
    ResourceUtils.resButton(m_delNs, WebServicesArb.getString(1192));

    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.addVGap(10); // Insert gap between label and the rest of form.
    lb.nl();
    lb.add(tableLabel, LayoutBuilder.LABEL_INSETS, 3, false, true);
    lb.nl();
    lb.add(sp, LayoutBuilder.CONTROL_INSETS, 3, true, true);
    lb.nl();
    lb.addHFiller();
    lb.add(m_addNs, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.add(m_delNs, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.addToPanel(this);

    m_nsTable.setShowGrid(true);
    m_nsTable.setResizeColumnOnDoubleClick(true);
    m_nsTable.setShowToolTips(true);
    m_nsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_nsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        // Intermediate events during a drag are ignored.
        if (e.getValueIsAdjusting())
        {
          return;
        }

        // With no selected row, m_currNs keeps its previous value.
        if (m_nsTable.getSelectedRowsInModel().length > 0)
        {
          // We have single selection model applied
          m_currNs = m_nsTable.getSelectedRowsInModel()[0];
        }

        m_delNs.setEnabled(m_currNs >= 0);
      }
    });
    // This Swing client property makes the table end editing when focus leaves it.
    m_nsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

    m_addNs.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // A blank row is appended, made current, and its prefix cell opened for typing with focus.
        m_tm.addRow(new Object[]{"", ""});
        m_currNs = m_tm.getRowCount() - 1;
        m_nsTable.editCellAt(m_currNs, 0);
        m_nsTable.getEditorComponent().requestFocusInWindow();
        updateControls();
      }
    });

    m_delNs.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (m_tm.getRowCount() > 0)
        {
          // Example: with rows 0 to 2 and current row 2, removal leaves row 1 current; with
          // current row 0, index 0 stays current and now names the former row 1.
          m_tm.removeRow(m_currNs);

          if (m_currNs > 0)
          {
            m_currNs--;
          }

          m_nsTable.getSelectionModel().setSelectionInterval(m_currNs, m_currNs);
        }

        if (m_tm.getRowCount() == 0)
        {
          // An empty table sets -1, which disables the delete button.
          m_currNs = -1;
        }

        updateControls();
      }
    });
  }

  private void updateControls() {
    m_delNs.setEnabled(m_currNs >= 0);
    // Selection is forced to match m_currNs after each change.
    m_nsTable.setSelectedRowsInModel(new int[]{m_currNs});
  }
}
