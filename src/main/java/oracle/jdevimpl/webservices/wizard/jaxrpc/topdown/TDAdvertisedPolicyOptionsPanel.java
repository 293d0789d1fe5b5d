/*
 * Wizard page, also usable as a standalone dialog, that asks what to do with WLS policies
 * advertised in the WSDL: remove them, import them into the service model and then remove them, or
 * leave them alone. onEntry restores the radio selection from the REMOVE_WLS_POLICIES_FROM_WSDL
 * context entry, and import is the default. onExit writes the choice back. For import, onExit
 * first reads the WSDL's policies, copies them into policy models on ports and operations, and
 * records custom policy URIs under CUSTOM_POLICIES_FOUND_IN_WSDL. The do-nothing hint is visible
 * only while its button is selected.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.wsdl.WSDLException;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel.WlsPolicy;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TDAdvertisedPolicyOptionsPanel extends JPanel implements Traversable {

    /**
     * Convenience method for displaying this panel in a dialog.
     * @param data
     * @return true if user pressed OK, false otherwise
     */
    public static boolean invokeAsDialog(Namespace data) {
        // A fresh panel is built for each dialog, with a title taken from a resource string with
        // its mnemonic marker removed; the shared data namespace carries the settings in and out.
        TDialogLauncher launcher = new TDialogLauncher(SwingUtils.getToplevelWindow(), 
                                      StringUtils.stripMnemonic(WebServicesArb.getString(773)), 
                                      new TDAdvertisedPolicyOptionsPanel(), data);
        return launcher.showDialog();     
    }    
    
    /**
     * Page name that TDChooseServicePanel returns as its exit transition when the chosen service
     * has advertised policies.
     */
    public static final String NAME = "TD_ADVERTISED_POLICY_OPTIONS_PANEL";
    
    /*
     * Advertised policy literals
     */
    public enum AdvertisedPolicyOption {
        REMOVE,             // Advertised policies should be removed from the 
                            // WSDL.
        IMPORT_REMOVE,      // Advertised policies in the WSDL should be 
                            // imported into the new service and removed.
        NO_ACTION           // Do nothing
    }    
    
    /*
     * UI resources
     */
    private JLabel m_hintTextLabel = new JLabel();
    
    /**
     * The three buttons map one-to-one onto the enum values, in onEntry when reading the context
     * and in onExit when writing it.
     */
    private JRadioButton m_removePolicyBtn = new JRadioButton();
    private JRadioButton m_importPolicyBtn = new JRadioButton();
    private JRadioButton m_doNothingBtn = new JRadioButton();
    /**
     * Groups the three buttons so that selecting one clears the others; onExit relies on exactly
     * one of them being selected.
     */
    private ButtonGroup m_buttonGroup = new ButtonGroup();
    
    private JLabel m_hintForRemovePolicyLabel = new JLabel(); 
    private JLabel m_hintForImportPolicyLabel = new JLabel();
    /**
     * Shown only while the do-nothing choice is active; onEntry and the three button listeners
     * keep it in step with the selection.
     */
    private JLabel m_hintForDoNothingLabel = new JLabel(); 

   
    /**
     * Constructor
     */
    public TDAdvertisedPolicyOptionsPanel() {
        super();
        
        // Builds all labels, buttons and layout once, so onEntry only has to set the selection and
        // the hint's visibility.
        initUI();
    }
    
    
    /**
     * Initialize panel
     * 
     * @param dataContext
     */
    public void onEntry(TraversableContext dataContext) {
        // Initialize values
        Object obj = 
            dataContext.get("REMOVE_WLS_POLICIES_FROM_WSDL");
        
        // Initialize hint label
        m_hintForDoNothingLabel.setVisible(false);
        
        // With no stored choice, import is preselected; for example, the first visit shows the
        // import button selected and the hint hidden.
        if (obj == null) {
            // Default
            m_importPolicyBtn.setSelected(true);
        }
        else {
            AdvertisedPolicyOption opt = (AdvertisedPolicyOption) obj;
            if (opt == AdvertisedPolicyOption.REMOVE) {
                m_removePolicyBtn.setSelected(true);   
            }
            else if (opt == AdvertisedPolicyOption.IMPORT_REMOVE) {
                m_importPolicyBtn.setSelected(true);  
            }
            else {
                // Any stored value other than REMOVE or IMPORT_REMOVE lands here, so NO_ACTION
                // both selects this button and reveals its hint.
                m_doNothingBtn.setSelected(true);  
                m_hintForDoNothingLabel.setVisible(true);
            }
        }
    }
    
    
    /**
     * Save settings
     * 
     * @param dataContext
     * @throws TraversalException
     */
    public void onExit(TraversableContext dataContext) 
        throws TraversalException {
        
        // Inside a wizard, nothing is saved when the traversal direction is BACKWARD_TRAVERSAL. As a dialog there
        // are no wizard callbacks, so the direction is not consulted.
        if (dataContext.getWizardCallbacks() != null && 
            dataContext.getDirection() == TraversableContext.BACKWARD_TRAVERSAL) {
            return;   
        }
        
        // The model is looked up under the WebService class name and cast to JavaWebService,
        // because the WSDL model and URI below come from it.
        JavaWebService jws = (JavaWebService) dataContext.
                                get(WebService.class.getName());
        
        // Nothing to save without a web service model
        if (jws == null) {
            return;   
        }
        
        try {
            // Remove and do-nothing only store the enum value; import is the one branch that
            // touches the model.
            if (m_removePolicyBtn.isSelected()) {
                // Remove advertised policies from WSDL
                dataContext.put("REMOVE_WLS_POLICIES_FROM_WSDL", 
                                 AdvertisedPolicyOption.REMOVE);          
            }
            else if (m_importPolicyBtn.isSelected()) {
                // Read policies in WSDL and map them back to the model
                Map<String, List<WlsPolicy>> wsdlPoliciesMap = 
                    PolicyUtils.readAdvertisedWlsPolicies(jws.getWSDLModel(), 
                                                          jws.getURI().toString());
                                    
                // When the WSDL yields no policies, nothing is stored at all, so
                // REMOVE_WLS_POLICIES_FROM_WSDL keeps whatever value it already had in the
                // context.
                if (!wsdlPoliciesMap.isEmpty()) {
                    // Configures the bean and its operations with the
                    // specified policies.
                    configureWlsPoliciesInModel(jws, wsdlPoliciesMap);
                     
                    // The import choice is recorded only after the model has been updated, so a
                    // WSDLException thrown by the update leaves this entry unset.
                    dataContext.put("REMOVE_WLS_POLICIES_FROM_WSDL", 
                                    AdvertisedPolicyOption.IMPORT_REMOVE);
                    
                    // Put custom policies found in the WSDL in dataContext.
                    List<String> custPols = new ArrayList<String>();
                    // Every port and operation key is scanned. A custom policy URI attached in
                    // several places is added once per attachment, so the list can hold repeats.
                    Iterator<String> keyIt = wsdlPoliciesMap.keySet().iterator();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        List<WlsPolicy> policies = wsdlPoliciesMap.get(key);
                        for (WlsPolicy policy : policies) {
                            if (policy.getIsCustomPolicy()) {
                                // Add to list of custom policies found in WSDL                              
                                custPols.add(policy.getUri());
                                
                            }    
                        } 
                    }
                    
                    // The custom-policy entry is written only when at least one custom policy was
                    // found; otherwise any earlier value stays in the context.
                    if (!custPols.isEmpty()) {
                        dataContext.put("CUSTOM_POLICIES_FOUND_IN_WSDL", 
                                        custPols);
                    }    
                }
            }
            else {
                dataContext.put("REMOVE_WLS_POLICIES_FROM_WSDL", 
                                 AdvertisedPolicyOption.NO_ACTION);      
            } 
        }
        catch (WSDLException wex) {
            // Any WSDL read or mapping failure becomes a TraversalException with a resource
            // message, which stops the page from being left.
            throw new TraversalException(WebServicesArb.getString(781)); 
        }
    }

    
    /**
     * This implementation always returns null, indicating that the wizard's
     * configured node properties should determine the next panel to visit.
     */
    public Object getExitTransition() {
        // Same result for every option, so the choice here never changes the page order.
        return null;
    }


    public Component getComponent() {
        // The panel itself is the traversable's visible component.
        return this;
    }
    
    
    /**
     * No help topic is linked to this page.
     */
    public String getHelpID() {
        return null;
    }

    
    /**
     * For each port/operation, if available, import policies into the 
     * WlsPolicyModel in the model.
     */
    private void configureWlsPoliciesInModel(JavaWebService jws,
                                             Map<String, List<WlsPolicy>> wsdlPoliciesMap) 
        throws WSDLException {
        // Guards let the method be called with a null model or an empty map without effect.
        if ( (jws == null) ||
             (wsdlPoliciesMap == null) ||
             (wsdlPoliciesMap.isEmpty()) ) {
            // Nothing to do
            return;    
        }
        
        List ports = jws.getPorts();
        for (int i = 0; i < ports.size(); i++) {
            // Only SOAP ports are matched; other port kinds are skipped entirely, together with
            // their operations.
            IPort port = (IPort) ports.get(i);
            if (port instanceof SOAPPort) {
                
                // Configure bean with policy attachements on the port
                String portName = port.getName().toUpperCase();
                // Map keys are upper case, so port names are upper-cased before lookup; for
                // example, a port named Echo is looked up as "ECHO".
                List<WlsPolicy> portPols = wsdlPoliciesMap.get(portName);
                // Ports with no entry keep their existing policy model untouched; only ports with
                // imported policies get a model, which is created on demand.
                if (portPols != null && !portPols.isEmpty()) {
                    WlsPolicyModel pm = 
                        (WlsPolicyModel) port.getPropertyGroup("WLS_POLICY_MODEL");
                    // If pm does not exist, create one
                    if (pm == null) {
                        pm = new WlsPolicyModel();
                        port.setPropertyGroup("WLS_POLICY_MODEL", 
                                              pm);                           
                    }
                    
                    // Clear out any pre-existing policies, just in case
                    pm.removeAllPolicies();
                    
                    // Add imported policies to WlsPolicyModel
                    pm.addPolicies(portPols); 
                }
                
                // Configure bean with policy attachements on each of the port's
                // operations
                Binding bind = ((SOAPPort) port).getBinding();
                // Operations are reached through the port's SOAP binding and its port type; a
                // missing or non-SOAP binding skips the operation step for that port.
                if (bind != null && bind instanceof SOAPBinding) {
                    SOAPBinding soapBind = (SOAPBinding) bind;
                    
                    PortType pt = soapBind.getPortType();
                    List<Operation> opers = pt.getOperations();
                    for (Operation oper : opers) {
                        String operName = oper.getName().toUpperCase();
                        // Look for policies on wsdl operation using the 
                        // the <portName>:<operationName> construct
                        List<WlsPolicy> operPols = 
                            wsdlPoliciesMap.get(portName + ":" + operName);
                        if ((operPols != null) && !operPols.isEmpty()) {
                            // Get wls policy model from operation
                            WlsPolicyModel opPm = 
                                (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");
                            if (opPm == null) {
                                opPm = new WlsPolicyModel();
                                oper. setPropertyGroup("WLS_POLICY_MODEL", 
                                                       opPm);                         
                            }

                            // Clear out any pre-existing policies, just in case
                            opPm.removeAllPolicies();
                            
                            // After the earlier clear, the operation's model holds exactly the
                            // imported list, so policies are replaced rather than merged.
                            opPm.addPolicies(operPols);
                        }
                    } 
                }
 
            }
        }
    }

    
    private void createResources() {
        // Wrapping the text in HTML tags makes JLabel render it as HTML, which lets long hint text
        // wrap.
        m_hintTextLabel.setText("<HTML>" + WebServicesArb.getString(774) + "</HTML>");
        
        m_hintForRemovePolicyLabel.setText("<HTML>" + WebServicesArb.getString(778) + "</HTML>");    
        m_hintForImportPolicyLabel.setText("<HTML>" + WebServicesArb.getString(779) + "</HTML>");
        m_hintForDoNothingLabel.setText("<HTML>" + WebServicesArb.getString(780) + "</HTML>");
        
        ResourceUtils.resButton(m_removePolicyBtn,
                                WebServicesArb.getString(775));        
        ResourceUtils.resButton(m_importPolicyBtn,
                                WebServicesArb.getString(776));
        ResourceUtils.resButton(m_doNothingBtn,
                                WebServicesArb.getString(777));
        
        // The buttons get their text and mnemonics first and are then grouped, which makes the
        // choice exclusive.
        m_buttonGroup.add(m_removePolicyBtn);
        m_buttonGroup.add(m_importPolicyBtn);
        m_buttonGroup.add(m_doNothingBtn);
        
        // Add action listeners
        m_removePolicyBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Choosing remove or import hides the do-nothing hint again.
                m_hintForDoNothingLabel.setVisible(false);
            }
        });
        
        m_importPolicyBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_hintForDoNothingLabel.setVisible(false);
            }
        });
        
        m_doNothingBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The hint is revealed as soon as the user picks do-nothing, before any exit.
                m_hintForDoNothingLabel.setVisible(true);
            }
        }); 
    }

    
    private void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        
        // Rows are added top to bottom: intro text, a gap, the three choices, then the do-nothing
        // hint.
        lb.add(m_hintTextLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_removePolicyBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        
        lb.add(m_importPolicyBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true); 
        lb.nl();
        
        lb.add(m_doNothingBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true); 
        lb.nl();
        
        lb.add(m_hintForDoNothingLabel, LayoutBuilder.LABEL_INSETS, 1, false, true); 
        lb.nl();
        
        // The vertical filler follows the last row before the builder fills this panel.
        lb.addVFiller();
        lb.addToPanel(this);
    }
    
    
    /**
     * Resources are created before layout, so every component already has its text and grouping
     * when it is placed.
     */
    private void initUI() {
        createResources();
        layoutComponents();
    }    
}
