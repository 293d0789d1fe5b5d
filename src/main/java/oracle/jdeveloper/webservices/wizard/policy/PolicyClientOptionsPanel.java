/*
 * Swing wizard page for choosing client-side policies (security, management, MTOM, reliability,
 * addressing) for each port of a web service proxy, a web service, or a JEE client whose policy
 * models arrive in the traversable context. onEntry finds the model in the context, fills
 * m_portPolicyMap with one PolicyClientModel per port name, and decides whether policies are
 * allowed at all. It then queries the client policy store and, when a WSDL and service name are
 * known, narrows the choices to policies compatible with that WSDL. onExit writes the selections
 * into the current port's model and copies every port's model back into the ports or the caller's
 * models. The property button builds one PolicyPropertyComponent per distinct override property of
 * the selected policies and stores the dialog's results as the current port's override map.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Pair;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.BasePolicyModel;
import oracle.jdeveloper.webservices.model.policy.IPolicyClientModel;
import oracle.jdeveloper.webservices.model.policy.JpsConfigSecurityProvider;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery.ConfigOverrideProperty;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery.Policy;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientModel;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;

/*
 * Client policy panel for web service references and proxies.
 * Panel itself is setup as 3 zones. 
 * ... 1st - fixed UI Panel on top
 * ... 2nd - tab pane in the middle.
 * ... 3rd - fixed bottom "properties" modal button.
 */

public class PolicyClientOptionsPanel extends BasePolicyOptionPanel {
    public static final   String NAME = "POLICY_CLIENT_OPTIONS_PANEL";
    /** Context key holding whether the policy compatibility check is turned on. */
    private static final String                     POLICY_CHECK = "POLICY_CHECK";
    /**
     * Reset to true and then recomputed by determinePolicyStatus on every onEntry; when false the
     * controls are disabled and onExit saves nothing.
     */
    private boolean                                 canHavePolicy                  = true;
    /**
     * True when the context flag JEE_CLIENT is Boolean true or when the models come through the
     * POLICY_FOR_JEE_CLIENT map; it selects the hint text, makes csf-key a credential-store combo,
     * and makes setValuesInTheContext write back into the caller's models.
     */
    private boolean                                 m_isJeeClient                  = false;
    // Whether we can do policy compatibility checks
    private boolean                                 m_canDoPolicyCompatibilityCheck = false;
    // Map containing compatible policies
    private Map<String,List<Policy>>                m_compatPoliciesMap = null;
    /**
     * Opens the override-property dialog; it is left out of the layout when m_hideOverridePanel is
     * set.
     */
    private JButton                                 m_propBtn = new JButton();
    private JCheckBox                               m_policyCheck = new JCheckBox();    // checkbox to perform compatibility check
    private Definition                              m_wsdlDefinition = null;            // used for compatibilty check for existing client
    /**
     * Used together with m_wsdlDefinition by determineCompatiblePolicies, which skips the
     * compatibility query when either is null; for proxies both are replaced by
     * setupWsdlModelForCompatiblePolicyCheck.
     */
    private QName                                   m_svcQName = null;
    // JpsConfigSecurityProvider to get credential store keys
    private JpsConfigSecurityProvider               m_jpsHelper = null;
    /**
     * Assigned only by setupJpsConfig and read by the runnable it starts, so it must be set before
     * that runnable runs.
     */
    private ProgressBar                             m_progressBar = null;
    /**
     * When true, the MTOM and addressing rows are left out of the layout; reliability is always
     * shown.
     */
    private boolean                                 m_hideMtomAddressing = false;
    /**
     * When true, the property override button is not placed on the panel, although its listener is
     * still attached.
     */
    private boolean                                 m_hideOverridePanel = false;
    /**
     * Set by determinePolicyStatus when the proxy WSDL carries WLS policies; the page then shows
     * only a message and onExit saves nothing.
     */
    private boolean                                 m_disablePage = false;
    
    /**
     * Builds the panel with every row shown; invokeAsDialog uses this form.
     */
    public PolicyClientOptionsPanel() {
        initLocalComponents();
        initUI();
    }
    
    /**
     * A null Boolean counts as false, so that row is shown; the flags are assigned before initUI
     * runs.
     */
    public PolicyClientOptionsPanel(Boolean hideOverrides, Boolean hideMtomAddr) {
        m_hideOverridePanel = hideOverrides != null ? hideOverrides.booleanValue() : false;
        m_hideMtomAddressing = hideMtomAddr != null ? hideMtomAddr.booleanValue() : false;
        initLocalComponents();
        initUI();
    }
    
    /**
     * Returns false without showing anything when data is null or holds no IDE Context; otherwise
     * returns the result of the modal dialog, which runs this panel with data as its traversable
     * context.
     */
    public static boolean invokeAsDialog(Namespace data) {
        if (data == null) return false;
        Context ideContext = (Context)data.get(Context.class.getName());
        if (ideContext == null) return false;
        // Resource 1041 is the default title; resource 1042 replaces it when JEE_CLIENT is true or
        // when a POLICY_FOR_JEE_CLIENT map is present.
        String title = WebServicesArb.getString(1041);
        Boolean isJee = (Boolean)data.get("JEE_CLIENT");
        if (isJee != null && isJee.booleanValue()) {
            title = WebServicesArb.getString(1042);
        } else {
            Map jeeMap = (Map)data.get("POLICY_FOR_JEE_CLIENT");
            if (jeeMap != null) {
                title = WebServicesArb.getString(1042);
            }
        }
        TDialogLauncher launcher = new TDialogLauncher(SwingUtils.getToplevelWindow(), title, new PolicyClientOptionsPanel(), data);
        launcher.setInitialSize(600, 500);
        return launcher.showDialog();
    }

