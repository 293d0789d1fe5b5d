/*
 * Wizard panel that edits the request-signing part of a WS-Security setup: whether to sign, which
 * signature algorithm to use, and whether to add a timestamp with an expiry and a "created" flag.
 * setPanelValuesFromModel copies a port-level or operation-level model into the controls, and an
 * operation with no signature of its own shows the port's. savePanelValuesToModel writes the
 * controls back, creating signature and timestamp configs as needed. The m_isChangeable flag is
 * cleared on entry, exit and save and set only at the end of loading, so the combo and timeout
 * listeners don't mark the config changed while values are loaded. Disabling signing at port level
 * also disables it on operations that already have a signature.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.WSSecurityPanel;

/**
 * Controller for the "Sign Request" Panel for WS-Security configurations.
 */
public class SignRequestPanel extends WSSecurityPanel  {
    /** Name of the panel. */
    public static final String NAME = "SIGN_REQUEST_PANEL";

    JLabel m_algorithmsLabel = new JLabel();
    JLabel m_timestampTimeoutLabel = new JLabel();
    JCheckBox m_addTimestamp = new JCheckBox();
    JCheckBox m_signRequest = new JCheckBox();
    JCheckBox m_createTimeReqd = new JCheckBox();
    /**
     * Holds the three resource strings added in doResources, and its selection is saved as the
     * signature method string, so model values must equal one of those strings to be shown.
     */
    JComboBox m_algorithms = new JComboBox();
    /**
     * Gets a LimitedNumericDocument of length 19 in initUI.
     */
    NullableJTextField m_timestampTimeout = new NullableJTextField();

    /**
     * Used to ignore control value changes
     *  while values are being assigned from the model
     */
    private boolean m_isChangeable = false;

    /** Constructor for the class. */
    public SignRequestPanel() {
        super();
        initUI();
    }

    /**
     * Prepares panel for display.
     * @param ctx Current context
     */
    public void onEntry(TraversableContext ctx) {
        // Cleared before super.onEntry so the guarded listeners stay quiet until
        // setPanelValuesFromModel sets the flag again at its end.
        m_isChangeable = false;
        super.onEntry(ctx);
    }

