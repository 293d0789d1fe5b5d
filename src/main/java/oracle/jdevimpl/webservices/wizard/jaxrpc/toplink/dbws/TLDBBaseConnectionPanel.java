/*
 * Builds a wizard page for a TopLink database web service with a connection chooser,
 * subclass-supplied controls and a service-name field. The two constructor flags decide the
 * connection control: an editable combo with a New button, or a read-only text field. onEntry
 * takes the TopLinkDBWebService from the traversal context and fills in defaults. onExit copies
 * the connection and name into the model, calls subUpdateModel, then validates unless moving
 * backward. Subclasses add their own layout, base service name and model updates through the
 * abstract hooks, and can add controls in subInitUI.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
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
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnectionEditor;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Base panel for TopLink DB-oriented web service creation wizard
 */
public abstract class TLDBBaseConnectionPanel extends JPanel implements Traversable
{
    public static final String NAME = "DB_BASE_CONNECTION_PANEL";

    /**
     * Set in onEntry from the context and null until then, so updateModel and onExit rely on
     * onEntry having run first.
     */
    protected TopLinkDBWebService m_model;
    /**
     * Holds either a JComboBox or a read-only JTextField, chosen in initUI; the rest of the class
     * tests instanceof JComboBox to tell which mode is active.
     */
    protected JComponent m_dbConnections;
    /**
     * Created only in combo mode and null otherwise; buildLayout uses that null to size the
     * connection row.
     */
    private JButton m_newDBConnection;
    private JTextField m_serviceName =  new JTextField();
    /**
     * Created by subAddActionListerners in combo mode only, so it stays null in read-only mode.
     */
    protected ConnectionCBListener m_cbListener;
    protected JLabel m_hintText = new JLabel();
    private JLabel m_dbConnLabel = new JLabel();
    private JLabel m_wsNameLabel = new JLabel();
    /**
     * Becomes true on any change to the name field's document, so onEntry stops replacing a name
     * the user typed with the default.
     */
    private boolean m_defaultNameChanged = false;
    protected boolean m_projectFixed;
    protected boolean m_packageFixed;
    protected WizardCallbacks m_wizardCallbacks;
    
    public TLDBBaseConnectionPanel()
    {
        // Both flags TRUE leads initUI to the read-only connection field.
        this(Boolean.TRUE, Boolean.TRUE);
    }

    /**
     * The Boolean arguments are unboxed into boolean fields, so passing null throws
     * NullPointerException.
     */
    public TLDBBaseConnectionPanel(Boolean fixedPackage, Boolean fixedProject)
    {
        m_packageFixed = fixedPackage;
        m_projectFixed = fixedProject;
        initUI();
    }
    
    private void initUI()
    {
        // Only a free package with a fixed project gets the editable combo; every other
        // combination of the flags gets the read-only text field.
        if (!m_packageFixed && m_projectFixed)
        {
            // package is not fixed: offer a choice of database connection
            JComboBox connectionsList =  new JComboBox();
            m_dbConnections = connectionsList;
            m_newDBConnection =  new JButton();
            // subInitUI runs after m_dbConnections is assigned, so subclasses can reach it, but
            // before the listeners and labels are set up.
            subInitUI();
            // The combo is filled before the listener exists, so the listener's constructor
            // records the initial empty selection as its starting point.
            populateDatabaseCombo(null);
            subAddActionListerners();
            ((JComboBox)m_dbConnections).addItemListener(m_cbListener);
            ((JComboBox)m_dbConnections).addPopupMenuListener(m_cbListener);
            // New DBConnection button
            m_newDBConnection.addActionListener(new NewDBConnectionListener());
            ResourceUtils.resButton(m_newDBConnection, WebServicesArb.getString(415));
        }
        else
        {
            // otherwise the database connection is shown read-only
            JTextField connectionsText = new JTextField();
            m_dbConnections = connectionsText;
            connectionsText.setEditable(false);
            subInitUI();
        }
        // doResources binds labels to m_dbConnections, which both branches above have already
        // assigned.
        doResources();
        // WS name document listener
        m_serviceName.getDocument().addDocumentListener(new DocumentListener()
        {
            // Every kind of document change counts as an edit, including setText from onEntry,
            // which is why onEntry clears the flag again afterwards.
            public void changedUpdate(DocumentEvent e)
            {
                m_defaultNameChanged = true;
            }

            public void insertUpdate(DocumentEvent e)
            {
                m_defaultNameChanged = true;
            }

            public void removeUpdate(DocumentEvent e)
            {
                m_defaultNameChanged = true;
            }
        });
        buildLayout();
    }
    
    /**
     * Empty hook; a subclass creates its own controls here before the layout is built.
     */
    protected void subInitUI()
    {
    }
    
