/*
 * Abstract wizard page for picking web-service policies for each port, with three combo boxes for
 * MTOM, reliability and addressing and two tabbed list panels for security and management
 * policies. m_portPolicyMap maps port names to policy models, and m_model decides how the port
 * tree is filled. Selecting a port in the tree saves the list panels into the model from
 * getPolicyModel(), switches the current port name, calls determineCompatiblePolicies(), and
 * reloads every control through updateUIFromModel(). The combos write each selection straight into
 * that model under their type key. buildStorePolicyList() collects every store policy name from
 * _query into m_allStorePolicies, which drives the red zig-zag underlines and the stray-policy
 * messages. m_context must be set before configureList() or buildStorePolicyList() runs.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.naming.NamingException;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.editor.highlight.UnderlinePainter;
import oracle.javatools.editor.highlight.ZigZagLinePainter;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.policy.BasePolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.policy.config.AppPolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ServicePortsTreePanel;
import oracle.rc.asadapter.connection.ConnectionException;

/**
 * This is an abstract base class for implementing a policy-pick panel. It
 * contains a port-tree list panel, and the typical UI infrastructure needed
 * to pick policies.
 * 
 * Concrete classes need to provide additional logic, such as:
 * 1. Calculating compatible policies, for specific port(s). 
 * 2. Getting a policy model.
 * 3. Implementing the abstract methods, and filling-in where necessary.
 */
abstract class BasePolicyOptionPanel extends JPanel implements Traversable {
    public static final String DEFAULT_PORT_NAME = "DefaultPort";
    private static final String POLICY_SELECT_HELP_TOPIC =
        "f1_wsselectpolicy_html";
    /**
     * Renderer shared by the three combo boxes. It shows a policy's description as the tooltip and
     * underlines any name missing from m_allStorePolicies. Every value it renders is cast to
     * PolicyQuery.Policy.
     */
    protected ListCellRenderer LCR = new DefaultListCellRenderer() {
            private final UnderlinePainter _underlinePainter = 
                new ZigZagLinePainter(2, 1);
            // Name of the value set up by the last getListCellRendererComponent call.
            // paintComponent reads it, because a cell is painted right after it is configured.
            private String _policy;
            public Component getListCellRendererComponent(JList list, 
                                                          Object value, 
                                                          int index, 
                                                          boolean isSelected, 
                                                          boolean cellHasFocus) {
                Component comp =
                    super.getListCellRendererComponent(list, value, index, isSelected, 
                                                       cellHasFocus);
                // The cast needs each combo list value to be a Policy; configureCombo(pm, type,
                // combo) fills the list models only with Policy objects.
                PolicyQuery.Policy policy = (PolicyQuery.Policy)value;
                this.setToolTipText(policy.getDescription());
                _policy = policy.getName();
                return comp;

            }


            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // contains is a linear scan. Before buildStorePolicyList has run the list is
                // empty, so every name gets underlined.
                if (!m_allStorePolicies.contains(_policy))
                    underLinePainter(g);
            }

