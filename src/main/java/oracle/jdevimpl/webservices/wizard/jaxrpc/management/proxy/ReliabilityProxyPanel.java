/*
 * Wizard page that edits a web service proxy's client reliability settings: whether reliability is
 * on, where the message repository lives (in memory, an application database connection, or a JNDI
 * location), and the retry, poll, cleanup, max age, listener port and reply-to values. On entry it
 * takes the proxy from the traversal context, finds or creates its reliability property group, and
 * copies that group into the controls. It also clears and locks the checkbox when any port already
 * carries security policies. On exit it writes the checkbox back; only when reliability is on does
 * it rebuild the repository object from the chosen type, parse each value field and run the
 * model's own validation, which is skipped when stepping backward. The reliability model reference
 * set in onEntry is shared by the listeners and by onExit, so onEntry must run before either of
 * them.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnectionEditor;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientRepositoryType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientModel;
import oracle.jdeveloper.webservices.model.reliability.ReliableClientOperation;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

/**
 * The selected index of m_reposType is the repository kind everywhere in this class: 0 in-memory,
 * 1 JDBC connection, 2 JNDI location, fixed by the order in which initUI adds the items.
 */
public class ReliabilityProxyPanel extends JPanel implements Traversable {
    /**
     * Public identifier string for this panel; nothing in this class reads it.
     */
    public static final String NAME = "RELIABILITY_PROXY_PANEL";

    /**
     * One factory shared by all instances, used only in onExit to create a repository object when
     * the model has none.
     */
    private static final ObjectFactory s_fac = new ObjectFactory();