    /**
     * Initialize fields
     *
     * @param ctx The traversable context parameter that specifies various wizard values such as the
     * model, wizard callbacks etc.
     */
    public void onEntry(TraversableContext ctx)
    {
        // The model is stored in the context under the WebService class name, and anything other
        // than a TopLinkDBWebService there fails this cast.
        m_model = (TopLinkDBWebService) ctx.get(oracle.jdeveloper.webservices.model.WebService.class.getName());
        if (m_model.isNewModel())
        {
            if (m_projectFixed)
            {
                // default project selection
                Project activeProject = Ide.getActiveProject();
                // The instanceof test also filters out a null active project, so the target
                // project is left unchanged when none is active.
                if (activeProject instanceof Project)
                {
                    m_model.setTargetProject(activeProject);
                }
            }
        }
        else 
        {
            // hint for an existing web service
            m_hintText.setText("<HTML>" + WebServicesArb.getString(478) + "</HTML>");
        }
        // The default name is applied only on forward traversal and only while the user has not
        // edited the field; going back, or returning after an edit, keeps the current text.
        if (!m_defaultNameChanged && ctx.getDirection() == TraversableContext.FORWARD_TRAVERSAL)
        {
            // default WS name selection
            String wsName = WebServiceManager.getDefaultServiceName(m_model.getTargetProject(), getServiceName());
            m_serviceName.setText(wsName);
            // The setText above fires document events that set the flag to true, so it is cleared
            // here to mark the name as still the default.
            m_defaultNameChanged = false;
            try 
            {
                // A name that is not a valid URI leaves the model's URI unchanged here;
                // updateModel reports the bad name on exit.
                m_model.setURI(new URI(wsName));
            }
            catch (Exception ex) 
            {
            }
        }
        else if ((m_serviceName.getText() == null || m_serviceName.getText().length() == 0) &&
                 m_model.getURI() != null && m_model.getURI().toString().length() > 0)
        {
            // When the field is empty and the default was not applied, the model's existing URI
            // text is shown instead.
            m_serviceName.setText(m_model.getURI().toString());
        }
        // Text components do not cause an ITEM_STATE_CHANGED event.
        PLSQLPortType pt = m_model.getDefaultPortType();
        // A text field fires no ItemEvent, so the read-only field is filled directly from the
        // default port type's connection.
        if (m_dbConnections instanceof JTextField)
        {
            ((JTextField)m_dbConnections).setText(pt.getDBConnection());
        }
        PlatformUtils.Platform platform = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        // A platform in the context takes priority and is written into the model; otherwise the
        // model's current platform is kept.
        if (platform == null)
        {
            platform = (PlatformUtils.Platform)m_model.getTargetPlatform();
        }
        else
        {
            m_model.setTargetPlatform(platform);
        }
        m_wizardCallbacks = ctx.getWizardCallbacks();
        if (m_wizardCallbacks != null)
        {
            m_wizardCallbacks.wizardSetInitialFocus(getDefaultComponent());            
            m_wizardCallbacks.wizardEnableButtons(null, null, Boolean.FALSE);
        }
    }

    /**
     * Validate on exit to make sure that everything is alright.
     *
     * @param ctx The traversable context parameter that specifies various wizard values such as the
     * model, wizard callbacks etc.
     *
     * @throws TraversalException if fails.
     */
    public void onExit(TraversableContext ctx) throws TraversalException
    {
        // The model is updated before validation so validate sees the values just entered;
        // updateModel may itself throw for an empty name or connection.
        updateModel(ctx);
        // Validate unless the user is moving backward
        if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
        {
            // The wait cursor is hidden in finally, so it is cleared even when validation throws.
            WaitCursor waitCursor = new WaitCursor(m_dbConnections);
            try
            {
                waitCursor.show(0);
                try
                {
                    // Subclasses can change the keys passed here by overriding
                    // getValidationProperties.
                    m_model.validate(getValidationProperties(), false);
                }
                catch (Exception ex)
                {
                    // Any exception from validate, checked or unchecked, becomes a
                    // TraversalException that carries the original message.
                    throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
                }
            }
            finally
            {
                waitCursor.hide();
            }
        }
    }

    protected String [] getValidationProperties()
    {
        // Keys that onExit hands to m_model.validate; protected so subclasses can supply a
        // different set.
        return new String [] { "PT_", "WS_URI" };
    }
    
    /**
     * Get the component you want to give focus to
     *
     * @return  The default component of this panel
     */
    public Component getDefaultComponent()
    {
        // In read-only mode the connection field cannot be edited, so focus goes to the service
        // name.
        return m_dbConnections instanceof JComboBox ? m_dbConnections : m_serviceName;
    }