            // The underline starts at the component's x bound and spans the pixel width of the
            // name in the current font. The font height and descent place it under the baseline,
            // below the top inset.
            private void underLinePainter(Graphics g) {
                Insets insets = getInsets();
                FontMetrics fm = getFontMetrics(getFont());
                Rectangle bounds = getBounds();
                Rectangle rec2D =
                    fm.getStringBounds(_policy, g).getBounds();
                _underlinePainter.paintUnderline(g, Color.RED, bounds.x, 
                                                 rec2D.width, insets.top, 
                                                 fm.getHeight(), 
                                                 fm.getDescent());
            }

        };

    public String getCurrentPortName() {
        return m_currentPortName;
    }

    public void setCurrentPortName(String currentPortName) {
        m_currentPortName = currentPortName;
    }

    public IPort getCurrentPort() {
        return m_currentPort;
    }

    public void setCurrentPort(IPort currentPort) {
        m_currentPort = currentPort;
    }

    public Model getModel() {
        return m_model;
    }

    /**
     * The model's type picks how populatePortTree fills the tree: a WebService, a WebServiceProxy,
     * or neither.
     */
    public void setModel(Model model) {
        m_model = model;
    }

    protected Model m_model;
    /**
     * Source of store policies for each type key. While it is null, getPoliciesForType returns an
     * empty list, so the combos and lists offer no choices and buildStorePolicyList collects no
     * names.
     */
    protected PolicyQuery _query;
    protected IPort m_currentPort;
    protected String m_currentPortName;
    /**
     * A TreeMap keeps port names sorted, so the fallback tree leaves and the port order in
     * stray-policy messages follow name order.
     */
    protected Map<String, BasePolicyModel> m_portPolicyMap =
        new TreeMap<String, BasePolicyModel>();
    protected JLabel m_portListLabel = new JLabel();
    protected ServicePortsTreePanel m_portsTree = new ServicePortsTreePanel();
    protected PortTreeListener m_portTreeListener = new PortTreeListener();
    protected JLabel _mtomLabel = new JLabel();
    protected JComboBox _mtom = new JComboBox();
    protected JLabel _addressingLabel = new JLabel();
    protected JComboBox _addressing = new JComboBox();
    protected JLabel _reliabilityLabel = new JLabel();
    protected JComboBox _reliability = new JComboBox();
    protected JLabel m_hintTextLabel = new JLabel();
    protected JLabel m_policyLocLabel = new JLabel();
    protected JTextField m_policyLocField = new JTextField();
    protected JTextArea m_errorMsgArea = new JTextArea();
    /**
     * Names of all store policies across the five types. buildStorePolicyList appends to it, and
     * membership here decides what is underlined and what counts as stray.
     */
    protected List<String> m_allStorePolicies = 
        new ArrayList<String>();
    protected ProgressBar m_progressBar;
    protected TraversableContext m_context;

    /**
     * Security and management list panels. configureList fills them, and the tree listener reads
     * their selections back into the model.
     */
    protected OwsmListPolicySelectionPanel m_secPanel =
        new OwsmListPolicySelectionPanel();
    protected OwsmListPolicySelectionPanel m_mgmtPanel =
        new OwsmListPolicySelectionPanel();

    protected JTabbedPane m_tabPane = new JTabbedPane();


    /**
     * Listen to port tree selection changes, and perform whatever is necessary
     * to bring the UI up to date, in terms of property settings in the form.
     */
    class PortTreeListener implements java.awt.event.ActionListener {
        public PortTreeListener() {
        }

        public void actionPerformed(ActionEvent ae) {
            // -1 means no row is selected, and the event is then ignored.
            int selectedIndex = m_portsTree.getSelectedRow();
            
            if (selectedIndex > -1) {
                try {
                    String portName = null;
                    // Each tree row holds a JMutableTreeNode whose user object is a JTreeCellData
                    // that wraps the real port object or name.
                    JMutableTreeNode node =
                        (JMutableTreeNode)m_portsTree.getObject(selectedIndex);
                    JTreeCellData cellData =
                        (JTreeCellData)node.getUserObject();
                    Object userObject = cellData.getUserObject();

                    // The port name is taken from a soap port, a proxy port,
                    // or the plain port name string of the tree leaf.
                    if (userObject instanceof Port) {
                        Port currentPort = (Port)userObject;
                        portName = currentPort.getName();
                    } else if (userObject instanceof ProxyPort) {
                        ProxyPort currentPort = (ProxyPort)userObject;
                        portName = currentPort.getName();
                    } else if (userObject instanceof String) {
                        portName = (String)userObject;
                    }

                    // Any other kind of user object leaves portName null, so selecting that row
                    // changes nothing.
                    if (portName != null) {

                        // Persist the last-picked policies, to the in-memory
                        // model, for the previous port.
                        BasePolicyModel pm = getPolicyModel();
                        if (pm != null) {

                            // Save security and mgmt policy, for last port.
                            pm.setSecurityPolicies(m_secPanel.getSelectedPolicyNames());
                            // The method name is singular, but it receives the whole list of
                            // selected management names.
                            pm.setManagementPolicy(m_mgmtPanel.getSelectedPolicyNames());
                        }

                        // Now, set the selected port name back, for the new
                        // port that is being switched to.
                        setCurrentPortName(portName);

                        // Determine compatible policies, for this new port.
                        determineCompatiblePolicies();

                        // Finally, update the UI, for this new port.
                        updateUIFromModel();
                    }
                } catch (Exception ex) {
                    // Any failure in the switch is shown as an error dialog. By then the current
                    // port name may already point to the new port.
                    MessageDialog.error(Ide.getMainWindow(), ex.getMessage(), 
                                        WebServicesArb.getString(16), null);
                }
            }

        }
    }

    /**
     * Label texts and mnemonics come from resources. The type keys "mtom", "wsrm" and "addressing"
     * passed to configureCombo are the same keys used for model storage and store queries. Extra
     * listeners are attached before layoutComponents() places the controls.
     */
    protected void initUI() {
        m_hintTextLabel.setText(getPanelHintText());

        ResourceUtils.resLabel(m_policyLocLabel, m_policyLocField, 
                               WebServicesArb.getString(1055));
        m_policyLocField.setEditable(false);

        ResourceUtils.resLabel(m_portListLabel, m_portsTree, 
                               WebServicesArb.getString(881));

        ResourceUtils.resLabel(_mtomLabel, _mtom, 
                               WebServicesArb.getString(1519));
        configureCombo("mtom", _mtom);
        _mtom.setRenderer(LCR);

        ResourceUtils.resLabel(_reliabilityLabel, _reliability, WebServicesArb.getString(1520));
        configureCombo("wsrm", _reliability);
        _reliability.setRenderer(LCR);

        ResourceUtils.resLabel(_addressingLabel, _addressing,
                               WebServicesArb.getString(1521));
        configureCombo("addressing", _addressing);
        _addressing.setRenderer(LCR);

        // Security-Policy panel.
        m_tabPane.addTab(WebServicesArb.getString(1518), null, 
                         m_secPanel, 
                         WebServicesArb.getString(1525));
        
        // Management-Policy panel.
        m_tabPane.addTab(WebServicesArb.getString(1522), null, 
                         m_mgmtPanel, WebServicesArb.getString(1528));

        // Add any listeners that subclasses require.
        setupExtraListeners();
        
        // Do the layout of the page.
        layoutComponents();
    }

    protected abstract BasePolicyModel getPolicyModel();

    /**
     * Looks up a port's model by exact name; an unknown port gives null.
     */
    protected BasePolicyModel getPolicyModel(String port) { return m_portPolicyMap.get(port); }

    /*
     * Subclasses should provide the hint text for the panel.
     */
    protected abstract String getPanelHintText();

    protected abstract void layoutComponents();

    /**
     * Hook to get extra listeners set-up by concrete classes.
     */

    protected void setupExtraListeners() {

    }

    /**
     * A WebService model fills the tree from the service itself. A proxy with no ports, or a null
     * model, falls back to the port names in m_portPolicyMap. A model of any other type adds no
     * rows.
     */
    protected void populatePortTree(boolean hidePortList) {
        if (m_model != null) {
            if (m_model instanceof WebService) {
                m_portsTree.populateJTree((WebService)m_model);
            } else if (m_model instanceof WebServiceProxy) {
                List<ProxyPort> ports =
                    ((WebServiceProxy)m_model).getPorts();
                if (ports == null || ports.isEmpty())
                    m_portsTree.populateJTree(m_portPolicyMap.keySet());
                else
                    m_portsTree.populateJTree((WebServiceProxy)m_model);
            }
        } else {
            m_portsTree.populateJTree(m_portPolicyMap.keySet());
        }

        // Each call adds a new PortTreeListener, so calling this method twice makes one selection
        // run the handler twice.
        m_portsTree.addTreeSelectionListener(new PortTreeListener());

        // Hiding the tree keeps its listener in place; only the label and the tree are made
        // invisible.
        if (hidePortList) {
            m_portListLabel.setVisible(false);
            m_portsTree.setVisible(false);
        }

    }

    /**
     * Configure the list-panel for the given selected policy names.
     *
     * @param selectedPolicies Selected policy names.
     * @param type Policy type.
     * @param listPanel List-panel to configure.
     */
    protected final void configureList(List<String> selectedPolicies, String type, 
                                 OwsmListPolicySelectionPanel listPanel) {
        // Keeps the order of selectedPolicies. A name found in the store of this type becomes a
        // Policy that carries the store's remote object; a name not found becomes a Policy with a
        // null remote object. For example, selected ["a", "x"] with only "a" in the store gives
        // [Policy(a, remote), Policy(x, null)].
        List<PolicyQuery.Policy> policiesToAdd = new ArrayList<PolicyQuery.Policy>();

        List<PolicyQuery.Policy> policiesInStore = getPoliciesForType(type);
        for (String next : selectedPolicies) {
            boolean found = false;
            // The first name match wins. The scan is nested, so its cost is selected count times
            // store count.
            for (PolicyQuery.Policy validPolicy : policiesInStore) {
                if (validPolicy.getName().equals(next)) {
                    PolicyQuery.Policy policy =
                        new PolicyQuery.Policy(next, validPolicy.getRemoteObject());
                    policiesToAdd.add(policy);
                    found = true;
                    break;
                }
            }
            // Add the red-flagged policy that was not found in store anyway.
            if (!found) {
                // Unknown names are still shown so the user can see them; the panel has no store
                // object for them.
                PolicyQuery.Policy policy = new PolicyQuery.Policy(next, null);
                policiesToAdd.add(policy);
            }
        }

        // The list panel reads these two Namespace keys in onEntry. The direction is copied from
        // m_context, so m_context must be non-null here.
        Namespace ns = new Namespace();
        ns.put("ALL_POLICIES_OF_TYPE", policiesInStore);
        ns.put("SELECTED_POLICIES_OF_TYPE", policiesToAdd);
        listPanel.onEntry(new TraversableContext(ns, m_context.getDirection()));
    }
    /**
     * The combo is editable, and its editor is PolicyComboBoxEditor, so a typed value arrives as a
     * String while a picked value arrives as a Policy. The listener calls getPolicyModel() when
     * each event fires, so writes go to whichever model is current at that moment.
     */
    protected void configureCombo(String type, final JComboBox combo) {
        combo.setEditable(true);
        combo.setEditor(new PolicyComboBoxEditor());
        combo.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    Object selected = e.getItem();
                    // Swing sends DESELECTED for the old item before SELECTED for the new one. The
                    // model value is first cleared, then set to the new name.
                    if (selected != null &&
                        e.getStateChange() == ItemEvent.SELECTED) {
                        if (selected instanceof String) {
                            String policy = (String)selected;
                            // Typed text is stored as is, and empty text is stored as null. For
                            // example, typing "" stores null while typing "p1" stores "p1",
                            // whether or not p1 is in the store.
                            getPolicyModel().putString(type, policy.length() >
                                                              0 ? policy : null);
                        } else {
                            PolicyQuery.Policy item =
                                (PolicyQuery.Policy)selected;
                            String policy =
                                item != null ? item.getName() : null;
                            getPolicyModel().putString(type, policy != null &&
                                                             policy.length() >
                                                             0 ? policy :
                                                       null);
                            // The tooltip follows the picked policy; it is not changed for typed
                            // text.
                            combo.setToolTipText(item.getDescription());
                        }
                    } else if (selected == null ||
                               e.getStateChange() == ItemEvent.DESELECTED) {
                        // Deselection, or a null item, clears this type's value in the model.
                        getPolicyModel().putString(type, null);
                    }
                }
            });
    }

    protected void configureCombo(BasePolicyModel pm, String type,
                                  JComboBox combo) {
        // The list model holds every store policy of this type. The stored value is looked up by
        // its string in the map built from that list.
        List<PolicyQuery.Policy> forType = getPoliciesForType(type);
        Map<String, PolicyQuery.Policy> map =
            PolicyQuery.convertToMap(forType);
        DefaultComboBoxModel boxModel =
            new DefaultComboBoxModel(forType.toArray());
        combo.setModel(boxModel);
        String value = pm.getString(type);
        if (value != null) {
            PolicyQuery.Policy pol = map.get(value);
            // A stored name missing from the store is wrapped in a Policy with a null remote
            // object. DefaultComboBoxModel accepts a selected item that is not in its list, so the
            // combo still shows the name, underlined. For example, a stored mtom value of "foo"
            // that is absent from the store shows "foo" in red.
            if (pol == null)
                pol = new PolicyQuery.Policy(value, null);
            // Setting the selection fires the item listener, which writes the same name back into
            // the model getPolicyModel() returns.
            boxModel.setSelectedItem(pol);
        } else {
            boxModel.setSelectedItem(null);
        }
    }

    protected void updateUIFromModel() {
        BasePolicyModel pm = getPolicyModel();

        // With no model the controls keep whatever they showed for the previous port.
        if (pm != null) {
            configureCombo(pm, "mtom", _mtom);
            configureCombo(pm, "wsrm", _reliability);
            configureCombo(pm, "addressing", _addressing);
            configureList(pm.getSecurityPolicies(), "security", m_secPanel);
            configureList(pm.getManagementPolicy(), "management", m_mgmtPanel);
        }
    }


    protected List<PolicyQuery.Policy> getPoliciesForType(String type) {
        if (_query != null)
            return _query.getPoliciesForType(type);

        // Collections.emptyList() is immutable, so callers must only read the result.
        return Collections.emptyList();
    }

    /**
     * Sub-classing panels may have different strategies for retrieving the
     * compatible policies list. The default implementation does nothing.
     */
    protected void determineCompatiblePolicies() {

    }

    /*
     * Policy location logic: Updates both the label, as well as the
     * text field text.
     */
    protected void updatePolicyLocationField() {
        // The server branch labels the field with resource 1057. Otherwise the label is 1055 when
        // the location equals the default location, ignoring case, and 1056 when it differs. That
        // branch calls loc.equalsIgnoreCase, so the location must be non-null there.
        String loc = getPolicyStoreLocation();
        String locType = getPolicyStoreLocationType();

        String label = WebServicesArb.getString(1055);
        
        if (locType != null && locType.equals(PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType())) {
            label = WebServicesArb.getString(1057);
        } else {
            String defLoc = AppPolicyOptions.getInstance().getDefaultLocation();

            if (!loc.equalsIgnoreCase(defLoc)) {
                label = WebServicesArb.getString(1056);
            }
        }

        m_policyLocLabel.setText(label);
        m_policyLocField.setText(loc);
    }

    /*
     * Determines if the policy store location is valid, based on the location
     * type, as well as the location itself.
     *
     * @return boolean True/false.
     */
    protected boolean isPolicyStoreLocationValid() {
        String loc = getPolicyStoreLocation();
        String type = getPolicyStoreLocationType();

        // A file store is valid only when its string forms a URL that exists on the file system.
        // An application-server store is valid when its connection details are a non-empty map,
        // and connection or naming failures count as invalid.
        if (PolicyOptions.LocationType.FILE_STORE.getLocationType().equals(type)) {
            
            URL locUrl = URLFactory.newURL(loc);
            return locUrl != null && URLFileSystem.exists(locUrl);
            
        } else if (PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType().equals(type)) {
            try {
                Map details = PolicyQuery.getAppServerConnectionDetails(loc);
                return details != null && !details.isEmpty();
            } catch (ConnectionException e) {
                return false;
            } catch (NamingException e) {
                return false;
            }
        }
            
        // A null or unrecognised location type is never valid.
        return false;
    }

    protected boolean arePoliciesInPolicyStore() {
        // True only after buildStorePolicyList has found at least one name.
        return !m_allStorePolicies.isEmpty();
    }

    protected void buildStorePolicyList() {
        // Before starting the progressbar, disable wizard-level next and finish buttons.
        try {
            // Next and Finish are disabled while the store is queried. The outer finally turns
            // them back on even if the progress bar or the query throws.
            if (m_context.getWizardCallbacks() != null)             
                m_context.getWizardCallbacks().wizardEnableButtons(null, false, false);

            // Commence progressbar.
            m_progressBar =
                    new ProgressBar(Ide.getMainWindow(), WebServicesArb.getString(1091),
                                    new Runnable() {
                // The query work runs as the progress bar's task. m_progressBar is assigned before
                // start() is called, so it is set by the time this runs.
                public void run() {
                    try {
                        if (m_progressBar != null)
                            m_progressBar.updateProgress(WebServicesArb.getString(1092),
                                                         WebServicesArb.getString(1093));

                        Map<String, PolicyQuery.Policy> sectMap =
                            PolicyQuery.convertToMap(getPoliciesForType("security"));
                        Map<String, PolicyQuery.Policy> mgmtMap =
                            PolicyQuery.convertToMap(getPoliciesForType("management"));
                        Map<String, PolicyQuery.Policy> mtomMap =
                            PolicyQuery.convertToMap(getPoliciesForType("mtom"));
                        Map<String, PolicyQuery.Policy> addrMap =
                            PolicyQuery.convertToMap(getPoliciesForType("addressing"));
                        Map<String, PolicyQuery.Policy> reliMap =
                            PolicyQuery.convertToMap(getPoliciesForType("wsrm"));

                        // Names from all five types go into one list. Each call appends again, so
                        // a name can appear more than once, which membership checks tolerate.
                        m_allStorePolicies.addAll(sectMap.keySet());
                        m_allStorePolicies.addAll(mgmtMap.keySet());
                        m_allStorePolicies.addAll(mtomMap.keySet());
                        m_allStorePolicies.addAll(addrMap.keySet());
                        m_allStorePolicies.addAll(reliMap.keySet());
                        // The finally below also sets the done status, so waitUntilDone returns
                        // even if a query throws.
                        m_progressBar.setDoneStatus();
                    } finally {
                        // At any rate...
                        m_progressBar.setDoneStatus();
                    }
                }
            }, true);

            // waitUntilDone blocks the caller until the task has set the done status, so
            // m_allStorePolicies is complete once this method returns.
            m_progressBar.start(WebServicesArb.getString(1092), null);
            m_progressBar.waitUntilDone();
        } finally {
            // After stopping the progressbar, enable wizard-level next and finish buttons.
            if (m_context.getWizardCallbacks() != null)
                m_context.getWizardCallbacks().wizardEnableButtons(null, true, true);
        }        
    }

    /**
     * Returns true as soon as any port's model has a non-empty security or management list, or a
     * non-empty MTOM, addressing or reliability name. For example, ports A and B where only B has
     * a reliability name give true after checking B.
     */
    protected boolean arePoliciesInTheModel() {
        boolean found = false;

        Set<String> ports = m_portPolicyMap.keySet();

        for (String port: ports) {
            BasePolicyModel model = m_portPolicyMap.get(port);

            if (model != null) {
                List sect = model.getSecurityPolicies();
                List mgmt = model.getManagementPolicy();
                String mtom = model.getMtomPolicy();
                String addr = model.getAddressingPolicy();
                String reli = model.getReliabilityPolicy();

                // found is overwritten for each port, and the break right after keeps the first
                // true.
                found = (sect != null && !sect.isEmpty()) || 
                        (mgmt != null && !mgmt.isEmpty()) || 
                        (mtom != null && mtom.length() > 0) ||
                        (addr != null && addr.length() > 0) || 
                        (reli != null && reli.length() > 0); 
            }
            
            if (found)
                break;
        }

        return found;
    }

    /**
     * Replace the page contents with the given message, in a text area.
     */
    protected void showUnusablePolicyPageMessage(String msg) {
        // Every child is removed and replaced by one wrapped, read-only text area. The fields
        // still hold the old controls, but they are no longer in this panel.
        this.removeAll();
        m_errorMsgArea.setText(msg);
        m_errorMsgArea.setEditable(false);
        m_errorMsgArea.setWrapStyleWord(true);
        m_errorMsgArea.setLineWrap(true);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_errorMsgArea, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addToPanel(this);
    }

    /*
     * Returns the policy store location (in string format), based on
     * the location type value.
     */
    protected String getPolicyStoreLocation() {
        // The location type picks which stored location to return: the server location for an
        // application server, otherwise the plain location.
        if (PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType().equals(getPolicyStoreLocationType())) {
            return AppPolicyOptions.getInstance().getServerLocation();
        }
        return AppPolicyOptions.getInstance().getLocation();
    }

    /*
     * Returns the policy store location type, as a string.
     */
    protected String getPolicyStoreLocationType() {
        return AppPolicyOptions.getInstance().getLocationType();
    }

    protected boolean validatePolicies() throws TraversalException {
        // The validation message is turned into a TraversalException, which stops the wizard from
        // moving on. The method never returns false.
        String errMsg = getValidationMsgOnStrayPolicies();

        if (errMsg != null && errMsg.length() > 0) {
            throw new TraversalException(errMsg);
        }

        return true;
    }

    /*
     * Shows an error dialog, if any policies are not found in the store.
     */
    protected void checkAndWarnStrayPolicies() {
        // Builds the same message as validatePolicies, but only warns. The dialog is deferred with
        // invokeLater, so it appears after the current event has finished.
        final String errMsg = getValidationMsgOnStrayPolicies();

        if (errMsg != null && errMsg.length() > 0)
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MessageDialog.error(Ide.getMainWindow(), errMsg, WebServicesArb.getString(1051),
                                        null);
                }
            });
    }

    protected PolicyQuery.Policy getPolicyObjectForComboPolicy(Object selection, String type) {
        // Typed text is resolved only if it is a known store name, and then only within the given
        // type. A name that exists only under another type gives null.
        if (selection instanceof String) {
            String strPol = (String)selection;
            if (m_allStorePolicies.contains(strPol)) {
                Map<String, PolicyQuery.Policy> reliMap = PolicyQuery.convertToMap(getPoliciesForType(type));
                return reliMap.get(strPol);
            }
        } else if (selection instanceof PolicyQuery.Policy) {
            return (PolicyQuery.Policy)selection;
        }

        // Unknown typed text, null, or any other object gives null.
        return null;
    }

    private String getValidationMsgOnStrayPolicies() {
        String errMsg = null;

        // With no ports the result is null, meaning nothing is stray.
        if (!m_portPolicyMap.isEmpty()) {
            String msg = "";
            Set<String> ports = m_portPolicyMap.keySet();
            
            for (String port: ports) {
                BasePolicyModel model = m_portPolicyMap.get(port);
                // Gathers every non-empty policy name set on this port, across all five types.
                List<String> modelPolicies = new ArrayList<String>();
                
                if (model != null) {
                    List<String> sect = model.getSecurityPolicies();
                    List<String> mgmt = model.getManagementPolicy();
                    String mtom = model.getMtomPolicy();
                    String addr = model.getAddressingPolicy();
                    String reli = model.getReliabilityPolicy();
                
                    if (sect != null && !sect.isEmpty())
                        modelPolicies.addAll(sect);
                    
                    if (mgmt != null && !mgmt.isEmpty())
                        modelPolicies.addAll(mgmt);
                    
                    if (mtom != null && mtom.length() > 0)
                        modelPolicies.add(mtom);
                    
                    if (addr != null && addr.length() > 0)
                        modelPolicies.add(addr);
                    
                    if (reli != null && reli.length() > 0)
                        modelPolicies.add(reli);
                }
                
                boolean labelAdded = false;
                
                for (String policy: modelPolicies) {
                    // Any name not in m_allStorePolicies is stray. While that list is empty, every
                    // name in every model is reported.
                    if (!m_allStorePolicies.contains(policy)) {
                        // A port header is written once for each port that has stray names, and
                        // only when there is more than one port. For example, ports A and B with
                        // stray "x" on A give "Port name: A\nx\n", while a single port gives just
                        // "x\n".
                        if (ports.size() > 1 && !labelAdded) {
                            msg += "Port name: " + port + "\n";
                            labelAdded = true;
                        }
                        
                        msg += policy + "\n";
                    }
                }
            }
            
            // msg starts as "" and is never null, so only a non-empty list produces a message. The
            // message wraps the list with resource text and the store location.
            if (msg != null && msg.length() > 0) {
                errMsg =
                        WebServicesArb.format(1052, getPolicyStoreLocation()) + "\n\n" +
                        msg + "\n\n" +
                        WebServicesArb.getString(1053);
            }
        }

        return errMsg;
    }

    /**
     * This private inner class serves as the editor for the combo-box.
     *
     * Text that does not name a policy in the policy store is flagged with
     * a red underline.
     */
    private class PolicyComboBoxEditor implements ComboBoxEditor {
        /**
         * Text field that underlines text which does not match a store policy name.
         */
        private JComboPolicyTextField m_editor = new JComboPolicyTextField();

        public PolicyComboBoxEditor() {
        }

        public Component getEditorComponent() {
            return m_editor;
        }

        /**
         * A Policy shows its name and a String shows as is; null or any other object clears the
         * field.
         */
        public void setItem(Object anObject) {
            if (anObject instanceof PolicyQuery.Policy) {
                m_editor.setText(((PolicyQuery.Policy)anObject).getName());
            } else if (anObject instanceof String) {
                m_editor.setText((String)anObject);
            } else {
                m_editor.setText(null);
            }
        }

        public Object getItem() {
            // Always returns the raw text as a String. That is why, after editing, the combo's
            // item listener and getPolicyObjectForComboPolicy receive Strings and not Policy
            // objects.
            return m_editor.getText();
        }

        public void selectAll() {
            m_editor.selectAll();
        }

        public void addActionListener(ActionListener l) {
            m_editor.addActionListener(l);
        }

        public void removeActionListener(ActionListener l) {
            m_editor.removeActionListener(l);
        }

        private class JComboPolicyTextField extends JTextField {
            private final UnderlinePainter _underlinePainter = 
                new ZigZagLinePainter(2, 1);

            /**
             * If the text in the entry field is not in the list of store
             * policy names, a red underline marker is painted.
             * 
             * @param g Graphics object.
             */
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                
                String text = getText();
                
                // Empty text is not a store name, but its string width is zero, so no underline is
                // visible.
                if (text != null && !m_allStorePolicies.contains(text)) {
                    underLinePainter(g);
                }
            }

            /**
             * Uses the same geometry as the list renderer's underline, but measures the field's
             * current text.
             */
            private void underLinePainter(Graphics g) {
                Insets insets = getInsets();
                FontMetrics fm = getFontMetrics(getFont());
                Rectangle bounds = getBounds();
                Rectangle rec2D =
                    fm.getStringBounds(getText(), g).getBounds();
                _underlinePainter.paintUnderline(g, Color.RED, bounds.x, 
                                                 rec2D.width, insets.top, 
                                                 fm.getHeight(), 
                                                 fm.getDescent());
            }
        }
    }
}