    /**
     * Database connections for a fresh IDE context, resolved once at construction; both filling
     * the connection combo and looking up a provider by connection name go through it.
     */
    private DatabaseConnections m_dc = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());

    private JCheckBox m_reliabilityEnabled = new JCheckBox();
    private JComboBox m_reposType = new JComboBox();
    private JTextField m_reposName = new JTextField();
    private JComboBox m_dbConn = new JComboBox();
    private JButton m_newDBConn = new JButton();
    private JTextField m_retryInterval = new JTextField();
    private JTextField m_retryLimit = new JTextField();
    private JTextField m_pollInterval = new JTextField();
    private JTextField m_cleanupInterval = new JTextField();
    private JTextField m_maxAge = new JTextField();
    private JTextField m_listenerPort = new JTextField();
    private JTextField m_replyToURL = new JTextField();

    /**
     * These three are null until onEntry; m_relModel is the reliability group read from the proxy
     * or just stored into it, and the listeners and onExit write to it.
     */
    private WebServiceProxy m_model;
    private WizardCallbacks m_wizardCallbacks;
    private ReliabilityClientModel m_relModel;

    private JLabel m_reposNameLabel = new JLabel();
    private JLabel m_dbConnLabel = new JLabel();
    private JLabel m_retryLimitLabel = new JLabel();
    private JLabel m_retryIntervalLabel = new JLabel();
    private JLabel m_pollIntervalLabel = new JLabel();
    private JLabel m_cleanupIntervalLabel = new JLabel();
    private JLabel m_maxAgeLabel = new JLabel();
    private JLabel m_listenerPortLabel = new JLabel();
    private JLabel m_replyToURLLabel = new JLabel();
    private JLabel m_reposTypeLabel = new JLabel();


    /**
     * Only builds, lays out and wires the controls; they get their values when onEntry loads the
     * model.
     */
    public ReliabilityProxyPanel() {
        initUI();
    }

    /**
     * Runs on each entry into the page, so every field is reloaded from the model and any unsaved
     * edits from an earlier visit are replaced.
     */
    public void onEntry(TraversableContext ctx) {
        // The context must hold the proxy under the WebServiceProxy class name, since it is
        // dereferenced right away.
        m_model = (WebServiceProxy) ctx.get(WebServiceProxy.class.getName());
        m_wizardCallbacks = ctx.getWizardCallbacks();

        // A proxy without the reliability group gets an empty one here, so later code can treat
        // m_relModel as non-null.
        m_relModel = (ReliabilityClientModel) m_model.getPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES");
        if (m_relModel == null) {
            m_relModel = new ReliabilityClientModel();
            m_model.setPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES", m_relModel);
        }

        // Reads the model's enabled flag rather than the checkbox, which is why it can run before
        // the checkbox is set below.
        enableOrDisableControls();

        m_reliabilityEnabled.setSelected(m_relModel.isEnabled());

        // With no repository object, the type combo keeps its current index and selectedConn stays
        // null.
        ClientRepositoryType repos = m_relModel.getRepository();
        String selectedConn = null;
        if (repos != null) {
            // If the type is memory, show it as in-memory.  If the jndiLocation
            // is set, show as JNDI/WLS Server, else JDBC database.
            if (repos.getType().equals("memory")) {
                m_reposName.setText(repos.getName());
                m_reposType.setSelectedIndex(0);  // IN-MEMORY
            } else {
                // onExit stores both JNDI and JDBC repositories with type jdbc, so a JNDI location
                // with length is the only thing that tells them apart here.
                if (ModelUtil.hasLength(repos.getJndiLocation())) {
                    m_reposType.setSelectedIndex(2);  // JNDI/WLS server
                    m_reposName.setText(repos.getJndiLocation());
                } else {
                    m_reposType.setSelectedIndex(1);  // JDBC Database

                    // Check to see if the repository JDBC connection already
                    // exists in the connection navigator.
                    selectedConn = findMatchingConnection(
                        repos.getConnectionDriver(),
                        repos.getUsername(),
                        repos.getPassword(),
                        repos.getUrl());
                }
            }
        }
        // Rebuilt on every entry so connections created since the last visit show up; selectedConn
        // is null unless a stored connection matched.
        populateDatabaseCombo(selectedConn);

        // Numeric settings are shown as decimal text and the listener port is already a string in
        // the model; when the reply-to URL is null, the field keeps whatever text it held before.
        m_cleanupInterval.setText(String.valueOf(m_relModel.getCleanupInterval()));
        m_listenerPort.setText(m_relModel.getStandaloneListenerPort());
        m_maxAge.setText(String.valueOf(m_relModel.getMaxAge()));
        m_pollInterval.setText(String.valueOf(m_relModel.getPollInterval()));
        if (m_relModel.getReplyTo() != null) {
            m_replyToURL.setText(m_relModel.getReplyTo().toExternalForm());
        }
        m_retryInterval.setText(String.valueOf(m_relModel.getRetryInterval()));
        m_retryLimit.setText(String.valueOf(m_relModel.getRetryLimit()));

        // Reads the checkbox, so it must come after the checkbox has been set from the model
        // above.
        enableRepositoryControls();

        // Callbacks may be null, in which case no initial focus is requested.
        if (m_wizardCallbacks != null) {
            m_wizardCallbacks.wizardSetInitialFocus(m_reposType);
        }

        // Reliability and client security policies are kept apart: if any SOAP or proxy port has a
        // non-empty security policy list, the checkbox is cleared and disabled. Ports of other
        // types are not checked.
        List ports = m_model.getPorts();
        boolean bHasPolicies = false;
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort)ports.get(i);
            if (port instanceof SOAPPort || port instanceof ProxyPort) {
                port.getName();
                PolicyClientModel pm = (PolicyClientModel)port
                    .getPropertyGroup("WS_CLIENT_POLICY");
                if (pm != null && pm.getSecurityPolicies().size() > 0) {
                    bHasPolicies = true;
                    break;
                }
            }
        }
        // Clearing the box does not touch the model here; onExit copies the checkbox into the
        // model, then stores false and returns early.
        if (bHasPolicies) {
            m_reliabilityEnabled.setSelected(false);
            m_reliabilityEnabled.setEnabled(false);
        }
        else
            m_reliabilityEnabled.setEnabled(true);
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Vetoes leaving the page by throwing a TraversalException whose first argument is the message
     * text; fields are checked in the order below and the first bad one stops the exit.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        // Always store the check box state in the model.
        m_relModel.setEnabled(m_reliabilityEnabled.isSelected());

        if (!m_relModel.isEnabled()) {
            // Return with no errors if WSRM not enabled.
            return;
        }

        // If the repository isn't set, then create it.
        ClientRepositoryType repos = m_relModel.getRepository();
        if (repos == null) {
            repos = s_fac.createClientRepositoryType();
            m_relModel.setRepository(repos);
        }

        // Depending on the value in the type selector, fill in the repository
        // settings.
        switch (m_reposType.getSelectedIndex()) {
        // In-memory keeps only a name; every JDBC and JNDI field is nulled so that onEntry
        // classifies this repository as memory on the next visit.
        case 0: // IN-MEMORY
            repos.setType("memory");
            repos.setName(m_reposName.getText());
            repos.setConnectionDriver(null);
            repos.setJndiLocation(null);
            repos.setPassword(null);
            repos.setUrl(null);
            repos.setUsername(null);
            break;

        case 1: // JDBC Database
        {
            repos.setType("jdbc");

            // Find the connection defined on the appropriate nav entry.
            DatabaseProvider dp = null;
            // The combo holds connection names; the provider is looked up by the selected name,
            // and any failure in the lookup or the cast is swallowed, leaving dp null.
            if (m_dbConn.getSelectedItem() != null) {
                try {
                    dp = (DatabaseProvider)m_dc.getReferenceable(
                        (String)m_dbConn.getSelectedItem());
                } catch (Exception ex) {/* Ignore */}
            }
            // Credentials come from the provider properties user and password; URL and driver each
            // have their own try, so a failure on one clears only that field.
            if (dp != null) {
                repos.setUsername(dp.getProperty("user"));
                repos.setPassword(dp.getProperty("password"));

                try {
                    repos.setUrl(dp.getConnectionURL());
                } catch (Exception ex) {
                    repos.setUrl(null);
                }

                try {
                    repos.setConnectionDriver(dp.getDriverClassName());
                } catch (Exception ex) {
                    repos.setConnectionDriver(null);
                }
            } else {
                // With no usable connection all JDBC fields are cleared, and
                // findMatchingConnection returns null for any null argument, so nothing gets
                // preselected on the next entry.
                repos.setConnectionDriver(null);
                repos.setUsername(null);
                repos.setPassword(null);
                repos.setUrl(null);
            }

            // Name and JNDI location are cleared because onEntry picks JNDI whenever the location
            // has length.
            repos.setJndiLocation(null);
            repos.setName(null);
            break;
        }

        case 2: // JNDI/WLS Server
            // Also stored as type jdbc; the location comes from the same text field that holds the
            // in-memory name, and this location alone marks the repository as JNDI on re-entry.
            repos.setType("jdbc");
            repos.setJndiLocation(m_reposName.getText());
            repos.setConnectionDriver(null);
            repos.setName(null);
            repos.setPassword(null);
            repos.setUrl(null);
            repos.setUsername(null);
            break;

        // A selected index of -1 leaves the repository's fields as they were.
        default:
        }

        // Translate the string properties into properties set on the model.
        String text = m_retryInterval.getText().trim();
        if (text.length() == 0) {
            throw new TraversalException(WebServicesArb.getString(1233),
                                         WebServicesArb.getString(511));
        }
        try {
            m_relModel.setRetryInterval(Long.parseLong(text));
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1234,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        text = m_retryLimit.getText().trim();
        if(text.length() == 0) {
            throw new TraversalException(WebServicesArb.getString(1235),
                                         WebServicesArb.getString(511));
        }
        try {
            m_relModel.setRetryLimit(Long.parseLong(m_retryLimit.getText()));
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1236,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        text = m_pollInterval.getText().trim();
        if (text.length() == 0) {
            throw new TraversalException(WebServicesArb.getString(1230),
                                         WebServicesArb.getString(511));
        }
        try {
            m_relModel.setPollInterval(Long.parseLong(text));
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1231,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        text = m_cleanupInterval.getText().trim();
        if (text.length() == 0) {
            throw new TraversalException(WebServicesArb.getString(1161),
                                         WebServicesArb.getString(511));
        }
        try {
            m_relModel.setCleanupInterval(Long.parseLong(text));
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1162,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        text = m_maxAge.getText().trim();
        if (text.length() == 0) {
            throw new TraversalException(WebServicesArb.getString(1157),
                                         WebServicesArb.getString(511));
        }
        try {
            m_relModel.setMaxAge(Long.parseLong(text));
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1158,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        // The listener port is optional: empty text skips it and keeps the model's previous value;
        // otherwise the text is parsed only as a numeric check and is stored as the string itself.
        text = m_listenerPort.getText().trim();
        try {
            if (ModelUtil.hasLength(text)) {
                Long.parseLong(text);
                m_relModel.setStandaloneListenerPort(text);
            }
        }
        catch (NumberFormatException nfe) {
            throw new TraversalException(
                WebServicesArb.format(1229,
                                      new Long(Long.MAX_VALUE)),
                WebServicesArb.getString(511));
        }
        // Reply-to is optional as well; an empty field keeps whatever URL the model already has,
        // and text that java.net.URL rejects, such as a value with no protocol, blocks the exit.
        if (ModelUtil.hasLength(m_replyToURL.getText())) {
            try {
                m_relModel.setReplyTo(new URL(m_replyToURL.getText()));
            }
            catch (MalformedURLException use) {
                throw new TraversalException(
                    WebServicesArb.getString(1232),
                    WebServicesArb.getString(511));
            }
        }

        // Skip the model validation when moving back in a wizard.
        if ((ctx.getWizardCallbacks() != null) &&
            (ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)) {
            return;
        }

        // Use the model validation to validate the properties set
        // in the client reliability model.
        try {
            // Only the listed reliability checks are run; a WebServiceException becomes a
            // TraversalException carrying its message.
            m_model.validate(new String[] {
                             "WSRM_CLNT_REPOSITORY",
                             "WSRM_CLNT_RETRY_INTERVAL",
                             "WSRM_CLNT_RETRY_LIMIT",
                             "WSRM_CLNT_POLL_INTERVAL",
                             "WSRM_CLNT_CLEANUP_INTERVAL",
                             "WSRM_CLNT_MAX_AGE",
                             "WSRM_CLNT_LISTENER_PORT",
                             "WSRM_CLNT_POLL_REPLY_TO" },
                             false);
        }
        catch (WebServiceException ex) {
            throw new TraversalException(ex.getMessage(),
                                         WebServicesArb.getString(511));
        }
    }

    /**
     * Returns null, so no exit transition object is supplied.
     */
    public Object getExitTransition() {
        return null;
    }

    /**
     * Help topic id for this page.
     */
    public String getHelpID() {
        return "f1_wsrelproxywizard2_html";
    }

    /**
     * Labels every control, builds the column layout row by row with nl(), then wires the
     * listeners; the order of items added to the type combo fixes the meaning of indexes 0 to 2
     * used elsewhere.
     */
    private void initUI() {
        // Wrapping the text in HTML tags makes the JLabel render it as HTML, which lets long hint
        // text wrap.
        JLabel hintTextLabel = new JLabel(
                "<HTML>" + WebServicesArb.getString(1207) + "</HTML>");

        ResourceUtils.resButton(m_reliabilityEnabled,
                                WebServicesArb.getString(1208));

        ResourceUtils.resLabel(m_reposTypeLabel,
                               m_reposType,
                               WebServicesArb.getString(1209));
        m_reposType.addItem(WebServicesArb.getString(1210));
        m_reposType.addItem(WebServicesArb.getString(1211));
        m_reposType.addItem(WebServicesArb.getString(1212));
        ResourceUtils.resLabel(m_reposNameLabel,
                               m_reposName,
                               WebServicesArb.getString(1213));
        ResourceUtils.resLabel(m_dbConnLabel,
                               m_dbConn,
                               WebServicesArb.getString(474));
        ResourceUtils.resButton(m_newDBConn, WebServicesArb.getString(415));

        ResourceUtils.resLabel(m_retryLimitLabel,
                               m_retryLimit,
                               WebServicesArb.getString(1214));
        ResourceUtils.resLabel(m_retryIntervalLabel,
                               m_retryInterval,
                               WebServicesArb.getString(1215));
        ResourceUtils.resLabel(m_pollIntervalLabel,
                               m_pollInterval,
                               WebServicesArb.getString(1216));
        ResourceUtils.resLabel(m_cleanupIntervalLabel,
                               m_cleanupInterval,
                               WebServicesArb.getString(1151));
        ResourceUtils.resLabel(m_maxAgeLabel,
                               m_maxAge,
                               WebServicesArb.getString(1149));
        ResourceUtils.resLabel(m_listenerPortLabel,
                               m_listenerPort,
                               WebServicesArb.getString(1217));
        ResourceUtils.resLabel(m_replyToURLLabel,
                               m_replyToURL,
                               WebServicesArb.getString(1218));

        // Each numeric field gets a document built with 19, the digit count of Long.MAX_VALUE, the
        // bound on the values parsed in onExit.
        m_cleanupInterval.setDocument(new LimitedNumericDocument(19));
        m_listenerPort.setDocument(new LimitedNumericDocument(19));
        m_maxAge.setDocument(new LimitedNumericDocument(19));
        m_pollInterval.setDocument(new LimitedNumericDocument(19));
        m_retryInterval.setDocument(new LimitedNumericDocument(19));
        m_retryLimit.setDocument(new LimitedNumericDocument(19));

        // Rows: hint, gap, checkbox, repository type, name, connection combo with the
        // new-connection button beside it, gap, then the seven value fields, with a vertical
        // filler at the bottom taking any extra height.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(hintTextLabel, LayoutBuilder.CONTROL_INSETS,
               4, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_reliabilityEnabled, LayoutBuilder.GROUP_INSETS,
               2, false, true);
        lb.nl();
        lb.add(m_reposTypeLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_reposType, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_reposNameLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_reposName, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_dbConnLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_dbConn, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.addHGap(12);
        lb.add(m_newDBConn, LayoutBuilder.CONTROL_INSETS,
               1, false, false);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_retryIntervalLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_retryInterval, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_retryLimitLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_retryLimit, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_pollIntervalLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_pollInterval, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_cleanupIntervalLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_cleanupInterval, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_maxAgeLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_maxAge, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_listenerPortLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_listenerPort, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_replyToURLLabel, LayoutBuilder.LABEL_INSETS,
               1, false, false);
        lb.add(m_replyToURL, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.addVFiller();
        lb.nl();
        lb.addToPanel(this);

        // Changing the type only re-toggles which repository controls are usable; nothing reaches
        // the model until onExit.
        m_reposType.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    enableRepositoryControls();
                }
            });

        m_newDBConn.addActionListener(new NewDBConnectionListener());
        // Checking the box first makes sure reliability groups exist on the proxy, its ports and
        // their operations, then the flag goes straight into the model and the controls follow it,
        // so the model changes even before the page is left.
        m_reliabilityEnabled.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean enabled =
                    m_reliabilityEnabled.isSelected();
                if (enabled) {
                    addReliabilityGroupsToModel();
                }
                m_relModel.setEnabled(enabled);
                enableOrDisableControls();
            }
        });
    }

    /**
     * Populates the database drop down with the defined database
     * connections.
     *
     * @param selected The name of the new item to select once the
     *   list is populated; can be null.
     */
    private void populateDatabaseCombo(String selected) {
        // Clear out the drop-down.
        m_dbConn.removeAllItems();

        // Add the database connections to the drop-down.
        try {
            // Any failure while listing is swallowed, leaving the combo with whatever names were
            // added before it.
            Collection<String> names  = m_dc.listConnections(true);
            for (String name : names) {
                m_dbConn.addItem(name);
            }
            // With the default non-editable combo, a name that is not in the list leaves the
            // current selection unchanged.
            if (selected != null) {
                m_dbConn.setSelectedItem(selected);
            }
        }
        catch (Exception ex) { /* Ignore */ }
    }

    /**
     * Enables or disables the repository controls based upon the repository
     * type selected in the combo box. Also enables or disables the
     * repository label.
     */
    private void enableRepositoryControls() {
        // The name field holds the in-memory name or the JNDI location, so it is usable for
        // indexes 0 and 2; the connection combo and its button only for index 1. All of them are
        // disabled while the checkbox is clear.
        boolean relEnabled = m_reliabilityEnabled.isSelected();
        boolean dbConnEnabled = (m_reposType.getSelectedIndex() == 1);

        m_reposNameLabel.setEnabled(!dbConnEnabled && relEnabled);
        m_reposName.setEnabled(!dbConnEnabled && relEnabled);

        m_dbConnLabel.setEnabled(dbConnEnabled && relEnabled);
        m_dbConn.setEnabled(dbConnEnabled && relEnabled);
        m_newDBConn.setEnabled(dbConnEnabled && relEnabled);
    }

    /**
     * Returns the name of the first listed connection whose driver, user, password and URL all
     * equal the given values, or null. Any null argument returns null at once, and an exception
     * during the scan, from a lookup or a cast, also ends it with null.
     */
    private String findMatchingConnection(String driver,
                                          String username,
                                          String password,
                                          String url) {
        if (driver == null || username == null ||
            password == null || url == null) {
            return null;
        }
        try {
            String name, connDriver, connUser, connPass, connURL;
            Collection<String> names = m_dc.listConnections(true);
            Iterator iter = names.iterator();
            while (iter.hasNext()) {
                name = (String)iter.next();
                DatabaseProvider dp =
                    (DatabaseProvider)m_dc.getReferenceable(name);
                connDriver = dp.getDriverClassName();
                connUser = dp.getProperty("user");
                connPass = dp.getProperty("password");
                connURL = dp.getConnectionURL();
                if (ModelUtil.areEqual(driver, connDriver) &&
                    ModelUtil.areEqual(username, connUser) &&
                    ModelUtil.areEqual(password, connPass) &&
                    ModelUtil.areEqual(url, connURL)) {
                    return name;
                }
            }
        }
        catch (Exception ex) { /* Ignore */}

        // No matches made.
        return null;
    }

    /**
     * Adds the reliability group to the proxy and a reliable-operation group to each port and each
     * of its operations, but only where missing, so existing settings survive the box being
     * checked again.
     */
    private void addReliabilityGroupsToModel() {
        if (m_model.getPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES") == null)
            m_model.setPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES",
                                     new ReliabilityClientModel());
        List ports = m_model.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            ProxyPort port = (ProxyPort)ports.get(i);
            List ops;
            if (port.getPropertyGroup("WS_CLNT_RELIABLE_OPERATION") == null) {
                port.setPropertyGroup("WS_CLNT_RELIABLE_OPERATION",
                                      new ReliableClientOperation());
            }
            ops = port.getOperations();
            for (int j = 0; j < ops.size(); j++) {
                ProxyOperation op = (ProxyOperation)ops.get(j);
                if (op.getPropertyGroup("WS_CLNT_RELIABLE_OPERATION") == null) {
                    op.setPropertyGroup("WS_CLNT_RELIABLE_OPERATION",
                                        new ReliableClientOperation());
                }
            }
        }
    }

    /**
     * Follows the model's enabled flag, not the checkbox; when on, the repository controls go
     * through enableRepositoryControls so the per-type split applies, and when off they are all
     * disabled directly.
     */
    private void enableOrDisableControls() {
        boolean enabled = m_relModel.isEnabled();
        m_reposTypeLabel.setEnabled(enabled);
        m_reposType.setEnabled(enabled);
        if (enabled) {
            enableRepositoryControls();
        } else {
            m_reposNameLabel.setEnabled(enabled);
            m_reposName.setEnabled(enabled);
            m_dbConnLabel.setEnabled(enabled);
            m_dbConn.setEnabled(enabled);
            m_newDBConn.setEnabled(enabled);
        }
        m_retryIntervalLabel.setEnabled(enabled);
        m_retryInterval.setEnabled(enabled);
        m_retryLimitLabel.setEnabled(enabled);
        m_retryLimit.setEnabled(enabled);
        m_pollIntervalLabel.setEnabled(enabled);
        m_pollInterval.setEnabled(enabled);
        m_cleanupIntervalLabel.setEnabled(enabled);
        m_cleanupInterval.setEnabled(enabled);
        m_maxAgeLabel.setEnabled(enabled);
        m_maxAge.setEnabled(enabled);
        m_listenerPortLabel.setEnabled(enabled);
        m_listenerPort.setEnabled(enabled);
        m_replyToURLLabel.setEnabled(enabled);
        m_replyToURL.setEnabled(enabled);
    }

    /**
     * Opens the connection editor with no existing connection; a non-null result is used as a
     * connection name, the combo is refilled and that name selected, while null leaves the list as
     * it is.
     */
    private class NewDBConnectionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String newConn = AppDatabaseConnectionEditor.editConnection(null);
            if (newConn != null) {
                populateDatabaseCombo(newConn);
            }
        }
    }
}