    /**
     * @return  The component of this panel that will be rendered
     */
    public Component getComponent()
    {
        return this;
    }

    /**
     * Initialize resource strings
     */
    protected void doResources()
    {
        //Main
        ResourceUtils.resLabel(m_dbConnLabel, m_dbConnections, WebServicesArb.getString(474));
        //Naming Controls
        ResourceUtils.resLabel(m_wsNameLabel, m_serviceName, 
                               WebServicesArb.getString(383));
    }

    private void buildLayout()
    {
        LayoutBuilder lb = new LayoutBuilder();
        // Hint text
        lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 2, false, true);
        lb.nl();
        // DB Connections
        lb.add(m_dbConnLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        // Without a New button the connection control spans both columns; with one, each takes a
        // single column, so every row stays two columns wide.
        lb.add(m_dbConnections, LayoutBuilder.LABEL_INSETS, m_newDBConnection == null ? 2 : 1, false, true);
        if (m_newDBConnection != null)
        {
            lb.add(m_newDBConnection, LayoutBuilder.CONTROL_INSETS, 1, false, false, 18, 2);
        }
        lb.nl();
        // sub layout
        subBuildLayout(lb);
        // Naming Controls
        lb.add(m_wsNameLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        lb.add(m_serviceName, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        // Add a vertical filler at the end
        lb.addVFiller();
        lb.addToPanel(this);
    }

    /**
     * Called between the connection row and the name row, so subclass controls appear in that
     * position.
     */
    protected abstract void subBuildLayout(LayoutBuilder lb);
    
    private void updateModel(TraversableContext ctx) throws TraversalException
    {
        WaitCursor waitCursor = new WaitCursor(m_dbConnections);
        try
        {
            waitCursor.show(0);
            // WebService URI
            if (m_serviceName.getText().trim().length() == 0 && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
            {
                // A name of only whitespace stops forward traversal; going back is allowed with
                // any text.
                throw new TraversalException(ModelArb.getString(28), 
                                             WebServicesArb.getString(511));
            }
            // Update web service model
            if (m_dbConnections instanceof JComboBox)
            {
                // The items are the String names added by populateDatabaseCombo, where an empty
                // string means nothing is chosen.
                String dbConn = (String)((JComboBox)m_dbConnections).getSelectedItem();
                // An empty choice stops forward traversal; moving back stores it as it is, so the
                // model can hold an empty connection.
                if ((dbConn == null || dbConn.toString().length() == 0) && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
                {
                    throw new TraversalException(WebServicesArb.getString(1663), 
                                                 WebServicesArb.getString(511));
                }
                else
                {
                    m_model.getDefaultPortType().setDBConnection(dbConn);                    
                }
            }
            // WS name
            try
            {
                String serviceName = m_serviceName.getText();
                // An empty field, which gets this far only on backward traversal, is replaced by
                // the default name before the URI is built.
                if (serviceName == null || serviceName.length() == 0)
                {
                    // Reset name to default
                    serviceName = WebServiceManager.getDefaultServiceName(m_model.getTargetProject(), getServiceName());
                    m_defaultNameChanged = false;
                }
                // Hyphens become underscores before parsing; for example, a name of my-service is
                // stored as the URI my_service.
                URI newURI = new URI(serviceName.replace('-', '_'));
                m_model.setURI(newURI);
            }
            catch (Exception ex)
            {
                // A name that still fails to parse as a URI blocks forward traversal but is
                // ignored when going back.
                if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
                    throw new TraversalException(ModelArb.getString(29), 
                                                 WebServicesArb.getString(511));
            }
            // Runs last, after the connection and URI are in the model, and still under the wait
            // cursor.
            subUpdateModel(ctx);
        }
        finally 
        {
            waitCursor.hide();
        }
    }

    /**
     * The base name passed to WebServiceManager.getDefaultServiceName whenever a default service
     * name is needed.
     */
    protected abstract String getServiceName();
    
    protected abstract void subUpdateModel(TraversableContext ctx) throws TraversalException;

    /**
     * Populate the name of each available database connection in the combo
     */
    protected void populateDatabaseCombo(String selected)
    {
        // Call this only in combo mode, since m_dbConnections is cast to JComboBox.
        JComboBox connectionsList = (JComboBox)m_dbConnections;
        // A null argument keeps the current selection, provided that name is still listed after
        // the refresh.
        if (selected == null)
        {
            selected = (String)connectionsList.getSelectedItem();
        }
        Vector nonSys =  new Vector();
        try
        {
            //get app conn connections, skip sys connections
            DatabaseConnections adc = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
            // Application-level names come first; IDE-level names are appended only when not
            // already present, so each name appears once.
            Collection<String> connections = adc.listConnections(true);
            // also add db conn connections, if any
            DatabaseConnections dc = DatabaseConnections.getInstance();
            Collection<String> otherConnections = dc.listConnections(true);
            for (String name : otherConnections)
            {
                if (!connections.contains(name))
                {
                    connections.add(name);
                }
            }
            for (String name : connections)
            {
                // Properties are looked up in the application store first, and names that came
                // only from the IDE store fall back to it.
                Properties props = adc.getProperties(name);
                if (props == null)
                {
                    props = dc.getProperties(name);
                }
                String username = props.getProperty("user");
                if (null != username)
                {
                    username = username.toUpperCase();
                }
                // A connection is left out when its user, upper-cased, is SYS or starts with SYS
                // AS; for example, sys as sysdba becomes SYS AS SYSDBA and is skipped, while scott
                // or a missing user property is kept.
                if ((null == username) || !(username.equalsIgnoreCase("SYS") || username.startsWith("SYS AS")))
                {
                    nonSys.add(name);
                }
            }
        }
        catch (Exception iex)
        {
            // On failure the error is shown, and the combo is still rebuilt with the names
            // collected so far.
            ExceptionDialog.showExceptionDialog(this, iex, WebServicesArb.getString(481));
        }
        DefaultComboBoxModel dbConnModel =  new DefaultComboBoxModel(nonSys);
        // The empty first entry stands for no connection, and updateModel rejects it on forward
        // traversal.
        dbConnModel.insertElementAt("", 0); //insert empty first line
        connectionsList.setModel(dbConnModel);
        connectionsList.setEditable(false);
        // The previous or requested selection is restored only if it is still in the list;
        // otherwise the empty entry is selected.
        if (selected != null && nonSys.contains(selected))
        {
            connectionsList.setSelectedItem(selected);
        }
        else
        {
            connectionsList.setSelectedItem("");
        }
    }

     /*======================================================================
     * Event Listeners
     *======================================================================*/
     /**
     * New DB Connection action listener class
     */
    private class NewDBConnectionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // A null result is taken as no connection created; otherwise the combo is rebuilt with
            // the new name selected and the listener is told directly to record it.
            String newConn = AppDatabaseConnectionEditor.editConnection(null);
            if (newConn != null)
            {
                populateDatabaseCombo(newConn);
                m_cbListener.updateFromConnection();
            }
        }
    }

    /**
     * initUI calls this only after m_dbConnections is a filled JComboBox; a subclass can override
     * it to install its own ConnectionCBListener.
     */
    protected void subAddActionListerners()
    {
        m_cbListener =  new ConnectionCBListener();
    }

    /**
     *    Support receiving all of ItemListener and PopupMenuListener events
     *    and only responding if they represent true changes. Since popup menu
     *    selection generates both events.
     */
    protected class ConnectionCBListener implements ItemListener, PopupMenuListener
    {

        /**
         * The last connection name seen, used to stop repeated notifications for the same choice.
         */
        protected String   m_lastConnection = null;
        /**
         * Field initializers run before the constructor body, so m_dbConnections must already hold
         * a JComboBox when this listener is created.
         */
        protected JComboBox m_connectionsList = (JComboBox)m_dbConnections;
        public ConnectionCBListener()
        {
            updateFromConnection();
        }

        public void itemStateChanged(ItemEvent e)
        {
            // A null event is treated as a direct request to refresh; deselections are ignored,
            // and so are item events while the popup is open, because closing the popup triggers
            // its own refresh.
            if (e != null)
            {
                if (e.getStateChange() != ItemEvent.SELECTED)
                    return;        // not interested in deselections
                else if (((JComboBox)m_dbConnections).isPopupVisible())
                    return;        // popup selections also come through popup
            }
            updateFromConnection();
        }
        
        public void popupMenuWillBecomeVisible(PopupMenuEvent ev)
        {}
        
        /**
         * Closing the popup, whether or not an item was chosen, triggers a refresh;
         * updateFromConnection drops it if nothing changed.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent ev)
        {
            updateFromConnection();
        }
        
        public void popupMenuCanceled(PopupMenuEvent ev)
        {}

        public void updateFromConnection()
        {    
            // Returns early when the selection equals m_lastConnection; otherwise it records the
            // new value, empty or not.
            String newConnection = (String)m_connectionsList.getSelectedItem();
            if (newConnection != null)
            {
                newConnection.trim();
            }
            // empty if no update required
            if (ModelUtil.areEqual(m_lastConnection, newConnection))
            {
                return;
            }
            if (newConnection != null && !newConnection.equals(""))
            {
                //Execute when a different DB connection is chosen
                m_lastConnection = newConnection;
            }
            else
            {
                //Execute when an empty DB connection is chosen
                m_lastConnection = newConnection;
            }        
        }
    }
}
