/*
 * Lets the wizard user pick the PL/SQL package behind a TopLink database web service, using either
 * a combo box filled from the selected connection or a read-only field showing the package already
 * in the model. When the connection choice changes, SubConnectionCBListener lists the user's
 * packages on a background thread and caches one combo model per connection name. It then installs
 * that model on the event thread only if the same connection is still selected. subUpdateModel
 * writes the chosen package into the model's default port type on exit.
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

public class TLDBPlsqlConnectionPanel extends TLDBBaseConnectionPanel {

    public static final String NAME = "DB_PLSQL_CONNECTION_PANEL";

    /**
     * Returns the names of package objects owned by the connected user, sorted by name; only the
     * first column is read.
     */
    private static final String GET_ALL_PACKAGES =
        "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE='PACKAGE' ORDER BY 1";

    private JLabel m_dbPackLabel;
    private JComponent m_dbPackages;

    public TLDBPlsqlConnectionPanel() {
        super();
    }

    public TLDBPlsqlConnectionPanel(Boolean packageFixed, Boolean projectFixed) {
        super(packageFixed, projectFixed);
    }
    
    protected void subInitUI() {
        m_dbPackLabel = new JLabel();
        // The package is chosen from a list only when the package is not fixed but the project is;
        // in every other case it is shown read-only.
        if (!m_packageFixed && m_projectFixed) { 
          JComboBox packagesList = new JComboBox();
          m_dbPackages = packagesList;
        }
        else {
          JTextField packagesText = new JTextField();
          m_dbPackages = packagesText;
          packagesText.setEditable(false);
        }
    }

    public void onEntry(TraversableContext ctx) {
        super.onEntry(ctx);
        PLSQLPortType pt = m_model.getDefaultPortType();
        // Only the read-only field is filled here; the combo box gets its entries from the
        // connection listener.
        if (m_dbPackages instanceof JTextField) {
            ((JTextField)m_dbPackages).setText(pt.getDBPackage());
        }
    }
    
    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
    }

    protected String[] getValidationProperties() {
        return new String[] {"PT_", "PT_PLSQL_PACKAGE", "WS_URI"};
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    protected void subAddActionListerners() {
        // Replaces the connection listener with one that also loads the package list for the
        // chosen connection.
        m_cbListener = new SubConnectionCBListener();
    }

    protected void subBuildLayout(LayoutBuilder lb) {
        lb.add(m_dbPackLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        lb.add(m_dbPackages, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
    }

    protected void subUpdateModel(TraversableContext ctx) throws TraversalException {
        // With the read-only field the model keeps the package it already had, so nothing is
        // written.
        if (m_dbPackages instanceof JComboBox) {
            Object  selection = ((JComboBox)m_dbPackages).getSelectedItem();
            // An empty selection blocks leaving the page unless the direction is BACKWARD_TRAVERSAL. When the
            // direction is BACKWARD_TRAVERSAL, the empty string is stored.
            if ((selection == null ||
                  selection.toString().length() == 0) && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
              throw new TraversalException(WebServicesArb.getString(1336), WebServicesArb.getString(511));
            }
            // A null selection reached on backward traversal is stored as the empty string.
            String dbPkg = (selection == null ? "" : selection.toString());
            m_model.getDefaultPortType().setDBPackage(dbPkg);
        }
    }    

    protected void doResources() {
        ResourceUtils.resLabel(m_dbPackLabel, m_dbPackages, WebServicesArb.getString(475));
        super.doResources();
    }

    protected String getServiceName() {
        return WebServicesArb.getString(1647);
    }

    /**
     * Holds per-connection package models and the shared empty model; all of them are created
     * lazily on the first connection change.
     */
    private class SubConnectionCBListener extends ConnectionCBListener {
    
        private Map m_packageCache = null;
        private ComboBoxModel m_emptyModel = null;
        private JComboBox m_packagesList = null;
        private boolean m_querySuccessful;
    
        public SubConnectionCBListener() {
            super();
        }
        
        public void updateFromConnection() {
            if (m_packageCache == null) {
                m_packageCache = new HashMap();
            }
            if (m_emptyModel == null) {
                m_emptyModel = new DefaultComboBoxModel();
            }    
            if (m_packagesList == null) {
              // The listener works only with the combo-box form of m_dbPackages, created in
              // subInitUI.
              m_packagesList = (JComboBox)m_dbPackages;
            }
        
            final String newConnection = (String)m_connectionsList.getSelectedItem();
            if (newConnection != null)
                newConnection.trim();
    
            // Re-selecting the connection last applied does nothing, so no query is repeated.
            if (ModelUtil.areEqual(m_lastConnection, newConnection))
                return;
    
            if (newConnection != null && !newConnection.equals("")) {
                // A cache hit reuses the earlier query result at once, so each connection is
                // queried only until it succeeds once.
                ComboBoxModel model = (ComboBoxModel)m_packageCache.get(newConnection);
                if (model != null) {
                    m_packagesList.setModel(model);
                    secondActionPerformed(newConnection);
                }
                else {
                    
                    // Get the packages and update the combo box.
                    // If a connection to the db cannot be established,
                    // revert to the previous selection, and display a
                    // dialog message.
                    final WaitCursor waitCursor = new WaitCursor(m_connectionsList);
                    // The query runs off the event thread so the dialog stays responsive. The
                    // finally block always queues the UI step, even on failure. That step hides
                    // the wait cursor and applies the cached model only if one exists and the
                    // connection is still selected. A late result for an older choice therefore
                    // never replaces the current list.
                    Thread t = new Thread() {
                        public void run() {
                            try {
                                runPackageQuery(newConnection);
                            }
                            finally {
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        waitCursor.hide();                      
                                        ComboBoxModel model = (ComboBoxModel)m_packageCache.get(newConnection);
                                        if (model != null && newConnection.equals(m_connectionsList.getSelectedItem())) {
                                            m_packagesList.setModel(model);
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
            else {
                // An empty or missing connection clears the package list and is recorded as the
                // last connection.
                m_packagesList.setModel(m_emptyModel);
                m_lastConnection = newConnection;
            }
        }
        
        private void secondActionPerformed(String newConnection) {
            // m_lastConnection is the value the failure handlers in runPackageQuery restore the
            // connection list to.
            m_lastConnection = newConnection;
        }
                
        /**
         * Runs on the worker thread. Dialogs and cache writes are queued with invokeLater. The
         * cache put is queued before the finally runnable in updateFromConnection, so it runs
         * first and that runnable finds the new model.
         */
        private void runPackageQuery(final String newConnection) {
          m_querySuccessful = true;
          Statement stm = null;
          ResultSet rs = null;
          try {
              Connection conn = TLDBPlsqlConnectionPanel.this.m_model.getConnection(newConnection);
              // Without a connection, the error is shown on the event thread and nothing is
              // cached. The selection reverts to the last applied connection only if the failed
              // one is still selected.
              if (conn == null) {
                  SwingUtilities.invokeLater(new Runnable() {
                      public void run() {
                          MessageDialog.error(
                              TLDBPlsqlConnectionPanel.this,
                              WebServicesArb.format(250, newConnection), 
                              WebServicesArb.getString(249), 
                              null);
                          if (newConnection.equals(m_connectionsList.getSelectedItem()))
                              m_connectionsList.setSelectedItem(m_lastConnection);
                      }
                  });
                  m_querySuccessful = false;
        
                  return;
              }
              stm = conn.createStatement();
              rs = stm.executeQuery(GET_ALL_PACKAGES);
              List vec = new ArrayList();
              rs.setFetchSize(1000);
              // Each row adds its first column, so the list keeps the query's name order.
              for (; rs.next(); vec.add(rs.getString(1))) {    }
              final DefaultComboBoxModel model = new DefaultComboBoxModel(vec.toArray());
              SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                      m_packageCache.put(newConnection, model);
                  }
              });
          }
          catch (final Exception ex) {
              SwingUtilities.invokeLater(new Runnable() {
                  public void run() {
                      ExceptionDialog.showExceptionDialog(TLDBPlsqlConnectionPanel.this, 
                                                            ex, WebServicesArb.getString(480),
                                                             WebServicesArb.getString(481), null);
                      if (newConnection.equals(m_connectionsList.getSelectedItem()))
                          m_connectionsList.setSelectedItem(m_lastConnection);
                  }
              });
              m_querySuccessful = false;
              return;
          }
          finally {
            // The result set is closed before its statement, and errors while closing are ignored.
            try {
              if (rs != null)
                rs.close();
              if (stm != null)
                stm.close();
            }
            catch (SQLException sqx) {
              // ignore;
            }
          }
        }
    }
}