    /**
     * Called when leaving the panel.
     * @param ctx Current context
     * @throws TraversalException For any validation errors on the panel.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
        m_isChangeable = false;
    }

    /**
     * Initializes panel.
     * @param ctx Current context
     */
    protected void panelEntry(TraversableContext ctx) {
        if (ctx.getWizardCallbacks() != null) {
            // The null check skips setting focus when the context supplies no wizard callbacks.
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_signRequest);
        }
    }

    /**
     * Saves panel values to configuration.
     * @param ctx Current context
     * @throws TraversalException For any validation errors on the panel.
     */
    protected void panelExit(TraversableContext ctx) throws TraversalException {
        savePanel();
    }

    /**
     * Returns the panel being controlled.
     * @return The panel being controlled
     */
    protected Component getPanelComponent() {
        return this;
    }

    /**
     * Sets panel values from configuration.
     * @param key Panel key
     * @param model Item-level Security Model
     */
    protected void setPanelValuesFromModel(String key, OperationSecurityModel model) {
        OperationSecurityModel secModel = model;
        // The port model decides whether signing exists at all and supplies values that operations
        // inherit.
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();
        //If sign is null for port model then reset the controls and leave signing off
        if(portModel.getSignature() == null) {
            // With no port signature, the controls get their defaults, but the checkbox is then
            // unchecked and the dependent controls disabled; only the port level may turn signing
            // on here.
            defaultControlStates();
            m_signRequest.setEnabled(model instanceof PortSecurityModel);
            m_signRequest.setSelected(false);
            setSignRequestUI(m_signRequest.isSelected());
            // Set before the early return so that later user edits are tracked.
            m_isChangeable = true;
            return;
        }
        else if((!(model instanceof PortSecurityModel)) && (model.isNewOutBoundIntegrityDetails() || model.getSignature() == null)) {
            // An operation that is flagged with new outbound integrity details, or has no
            // signature, displays the port's settings; the operation model itself is left
            // unchanged here.
            secModel = portModel;
        }
        SignatureConfigType signatureConfig = secModel.getSignature();
        // A non-editable JComboBox ignores a value that is not in its list and keeps its previous
        // selection.
        m_algorithms.setSelectedItem(signatureConfig.getSignatureMethod());
        // Setting timestamp checkbox on valid boolean data
        TimestampConfigType timestampConfig = signatureConfig.getAddTimestamp();
        m_addTimestamp.setSelected(timestampConfig != null);
        setTimeStampUI(m_addTimestamp.isSelected());
        // With no timestamp config, the timeout text and "created" checkbox keep whatever they
        // held before and are only disabled.
        if (timestampConfig != null) {
            // The expiry is shown as a plain decimal number, for example 28800.
            String expiry = Long.toString(timestampConfig.getExpiry());
            if (expiry != null) {
                m_timestampTimeout.setText(expiry);
            }
            boolean timestampRequired = timestampConfig.isCreated();
            m_createTimeReqd.setSelected(timestampRequired);
        }
        m_signRequest.setEnabled(true);
        // Reflects the disabled flag of the model being displayed, which is the port model when
        // the operation inherits.
        m_signRequest.setSelected(!(secModel.isSignDisabled()));
        if(!(model instanceof PortSecurityModel)) {
            if (portModel.isSignDisabled()) {
                // An operation cannot turn signing back on once the port has disabled it.
                m_signRequest.setEnabled(false);
            }
        } else {
            if(signatureConfig == null) {
            m_signRequest.setSelected(false);
            }
        }
         // Refreshes the enabled state of the dependent controls to match the final checkbox
         // state.
         setSignRequestUI(m_signRequest.isSelected());
        
        m_isChangeable = true;
    }

    /** Sets controls to default values. */
    protected void defaultControlStates() {
        // Defaults: sign, add a timestamp with "created" on, and a 28800 expiry.
        m_signRequest.setSelected(true);
        m_addTimestamp.setSelected(true);
        m_createTimeReqd.setSelected(true);
        m_timestampTimeout.setText("28800");
    }

    /**
     * Adjusts the sign request UI depending on the state of the sign request checkbox.
     * @param status True if the sign request box has been checked
     */
    private void setSignRequestUI(boolean status) {
        m_addTimestamp.setEnabled(status);
        m_algorithms.setEnabled(status);
        m_algorithmsLabel.setEnabled(status);
        // Timestamp detail controls are enabled only if signing is on and the timestamp box is
        // both enabled and checked; for example, signing on with the timestamp unchecked leaves
        // the timeout and "created" disabled.
        setTimeStampUI(status && m_addTimestamp.isEnabled() && m_addTimestamp.isSelected());
    }

    /**
     * Adjusts the timestamp UI depending on the state of the timestamp checkbox.
     * @param state Represents the checkbox state
     */
    private void setTimeStampUI(boolean state) {
        m_timestampTimeoutLabel.setEnabled(state);
        m_timestampTimeout.setEnabled(state);
        m_createTimeReqd.setEnabled(state);
    }

    /**
     * Saves panel values to configuration.
     * @param name Panel name
     * @param model Item-level Security Model
     * @throws TraversalException For any panel validation errors
     */
    protected void savePanelValuesToModel(String name,
                                          OperationSecurityModel model) throws TraversalException {
        m_isChangeable = false;
        String tsTimeoutText;
        long tsTimeout;

        // Operation-level saves are skipped unless setConfigOptionChanged flagged the operation;
        // port-level saves are skipped when there is no signature and signing is unchecked or
        // disabled, so no config is created just to record "off".
        if(!(model instanceof PortSecurityModel)) {
            if (!model.isSignatureResponseChanged())
                return;
        }
        else if(model.getSignature() == null && (!m_signRequest.isEnabled() || !m_signRequest.isSelected()))
            return;
            

        SignatureConfigType signatureConfig = model.getSignature();
        if (signatureConfig == null) {
            // The signature config is created on demand through the SecurityModel factory and
            // attached before any field is set.
            signatureConfig = SecurityModel.createSignatureConfig();
            model.setSignature(signatureConfig);
        }
        // Even with signing unchecked the config is kept and filled in; only the disabled flag
        // records the choice.
        model.setDisableSignature(! m_signRequest.isSelected());
        // The elements to be signed are replaced with a fresh config on every save.
        signatureConfig.setTbsElements(SecurityModel.createSignElementsConfigType());
        // The cast holds because every combo item is a String from doResources.
        signatureConfig.setSignatureMethod(((String)m_algorithms.getSelectedItem()));
        // Setting timestamp on valid boolean data
        if (m_addTimestamp.isSelected()) {
            TimestampConfigType timestampConfig = signatureConfig.getAddTimestamp();
            if (timestampConfig == null) {
                timestampConfig = SecurityModel.createTimestampConfig();
                signatureConfig.setAddTimestamp(timestampConfig);
            }
            // The timestamp config and its "created" flag are written before the timeout is
            // checked, so a failing timeout still leaves these changes on the model.
            timestampConfig.setCreated(m_createTimeReqd.isSelected());

            tsTimeoutText = m_timestampTimeout.getText();
            tsTimeout = 0;
            // An empty or unparsable timeout throws TraversalException with message 1009, which
            // keeps the user on the panel; for example, 9999999999999999999 fits in 19 characters
            // but exceeds Long.MAX_VALUE, so parsing fails.
            if (tsTimeoutText != null && !tsTimeoutText.equals("")) {
                try {
                    tsTimeout = Long.parseLong(tsTimeoutText);
                } catch (NumberFormatException e) {
                    throw new TraversalException(WebServicesArb.getString(1009));
                }
            } else
                throw new TraversalException(WebServicesArb.getString(1009));

            timestampConfig.setExpiry(tsTimeout);
        } else {
            // Unchecking the timestamp removes the element instead of keeping stale expiry values.
            signatureConfig.setAddTimestamp(null);
        }

        // Propagation runs only when the port disables signing, so the argument passed below is
        // true; turning signing back on at the port does not re-enable operations.
        if ((model instanceof PortSecurityModel) && (model.isSignDisabled())) {
            //When a user changes sign preferences at port level, need to change it for all operations
            HashMap opModels = getSecurityModel().getOperationSecurityModel();
            Set operationsNames = opModels.keySet();
            Iterator operationsIterator = operationsNames.iterator();
            while(operationsIterator.hasNext()) {
                String operationName = (String)operationsIterator.next();
                OperationSecurityModel opModel = (OperationSecurityModel)opModels.get(operationName);
                //Make changes only if configurations are created
                if (opModel.getSignature() != null && (!opModel.isSignDisabled()))
                    opModel.setDisableSignature((model.isSignDisabled()));
                }
            }
    }

    /** Sets up GUI controls. */
    public void initUI() {
        // The document must be installed before registerListeners attaches a DocumentListener to
        // the field's document, since a listener on a replaced document would no longer hear
        // edits.
        m_timestampTimeout.setDocument(new LimitedNumericDocument(19));
        super.initUI();
    }

    /**
     * Builds an empty timestamp config through the JAXB ObjectFactory.
     */
    TimestampConfigType createTimestampConfig() {
        TimestampConfigType timestampConfig = null;
        ObjectFactory objFac;
        objFac = new ObjectFactory();
        timestampConfig = objFac.createTimestampConfigType();
        return timestampConfig;
    }

    /**
     * Builds a signature config with RSA-SHA1, a fresh timestamp and a new set of elements to
     * sign.
     */
    SignatureConfigType createSignatureConfig() {
        SignatureConfigType signatureConfig = null;
        ObjectFactory objFac;
        objFac = new ObjectFactory();
        signatureConfig = objFac.createSignatureConfigType();
        //Defaulting sign algorithm to RSA, sha-1
        signatureConfig.setSignatureMethod(SignatureMethodEnum.RSA_SHA_1.value());

        signatureConfig.setAddTimestamp(createTimestampConfig());
        signatureConfig.setTbsElements(SecurityModel.createSignElementsConfigType());
        return signatureConfig;
    }

    /** Loads string resources. */
    protected void doResources() {
        // The insertion order here is the order the algorithms appear in the combo box.
        m_algorithms.addItem(WebServicesArb.getString(967));
        m_algorithms.addItem(WebServicesArb.getString(970));
        m_algorithms.addItem(WebServicesArb.getString(968));
        ResourceUtils.resButton(m_signRequest,
                                WebServicesArb.getString(946));
        ResourceUtils.resLabel(m_timestampTimeoutLabel, m_timestampTimeout,
                               WebServicesArb.getString(1008));
        ResourceUtils.resButton(m_addTimestamp,
                                WebServicesArb.getString(950));
        ResourceUtils.resLabel(m_algorithmsLabel, m_algorithms,
                               WebServicesArb.getString(972));
        ResourceUtils.resButton(m_createTimeReqd,
                                WebServicesArb.getString(989));
        // Wrapping the hint in html makes the JLabel render it as HTML, which lets long text wrap.
        m_hintTextLabel.setText("<html>" +
                                WebServicesArb.getString(944) +
                                "</html>");
    }

    /**
     * Draws the contents of the panel.
     * @return The contents of this panel
     */
    protected JPanel getContentPanel() {
        // The sign checkbox spans two columns at the top, and the timestamp group below it is
        // indented by margin through pushPanel and popPanel. The timeout label and field sit in
        // their own panel, and the algorithm row follows after a vertical gap.
        final int margin = 10;
        final int buttonMargin = 5;
        m_timestampTimeout.setColumns(5);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_signRequest, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.addHFiller();
        lb.nl();
        lb.addHGap(margin);
        lb.pushPanel();
        lb.add(m_addTimestamp, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        LayoutBuilder lb2 = new LayoutBuilder();
        JPanel serverTimeoutPanel = new JPanel();
        lb2.add(m_timestampTimeoutLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(buttonMargin);
        lb2.add(m_timestampTimeout, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.nl();
        lb2.addToPanel(serverTimeoutPanel);
        lb.add(serverTimeoutPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(m_createTimeReqd, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.popPanel();
        lb.nl();
        lb.addVGap(margin);
        lb.nl();
        JPanel algorithmPanel = new JPanel();
        LayoutBuilder lb3 = new LayoutBuilder();
        lb3.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb3.addHGap(buttonMargin);
        lb3.add(m_algorithms, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb3.nl();
        lb3.addToPanel(algorithmPanel);
        lb.add(algorithmPanel, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.nl();
        lb.addVFiller();
        JPanel contentPanel = new JPanel();
        lb.addToPanel(contentPanel);
        return contentPanel;
    }

    /** Registers listeners for controls. */
    protected void registerListeners() {
        // The checkbox listeners need no m_isChangeable guard because setSelected called in code
        // does not fire ActionEvents, while setSelectedItem on the combo and setText on the field
        // do fire events, which is why those two listeners check the flag.
        m_signRequest.addActionListener(new ActionListener() {
                @Override public void actionPerformed(ActionEvent event) {
                    setSignRequestUI(m_signRequest.isSelected());
                    setOperationConfigChanged(true);
                }
            });
        m_addTimestamp.addActionListener(new ActionListener() {
                @Override public void actionPerformed(ActionEvent event) {
                    setTimeStampUI(m_addTimestamp.isSelected());
                    setOperationConfigChanged(true);
                }
            });
        m_algorithms.addActionListener(new ActionListener() {
                @Override public void actionPerformed(ActionEvent event) {
                    if (m_isChangeable)
                        setOperationConfigChanged(true);
                }
        });
        m_createTimeReqd.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent event) {
                setOperationConfigChanged(true);
            }
        });
        m_timestampTimeout.getDocument().addDocumentListener(new DocumentListener() {
                @Override public void insertUpdate(DocumentEvent event) {
                    if (m_isChangeable)
                        setOperationConfigChanged(true);
                }
                @Override public void removeUpdate(DocumentEvent event) {
                    if (m_isChangeable)
                        setOperationConfigChanged(true);
                }
                @Override public void changedUpdate(DocumentEvent event) {
                    if (m_isChangeable)
                        setOperationConfigChanged(true);
                }
            });
    }

    /**
     * Marks the operation's signature-response-changed flag, which savePanelValuesToModel checks
     * before saving an operation; a null model is ignored.
     */
    protected void setConfigOptionChanged(OperationSecurityModel opModel) {
        if(opModel != null) 
            opModel.setSignatureResponseChanged(true);
    }

    /**
     * Returns the help ID for the page.
     * @return The help ID for the page
     */
    public String getHelpID() {
        return "f1_wssecurewsproxywizard4_html";
    }

    /**
     * Sets the enabled state of the first level controls.
     * @param enable True if the controls need to be enabled
     */
    protected void enableDetailControls(boolean enable) {
        // Enables or disables all seven controls together, without the checkbox dependencies that
        // setSignRequestUI applies.
        m_algorithmsLabel.setEnabled(enable);
        m_timestampTimeoutLabel.setEnabled(enable);
        m_addTimestamp.setEnabled(enable);
        m_signRequest.setEnabled(enable);
        m_createTimeReqd.setEnabled(enable);
        m_algorithms.setEnabled(enable);
        m_timestampTimeout.setEnabled(enable);
    }
}