    // --------------------- TWizardPage implementation ----------------------
    public void onEntry(TraversableContext dataContext) {
        // Fills the page from the context in a fixed order: resolve the model and port map, decide
        // whether policies are allowed, check the policy store, build the port tree, work out
        // compatible policies, then refresh the UI. Each early return leaves the page unpopulated
        // or showing a message.
        m_context = dataContext;
        boolean hidePortList = false;
        // The model is looked up under the WebServiceProxy key first and under the WebService key
        // only when that is absent.
        Context ideContext = (Context)dataContext.get(Context.class.getName());
        m_model = (Model)dataContext.get(WebServiceProxy.class.getName());
        if (m_model == null) {
            m_model = (Model)dataContext.get(WebService.class.getName());
        }
        if (m_model == null) {
            // With neither a model nor an IDE context there is nothing to query against, so the
            // page stays empty.
            if (ideContext == null) return;     // some error
            
            // JEE client: the policy models arrive either as a Pair[] of (port name, policy model)
            // or as a single IPolicyClientModel, directly or inside the POLICY_FOR_JEE_CLIENT map.
            Object jee = dataContext.get("JEE_CLIENT");
            // Only an actual Boolean true counts; a missing value or one of another type leaves
            // the flag false until the JEE map below is found.
            m_isJeeClient = (jee != null && (jee instanceof Boolean) && ((Boolean)jee).booleanValue())? true : false;
            m_wsdlDefinition = (Definition) dataContext.get("WSDL_DEFINITION");
            m_svcQName = (QName) dataContext.get("SERVICE_QNAME");
            Object obj = dataContext.get(IPolicyClientModel.class.getName());
            // Port name used when a single IPolicyClientModel is passed directly in the context
            // without a port name.
            String portName = "DefaultPort";
            if (obj == null) {
                Map jeeDataMap = (Map) dataContext.get("POLICY_FOR_JEE_CLIENT");
                // Neither a direct model nor the JEE map is present, so nothing is shown.
                if (jeeDataMap == null) return;
                m_isJeeClient = true;
                // The JEE map may also carry a WebServiceProxy; when it does, m_model is non-null
                // from here on, so determinePolicyStatus and the WSDL setup run against it.
                m_model = (WebServiceProxy)jeeDataMap.get(WebServiceProxy.class.getName());
                obj = jeeDataMap.get(IPolicyClientModel.class.getName());
                portName = (String)jeeDataMap.get("JEE_CLIENT_PORT_NAME");
            }
            // Normalizes both accepted shapes into (port name, model) pairs: a Pair[] is used as
            // given, and a single model becomes one pair under portName.
            Pair[] pairs = null;
            if (obj instanceof Pair[]) {
                pairs = (Pair[])obj;
            } else if (obj instanceof IPolicyClientModel) {
                pairs = new Pair[1];
                pairs[0] = new Pair(portName, (IPolicyClientModel)obj);
                // With only one model the port list is hidden, and that port is made current
                // because no tree selection will pick it.
                hidePortList = true;
                setCurrentPortName(portName);
            }
            // Any other object type, or an empty array, leaves pairs unusable and the page
            // unbuilt.
            if (pairs == null || pairs.length <= 0) return;
            m_portPolicyMap.clear();
            for (int i = 0; i < pairs.length; i++) {
                String ptName = (String)pairs[i].first;
                // Each port gets a new PolicyClientModel filled from the caller's model, so edits
                // stay out of the caller's model until onExit copies them back; a null source
                // yields an empty model.
                PolicyClientModel pm = new PolicyClientModel();
                if (pairs[i].second != null) {
                    IPolicyClientModel srcModel = (IPolicyClientModel)pairs[i].second;
                    PolicyClientModel.copyPolicyData(srcModel, (IPolicyClientModel)pm);
                }
                m_portPolicyMap.put(ptName, pm);
            }
        } else {
            if (ideContext == null) {
                // Without a given IDE context, a new one is made for the model's target project so
                // the policy query later resolves against that project.
                ideContext = Context.newIdeContext();
                ideContext.setProject(m_model.getTargetProject());
            }
            // The m_model can be either a WebServiceProxy or a WebService.
            // Build the map of its ports to their client policy models.
            makePortPolicyMap();
        }

        // This must come after the model is resolved, because it reads m_model's reliability and
        // security groups.
        determinePolicyStatus();
        if (m_disablePage) {   // no client side support
            showUnusablePolicyPageMessage(WebServicesArb.getString(1072));
            return;
        }
        if (canHavePolicy) {
            // The page is unusable only when both sources are empty: an invalid store location is
            // tolerated as long as the models already name policies.
            if (!isPolicyStoreLocationValid() && !arePoliciesInTheModel()) {
                showUnusablePolicyPageMessage(WebServicesArb.format(1049, getPolicyStoreLocation()));
                return;
            }
            // The query has to be set before buildStorePolicyList and every later
            // getPoliciesForType call, which read _query.
            _query = PolicyQuery.getPolicyQuery(ideContext, PolicyQuery.QueryType.CLIENT);
            buildStorePolicyList();
            // Same rule as above, applied after the store's contents are known: no store policies
            // and no model policies means nothing can be offered.
            if (!arePoliciesInPolicyStore() && !arePoliciesInTheModel()) {
                showUnusablePolicyPageMessage(WebServicesArb.format(1050, getPolicyStoreLocation()));
                return;
            }
            populatePortTree(hidePortList);
            // Hiding the root and selecting row 0 happens only when at least one port exists.
            if (m_portPolicyMap.keySet().size() > 0) {
                m_portsTree.setRootVisible(false);
                m_portsTree.setSelectedRow(0);
            }
            // The WSDL and service name must be in place before determineCompatiblePolicies runs,
            // since it reads both.
            setupWsdlModelForCompatiblePolicyCheck();
            determineCompatiblePolicies();
            checkAndWarnStrayPolicies();
            // The checkbox is restored from POLICY_CHECK, which setValuesInTheContext saved on the
            // last exit; with no saved value it defaults to checked, e.g. the first visit shows
            // only compatible policies.
            if (m_canDoPolicyCompatibilityCheck) {      // restore the previous check setting
                Boolean check = (Boolean)m_context.get(POLICY_CHECK);
                boolean status = check == null ? true : check.booleanValue();
                m_policyCheck.setSelected(status);
            }
            updateUIFromModel();    // update all the UI objects with current data
        }
        // Runs even when policies are not allowed, so the store location is still shown beside the
        // disabled controls.
        updatePolicyLocationField();
        enableComponents(canHavePolicy); // update checkbox/label state
        // Enables the finish button and puts focus in the security panel when the page runs inside
        // a wizard.
        if (dataContext.getWizardCallbacks() != null) {
            dataContext.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);  // enable finish button for modal runs
            dataContext.getWizardCallbacks().wizardSetInitialFocus(m_secPanel);
        }
    }
    
    public void onExit(TraversableContext dataContext) throws TraversalException {
        // Nothing is validated or saved when policies are not allowed or the page is disabled, so
        // the models in the context keep their previous state.
        if (canHavePolicy && !m_disablePage) {
            if (dataContext == null) throw new TraversalException("ERROR: TraversableContext is null.");
            if (!validatePortOptions()) {
                throw new TraversalException(ModelArb.getString(317));
            }
            // getPolicyModel creates and registers an empty model when the current port has none,
            // so this is null only when no port is current.
            BasePolicyModel pm = getPolicyModel();
            if (pm != null) {   // update the security/management policies
                pm.setSecurityPolicies(m_secPanel.getSelectedPolicyNames());
                pm.setManagementPolicy(m_mgmtPanel.getSelectedPolicyNames());
            }
            // The selected names are written to the model first, so validatePolicies sees the
            // current choice.
            validatePolicies();  
        
            // This has to run last, after the current port's model holds the final selections,
            // because it copies every port's model out of m_portPolicyMap.
            setValuesInTheContext(dataContext);   // update the stored PolicyModels (with info from the port->pm map) into the context
        }
    }
    
    public Object getExitTransition() {
        return null;
    }

    public Component getComponent() {
        return this;
    }
        
    public String getHelpID() {
        return "f1_wsdcpolicies_html";
    }
    //--------------------------E N D ----------------------------------------

    @Override
    protected void updateUIFromModel() {
        // The hint is reset after the base refresh because the JEE flag that picks its text can
        // change between entries.
        super.updateUIFromModel();
        m_hintTextLabel.setText(getPanelHintText()); // update text link title
    }
    
    // For some given port, validate that the options connected are valid.
    protected boolean validatePortOptions() {
        // Accepts every port here; onExit throws a TraversalException when this returns false.
        return true;
    }
    
    /**
     * Accepts all policy values here and never throws.
     */
    protected boolean validatePolicyValues() throws TraversalException {
        return true;
    }
    
    @Override
    protected void determineCompatiblePolicies() {
        // The old results are cleared first so a failed query below leaves no stale entries from
        // another port.
        if (m_compatPoliciesMap != null) {
            m_compatPoliciesMap.clear();
        }
        String currentPort = getCurrentPortName();
        // The compatibility query needs the query, the WSDL definition, the service QName and a
        // current port; if any is missing the map stays cleared.
        if (_query != null && m_wsdlDefinition != null && m_svcQName != null && currentPort != null) {
            try {
                m_compatPoliciesMap = _query.getCompatibleClientPolicies(m_wsdlDefinition, m_svcQName,currentPort);
            } catch (Exception e) {}
        }
        // An exception from the query is ignored, so failure and an empty result both end here
        // with the flag false, which keeps the compatibility checkbox disabled.
        m_canDoPolicyCompatibilityCheck = m_compatPoliciesMap != null && !m_compatPoliciesMap.isEmpty();
    }
    
    @Override
    protected List<Policy> getPoliciesForType(String type) {
        // Filtering applies only when a compatibility check is possible, the user has it checked,
        // and a port is current; otherwise every store policy of the type is returned.
        if (m_canDoPolicyCompatibilityCheck && m_policyCheck.isSelected() && getCurrentPortName() != null) {
            if (m_compatPoliciesMap != null) {
                List<Policy> pols = m_compatPoliciesMap.get(type);
                // A type missing from the compatibility map gets a new empty list, so no policy of
                // that type is offered while filtering is on.
                if (pols == null) {
                    pols = new ArrayList<Policy>();
                }
                return pols;
            } else if (_query != null) {
                return _query.getPoliciesForType(type);
            } else {
                return Collections.EMPTY_LIST;
            }
        } else if (_query != null) {
            return _query.getPoliciesForType(type);
        } else {
            return Collections.EMPTY_LIST;
        }
    }
    
    @Override
    protected BasePolicyModel getPolicyModel() {
        // Returns the model of the current port, or null when no port is current.
        PolicyClientModel pm = null;
        String currentPort = getCurrentPortName();
        if (currentPort != null) {
            pm = (PolicyClientModel) getPolicyModel(currentPort);
            // A port can map to null, e.g. when makePortPolicyMap found no WS_CLIENT_POLICY group
            // on it; a new model is registered so later edits have a place to go.
            if (pm == null) {
                pm = new PolicyClientModel();
                m_portPolicyMap.remove(currentPort);
                m_portPolicyMap.put(currentPort, pm);    // No policy with this port - add a new one
            }
        }
        return pm;
    }

    @Override
    protected String getPanelHintText() {
        // Resource 1040 is used for JEE clients and 1039 for everything else.
        return WebServicesArb.getString(m_isJeeClient ? 1040 : 1039);        
    }
    
    @Override
    protected void setupExtraListeners() {
        super.setupExtraListeners();
        // The property button opens the override dialog for the current port's selected policies.
        m_propBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                invokePropertyOverridePanel();
            }
        });
        // getPoliciesForType reads this checkbox, so toggling it refreshes the UI from the model
        // to switch between compatible and full policy lists.
        m_policyCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateUIFromModel();
            }
        });
    }
    
    @Override
    protected void layoutComponents() {
        // Rows from top to bottom: hint, store location, compatibility checkbox, port tree, the
        // optional MTOM, reliability and optional addressing rows, the tab pane, then the optional
        // property button.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_policyLocLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_policyLocField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_policyCheck, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        
        lb.add(m_portsTree, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();

        // MTOM and addressing are hidden together by the same flag, while reliability is placed
        // between them unconditionally.
        if (!m_hideMtomAddressing) {
            lb.add(_mtomLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
            lb.add(_mtom, LayoutBuilder.CONTROL_INSETS, 1, false, true);
            lb.nl();
        }
        
        // The reliability row is placed whatever the flags say.
        lb.add(_reliabilityLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(_reliability, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        if (!m_hideMtomAddressing) {
            lb.add(_addressingLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
            lb.add(_addressing, LayoutBuilder.CONTROL_INSETS, 1, false, true);
            lb.nl();
        }
        
        lb.add(m_tabPane, LayoutBuilder.CONTROL_INSETS, 2, true, true);
        lb.nl();
    
        // The button is still created and gets a listener when hidden, but it is not added to the
        // panel.
        if (!m_hideOverridePanel) {
            lb.add(m_propBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        }
        lb.addToPanel(this);    // finish off panel construction
    }

    
    // ---------------------- Private (Helper) methods -----------------------
    private void setupWsdlModelForCompatiblePolicyCheck() {
        // Only WebServiceProxy models are handled here; for other models m_wsdlDefinition and
        // m_svcQName keep what onEntry read from the context.
        Definition wsdlDef = null;
        if (m_model != null && m_model instanceof WebServiceProxy) {
            JavaWebService svc = ((WebServiceProxy)m_model).getWebServiceModel();
            if (svc != null) {
                try {
                    wsdlDef = svc.getWSDLModel();
                    // When the service has no parsed WSDL model, its WSDL file is read through the
                    // cached reader; a WSDLException leaves the definition null, which makes
                    // determineCompatiblePolicies skip the query.
                    if (wsdlDef == null && svc.getWSDLFile() != null) {
                        String urlStr = svc.getWSDLFile().toString();
                        WSDLReader wsdlReader = CachedWSDLReader.getReader();
                        wsdlDef = wsdlReader.readWSDL(urlStr);
                    }
                } catch (WSDLException e) {}
            }
            // For proxies this replaces any WSDL definition taken from the context, even with
            // null.
            m_wsdlDefinition = wsdlDef;
            if (svc != null) {
                // The QName uses the target namespace as its namespace and the service URI string
                // as its local part, e.g. namespace urn:a with URI Svc gives {urn:a}Svc.
                String servName = svc.getURI().toString();
                String servUri = svc.getTargetNamespace().toString();
                m_svcQName = new QName(servUri, servName);
            }
        }
    }

    // Setup disable/enable use of components
    private void enableComponents(boolean status) {
        // Every policy control follows the single status, except the compatibility checkbox, which
        // also needs a compatibility check to be possible.
        _mtom.setEnabled(status);
        _reliability.setEnabled(status);
        _addressing.setEnabled(status);
        m_tabPane.setEnabled(status);
        m_portsTree.setEnabled(status);
        m_propBtn.setEnabled(status);
        // E.g. with policies allowed but an empty compatibility map, the checkbox stays disabled.
        m_policyCheck.setEnabled(status && m_canDoPolicyCompatibilityCheck);
        m_policyLocLabel.setEnabled(status);
        m_policyLocField.setEnabled(status);
    }

    private void makePortPolicyMap() {
        // Only the model-backed path uses this; JEE clients without a model build the map from
        // context pairs instead.
        if (m_model == null) {
            return;
        }
        List ports = getModel().getPorts();
        m_portPolicyMap.clear();
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort)ports.get(i);
            // Only SOAP and proxy ports get entries; other port kinds never appear in the port
            // tree.
            if (port instanceof SOAPPort || port instanceof ProxyPort) {
                String portName = port.getName();
                // The port's WS_CLIENT_POLICY group is stored as returned, null included;
                // getPolicyModel replaces a null entry with a new model the first time that port
                // is current.
                PolicyClientModel pm = (PolicyClientModel)port.getPropertyGroup("WS_CLIENT_POLICY");
                m_portPolicyMap.put(portName, pm);
            }
        }
    }

    private void setValuesInTheContext(TraversableContext dataContext) {
        // Stored so the next onEntry can restore the checkbox state.
        dataContext.put(POLICY_CHECK, Boolean.valueOf(m_policyCheck.isSelected()));
        // The JEE and model-less case resolves the caller's models the same way onEntry did and
        // copies each port's edited model back into the matching one.
        if (m_model == null || m_isJeeClient) {
            Object obj = dataContext.get(IPolicyClientModel.class.getName());
            String portName = "DefaultPort";
            if (obj == null) {
                Map jeeDataMap = (Map) dataContext.get("POLICY_FOR_JEE_CLIENT");
                if (jeeDataMap == null) return;
                obj = jeeDataMap.get(IPolicyClientModel.class.getName());
                portName = (String)jeeDataMap.get("JEE_CLIENT_PORT_NAME");
            }
            Pair[] pairs = null;
            if (obj instanceof Pair[]) {
                pairs = (Pair[])obj;
            } else if (obj instanceof IPolicyClientModel) {
                pairs = new Pair[1];
                pairs[0] = new Pair(portName, (IPolicyClientModel)obj);
            }
            if (pairs == null || pairs.length <= 0) return;
            PolicyClientModel model;
            // Pairs are matched to edited models by port name; a pair with a null model is skipped
            // because there is nothing to copy into.
            for (Pair pair: pairs) {
                model = (PolicyClientModel)getPolicyModel((String)pair.first);
                if (pair.second != null) {
                    IPolicyClientModel destModel = (IPolicyClientModel)pair.second;
                    // Override properties are pruned before copying so properties that no longer
                    // belong to a selected policy are not written out.
                    checkAndCleanupPropertyData(model);
                    PolicyClientModel.copyPolicyData(model, destModel);
                }
            }
        } else {
            // Model-backed case: each SOAP or proxy port with an edited model gets it copied into
            // its WS_CLIENT_POLICY group; ports without an edited model are left unchanged.
            List ports = getModel().getPorts();
            for (int i = 0; i < ports.size(); i++) {
                IPort port = (IPort)ports.get(i);
                if (port instanceof SOAPPort || port instanceof ProxyPort) {
                    String portName = port.getName();
                    PolicyClientModel pm = (PolicyClientModel)port.getPropertyGroup("WS_CLIENT_POLICY");
                    PolicyClientModel polModel = (PolicyClientModel)getPolicyModel(portName);
                    if (polModel != null) {
                        // A port without a policy group gets a new one attached before the copy,
                        // so the data has a target.
                        if (pm == null) {
                            pm = new PolicyClientModel();
                            port.setPropertyGroup("WS_CLIENT_POLICY", pm);
                        }
                        checkAndCleanupPropertyData(polModel);
                        PolicyClientModel.copyPolicyData(polModel, (IPolicyClientModel)pm);
                    }
                }
            }
        }
    }
    
    /**
     * Prunes a model's override properties so they match its policies: overrides are dropped
     * entirely when the model has no policy of any kind, and otherwise only the current port's
     * model loses names that no selected policy exposes.
     */
    private void checkAndCleanupPropertyData(PolicyClientModel model) {
        // If all policies are not set, then cleanup, and return
        Map<String,String> propsMap = model.getOverrideProperties();
        // Without override properties there is nothing to prune.
        if (propsMap == null || propsMap.isEmpty()) return;     // nothing to check
        if (model.getMtomPolicy() == null && model.getAddressingPolicy() == null && model.getReliabilityPolicy() == null &&
            (model.getSecurityPolicies() == null || model.getSecurityPolicies().isEmpty()) && 
            (model.getManagementPolicy() == null || model.getManagementPolicy().isEmpty())) {
            model.setOverrideProperties(null);
            return;
        }
        // The selected policies are read from the UI, which shows only the current port, so models
        // of other ports keep their overrides unchanged.
        if (getCurrentPortName() == null || model != getPolicyModel(getCurrentPortName())) return;
        List<Policy> polList = getAllSelectedPolicies();   // get all the policies selected
        // Gathers every override property any selected policy offers, so each saved name can be
        // checked against them.
        List<ConfigOverrideProperty> propList = new ArrayList<ConfigOverrideProperty>();
        for (Policy pol: polList) {
            propList.addAll(pol.getConfigOverrideProperties());
        }
        // Names are compared ignoring case, e.g. a saved Keystore.Password survives when a
        // selected policy offers keystore.password.
        Iterator propsMapIter = propsMap.keySet().iterator();
        List<String> notFoundList = new ArrayList<String>();
        boolean found = false;
        while (propsMapIter.hasNext()) {
            found = false;
            String propName = (String)propsMapIter.next();
            for (ConfigOverrideProperty prop: propList) {
                if (propName.equalsIgnoreCase(prop.getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) notFoundList.add(propName);
        }
        // Removal happens after the scan so the key set is not changed while it is being iterated.
        if (!notFoundList.isEmpty()) {        // remove extra values
            for (String propToRemove: notFoundList) {
                propsMap.remove(propToRemove);
            }
            model.setOverrideProperties(propsMap);     // update the map in the model
        }
    }
    
    private void invokePropertyOverridePanel() {
        // When the selected policies offer no override properties, an information message is shown
        // and no dialog opens.
        List<PolicyPropertyComponent> propComps = getPropertyComponentsForPolicies();
        if (propComps.isEmpty()) {
            MessageDialog.information(this, WebServicesArb.getString(1062), 
                                      WebServicesArb.getString(1063), null);
            return;
        }
        // For JEE clients the credential-store provider is created only when a csf-key property is
        // among the components and no provider exists yet.
        if (m_isJeeClient) {
            boolean needSecurity = false;
            for (PolicyPropertyComponent propComp: propComps) {
                if (propComp.getPropertyName().equals("csf-key")) {
                    needSecurity = true;
                    break;
                }
            }
            // setupJpsConfig blocks until the provider is built, so the dialog below receives it
            // or, on failure, null.
            if (needSecurity && m_jpsHelper == null) {      // create the jps connection
                setupJpsConfig();
            }
        }

        // This may register a new empty model for the current port; its override map seeds the
        // dialog.
        PolicyClientModel pm = (PolicyClientModel)getPolicyModel();
        Map<String,String> propMap = pm.getOverrideProperties();    // get previously edited property values
        // Saved values go both into the component's stored value and into its widget, so the
        // dialog shows them and keeps them when the user leaves a field unchanged.
        if (propMap != null && !propMap.isEmpty()) {
            for (PolicyPropertyComponent propComp: propComps) {
                if (propMap.containsKey(propComp.getPropertyName())) {
                    String value = propMap.get(propComp.getPropertyName());
                    propComp.setPropertyValue(value);               // for storage in the saved map
                    propComp.setUIComponentValue(value);            // for display initially
                }
            }
        }
        Namespace context = new Namespace();
        context.put(PolicyPropertyComponent.class.getName(), propComps);
        context.put("JEE_CLIENT", m_isJeeClient);
        context.put(JpsConfigSecurityProvider.class.getName(), m_jpsHelper);
        boolean status = PolicyPropertiesPanel.invokeAsDialog(context);
        // Only an accepted dialog updates the model; a cancelled dialog leaves the saved overrides
        // as they were.
        if (status) {
            List<PolicyPropertyComponent> editedComps = (List)context.get(PolicyPropertyComponent.class.getName());
            if (propMap == null) {
                propMap = new HashMap<String,String>();
            }
            // The map is cleared and rebuilt from the edited components, so a property the user
            // blanked out is removed rather than kept.
            propMap.clear();
            for(PolicyPropertyComponent editedComp: editedComps) {
                String name = editedComp.getPropertyName();
                String value = editedComp.getPropertyValue();
                // Empty and whitespace-only values are not stored, e.g. a password field holding
                // only spaces adds no entry.
                if (value != null && value.trim().length() > 0) {
                    propMap.put(name, value);
                }
            }
            pm.setOverrideProperties(propMap);
        }
    }
    
    private List<Policy> getAllSelectedPolicies() {
        Policy pol;
        List<Policy> selPols = new ArrayList<Policy>();
        // Order of the result: security selections, management selections, then MTOM, addressing
        // and reliability; this order decides which component wins when properties are
        // deduplicated.
        selPols.addAll(m_secPanel.getSelectedPolicies());
        selPols.addAll(m_mgmtPanel.getSelectedPolicies());
        // Each combo's selection is turned into a Policy object using its type key; a selection
        // that gives no Policy is left out.
        if (_mtom.getSelectedItem() != null) {
            pol = getPolicyObjectForComboPolicy(_mtom.getSelectedItem(), "mtom");
            if (pol != null) selPols.add(pol);
        }
        if (_addressing.getSelectedItem() != null) {
            pol = getPolicyObjectForComboPolicy(_addressing.getSelectedItem(), "addressing");
            if (pol != null) selPols.add(pol);
        }
        if (_reliability.getSelectedItem() != null) {
            pol = getPolicyObjectForComboPolicy(_reliability.getSelectedItem(), "wsrm");
            if (pol != null) selPols.add(pol);
        }
        return selPols;
    }
    
    private List<PolicyPropertyComponent> getPropertyComponentsForPolicies() {
        // Merges the property components of every selected policy into one list without
        // duplicates.
        List<Policy> selPols = getAllSelectedPolicies(); 
        boolean found = false;
        List<PolicyPropertyComponent> masterComps = new ArrayList<PolicyPropertyComponent>();
        for (Policy pol: selPols) {
            List<PolicyPropertyComponent> polPropComps = getPropertyComponents(pol);
            if (polPropComps != null && !polPropComps.isEmpty()) {
                for (PolicyPropertyComponent propComp: polPropComps) {
                    found = false;
                    for (PolicyPropertyComponent masterComp: masterComps) {
                        // equals compares property names ignoring case, so when two policies share
                        // a property the first policy's component is kept and later ones are
                        // dropped.
                        if (masterComp.equals(propComp)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) masterComps.add(propComp);
                }
            }
        }
        return masterComps;
    }
    
    private void initLocalComponents() {
        // Resource texts are applied to the compatibility checkbox and the property button.
        ResourceUtils.resButton(m_policyCheck, WebServicesArb.getString(1070));
        ResourceUtils.resButton(m_propBtn, WebServicesArb.getString(1071));
    }
    
    private List<PolicyPropertyComponent> getPropertyComponents(Policy policy) {
        List<PolicyPropertyComponent> propComps = new ArrayList<PolicyPropertyComponent>();
        // A policy without a remote object, or with no override properties, contributes no
        // components.
        if (policy == null || (policy.getRemoteObject() == null)) return propComps;
        List<ConfigOverrideProperty> props = policy.getConfigOverrideProperties();
        if (props == null) return propComps;
        for (ConfigOverrideProperty prop: props) {
            // Null components come only from properties without a name, and they are skipped.
            PolicyPropertyComponent propComp = getPropertyComponent(prop);
            if (propComp != null) propComps.add(propComp);
        }
        return propComps;
    }
    
    private PolicyPropertyComponent getPropertyComponent(ConfigOverrideProperty prop) {
        PolicyPropertyComponent comp = null;
        // getPropertyComponent returns null only here, for a property with no name.
        String propName = prop.getName();
        if (propName == null) return comp;
        // User names, the SAML issuer name and the Kerberos service principal are free text.
        if (propName.equals("javax.xml.rpc.security.auth.username") || propName.equals("auth.username") ||
            propName.equals("saml.issuer.name") || propName.equals("kerberos.service.principal")) {
            comp = new TextFieldPolicyPropertyComponent(prop);
        } else if (propName.equals("csf-key")) {
            if (m_isJeeClient) {
                comp = new ComboBoxPolicyPropertyComponent(prop);
            } else {
                comp = new TextFieldPolicyPropertyComponent(prop);
            }
        } else if (propName.equals("javax.xml.rpc.security.auth.password") || propName.equals("auth.password") ||
                   propName.equals("keystore.password") || propName.equals("encryption.key.password") ||
                   propName.equals("signature.key.password")) {
            comp = new PasswordFieldPolicyPropertyComponent(prop);
        } else if (propName.equals("keystore.type") ||propName.equals("encryption.key.alias") ||
                   propName.equals("signature.key.alias")) {
            // keystore type is filled from PolicyQuery.KEYSTORE_TYPE; alias combos start empty
            comp = new ComboBoxPolicyPropertyComponent(prop);
        } else if (propName.equals("keystore.location")) {
            // The keystore location gets a text field with a Browse button for picking a file.
            comp = new FileSelectionPolicyPropertyComponent(prop);
        } else {
            // Any property not named above is edited as free text.
            comp = new TextFieldPolicyPropertyComponent(prop);
        }
        return comp;
    }

    // Client policies are not allowed when client reliability is enabled, when
    // any port has security enabled, or when the proxy WSDL carries WLS policies
    // (the last case disables the page).
    private void determinePolicyStatus() {
        // The flag is reset here on every entry and then only ever turned off below.
        canHavePolicy = true;
        // Without a model, as with JEE clients passed only as context pairs, policies stay allowed
        // and no WSDL check is done.
        if (m_model == null) {
            return;
        }
        // Client level (based on global reliability turning off client policies)
        ReliabilityClientModel rm = (ReliabilityClientModel)m_model.getPropertyGroup("WS_CLNT_RELIABILITY_PROPERTIES");
        // Client-wide reliability that is enabled turns policies off for every port.
        if (rm != null && rm.isEnabled()) {
            canHavePolicy = false;
        }
        
        // Turn policies off if security exists for any endpoint.
        if (canHavePolicy) {
            // Only SOAP and proxy ports are checked for security; the first one with security
            // enabled turns policies off for all of them.
            List ports = getModel().getPorts();
            for (int i = 0; i < ports.size(); i++) {
                IPort port = (IPort)ports.get(i);
                if (port instanceof SOAPPort || port instanceof ProxyPort) {
                    SecurityModel sm = (SecurityModel)port.getPropertyGroup("SECURITY");
                    if (sm != null && sm.isSecurityEnabled()) {
                        canHavePolicy = false;
                        break;  // if one port doesn't allow it, return here.
                    }
                }
            }
        }
        try {
            // Any exception from this check, including a failed cast when the model is not a
            // WebServiceProxy, is ignored and leaves the flags as set above.
            boolean hasWlsPolicies = PolicyUtils.proxyWsdlHasWlsPolicies(((WebServiceProxy)m_model).getWSDLModel(), null);
            if (hasWlsPolicies) {
                m_disablePage = true;
                canHavePolicy = false;
            }
        } catch (Exception e) {}
    }
    
    private void setupJpsConfig() {
        // Builds the credential-store provider for the active workspace at most once; a later call
        // does nothing while m_jpsHelper is set.
        if (m_jpsHelper == null) {
            // The provider is built inside the progress bar's runnable, and the finally block
            // marks the bar done even when construction throws, so the wait below returns.
            m_progressBar = new ProgressBar(Ide.getMainWindow(), WebServicesArb.getString(1065), new Runnable() {
                public void run() { 
                    try {
                        if (m_progressBar != null) m_progressBar.updateProgress(WebServicesArb.getString(1066), 
                                                                                WebServicesArb.getString(1068));
                        m_jpsHelper = new JpsConfigSecurityProvider(Ide.getActiveWorkspace());
                        m_progressBar.setDoneStatus(); 
                    } finally {
                        m_progressBar.setDoneStatus(); 
                    }
                }
            }, true);
            // waitUntilDone blocks the caller until the runnable finishes, so callers can test
            // m_jpsHelper right after this returns; it stays null if construction failed.
            m_progressBar.start(WebServicesArb.getString(1066), null);
            m_progressBar.waitUntilDone();
        }
    }

    // -------------------------- Inner Classes -----------------------------
    public abstract class PolicyPropertyComponent {
        /**
         * Ties one override property to an editing widget; the subclass constructor calls
         * setupUIComponent through this class's constructor, before any value is stored.
         */
        protected ConfigOverrideProperty    m_configProperty;
        protected Component                 m_uiComponent;
        protected JLabel                    m_label;
        /**
         * Stored value of the property, separate from the widget's content;
         * invokePropertyOverridePanel seeds it from saved overrides and reads it back after the
         * dialog.
         */
        protected String                    m_value;
        
        /**
         * Leaves property, widget and label null, so the name-based methods cannot be used on such
         * an instance.
         */
        public PolicyPropertyComponent() {
        }
        
        /**
         * setupUIComponent runs before initLabel so the label is created only when the subclass
         * produced a widget.
         */
        public PolicyPropertyComponent(ConfigOverrideProperty configProp) {
            m_configProperty = configProp;
            setupUIComponent();
            initLabel();
        }
        
        public String getPolicyName() {
            return m_configProperty.getPolicyName();
        }
        
        public String getPropertyName() {
            return m_configProperty.getName();
        }
        
        public String getPropertyValue() {
            return m_value;
        }
        
        public void setPropertyValue(String value) {
            m_value = value;
        }
        
        public Component getUIComponent() {
            return m_uiComponent;
        }
        
        public String getLabelText() {
            return m_configProperty.getDisplayName();
        }
        
        public JLabel getLabel() {
            return m_label;
        }
        
        /**
         * Two components are equal when their property names match ignoring case;
         * getPropertyComponentsForPolicies relies on this to merge properties shared by several
         * policies.
         */
        public boolean equals(Object comp) {
            if (comp == null || (!(comp instanceof PolicyPropertyComponent))) return false;
            PolicyPropertyComponent prop = (PolicyPropertyComponent)comp;
            return getPropertyName().equalsIgnoreCase(prop.getPropertyName()); 
        } 

        protected abstract void setupUIComponent();
        protected abstract void setUIComponentValue(String value);
        protected abstract String getUIComponentValue();
        
        /**
         * The label is created without text; getLabelText supplies the property's display name
         * separately.
         */
        private void initLabel() {
            if (m_uiComponent != null) {
                m_label = new JLabel();
            }
        }
    }
    
    /**
     * Free-text editor; a null value leaves the field's current text unchanged.
     */
    public class TextFieldPolicyPropertyComponent extends PolicyPropertyComponent {
        public TextFieldPolicyPropertyComponent(ConfigOverrideProperty prop) {
            super(prop);
        }
        protected void setupUIComponent() {
            m_uiComponent = new JTextField();
        }
        
        protected void setUIComponentValue(String value) {
            if (value != null) {
                ((JTextField)m_uiComponent).setText(value);
            }
        }
        
        protected String getUIComponentValue() {
            return ((JTextField)m_uiComponent).getText();
        }
    }
    
    /**
     * Masked editor for password properties; a null value leaves the current text unchanged.
     */
    public class PasswordFieldPolicyPropertyComponent extends PolicyPropertyComponent {
        public PasswordFieldPolicyPropertyComponent(ConfigOverrideProperty prop) {
            super(prop);
        }
        protected void setupUIComponent() {
            m_uiComponent = new JPasswordField();
        }
        protected void setUIComponentValue(String value) {
            if (value != null) {
                ((JPasswordField)m_uiComponent).setText(value);
            }
        }
        /**
         * The password chars are turned into a String so they can be stored in the override map.
         */
        protected String getUIComponentValue() {
            return new String(((JPasswordField)m_uiComponent).getPassword());
        }
    }
    
    /**
     * Drop-down editor whose list depends on the property: keystore types, credential-store keys
     * for csf-key, or an empty list.
     */
    public class ComboBoxPolicyPropertyComponent extends PolicyPropertyComponent {
        public ComboBoxPolicyPropertyComponent(ConfigOverrideProperty prop) {
            super(prop);
        }
        
        /**
         * This runs from the base constructor, so m_value is still null while the list is filled.
         */
        protected void setupUIComponent() {
            m_uiComponent = new JComboBox();
            if (getPropertyName().equals("keystore.type")) {
                DefaultComboBoxModel comboModel = new DefaultComboBoxModel(PolicyQuery.KEYSTORE_TYPE);
                ((JComboBox)m_uiComponent).setModel(comboModel);
            } else if (getPropertyName().equals("csf-key")) {
                updateFromCredentialStore();   // if Jee project, populate from jee location.
            }
        }
        
        protected void setUIComponentValue(String value) {
            if (value != null) {
                // For csf-key the saved value is selected only when it is already in the list,
                // except when the list is empty, e.g. no credential store was reachable, in which
                // case the value is added so it is still shown.
                if (getPropertyName().equals("csf-key")) {      // CSF key. See if this value exists in the combo list
                    DefaultComboBoxModel comboModel = (DefaultComboBoxModel)((JComboBox)m_uiComponent).getModel();
                    if (comboModel.getSize() <= 0) {
                        comboModel.addElement(value);
                        comboModel.setSelectedItem(value);
                        return;
                    }
                    String str;
                    boolean found = false;
                    // Entries are compared with equals, so case must match exactly, unlike
                    // override name matching.
                    for (int i = 0; i < comboModel.getSize(); i++) {
                        str = (String)comboModel.getElementAt(i);
                        if (str.equals(value)) {
                            found = true;
                            break;
                        }
                    }
                    // A value missing from a non-empty list leaves the current selection
                    // unchanged.
                    if (found) comboModel.setSelectedItem(value);
                } else {
                    ((JComboBox)m_uiComponent).setSelectedItem(value);
                }
            }
        }
        
        /**
         * Returns null when nothing is selected.
         */
        protected String getUIComponentValue() {
            return (String)((JComboBox)m_uiComponent).getSelectedItem();
        }
        
        /**
         * Refills the combo with the credential-store keys; does nothing for non-JEE clients or
         * when the provider cannot be created.
         */
        private void updateFromCredentialStore() {
            if (!m_isJeeClient) return;
            if (m_jpsHelper == null) setupJpsConfig();
            if (m_jpsHelper == null) return;
            Set<String> keyNames = m_jpsHelper.getKeys();
            JComboBox combo = (JComboBox)getUIComponent();
            DefaultComboBoxModel comboModel = (DefaultComboBoxModel)combo.getModel();
            if (comboModel == null) {
                comboModel = new DefaultComboBoxModel();
                combo.setModel(comboModel);
            }
            // Old entries are removed first so the list holds exactly the store's current keys.
            comboModel.removeAllElements();
            for (String mapName: keyNames) {
                comboModel.addElement(mapName);
            }
            // During construction m_value is still null, so this selection step only matters on
            // later calls.
            String value = getPropertyValue();
            if (value != null) {      // previously selected value that is not in the credential store
                if (keyNames.contains(value)) {
                    comboModel.setSelectedItem(value);
                } else {
                    comboModel.removeElement(value);
                }
            }
        }
    }
    
    /**
     * Keystore-location editor backed by FileSelectorPanel; a null value leaves the current file
     * name unchanged.
     */
    public class FileSelectionPolicyPropertyComponent extends PolicyPropertyComponent {
        
        public FileSelectionPolicyPropertyComponent(ConfigOverrideProperty prop) {
            super(prop);
        }

        @Override
        protected void setupUIComponent() {
            m_uiComponent = new FileSelectorPanel();
        }
        
        protected void setUIComponentValue(String value) {
            if (value != null) {
                ((FileSelectorPanel)m_uiComponent).setFileName(value);
            }
        }
        
        protected String getUIComponentValue() {
            return ((FileSelectorPanel)m_uiComponent).getFileName();
        }
    }
    
    /**
     * Text field plus Browse button; the chosen file is kept only as text in the field.
     */
    public class FileSelectorPanel extends JPanel {
         private JTextField m_nameField = new JTextField();
         private JButton m_browseBtn = new JButton("Browse...");
         
         public FileSelectorPanel() {
             initUI();
         }
         
         public void setFileName(String value) {
             m_nameField.setText(value);
         }
         
         public String getFileName() {
             return m_nameField.getText();
         }

         /**
          * The button's listener is attached before layout, and the row is built with the field on
          * the left and the button after a 10-pixel gap.
          */
         private void initUI() {
             m_browseBtn.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                     // A new IDE context is made on each click, and only an approved choice
                     // changes the field, so cancelling keeps the previous path.
                     Context ideContext = Context.newIdeContext();
                     URLChooser chooser = createChooser(ideContext);
                     chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
                     int ok =
                         chooser.showOpenDialog(Ide.getMainWindow(), WebServicesArb.getString(1010));
                     // The chosen URL is converted to a platform path name before being put in the
                     // field.
                     if (ok == URLChooser.APPROVE_OPTION) {
                         String keystorePath =
                         URLFileSystem.getPlatformPathName(chooser.getSelectedURL());
                         m_nameField.setText(keystorePath);
                     }
                 }
             });
             LayoutBuilder lb = new LayoutBuilder();
             lb.add(m_nameField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
             lb.addHGap(10);
             lb.add(m_browseBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
             lb.nl();
             lb.addToPanel(this);
         }
         
         /**
          * The chooser starts at the first source path entry of the outer panel's model's target
          * project, or of the active project when the panel has no model.
          */
         private URLChooser createChooser(Context ideContext) {
             URLChooser chooser =
                 DialogUtil.newURLChooser(ideContext, PathsConfiguration.getInstance(PolicyClientOptionsPanel.this.getModel() != null ? PolicyClientOptionsPanel.this.getModel().getTargetProject() : Ide.getActiveProject()).getSourcePath().getFirstEntry());
             return chooser;
         }
     }
}
