/*
 * A wizard panel lets the user pick a database table, and the chosen name is stored as the DB
 * package of the model's default port type. When the package is not fixed but the project is, the
 * panel shows a combo box whose entries come from querying the selected connection. In every other
 * case it shows a read-only text field holding the current value. The inner listener keeps one
 * combo model per connection name, and on a cache miss it runs the query on a background thread.
 * Results come back through the event queue, and any that belong to a connection the user has
 * since left are dropped.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.controls.WaitCursor;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TLDBTableConnectionPanel extends TLDBBaseConnectionPanel {
  public static final String NAME = "DB_TABLE_CONNECTION_PANEL";

  /**
   * Lists the names of table objects owned by the connected user from Oracle's USER_OBJECTS view,
   * sorted by name, the first and only selected column.
   */
  private static final String GET_ALL_TABLES = "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE='TABLE' ORDER BY 1";

  private JLabel m_dbTabLabel;
  /**
   * Holds either a JComboBox or a JTextField, and the methods below branch with instanceof to tell
   * which one it is.
   */
  private JComponent m_dbTables;

  public TLDBTableConnectionPanel() {
    super();
  }

  public TLDBTableConnectionPanel(Boolean fixedPackage, Boolean fixedProject) {
    super(fixedPackage, fixedProject);
  }

  protected void subInitUI() {
    m_dbTabLabel = new JLabel();
    // For example, fixedPackage false with fixedProject true gives the combo box, while any other
    // pair of flags gives the read-only field.
    if (!m_packageFixed && m_projectFixed) {
      JComboBox TablesList = new JComboBox();
      m_dbTables = TablesList;
    }
    else {
      JTextField TablesText = new JTextField();
      m_dbTables = TablesText;
      TablesText.setEditable(false);
    }
  }

  public void onEntry(TraversableContext ctx) {
    super.onEntry(ctx);
    PLSQLPortType pt = m_model.getDefaultPortType();
    // Only the read-only field is filled here, while the combo box gets its entries from the
    // connection listener.
    if (m_dbTables instanceof JTextField) {
      ((JTextField)m_dbTables).setText(pt.getDBPackage());
    }
  }

  public void onExit(TraversableContext ctx)
    throws TraversalException {
    super.onExit(ctx);
  }

  protected String[] getValidationProperties() {
    return new String[] {"PT_", "WS_URI"};
  }

  public Object getExitTransition() {
    return null;
  }

  public String getHelpID() {
    return null;
  }

  protected void subAddActionListerners() {
    // Replaces the base listener with one that loads the table list for each connection.
    m_cbListener = new SubConnectionCBListener();
  }

  protected void subBuildLayout(LayoutBuilder lb) {
    lb.add(m_dbTabLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    lb.add(m_dbTables, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
  }

  protected void subUpdateModel(TraversableContext ctx)
    throws TraversalException {
    // Only the combo box writes back, since the text field cannot be edited.
    if (m_dbTables instanceof JComboBox) {
      Object selection = ((JComboBox)m_dbTables).getSelectedItem();
      // An empty or missing selection blocks every traversal except going backward, and going
      // backward stores an empty string instead.
      if ((selection == null || selection.toString().length() == 0) && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
        throw new TraversalException(WebServicesArb.getString(1645),
          WebServicesArb.getString(511));
      }
      String dbPkg = selection == null ? "" : selection.toString();
      m_model.getDefaultPortType().setDBPackage(dbPkg);
    }
  }

  protected void doResources() {
    ResourceUtils.resLabel(m_dbTabLabel, m_dbTables, WebServicesArb.getString(1646));
    super.doResources();
  }

  protected String getServiceName() {
    return WebServicesArb.getString(1649);
  }

  /**
   * The fields are created on first use, and the cast of m_dbTables assumes the combo-box layout.
   */
  private class SubConnectionCBListener extends ConnectionCBListener {
    private Map m_tableCache = null;
    private ComboBoxModel m_emptyModel = null;
    private JComboBox m_tablesList = null;
    private boolean m_querySuccessful;
    private String m_pendingConnection;

    public void updateFromConnection() {
      if (m_tableCache == null)
        m_tableCache = new HashMap();
      if (m_emptyModel == null)
        m_emptyModel = new DefaultComboBoxModel();
      if (m_tablesList == null)
        m_tablesList = (JComboBox)m_dbTables;
      final String newConnection = (String)m_connectionsList.getSelectedItem();
      if (newConnection != null)
        newConnection.trim();
      // Records the latest choice before the equality check, so background results can be compared
      // against what the user selected last.
      m_pendingConnection = newConnection;
      if (ModelUtil.areEqual(m_lastConnection, newConnection))
        return;

      if (newConnection == null || newConnection.equals("")) {
        m_tablesList.setModel(m_emptyModel);
        m_lastConnection = newConnection;
      }
      else {
        // On a cache hit the model is swapped in at once and the connection becomes the last one
        // applied.
        ComboBoxModel model = (ComboBoxModel)m_tableCache.get(newConnection);
        if (model != null) {
          m_tablesList.setModel(model);
          secondActionPerformed(newConnection);
        }
        else {
          // On a cache miss the query runs off the event thread, and the wait cursor is shown
          // before the thread starts and hidden by the posted runnable.
          final WaitCursor waitCursor = new WaitCursor(m_connectionsList);
          Thread t = new Thread() {
            public void run() {
              try {
                runTableQuery(newConnection);
              }
              finally {
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                    waitCursor.hide();
                    // This runnable is queued after the one posted inside runTableQuery, so
                    // m_querySuccessful already reflects this query when it is read here.
                    if (m_querySuccessful && newConnection.equals(m_pendingConnection)) {
                      secondActionPerformed(newConnection);
                    }
                  }
                });
              }
            }
          };
          waitCursor.show(0);
          t.start();
        }
      }
    }

    private void secondActionPerformed(String newConnection) {
      // m_lastConnection names the connection whose tables are shown, and both failure paths
      // reselect it.
      m_lastConnection = newConnection;
    }

    private void runTableQuery(final String newConnection) {
      // Set on the event thread for every current run. Both failure paths below set it to false.
      DefaultComboBoxModel model = null;
      Exception error = null;
      Statement stm = null;
      ResultSet rs = null;
      try {
        Connection conn = m_model.getConnection(newConnection);
        if (conn == null) {
          // Returning here still runs the finally block, which passes a null model and a null
          // error, so the user sees the message dialog naming the connection.
          return;
        }
        stm = conn.createStatement();
        rs = stm.executeQuery(GET_ALL_TABLES);
        List vec = new ArrayList();
        rs.setFetchSize(1000); // larger fetch size speeds reading many tables
        while (rs.next()) {
          vec.add(rs.getString(1));
        }
        model = new DefaultComboBoxModel(vec.toArray());
      }
      catch (Exception ex) {
        error = ex;
        model = null;
      }
      finally {
        try {
          if (rs != null) {
            rs.close();
          }
          if (stm != null) {
            stm.close();
          }
        }
        catch (SQLException sqx) {
        }
        // Because this call sits in finally, every path, including the early return, posts exactly
        // one result.
        applyQueryResult(newConnection, model, error);
      }
    }

    private void applyQueryResult(final String newConnection, final DefaultComboBoxModel model,
      final Exception error) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // Results for a connection that is no longer the current choice are dropped.
          if (!newConnection.equals(m_pendingConnection))
            return;
          // This flag is read by the follow-up runnable in updateFromConnection to decide whether
          // to advance m_lastConnection.
          m_querySuccessful = model != null;
          if (error != null) {
            ExceptionDialog.showExceptionDialog(TLDBTableConnectionPanel.this, error, WebServicesArb.getString(480),
              WebServicesArb.getString(481), null);
            // Puts the connection combo back to the last connection that loaded successfully.
            m_connectionsList.setSelectedItem(m_lastConnection);
          }
          else if (model == null) {
            MessageDialog.error(TLDBTableConnectionPanel.this, WebServicesArb.format(250, newConnection),
            WebServicesArb.getString(249), null);
            m_connectionsList.setSelectedItem(m_lastConnection);
          }
          else {
            m_tablesList.setModel(model);
            // Only successful models are cached, so a connection that failed is queried again the
            // next time it is chosen.
            m_tableCache.put(newConnection, model);
          }
        }
      });
    }
  }
}
