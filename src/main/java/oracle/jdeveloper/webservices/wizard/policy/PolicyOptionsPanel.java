/*
 * Lets the user pick security, management, MTOM, reliability and addressing policies for each
 * port, working from one of two sources: the SOAP or proxy ports of a web service model, or policy
 * models passed directly in the wizard context. onEntry fills m_portPolicyMap (port name to
 * PolicyModel) from that source. It then checks the policy store, builds the port tree and loads
 * the UI. onExit saves the current port's selections and copies every mapped model back to the
 * source it came from. onEntry must run first, because onExit relies on the m_model and
 * m_portPolicyMap state it sets. invokeAsDialog hosts the page in a standalone dialog.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Component;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Pair;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.policy.BasePolicyModel;
import oracle.jdeveloper.webservices.model.policy.IPolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Page that edits per-port policies, usable either as a wizard step or inside a dialog.
 */
public class PolicyOptionsPanel extends BasePolicyOptionPanel implements Traversable {

    public static final String NAME = "POLICY_OPTIONS_PANEL";

    public PolicyOptionsPanel() {
        initUI();
    }
    
    
    /**
     * Instance field initializers run before the constructor body, so this assignment wins over
     * the false default on m_enableRmMgmtUI.
     */
    public PolicyOptionsPanel(boolean enableRmMgmt) {
        m_enableRmMgmtUI = enableRmMgmt;
        initUI();
    }


