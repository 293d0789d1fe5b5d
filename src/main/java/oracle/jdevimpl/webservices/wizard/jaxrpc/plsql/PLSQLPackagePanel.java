/*
 * Provides a wizard page that picks the database connection, the PL/SQL package, the web service
 * name and the Java package for a PL/SQL web service model. Depending on the constructor flags it
 * shows either editable combo boxes, where the connection selection drives a background query that
 * fills the package list and a per-connection cache, or read-only text fields showing what the
 * model already holds. onEntry must run first: it fetches the model and wizard callbacks from the
 * traversal context and fills the fields. onExit copies the fields back through updateModel, flags
 * WSDL changes in the context and validates the model unless moving backward.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.plsql;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.model.Project;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnectionEditor;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class PLSQLPackagePanel extends JPanel implements Traversable {
    public static final String NAME  = "PLSQL_PACKAGE_PANEL";

    /**
     * The no-argument form fixes both package and project, so it always builds the read-only
     * text-field version.
     */
    public PLSQLPackagePanel() {
        this(Boolean.TRUE,Boolean.TRUE);
    }
    /**
     * Both arguments must be non-null; combo-box mode is used only when the package is not fixed
     * and the project is fixed, and every other combination gives read-only fields.
     */
    public PLSQLPackagePanel(Boolean fixedPackage, Boolean fixedProject) {
        m_packageFixed=fixedPackage.booleanValue();
        m_projectFixed=fixedProject.booleanValue();
        initUI();
    }

    private void initUI()  {
        // In editable mode the connection combo is filled before its listener is attached, and the
        // listener is created only after both combo fields are assigned, because its constructor
        // casts and reads them.
        if(!m_packageFixed&&m_projectFixed){
        JComboBox connectionsList = new JComboBox();
        m_dbConnections=connectionsList;
        
        m_newDBConnection = new JButton();
        JComboBox packagesList = new JComboBox();
        m_dbPackages = packagesList;
        // Passing null keeps the current selection, which in a brand-new combo is null, so the
        // blank first entry ends up selected.
        populateDatabaseCombo(null);


        // The constructor immediately runs updateFromConnection, which with the blank selection
        // installs the empty package model. The same listener receives item and popup events, so a
        // change made while the popup list is open is handled when it closes.
        m_cbListener = new ConnectionCBListener();
        connectionsList.addItemListener(m_cbListener);
        connectionsList.addPopupMenuListener(m_cbListener);

        // Create new database connection button
        m_newDBConnection.addActionListener(new NewDBConnectionListener());
        ResourceUtils.resButton(m_newDBConnection,
   	                            WebServicesArb.getString(415));
        } else {
            // In read-only mode no new-connection button is created, so m_newDBConnection stays
            // null, which buildLayout checks; onEntry fills these fields from the model's default
            // port type.
            JTextField connectionsText=new JTextField();
            m_dbConnections=connectionsText;
            connectionsText.setEditable(false);
        
            JTextField packagesText=new JTextField();
            m_dbPackages=packagesText;
            packagesText.setEditable(false);
        }
        
        // Must follow the branch above, since the labels are bound to whichever components
        // m_dbConnections and m_dbPackages now hold, and must precede buildLayout because it
        // replaces m_hintText with a new label.
        doResources();
        
        // Any edit marks the Java package as user-chosen, which stops secondActionPerformed from
        // overwriting it; programmatic setText calls fire these events too, so code that writes a
        // default resets the flag right afterward.
        m_javaPackageName.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e){ m_defaultPackageChanged = true; };
            public void insertUpdate(DocumentEvent e) { m_defaultPackageChanged = true; };
            public void removeUpdate(DocumentEvent e) { m_defaultPackageChanged = true; };
        });
        
        m_browseButton.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               String result = ClassPackageBrowserV2.browseClassOrPackage(PLSQLPackagePanel.this,
                                                                          m_model.getTargetProject(),
                                                                          1);
               // A cancelled browse returns null and leaves the field unchanged.
               if (result != null) {
                   m_javaPackageName.setText(result);
               }
           }
        });
        
        // Same pattern for the service name: onEntry clears m_defaultNameChanged after writing a
        // default, so only later edits keep it true.
        m_serviceName.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e){ m_defaultNameChanged = true; };
            public void insertUpdate(DocumentEvent e) { m_defaultNameChanged = true; };
            public void removeUpdate(DocumentEvent e) { m_defaultNameChanged = true; };
        });

        buildLayout();
    }

    // implements oracle.ide.panels.Traversable
    public void onEntry(TraversableContext ctx) {
        // The model is looked up under the WebService class name, not the PL/SQL subclass name;
        // every later method on this page relies on m_model being set here.
        m_model = (PLSQLWebService)ctx.get(WebService.class.getName());

        // Only a new model gets the active project as its target, and only when the project is
        // fixed; for an existing model the hint text is swapped for a different message instead.
        if (m_model.isNewModel()) {
            // default the target project to current project
            if (m_projectFixed) {
                Project activeProject = Ide.getActiveProject();
                if (activeProject instanceof Project) {
                    m_model.setTargetProject(activeProject);
                }
            }
        }
        else {
            m_hintText.setText("<HTML>" + WebServicesArb.getString(478) + "</HTML>");
        }

        PLSQLPortType pt = m_model.getDefaultPortType();
        if (m_dbConnections instanceof JTextField){
            ((JTextField)m_dbConnections).setText(pt.getDBConnection());    
        }
        if (m_dbPackages instanceof JTextField){
            ((JTextField)m_dbPackages).setText(pt.getDBPackage());    
        }

        // A default name is written when the model has no URI or an empty one, or when the project
        // is not fixed, the name is unedited and the user moved forward, so a project chosen on an
        // earlier page yields a fresh default. A name that is not a valid URI leaves the model's
        // URI unchanged because the exception is swallowed.
        if ((m_model.getURI() == null) ||
            m_model.getURI().toString().length() == 0 ||
            (!m_projectFixed && !m_defaultNameChanged && ctx.getDirection() == TraversableContext.FORWARD_TRAVERSAL)) {
            String wsName = PLSQLPackagePanel.getDefaultServiceName(m_model.getTargetProject());
            m_serviceName.setText(wsName);
            m_defaultNameChanged = false;
            try {
                m_model.setURI(new URI(wsName));
            } catch (Exception ex) {
            }
        }
        else {
            // Showing the stored name fires the document listener, which marks the name as
            // changed, so later forward entries keep it instead of recomputing a default.
            m_serviceName.setText(m_model.getURI().toString());
        }
        
        // A null Java package keeps whatever the field already shows.
        if(pt.getJavaPackage()!=null){
            m_javaPackageName.setText(pt.getJavaPackage());
        }

        // get the platform
        PlatformUtils.Platform platform = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        // A platform placed in the context by an earlier page wins and is pushed into the model;
        // otherwise the model's own platform is read.
        if (platform == null) {
            platform = (PlatformUtils.Platform)m_model.getTargetPlatform();
        }
        else {
            m_model.setTargetPlatform(platform);
        }

        // Stored for getExitTransition, which expects it to be non-null.
        m_wizardCallbacks = ctx.getWizardCallbacks();

        if (m_wizardCallbacks != null) {
            m_wizardCallbacks.wizardSetInitialFocus(getDefaultComponent());
            m_wizardCallbacks.wizardEnableButtons(null,null,Boolean.FALSE);
        }
    }

    private static String getDefaultServiceName(Project project) {
        return WebServiceManager.getDefaultServiceName(project);
    }

    // implements oracle.ide.panels.Traversable
    public void onExit(TraversableContext ctx) throws TraversalException {
        // The model is updated even on backward traversal so edits survive going back; only the
        // validation below is skipped then. This page only ever puts TRUE under this key.
        boolean wsdlChange = updateModel(ctx);
        if (wsdlChange) {
            ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
        }
        
        // Validation is skipped when the direction is BACKWARD_TRAVERSAL. Any validation failure becomes a
        // TraversalException, which keeps the user on this page. The cursor is restored in finally
        // either way.
        if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
            WaitCursor waitCursor = new WaitCursor(m_dbPackages);
            try {
                waitCursor.show(0); 
                try {
                    m_model.validate(new String[] { "PT_","PT_PLSQL_PACKAGE","WS_URI","PT_JAVA_PACKAGE" },false);
                }
                catch (Exception ex) {
                    throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
                }                
            } finally {
                waitCursor.hide();
            }
        }
    }
    
    /**
     * Initial focus goes to the connection combo in editable mode, otherwise to the service name,
     * the first editable field in read-only mode.
     */
    public Component getDefaultComponent() {
        if (m_dbConnections instanceof JComboBox) {
            return m_dbConnections;
        }
        return m_serviceName;
    }    

    public Object getExitTransition() {

        // If the model already has any SOAP binding, null is returned so no specific next page is
        // named; otherwise the program-units page is named. Both branches tell the wizard
        // callbacks which transition to expect, and both need m_model and m_wizardCallbacks from
        // onEntry.
        List bindings = m_model.getBindings();
        for (int i = 0; i < bindings.size(); i++) {
            if (bindings.get(i) instanceof SOAPBinding) {
                m_wizardCallbacks.wizardUpdateExpectedTransition(null);
                return null;
            }
        }

        m_wizardCallbacks.wizardUpdateExpectedTransition("PLSQL_PROGRAM_UNITS_PANEL");

        return "PLSQL_PROGRAM_UNITS_PANEL";
    }

    // implements oracle.ide.panels.Traversable
    public String getHelpID() { return "f1_wscreate14plsqlwizard2_html"; }

    // implements oracle.ide.panels.Traversable
    public Component getComponent() { return this; }

    /**
     * Replaces the field-initialized hint label with a new one; buildLayout and onEntry then use
     * the label this field holds.
     */
    private void doResources()  {
        // Hint Text
        m_hintText = new JLabel("<html>" +
                                WebServicesArb.getString(477) +
                                "</html>");
        // Labels
        ResourceUtils.resLabel(m_dbConnLabel,m_dbConnections,WebServicesArb.getString(474));
        ResourceUtils.resLabel(m_dbPackLabel,m_dbPackages,WebServicesArb.getString(475));
        ResourceUtils.resLabel(m_wsNameLabel,m_serviceName,WebServicesArb.getString(383));
        ResourceUtils.resLabel(m_javaPackageNameLabel,m_javaPackageName,
                               WebServicesArb.getString(384));
        
        // Button
        ResourceUtils.resButton(m_browseButton,
   	                            WebServicesArb.getString(497));
    }

    private void buildLayout() {
        // Build layout
        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_hintText,LayoutBuilder.GROUP_INSETS,2,false,true);
        lb.nl();

        lb.add(m_dbConnLabel,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();
        // Without a new-connection button the connection field spans both columns; with it, the
        // field takes one and the button the other.
        lb.add(m_dbConnections,LayoutBuilder.LABEL_INSETS,m_newDBConnection==null?2:1,false,true);
        if(m_newDBConnection!=null){   
            lb.add(m_newDBConnection,LayoutBuilder.CONTROL_INSETS,1,false,false,18,2);
        }
        lb.nl();
        
        lb.add(m_dbPackLabel,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();
        lb.add(m_dbPackages,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();

        lb.add(m_wsNameLabel,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();
        lb.add(m_serviceName,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();

        lb.add(m_javaPackageNameLabel,LayoutBuilder.CONTROL_INSETS,2,false,true);
        lb.nl();
        // The Java package row shares its line with the browse button in the same one-plus-one
        // way.
        lb.add(m_javaPackageName,LayoutBuilder.LABEL_INSETS,1,false,true);
        lb.add(m_browseButton,LayoutBuilder.CONTROL_INSETS,1,false,false,18,2);
        lb.nl();

        lb.addVFiller();

        lb.addToPanel(this);
    }

    /**
     * Copies the form into the model and returns true when any stored value differs from what the
     * model held, which onExit turns into the WSDL-change flag. Once a difference is found, later
     * comparisons are skipped by the short-circuit, but each value is still written.
     */
    private boolean updateModel(TraversableContext ctx) throws TraversalException {
        WaitCursor waitCursor = new WaitCursor(m_dbPackages);
        try {
            waitCursor.show(0); 
            // A blank or whitespace-only name blocks every direction except backward.
            if (m_serviceName.getText().trim().length() == 0 && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
                throw new TraversalException(ModelArb.getString(28), WebServicesArb.getString(511));
            }
    
            boolean wsdlChange = false;
    
            try {
                String serviceName = m_serviceName.getText();
                // Only reached when the direction is BACKWARD_TRAVERSAL, because a blank name with any other
                // direction has already thrown.
                if(serviceName == null || serviceName.length() == 0) {
                    serviceName = getDefaultServiceName(m_model.getTargetProject());
                    m_defaultNameChanged = false;
                }
                // Hyphens become underscores first, so "hr-service" is stored as "hr_service". A
                // name that is still not a valid URI, such as "  " when moving backward, throws;
                // backward the previous URI stays, any other direction blocks exit.
                URI newURI = new URI(serviceName.replace('-','_'));
                wsdlChange = wsdlChange || ModelUtil.areDifferent(m_model.getURI(),newURI);
                m_model.setURI(newURI);
            } catch (Exception ex) {
                if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
                    throw new TraversalException(ModelArb.getString(29), WebServicesArb.getString(511));
                }
            }
    
            if (m_dbConnections instanceof JComboBox){
                // The blank first entry is stored as an empty connection name; it is not rejected
                // here.
                String dbConn = (String)(((JComboBox)m_dbConnections).getSelectedItem());
                wsdlChange = wsdlChange || ModelUtil.areDifferent(dbConn,m_model.getDefaultPortType().getDBConnection());    
                m_model.getDefaultPortType().setDBConnection(dbConn);    
    
            }
    
            if (m_dbPackages instanceof JComboBox){
                Object selection = ((JComboBox)m_dbPackages).getSelectedItem();

                // An empty package blocks exit unless the direction is BACKWARD_TRAVERSAL, in which case "" is
                // stored.
                if (((selection == null) || (selection.toString().length() == 0)) && (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)) {
                    throw new TraversalException(WebServicesArb.getString(1336), WebServicesArb.getString(511));
                }
                
                String dbPkg = (selection == null) ? "" : selection.toString();
                wsdlChange = wsdlChange || ModelUtil.areDifferent(dbPkg,m_model.getDefaultPortType().getDBPackage());    
                m_model.getDefaultPortType().setDBPackage(dbPkg);    
            }
            
            // The Java package is copied as typed, with no trimming or identifier check; checking
            // is left to validation in onExit.
            String javaPkg = m_javaPackageName.getText();
            wsdlChange = wsdlChange || ModelUtil.areDifferent(javaPkg,m_model.getDefaultPortType().getJavaPackage());
            m_model.getDefaultPortType().setJavaPackage(javaPkg);
            return wsdlChange;
        } finally {
            waitCursor.hide();
        }
    }
    
    /**
     * Valid only in editable mode, since it casts m_dbConnections to JComboBox. The chosen item is
     * reselected only if it survived the filtering; otherwise the blank entry is selected.
     */
    private void populateDatabaseCombo(String selected) {
        JComboBox connectionsList=(JComboBox)m_dbConnections;
        if (selected == null)
            selected = (String)connectionsList.getSelectedItem();
        
        Vector nonSys = new Vector();
        try {
             DatabaseConnections adc = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
             // Application-level names come first, then IDE-level names not already present are
             // appended to the same collection, so a name known to both appears once.
             Collection<String> connections = adc.listConnections(true);
             
             DatabaseConnections dc = DatabaseConnections.getInstance();
             Collection<String> otherConnections = dc.listConnections(true);
             
             /* Merge keys from core connections as well
                if they do not exist yet */
             Iterator<String> itr = otherConnections.iterator();
             while(itr.hasNext()) {
                 String nextConnection = itr.next();
                 if(!connections.contains(nextConnection)) {
                     connections.add(nextConnection);
                 }
             }
                      
             Properties props;
             String username;

             itr = connections.iterator();
             while(itr.hasNext()) {
                 String name = itr.next();

                 /* Query properties from the right connection manager*/
                 props = adc.getProperties(name);
                 if(props == null) {
                     props = dc.getProperties(name);
                 }

                 username = props.getProperty("user");
                 if (username != null)
                     username = username.toUpperCase();
                 // Connections whose user is SYS are hidden: the name is upper-cased, so "sys" and
                 // "sys as sysdba" ("SYS AS SYSDBA") are dropped, while "SYSTEM" matches neither
                 // test and is kept, as is a connection with no user property.
                 if (username == null || (!username.equalsIgnoreCase("SYS") && !username.startsWith("SYS AS"))) {
                     nonSys.add(name);
                 }
             }
        }
        catch (Exception iex) {
            // On any failure, including a name with no properties in either manager, the dialog is
            // shown and the combo is still built from the names gathered so far.
            ExceptionDialog.showExceptionDialog(this, iex, WebServicesArb.getString(481));
        }                

        DefaultComboBoxModel dbConnModel = new DefaultComboBoxModel(nonSys);
        // A blank entry is always placed first so that "no connection" can be the selection.
        dbConnModel.insertElementAt("",0); 
        connectionsList.setModel(dbConnModel);
        connectionsList.setEditable(false);

        if (selected == null || !nonSys.contains(selected)) {
            connectionsList.setSelectedItem("");
        }
        else {
            connectionsList.setSelectedItem(selected);
        }   
    }  
    
    /**
     * Opens the connection editor; for a new connection the combo is rebuilt with it selected and
     * the package list is refreshed for it. A cancelled editor returns null and changes nothing.
     */
    private class NewDBConnectionListener implements ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            String newConn = AppDatabaseConnectionEditor.editConnection(null);
            if (newConn != null) {
                populateDatabaseCombo(newConn);
                m_cbListener.updateFromConnection();
            }
        }
    }
    
    /**
     * Keeps the package combo in step with the connection combo. m_packageCache maps a connection
     * name to its package model, so a connection whose query succeeded is not queried again;
     * m_lastConnection is the connection whose packages and default Java package were last
     * applied.
     */
    private class ConnectionCBListener implements ItemListener, PopupMenuListener{
        private Map m_packageCache = new HashMap();
        private ComboBoxModel m_emptyModel = new DefaultComboBoxModel();
        private String m_lastConnection = null;
        private JComboBox m_connectionsList;
        private JComboBox m_packagesList;
        private boolean m_querySuccessful;
        
        public ConnectionCBListener() {
           m_connectionsList=(JComboBox)m_dbConnections;
           m_packagesList =(JComboBox)m_dbPackages;            
           updateFromConnection();
        }
        
        /**
         * Selections made while the popup is open are ignored here and handled when it closes, so
         * moving through the list does not start a query per item.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e == null || (e.getStateChange() == ItemEvent.SELECTED 
                        && !((JComboBox)m_dbConnections).isPopupVisible())) {
                updateFromConnection();   
            } 
        }
        
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {            
            updateFromConnection();
        }
        
        public void popupMenuCanceled(PopupMenuEvent e) {
    
        }
        
        /**
         * Returns at once when the selection matches m_lastConnection. A blank selection installs
         * the shared empty model; a cached connection gets its model straight away; otherwise the
         * query runs on a new thread under a wait cursor, and m_lastConnection is updated only
         * once results are applied.
         */
        public void updateFromConnection() {                
            String newConnection = (String)m_connectionsList.getSelectedItem();
            
            if (newConnection != null) 
                newConnection.trim();
    
            if (ModelUtil.areEqual(m_lastConnection,newConnection)) return;
            
            if (newConnection == null || newConnection.equals("")) {
                m_packagesList.setModel(m_emptyModel);
                m_lastConnection = newConnection;
                return;
            }

            ComboBoxModel model = (ComboBoxModel)m_packageCache.get(newConnection);
            if (model != null) {            
                m_packagesList.setModel(model);
                secondActionPerformed(newConnection);
                return;
            }
            final String newConn = newConnection;
            final WaitCursor waitCursor = new WaitCursor(m_connectionsList);
            // The finally block hands control back to the event thread, where the cursor is hidden
            // and the default Java package is applied only if a model was cached and the same
            // connection is still selected, so a stale result cannot override a newer choice.
            Thread t = new Thread() {
                public void run() {  
                    try {
                        runPackageQuery(newConn);
                    } finally {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                waitCursor.hide();
                                if (m_packageCache.containsKey(newConn) &&
                                    newConn.equals(m_connectionsList.getSelectedItem())) {
                                    secondActionPerformed(newConn);
                                }
                            }
                        });
                    }
                } 
            };
            waitCursor.show(0);
            t.start();
        }

        /**
         * Derives a default Java package from the connection name unless the user edited that
         * field: lower-case it, drop characters until one can start an identifier, then keep only
         * identifier characters. "HR-Conn 1" becomes "hrconn1", and "1hr" becomes "hr". The flag
         * is reset because setText itself marks the field as edited.
         */
        private void secondActionPerformed(String newConnection) {
            if (!m_defaultPackageChanged && newConnection != null && !newConnection.equals("")) {
                char next;
                String conn = newConnection.toLowerCase();
                StringBuffer pck = new StringBuffer();
                for (int i = 0; i < conn.length(); i++) {
                    next = conn.charAt(i);
                    if (pck.length() == 0 ? Character.isJavaIdentifierStart(next) : Character.isJavaIdentifierPart(next)) {
                        pck.append(next);
                    }
                }
                m_javaPackageName.setText(pck.toString());
                m_defaultPackageChanged = false;
            }
            m_lastConnection = newConnection;
        }
        
        /**
         * Runs on the background thread and touches Swing state only through invokeLater. The
         * query reads USER_OBJECTS, so only packages owned by the connection's user appear, sorted
         * by name.
         */
        private void runPackageQuery(final String newConnection) {
            Statement stm = null;
            ResultSet rs = null;
            try {  
                Connection conn = m_model.getConnection(newConnection);
                // With no connection, an error is shown and, if the failed connection is still
                // selected, the selection reverts to m_lastConnection.
                if (conn == null) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            m_querySuccessful = false;
                            MessageDialog.error(PLSQLPackagePanel.this,
                                                WebServicesArb.format(250,newConnection),
                                                WebServicesArb.getString(249),
                                                null);
                            if (newConnection.equals(m_connectionsList.getSelectedItem())) {
                                m_connectionsList.setSelectedItem(m_lastConnection);
                            }
                        }
                    });
                    return;   
                }
                stm = conn.createStatement();
                rs = stm.executeQuery(GET_ALL_PACKAGES);
                List vec = new ArrayList();
                rs.setFetchSize(1000); // big block packages in Oracle
                while(rs.next()){
                    vec.add(rs.getString(1));    
                }
                // The model is cached even if the user has since picked another connection, but it
                // is installed only while this connection is still selected.
                final DefaultComboBoxModel model = new DefaultComboBoxModel(vec.toArray());
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_querySuccessful = true;
                        m_packageCache.put(newConnection, model);
                        if (newConnection.equals(m_connectionsList.getSelectedItem())) {
                            m_packagesList.setModel(model);
                        }
                    }
                });
            }
            catch (final Exception ex) {
                // On a query failure the error is shown on the event thread and the selection
                // reverts as for a missing connection; nothing is cached, so reselecting runs the
                // query again.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        m_querySuccessful = false;
                        ExceptionDialog.showExceptionDialog(PLSQLPackagePanel.this, ex, 
                                                            WebServicesArb.getString(480),
                                                            WebServicesArb.getString(481), null);
                        if (newConnection.equals(m_connectionsList.getSelectedItem())) {
                            m_connectionsList.setSelectedItem(m_lastConnection);
                        }
                    }
                });
                return;
            }
            finally {
                // Statement and result set are closed on every path; close failures are ignored.
                try {
                    if(rs!=null) rs.close();
                    if(stm!=null) stm.close();
                }
                catch (SQLException sqx) {}
            }
        }
    } 
    
    private static final String GET_ALL_PACKAGES = "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE='PACKAGE' ORDER BY 1";
    
    private PLSQLWebService m_model;
    
    /**
     * Holds a JComboBox in editable mode and a read-only JTextField otherwise; code checks with
     * instanceof before casting.
     */
    private JComponent m_dbConnections;
    /**
     * Null in read-only mode.
     */
    private JButton    m_newDBConnection;
    private JComponent m_dbPackages;
    private JTextField m_javaPackageName = new JTextField();
    private JButton    m_browseButton = new JButton();
    private JTextField m_serviceName = new JTextField();
    private JLabel m_hintText = new JLabel();
    private JLabel m_dbConnLabel = new JLabel();
    private JLabel m_dbPackLabel = new JLabel();
    private JLabel m_javaPackageNameLabel = new JLabel();
    private JLabel m_wsNameLabel = new JLabel();
    /**
     * True once the Java package field has been edited; while false, each applied connection
     * rewrites it.
     */
    private boolean m_defaultPackageChanged = false;
    /**
     * While false, onEntry may recompute the default service name on forward entry.
     */
    private boolean m_defaultNameChanged = false;

    private ConnectionCBListener m_cbListener;
    private boolean m_projectFixed;
    private boolean m_packageFixed;
    private WizardCallbacks m_wizardCallbacks;
}
