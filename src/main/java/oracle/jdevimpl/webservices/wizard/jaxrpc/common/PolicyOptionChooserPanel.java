/*
 * A wizard page that lets the user attach OWSM policies, WLS policies or none to the web service
 * model found in the traversable context. onEntry must run first: it stores the context and model,
 * then scans the model's SOAP ports and their Java operations to work out which kind is already
 * attached. It selects the matching radio button and shows only that sub-panel. Radio clicks swap
 * the sub-panels, calling onExit on the one being hidden and onEntry on the one shown. onExit
 * strips the property groups of the kinds not chosen from the model before the chosen sub-panel
 * writes its own.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.wizard.policy.PolicyOptionsPanel;
import oracle.jdeveloper.webservices.wizard.policy.WlsPolicyOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;

public class PolicyOptionChooserPanel extends JPanel implements Traversable, ActionListener {

    public static final String NAME = "POLICY_OPTION_CHOOSER_PANEL";

    //Action Commands for Radio buttons
    private static final String POLICY_OPTION_OWSM              = "POLICY_OPTION_OWSM";
    private static final String POLICY_OPTION_WLS                  = "POLICY_OPTION_WLS";
    private static final String POLICY_OPTION_NONE                 = "POLICY_OPTION_NONE";

    //Enums
    public enum PolicyOption{NONE, OWSM, WLS};

    private JLabel m_hintTextLabel       = new JLabel();
    private JLabel m_hintForOwsmLabel          = new JLabel();
    private JLabel m_hintForWlsLabel          = new JLabel();

    private JRadioButton m_owsmRadioBtn        = new JRadioButton();
    private JRadioButton m_wlsRadioBtn            = new JRadioButton();
    private JRadioButton m_noneRadioBtn           = new JRadioButton();
    /**
     * Makes the three radio buttons mutually exclusive, so at most one of the isSelected tests in
     * onExit is true; with none selected, onExit takes its last branch.
     */
    private ButtonGroup  m_buttonGroup           = new ButtonGroup();

    /**
     * Filled in onEntry from the context; while it or m_context is null, checkForPolicyOption
     * returns NONE and removePolicicesFromModel changes nothing.
     */
    private Model m_model = null;
    private TraversableContext m_context = null;

    /**
     * Both sub-panels are created once in the constructor and reused on every entry;
     * layoutComponents always lets both add to the builder but places only the chosen one.
     */
    private WlsPolicyOptionsPanel m_wlsPanel = null;
    private PolicyOptionsPanel m_owsmPanel = null;

    public PolicyOptionChooserPanel() {
        super();

        m_wlsPanel = new WlsPolicyOptionsPanel();
        m_owsmPanel = new PolicyOptionsPanel(PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES);

        initUI();
    }

    public void onEntry(TraversableContext dataContext) {

        // A null context leaves the stored context, model and current UI as they were.
        if (dataContext == null)
            return;

        m_context = dataContext;

        m_model = (Model) m_context.get(WebService.class.getName());

        // Both are hidden first so that only the branch's panel ends up visible; actionPerformed
        // relies on isVisible to decide which sub-panel to exit.
        m_owsmPanel.setVisible(false);
        m_wlsPanel.setVisible(false);

        // Never null, since checkForPolicyOption always returns one of the enum constants.
        PolicyOption polOption = checkForPolicyOption();

        if(polOption.equals(PolicyOption.OWSM)){
            m_owsmRadioBtn.setSelected(true);
            // The chosen sub-panel is placed in the grid, then loads its state from the context,
            // and only then is shown.
            layoutComponents(PolicyOption.OWSM);
            m_owsmPanel.onEntry(m_context);
            m_owsmPanel.setVisible(true);
        }else if(polOption.equals(PolicyOption.WLS)){
            m_wlsRadioBtn.setSelected(true);
            layoutComponents(PolicyOption.WLS);
            m_wlsPanel.onEntry(m_context);
            m_wlsPanel.setVisible(true);
        }else{
            m_noneRadioBtn.setSelected(true);
            layoutComponents(PolicyOption.NONE);
            m_owsmPanel.setVisible(false);
            m_wlsPanel.setVisible(false);
        }

         invalidate();

    }

    /**
     * Removal uses the model stored by onEntry, not the argument. For example, with OWSM selected,
     * the WLS group is removed from every SOAP port and its Java operations, and then the OWSM
     * sub-panel's onExit runs. With None selected, both kinds are removed and neither sub-panel's
     * onExit is called.
     */
    public void onExit(TraversableContext dataContext) throws TraversalException {
        if(m_owsmRadioBtn.isSelected()){
            removePolicicesFromModel(PolicyOption.WLS);
            m_owsmPanel.onExit(dataContext);
        }else if(m_wlsRadioBtn.isSelected()){
            removePolicicesFromModel(PolicyOption.OWSM);
            m_wlsPanel.onExit(dataContext);
    }else{
            removePolicicesFromModel(PolicyOption.WLS);
            removePolicicesFromModel(PolicyOption.OWSM);
        }
    }

    public Object getExitTransition() {
        return null;
    }

    public Component getComponent() {
        return this;
    }

    public String getHelpID() {
        return "f1_wscreatejavawizardpolicy_html";
    }

    /**
     * The sub-panel being left gets onExit before it is hidden, so its edits reach the model
     * before the other kind is shown. Only the OWSM sub-panel's onExit throws; the exception is
     * printed and the switch is made again with that sub-panel hidden, since onExit drops the OWSM
     * groups once another option is chosen.
     */
    public void actionPerformed(ActionEvent e) {

        String cmd = e.getActionCommand();

        try{

            if(cmd.equals(POLICY_OPTION_OWSM)){
                // Only a visible sub-panel gets onExit, so a sub-panel that has not been shown
                // since entry never writes to the model.
                if(m_wlsPanel.isVisible()){
                    m_wlsPanel.onExit(m_context);
                    m_wlsPanel.setVisible(false);
                }
                m_owsmPanel.onEntry(m_context);
                layoutComponents(PolicyOption.OWSM);
                m_owsmPanel.setVisible(true);
            }else if(cmd.equals(POLICY_OPTION_WLS)){
                if(m_owsmPanel.isVisible()){
                    m_owsmPanel.onExit(m_context);
                    m_owsmPanel.setVisible(false);
                }
                m_wlsPanel.onEntry(m_context);
                layoutComponents(PolicyOption.WLS);
                m_wlsPanel.setVisible(true);
            }else if(cmd.equals(POLICY_OPTION_NONE)){
                // At most one sub-panel is visible at a time, so only that one is exited.
                if(m_owsmPanel.isVisible()){
                    m_owsmPanel.onExit(m_context);
                    m_owsmPanel.setVisible(false);
                }else if(m_wlsPanel.isVisible()){
                    m_wlsPanel.onExit(m_context);
                    m_wlsPanel.setVisible(false);
                }
                layoutComponents(PolicyOption.NONE);
            }
            
            this.repaint();
        } catch (TraversalException ex) {
            ex.printStackTrace();
            // When the OWSM sub-panel is not visible, the exception ends the handling once it has
            // been printed.
            if(m_owsmPanel.isVisible()){
                m_owsmPanel.setVisible(false);
                actionPerformed(e);
            }
        }
    }

    /**
     * WLS maps to the "WLS_POLICY_MODEL" group; any other option maps to "WS_POLICY". The group is
     * removed from each SOAP port and, when the port's binding is a SOAPBinding with a
     * JavaPortType, from each of its operations. Non-SOAP ports are skipped, and nothing happens
     * before onEntry has set the context and model.
     */
    private void removePolicicesFromModel(PolicyOption polOption) {

        if(!(m_context == null || m_model == null)){
            String groupName = polOption.equals(PolicyOption.WLS) ? "WLS_POLICY_MODEL" : "WS_POLICY";
            List ports  = m_model.getPorts();
            for (int i=0; i<ports.size(); i++) {
                Port port = (Port) ports.get(i);
                if (port instanceof SOAPPort) {
                    port.removePropertyGroup(groupName);
                    Binding bind = ((SOAPPort) port).getBinding();
                    if (bind != null && bind instanceof SOAPBinding) {
                        SOAPBinding soapBind = (SOAPBinding) bind;
                        PortType pt = soapBind.getPortType();
                        if(pt instanceof JavaPortType){
                            JavaPortType jpt = (JavaPortType) pt;
                            List<Operation> opers = jpt.getOperations();
                            for(Operation oper : opers){
                                oper.removePropertyGroup(groupName);
                            }
                        }
                    }
                }
            }
            return;
        }    
    }

    /**
     * Ports are scanned in list order, and the first hit decides. Within one SOAP port, the checks
     * run in this order: a non-empty OWSM group on the port, a non-empty WLS group on the port,
     * then a non-empty WLS group on any Java operation. So if port 1 has only a WLS group on an
     * operation and port 2 has OWSM policies, the result is WLS. Operations are checked only for
     * WLS groups.
     */
    private PolicyOption checkForPolicyOption() {

        if(!(m_context == null || m_model == null)){

            List ports  = m_model.getPorts();

            for (int i=0; i<ports.size(); i++) {

                Port port = (Port) ports.get(i);
                if (port instanceof SOAPPort) {
                    PolicyModel owsmPm = (PolicyModel) port.getPropertyGroup("WS_POLICY");
                    if (owsmPm != null){
                        // OWSM counts as present if the security or management policies are
                        // non-empty, or if any of the addressing, MTOM or reliability strings is
                        // non-null and non-empty.
                        if(!(owsmPm.getSecurityPolicies().isEmpty() && owsmPm.getManagementPolicy().isEmpty() &&
                        (owsmPm.getAddressingPolicy() == null || owsmPm.getAddressingPolicy().length() <= 0) && 
                        (owsmPm.getMtomPolicy() == null || owsmPm.getMtomPolicy().length() <= 0) &&
                        (owsmPm.getReliabilityPolicy() == null || owsmPm.getReliabilityPolicy().length() <= 0))){
                                return PolicyOption.OWSM;
                        }
                    }

                    WlsPolicyModel wlsPm = (WlsPolicyModel) port.getPropertyGroup("WLS_POLICY_MODEL");
                    if(wlsPm != null && !wlsPm.getPolicies().isEmpty())
                        return PolicyOption.WLS;

                    Binding bind = ((SOAPPort) port).getBinding();
                    if (bind != null && bind instanceof SOAPBinding) {
                        SOAPBinding soapBind = (SOAPBinding) bind;
                        PortType pt = soapBind.getPortType();
                        if(pt instanceof JavaPortType){
                            JavaPortType jpt = (JavaPortType) pt;
                            List<Operation> opers = jpt.getOperations();
                            for(Operation oper : opers){
                                WlsPolicyModel opPm = (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");
                                if (opPm != null && !opPm.getPolicies().isEmpty()){
                                    return PolicyOption.WLS;
                                }
                            }
                        }
                    }
                }
            }
        }
        return PolicyOption.NONE;
    }

    /**
     * Only the labels and buttons are set up here; the panel stays empty until layoutComponents
     * runs from onEntry or a radio click.
     */
    private void initUI() {
        createResources();
    }

    private void createResources() {

        m_hintTextLabel.setText(WebServicesArb.getString(1118));
        m_hintForOwsmLabel.setText(WebServicesArb.getString(1120));
        m_hintForWlsLabel.setText(WebServicesArb.getString(1123));

        ResourceUtils.resButton(m_owsmRadioBtn,
                                WebServicesArb.getString(1119));
        
        ResourceUtils.resButton(m_wlsRadioBtn,
                                WebServicesArb.getString(1122));
        
        ResourceUtils.resButton(m_noneRadioBtn,
                                WebServicesArb.getString(1121));

        m_buttonGroup.add(m_owsmRadioBtn);
        m_buttonGroup.add(m_wlsRadioBtn);
        m_buttonGroup.add(m_noneRadioBtn);

        m_owsmRadioBtn.setActionCommand(POLICY_OPTION_OWSM);
        m_wlsRadioBtn.setActionCommand(POLICY_OPTION_WLS);
        m_noneRadioBtn.setActionCommand(POLICY_OPTION_NONE);

        // Every click on one of the three buttons reaches actionPerformed with that button's
        // action command.
        m_owsmRadioBtn.addActionListener(this);
        m_wlsRadioBtn.addActionListener(this);
        m_noneRadioBtn.addActionListener(this);
    }

    /**
     * Clears the panel and rebuilds it on every call. Both sub-panels contribute to the builder
     * first. Then come a five-column hint row and a row holding the three buttons separated by
     * horizontal gaps. Last is either the chosen sub-panel spanning five columns or, for NONE, a
     * vertical filler.
     */
    private void layoutComponents(PolicyOption po) {

        this.removeAll();

        LayoutBuilder lb = new LayoutBuilder();

        m_wlsPanel.layoutComponents(lb);
        m_owsmPanel.layoutComponents(lb);
        lb.add(m_hintTextLabel, LayoutBuilder.ZERO_INSETS, 5, false, true, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(m_owsmRadioBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap();
        lb.add(m_wlsRadioBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap();
        lb.add(m_noneRadioBtn, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();

        //Code to make layout more dynamic
        if(po == PolicyOption.WLS)
            lb.add(m_wlsPanel, LayoutBuilder.CONTROL_INSETS, 5, true, true);
        else if(po == PolicyOption.OWSM)
            lb.add(m_owsmPanel, LayoutBuilder.CONTROL_INSETS, 5, true, true);
        else
            lb.addVFiller();

        // Installs the built grid into this panel, replacing the components removed at the start.
        lb.addToPanel(this);
    }
}