    /**
     * Lays out the panel with the tab pane. The given builder is not used.
     * Reliability controls and the second tab are disabled unless
     * RM/management UI is enabled.
     */
    public void layoutComponents(LayoutBuilder lb2) {
        // Clears earlier children so a repeated layout does not add every control twice.
        removeAll();
        // Uses a fresh builder and ignores the lb2 argument.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_policyLocLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_policyLocField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_portsTree, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl();
        lb.add(_reliabilityLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(_reliability, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_tabPane, LayoutBuilder.CONTROL_INSETS, 2, true, true);
        lb.nl();
        lb.addToPanel(this);
        // Tab index 1 must exist in m_tabPane, or setEnabledAt throws IndexOutOfBoundsException.
        if (!m_enableRmMgmtUI) {
            _reliabilityLabel.setEnabled(false);
            _reliability.setEnabled(false);
            m_tabPane.setEnabledAt(1, false);
        }
    }


    /** {@inheritDoc} */
    @Override
    protected BasePolicyModel getPolicyModel() {
        // get selected port name
        String currentPort = getCurrentPortName();
        
        // Returns null when no port is selected, so callers such as onExit must check for null.
        if (currentPort != null) {
            
            // get policy model for that port
            PolicyModel pm = (PolicyModel) getPolicyModel (currentPort);
            
            // A null entry comes from makePortPolicyMap for a port with no "WS_POLICY" group. An
            // empty model replaces it in the map, so later calls for that port return the same
            // object and edits are kept.
            if (pm == null) {
                // if policy model is not available, create a new empty model
                pm = new PolicyModel ();
                
                m_portPolicyMap.remove (currentPort);

                m_portPolicyMap.put (currentPort, pm);
            }
                
            return pm;            
        }
        
        return null;
    }


    /** {@inheritDoc} */
    @Override
    protected String getPanelHintText() {
        // Hint text shown above the controls, looked up from the resource bundle.
        return WebServicesArb.getString (1058);
    }


    /** {@inheritDoc} */
    @Override
    protected void layoutComponents() {
        // Alternative layout with hint, MTOM and addressing rows and no tab pane; unlike the
        // builder overload it neither removes existing children nor disables any controls.
        LayoutBuilder lb = new LayoutBuilder ();
        
        lb.add (m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl ();
        lb.addVGap (10);
        lb.nl ();
        
        lb.add (m_policyLocLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add (m_policyLocField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl ();
        
        lb.add (m_portsTree, LayoutBuilder.CONTROL_INSETS, 2, false, true);
        lb.nl ();        

        lb.add (_mtomLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add (_mtom, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl ();        

        lb.add (_reliabilityLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add (_reliability, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl ();        

        lb.add (_addressingLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add (_addressing, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl ();
        
        lb.nl ();
        
        lb.addToPanel (this);
    }


    /** {@inheritDoc} */
    @Override
    public void onEntry (TraversableContext ctx) {
        // Kept so later handlers can reach the same traversal data.
        m_context = ctx;

        boolean hidePortList = false;
        
        // May be null when the host supplies no IDE context; the service-model branch below
        // creates one in that case.
        Context ideContext = (Context) ctx.get (Context.class.getName ());

        // A web service model is tried first, then a proxy model; either one switches the page to
        // port-based editing.
        m_model = (Model) ctx.get(WebService.class.getName ());
        if (m_model == null) {
            m_model = (Model) ctx.get(WebServiceProxy.class.getName ());
        }

        // Without a service model, both an IDE context and policy data are required, or the page
        // is left unpopulated.
        if (m_model == null) {
            if (ideContext == null) {
                return;
            }
            
            Object policyData = ctx.get (IPolicyModel.class.getName ());
            
            if (policyData == null) {
                return;
            }

            Pair<?,?>[] pairs = null;
    
            // Two shapes are accepted: an array of (port name, IPolicyModel) pairs, or one
            // IPolicyModel, which is wrapped as port "DefaultPort" and hides the port list. Any
            // other type leaves pairs null and returns below.
            if (policyData instanceof Pair[]) {
                pairs = (Pair<?,?>[]) policyData;
            } 
            else if (policyData instanceof IPolicyModel) {
                // if the service model is not found, check if a policy model is available.
                // use it to build the model.
            
                pairs = new Pair[1];
                pairs[0] = new Pair ("DefaultPort", (IPolicyModel) policyData);
            
                hidePortList = true;
                
                // set the current port in policy model. This will be used later
                // for getting policy model of the port.
                setCurrentPortName ("DefaultPort");
            } 
            
            if (pairs == null || pairs.length <=0) {
                return;
            }
            
            // Each port gets a new PolicyModel holding copied policy values, so edits stay in the
            // panel until setValuesInTheContext writes them back. For example, pairs ("A", m1) and
            // ("B", null) give A a copy of m1 and B an empty model.
            m_portPolicyMap.clear ();
            
            for (int i =0; i <pairs.length; i++) {
                String ptName = (String) pairs[i].first;
                PolicyModel pm = new PolicyModel();
                if(pairs[i].second != null) {
                    IPolicyModel srcModel = (IPolicyModel) pairs[i].second;
                    pm.setSecurityPolicies (srcModel.getSecurityPolicies ());
                    pm.setManagementPolicy (srcModel.getManagementPolicy ());
                    pm.setMtomPolicy (srcModel.getMtomPolicy ());
                    pm.setReliabilityPolicy (srcModel.getReliabilityPolicy ());
                    pm.setAddressingPolicy (srcModel.getAddressingPolicy ());
                }
                m_portPolicyMap.put (ptName, pm);
            }

        } else {
            
            // A context bound to the model's target project is created so that PolicyQuery below
            // has a project to query against.
            if (ideContext == null) {
                ideContext = Context.newIdeContext ();
                ideContext.setProject (m_model.getTargetProject ());
            }
            
            // Read the policy data from the model and put it in the port policy map
            makePortPolicyMap ();
        }
        
        // Stops before the store is scanned when the store location is unusable and the model
        // holds no policies, leaving the tree empty.
        if (!isPolicyStoreLocationValid() && !arePoliciesInTheModel()) {
            // Show a message dialog and ask the user to set the policy location
            // first.
            String msg = WebServicesArb.format (1049, getPolicyStoreLocation());
             
            MessageDialog.information (this, msg,
                    WebServicesArb.getString (1051), null);
            
            return;
        }        
 
        // The query is created from the IDE context for server-side policies before the store is
        // scanned.
        _query = PolicyQuery.getPolicyQuery (ideContext, PolicyQuery.QueryType.SERVER);

        // scan the policy store and build the list of policies.
        buildStorePolicyList();
        
        // If neither policies in the policy store nor in the service model, display a message
        // and just return.
        if (!arePoliciesInPolicyStore () && !arePoliciesInTheModel()) {
            
            // Second check, done after scanning: the location may be valid yet hold no policies.
            showUnusablePolicyPageMessage (WebServicesArb.format (1050, 
                    getPolicyStoreLocation()));
            return;
        }        
        
        populatePortTree (hidePortList);
        
        // Hides the root and selects the first port so that a port row is selected before the
        // controls are filled from the model.
        if (m_portPolicyMap.keySet ().size () > 0) {
            m_portsTree.setRootVisible (false);
            m_portsTree.setSelectedRow (0);
        }

        checkAndWarnStrayPolicies ();
        
        updateUIFromModel ();
        
        updatePolicyLocationField();
        
        // Callbacks may be absent; when present, the third button argument is enabled and focus
        // goes to the security panel.
        if (ctx.getWizardCallbacks () != null) {
            ctx.getWizardCallbacks ().wizardEnableButtons (null, null, Boolean.TRUE);
            ctx.getWizardCallbacks ().wizardSetInitialFocus (m_secPanel);
        }
    }


    /** {@inheritDoc} */
    @Override
    public Component getComponent() {
        return this;
    }


    /** {@inheritDoc} */
    @Override
    public void onExit(TraversableContext ctx) throws TraversalException {
        // In this class validatePortOptions always returns true, so this exception comes only from
        // an override.
        if(!validatePortOptions()) {
            throw new TraversalException (ModelArb.getString (317));
        }
        
        // Only security and management names are taken from their panels here, for the selected
        // port, before validation and write-back.
        BasePolicyModel pm = getPolicyModel();
        
        if (pm != null) {
            pm.setSecurityPolicies(m_secPanel.getSelectedPolicyNames());
            pm.setManagementPolicy(m_mgmtPanel.getSelectedPolicyNames());            
        } 
        
        validatePolicies();

        // Write-back happens last, after the current port's selections are stored.
        setValuesInTheContext (ctx);
    }


    /** {@inheritDoc} */
    public Object getExitTransition () {
        return null;
    }

    @Override
    public String getHelpID () {
        return "f1_wscreatejavawizardpolicy_html";
    }

    
    /** validate */ 
    protected boolean validatePortOptions () {
        // Default accepts all options; subclasses can override to block leaving the page.
        boolean isValid = true;
        
        return isValid;
    }

    
    /**
     * Mirrors the no-model branch of onEntry. Each context pair is matched by port name to the
     * panel's copy, and the five policy values are copied into the caller's IPolicyModel. Pairs
     * with a null model are skipped.
     */
    private void setValuesInTheContext (TraversableContext dataContext)  {

        // check the input context
        if (m_model == null) {

            // if the service model is not found, check if a policy model array
            // is available and copy the panel's policy data back into it
            Object policyData = dataContext.get (IPolicyModel.class.getName ());
    
            if (policyData == null) {
                return;
            }
            
            Pair<?,?>[] pairs = null;
    
            if (policyData instanceof Pair[]) {
                pairs = (Pair<?,?>[]) policyData;
            } 
            else if (policyData instanceof IPolicyModel) {
                // if the service model is not found, check if a policy model is available.
            
                pairs = new Pair[1];
                // Same "DefaultPort" key that onEntry used, so the lookup below finds the edited
                // copy.
                pairs[0] = new Pair ("DefaultPort", (IPolicyModel) policyData);
            } 
            
            if (pairs == null || pairs.length <=0) {
                return;
            }

            for (Pair<?, ?> pair : pairs) {
                PolicyModel model = (PolicyModel) getPolicyModel((String) pair.first);
                if (pair.second != null) {
                    IPolicyModel destModel = (IPolicyModel) pair.second;
                    destModel.setSecurityPolicies(model.getSecurityPolicies());
                    destModel.setManagementPolicy(model.getManagementPolicy());
                    destModel.setMtomPolicy(model.getMtomPolicy());
                    destModel.setReliabilityPolicy(model.getReliabilityPolicy());
                    destModel.setAddressingPolicy(model.getAddressingPolicy());
                }
            }
        }
        else {
            // Port-based editing: results go onto the service model's ports instead of the
            // context.
            setPolicyDataInServiceModel();            
        }
    }

    /**
     * Copies the panel's policies onto each SOAP or proxy port. Ports without a panel model are
     * skipped, and a port lacking a "WS_POLICY" group gets a new one attached before the copy.
     */
    private void setPolicyDataInServiceModel() {
        if (m_model == null) {
            return;
        }
        
        List ports = getModel().getPorts();

        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort) ports.get(i);
            
            // Only SOAP and proxy ports carry policies; other port kinds are skipped both here and
            // in makePortPolicyMap.
            if (!(port instanceof SOAPPort) && !(port instanceof ProxyPort)){
                continue;
            }
            
            String portName = port.getName();
            PolicyModel pm = (PolicyModel) port.getPropertyGroup ("WS_POLICY");
            
            PolicyModel polModel = (PolicyModel) getPolicyModel (portName);
            
            if (polModel == null) {
                continue;
            }
            
            
            if (pm == null) {
                pm = new PolicyModel ();
                port.setPropertyGroup ("WS_POLICY", pm);
            }

            pm.setSecurityPolicies (polModel.getSecurityPolicies ());
            pm.setManagementPolicy (polModel.getManagementPolicy ());
            pm.setMtomPolicy (polModel.getMtomPolicy ());
            pm.setReliabilityPolicy (polModel.getReliabilityPolicy ());
            pm.setAddressingPolicy (polModel.getAddressingPolicy ());
        }        
    }

    /**
     * Rebuilds m_portPolicyMap from the model's SOAP and proxy ports. A port without a "WS_POLICY"
     * group maps to null, which getPolicyModel later replaces with an empty model.
     */
    private void makePortPolicyMap () {
        
        if (m_model == null) {
            return;
        }
        
        List ports = getModel().getPorts();

        m_portPolicyMap.clear ();
        
        for (int i = 0; i < ports.size(); i++) {
            IPort port = (IPort) ports.get(i);
            
            if (!(port instanceof SOAPPort) && !(port instanceof ProxyPort)){
                continue;
            }
            
            String portName = port.getName();
            PolicyModel pm = (PolicyModel) port.getPropertyGroup ("WS_POLICY");
            
            m_portPolicyMap.put (portName, pm);
        }        
    }
    
    /**
     * Controls whether the reliability controls and the second tab stay enabled in
     * layoutComponents(LayoutBuilder).
     */
    private boolean m_enableRmMgmtUI = false;

    /**
     * Returns false without showing anything when data or its IDE Context is missing; otherwise
     * returns the dialog's result. The default constructor is used, so the RM/management flag
     * stays false.
     */
    public static boolean invokeAsDialog(Namespace data) {
        if (data == null) {
            return false;
        }
        Context ideContext = (Context) data.get(Context.class.getName());
        if (ideContext == null) {
            return false;
        }

        TDialogLauncher launcher =
            new TDialogLauncher(SwingUtils.getToplevelWindow(),
                                WebServicesArb.getString(1360),
                                new PolicyOptionsPanel(), data);
        // Initial dialog size is 600 by 500 pixels.
        launcher.setInitialSize(600, 500);
        return launcher.showDialog();
    }

}
