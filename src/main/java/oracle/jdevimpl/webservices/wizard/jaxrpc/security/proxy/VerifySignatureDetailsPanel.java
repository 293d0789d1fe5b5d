/*
 * Lets the user set how incoming message signatures are checked, at port or operation level, and
 * stores the choices in the security model. setPanelValuesFromModel fills the controls from the
 * verify-signature config, falling back to the port config when an operation has none of its own
 * or is marked as new, and savePanelValuesToModel writes them back, creating config objects as
 * needed. Listeners flag the operation config as changed on each user edit. The
 * m_timeoutChangeable flag is true only between a finished load and the next save or exit, so that
 * text written into the timeout field during loading is not taken for a user edit.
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
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySignatureConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SignAlgorithmPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.WSSecurityPanel;

public class VerifySignatureDetailsPanel extends WSSecurityPanel
{
	public static final String NAME = "SIGNATURE_DETAILS_PANEL";

    JLabel m_keyStoreLabel = new JLabel();
    JLabel m_algorithmsLabel = new JLabel();
    JLabel m_TimeoutLabel = new JLabel();
    JCheckBox m_verifyTimestamp =
        new JCheckBox();
    JCheckBox m_validateSignedContent =
        new JCheckBox();
    JCheckBox m_timestampRequired =
        new JCheckBox();

    JComboBox m_algorithms = new JComboBox();
    /**
     * Holds the four algorithm checkboxes; registerListeners reaches its fields directly to mark
     * changes.
     */
    SignAlgorithmPanel m_signAlgPanel = new SignAlgorithmPanel();
    NullableJTextField m_timeout = new NullableJTextField();
    // prevent firing of traversables on config change
    boolean m_timeoutChangeable = false;


    /** Default constructor
     *
     */
    public VerifySignatureDetailsPanel() {
        super();
        // initUI is overridden below to install the timeout's document before the superclass
        // builds the UI.
        initUI();
    }

    @Override
    public void onEntry(TraversableContext ctx)
    {
        // Clearing the flag before the superclass runs ignores any timeout document events until
        // setPanelValuesFromModel sets it again at its end.
        m_timeoutChangeable = false;
        super.onEntry(ctx);
    }

    @Override
    public void onExit(TraversableContext ctx)
        throws TraversalException
    {
        super.onExit(ctx);
        // Cleared after the superclass exit so the flag stays off until the next load finishes.
        m_timeoutChangeable = false;
    }

    @Override
    protected void panelEntry(TraversableContext ctx)
    {
        if(ctx.getWizardCallbacks() != null)
        {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_validateSignedContent);
        }
    }

    @Override
    protected void panelExit(TraversableContext ctx)
        throws TraversalException
    {
        // Saving happens on every exit; an empty or non-numeric timeout raises a
        // TraversalException from savePanelValuesToModel.
        savePanel();
    }

    @Override
    protected Component getPanelComponent()
    {
        return this;
    }

    @Override
    protected void setPanelValuesFromModel(String name,
        OperationSecurityModel model)
    {


        OperationSecurityModel secModel = model;
        // The port settings are read in every case, both as the fallback source and to decide what
        // the operation may enable.
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();


        if (portModel.getVerifySignature()== null){
            // With no port-level config the defaults are shown, but the validate box is cleared,
            // so all nested controls end up disabled; it is enabled only when editing the port
            // itself.
            defaultControlStates();
            m_validateSignedContent.setEnabled((model instanceof PortSecurityModel));
            m_validateSignedContent.setSelected(false);
            setValidateSignedContentUI(m_validateSignedContent.isSelected());
            m_timeoutChangeable = true;
            return;
        }
        //if model is an OperationSecurityModel with new inbound details or without its own
        //verify signature info, use the Port info; otherwise use the model's own info
        if (!(model instanceof PortSecurityModel)  && ( model.isNewInboundIntegrityDetails() || model.getVerifySignature() == null)){
            // Example: an operation whose getVerifySignature() is null shows the port's
            // algorithms, timestamp and validate state instead of blanks.
            secModel = portModel;
        }

        VerifySignatureConfigType verifySignatureConfig = secModel.getVerifySignature();

        // A null method list clears every algorithm box instead of leaving the previous panel
        // state.
        if(verifySignatureConfig.getSignatureMethods() != null)
        {
        	m_signAlgPanel.setSelectedMethodsFromModel(
               verifySignatureConfig.getSignatureMethods().getSignatureMethod());
        }
        else
        {
        	m_signAlgPanel.setAllSelectedStatus(false);
        }
        
        TimestampConfigType timestampConfig = verifySignatureConfig.getVerifyTimestamp();
        m_verifyTimestamp.setSelected((timestampConfig != null));
        // setVerifyUI enables the timeout and timestamp-required controls only when timestamp
        // checking is on.
        setVerifyUI(m_verifyTimestamp.isSelected());

        if(timestampConfig != null)
        {
            String expiry = Long.toString(timestampConfig.getExpiry());
            if(expiry != null)
            {
                m_timeout.setText(expiry);
            }

            boolean timestampRequired = timestampConfig.isCreated();
            m_timestampRequired.setSelected(timestampRequired);
        }


        m_validateSignedContent.setEnabled(true);
        // The stored flag is negative, so the box shows its inverse.
        m_validateSignedContent.setSelected(!secModel.isValidateSignatureDisabled());

        //if operationDetails
        if (!(model instanceof PortSecurityModel)){
            //if valid sig disabled at port level disable valSig at Op
            if (portModel.isValidateSignatureDisabled()){
                m_validateSignedContent.setEnabled(false);
            }
        }
        //if not operationDetails and verify sig is off turn off validator
        else{
            if (verifySignatureConfig == null){
                m_validateSignedContent.setSelected(false);
            }

        }
        // Applied after all the above so nested controls follow the final selected state of the
        // validate box.
        setValidateSignedContentUI(m_validateSignedContent.isSelected());


        m_timeoutChangeable = true;

    }

    @Override
    protected void savePanelValuesToModel(String name,
        OperationSecurityModel model)
        throws TraversalException
    {
        // prevents change to lead to 'modified' flag
        m_timeoutChangeable = false;
        //if set to not use verify signature in PortSecModel no need to save any changes
        //only set this if verify signature is active as well
        //for Op Sec Model exit if nothing has changed.
        if (!(model instanceof PortSecurityModel)){
            // Operations are written only when a listener or setConfigOptionChanged has marked
            // them, keeping untouched operations inheriting from the port.
            if (!model.isVerifySignatureChanged()) return;
        }else{
            if (model.getVerifySignature() == null){
                // For a port without config, nothing is created unless validation is both enabled
                // and selected; e.g. the default state loaded above (box cleared) saves nothing.
                if (!m_validateSignedContent.isEnabled() || !m_validateSignedContent.isSelected()) return;
            }
        }

        VerifySignatureConfigType verifySig =
            model.getVerifySignature();

        if(verifySig == null)
        {
            // At this point a config is needed, so one is created and attached before filling it.
            verifySig = SecurityModel.createVerifySignatureConfig();
            model.setVerifySignature(verifySig);
        }

        // A disabled box counts as off, so an operation locked by the port is saved as disabled
        // too.
        model.setDisableValidateSignature(
            !m_validateSignedContent.isEnabled() ||
            !m_validateSignedContent.isSelected());
            
        // The element list is replaced with a fresh one on every save, whatever was stored before.
        verifySig.setTbsElements(SecurityModel.createSignElementsConfigType());
        if (verifySig.getSignatureMethods() == null) {
        	verifySig.setSignatureMethods(SecurityModel.createSignatureMethodsConfig());
        }

        // The panel writes its selections into the model's existing method list.
        if(verifySig.getSignatureMethods().getSignatureMethod() != null)
        {
        	m_signAlgPanel.saveSelectedMethodsToModel(
        			verifySig.getSignatureMethods().getSignatureMethod());
        }

        if(m_verifyTimestamp.isSelected())
        {
            TimestampConfigType timestampConfig = verifySig.getVerifyTimestamp();
            if(timestampConfig == null)
            {
                timestampConfig = SecurityModel.createTimestampConfig();
                verifySig.setVerifyTimestamp(timestampConfig);
            }

            // The required flag is stored before the timeout is parsed, so it is already set on
            // the config when parsing fails.
            timestampConfig.setCreated(m_timestampRequired.isSelected());
            String serverTimeoutText = m_timeout.getText();
            long serverTimeout = 0;
            // Example: an empty field throws resource message 1009 and keeps the user on the
            // panel; "28800" parses and is stored as the expiry.
            if(serverTimeoutText == null || serverTimeoutText.equals(""))
            {
                throw new TraversalException(
                    WebServicesArb.getString(1009));
            }
            try
            {
                serverTimeout = Long.parseLong(serverTimeoutText);
            }
            catch(NumberFormatException e)
            {
                throw new TraversalException(
                    WebServicesArb.getString(1009));
            }
            timestampConfig.setExpiry(serverTimeout);
        }
        else
        {
            // Turning timestamp checking off removes the timestamp config entirely rather than
            // keeping old values.
            verifySig.setVerifyTimestamp(null);
        }
        // if this is the port level any operations that have inherited the change should also be modified

        if ((model instanceof PortSecurityModel) && model.isValidateSignatureDisabled()){
            // When the port disables validation, each operation that has its own verify-signature
            // config with validation still on is switched off to match; operations without their
            // own config are left alone.
            HashMap opModels = getSecurityModel().getOperationSecurityModel();
       
            Set operationsNames = opModels.keySet();
            Iterator operationsIterator= operationsNames.iterator();
            while (operationsIterator.hasNext()) {
                String operationName = (String) operationsIterator.next();
                OperationSecurityModel opModel = (OperationSecurityModel)opModels.get(operationName);
                if ((opModel.getVerifySignature() != null) && !opModel.isValidateSignatureDisabled()){
                    opModel.setDisableValidateSignature(model.isValidateSignatureDisabled());
                }
            }
        }
    }

    @Override
    protected void defaultControlStates()
    {
        // Defaults are validation on, timestamp checking on with the created element required,
        // every algorithm selected and a timeout of 28800.
        m_validateSignedContent.setSelected(true);
        m_timeout.setText("28800");
        m_verifyTimestamp.setSelected(true);
        m_timestampRequired.setSelected(true);
        m_signAlgPanel.setAllSelectedStatus(true);
        
    }

    @Override
    protected void registerListeners()
    {
        // Each user action both updates dependent controls and marks the current operation config
        // as changed.
        m_validateSignedContent.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setValidateSignedContentUI(
                        m_validateSignedContent.isSelected());
                    setOperationConfigChanged(true);
                }
            });



        m_verifyTimestamp.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setVerifyUI(m_verifyTimestamp.isSelected());
                    setOperationConfigChanged(true);
                }
            });

        m_timestampRequired.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setOperationConfigChanged(true);
                }
            });

        // Document events also fire when code sets the text, so changes count only while
        // m_timeoutChangeable is true.
        m_timeout.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent event)
                {
                    if (m_timeoutChangeable)
                        setOperationConfigChanged(true);
                }
                public void removeUpdate(DocumentEvent event){
                    if (m_timeoutChangeable)
                        setOperationConfigChanged(true);
                }

                public void changedUpdate(DocumentEvent event){
                    if (m_timeoutChangeable)
                        setOperationConfigChanged(true);
                }
            });
        
        // One listener per algorithm box, each only marking the config as changed.
        m_signAlgPanel.m_dsaSha.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setOperationConfigChanged(true);
                }
            });
        
        m_signAlgPanel.m_hmacSha.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setOperationConfigChanged(true);
                }
            });
        
        m_signAlgPanel.m_rsaMd5.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setOperationConfigChanged(true);
                }
            });
        
        m_signAlgPanel.m_rsaSha.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    setOperationConfigChanged(true);
                }
            });
        
    }

    /**
     * <p>Create a TimestampConfigType object with default state.</p>
     *
     * @return The created TimestampConfigType object.
     */

    TimestampConfigType createTimestampConfig() {

        // Builds a bare timestamp config from the JAXB factory with no fields set.
        TimestampConfigType verifyTimestampConfig = null;
        ObjectFactory objFac = null;

        objFac = new ObjectFactory();
        verifyTimestampConfig = objFac.createTimestampConfigType();
        return verifyTimestampConfig;
    }

    /**
     * <p>Create a VerifySignatureConfigType object with default state.</p>
     *
     * @return The created VerifySignatureConfigType object.
     */
    VerifySignatureConfigType createVerifySignatureConfig() {

        // Unlike SecurityModel.createVerifySignatureConfig used in saving, this builds the config
        // with empty method, timestamp and element children already attached.
        VerifySignatureConfigType verifySignatureConfig = null;
        ObjectFactory objFac = null;

        objFac = new ObjectFactory();
        verifySignatureConfig =
            objFac.createVerifySignatureConfigType();

        verifySignatureConfig.setSignatureMethods(createSignatureMethodsConfig());
        verifySignatureConfig.setVerifyTimestamp(createTimestampConfig());
        verifySignatureConfig.setTbsElements(SecurityModel.createSignElementsConfigType());

        return verifySignatureConfig;
    }

    /**
     * <p>Create a SignatureMethodsConfigType object with default state.</p>
     *
     * @return The created SignatureMethodsConfigType object.
     */
    SignatureMethodsConfigType createSignatureMethodsConfig() {

        // Returns a new empty method container from the JAXB factory.
        SignatureMethodsConfigType signatureMethodsConfig = null;

        ObjectFactory objFac = null;
        objFac = new ObjectFactory();
        signatureMethodsConfig =
            objFac.createSignatureMethodsConfigType();


        return signatureMethodsConfig;
    }


    @Override
    public void initUI()
    {
        // The document must be in place before the superclass initialisation, which is expected to
        // register listeners on the field's document.
        m_timeout.setDocument(new LimitedNumericDocument(10));
        super.initUI();
    }

    @Override
    protected void doResources()
    {
        // Texts come from the web services resource bundle; resButton and resLabel also wire
        // mnemonics and link the timeout label to its field.
        ResourceUtils.resButton(m_validateSignedContent,
            WebServicesArb.getString(941));

        ResourceUtils.resButton(m_timestampRequired,
            WebServicesArb.getString(989));

        ResourceUtils.resButton(m_verifyTimestamp,
            WebServicesArb.getString(899));

        ResourceUtils.resLabel(m_TimeoutLabel, m_timeout,
            WebServicesArb.getString(988));

        m_algorithmsLabel.setText(WebServicesArb.getString(986));

        // Wrapping in html lets the hint text wrap across lines in the label.
        m_hintTextLabel
        .setText(("<html>" + WebServicesArb.getString(943)
                                           + "</html>"));

    }

    @Override
    protected JPanel getContentPanel()
    {
        m_timeout.setColumns(5);

        // The validate box spans two columns and a horizontal filler keeps it left-aligned.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_validateSignedContent, LayoutBuilder.CONTROL_INSETS, 2, false,
            false);
        lb.addHFiller();
        lb.nl();

        // The timestamp controls sit in a pushed sub-panel indented by 10 so they read as children
        // of the validate option.
        lb.addHGap(10);
        lb.pushPanel();

        lb.add(m_verifyTimestamp, LayoutBuilder.CONTROL_INSETS, 1, false,
            false);
        lb.nl();

        // A second builder places the timeout label and field side by side in their own panel,
        // which is then added as one row.
        LayoutBuilder lb2 = new LayoutBuilder();

        JPanel serverTimeoutPanel = new JPanel();
        lb2.add(m_TimeoutLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(5);
        lb2.add(m_timeout, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.nl();

        lb2.addToPanel(serverTimeoutPanel);
        lb.add(serverTimeoutPanel, LayoutBuilder.CONTROL_INSETS, 1, false,
            false);
        lb.nl();

        lb.add(m_timestampRequired, LayoutBuilder.CONTROL_INSETS, 1, false,
            false);
        lb.nl();

        lb.popPanel();
        lb.nl();

        lb.addVGap(10);
        lb.nl();

        
        // Algorithm controls follow a vertical gap, spanning two columns; the final vertical
        // filler pushes everything to the top.
        lb.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.nl();
 
        lb.add(m_signAlgPanel, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.nl();

        lb.addVFiller();

        JPanel contentPanel = new JPanel();
        lb.addToPanel(contentPanel);
        return contentPanel;
    }


    @Override
    protected void setConfigOptionChanged(OperationSecurityModel opModel)
    {
        if(opModel != null)
        {
            // Null is ignored, so a call without an operation model changes nothing.
            opModel.setVerifySignatureChanged(true);
        }
    }

    private void setValidateSignedContentUI(boolean status)
    {
        m_verifyTimestamp.setEnabled(status);
        // Timeout controls need both boxes ticked; unticking validation disables them even if
        // timestamp checking stays selected.
        setVerifyUI(status && m_verifyTimestamp.isSelected());

        m_algorithmsLabel.setEnabled(status);

        m_signAlgPanel.setAllEnabledStatus(status);

    }

    private void setVerifyUI(boolean state)
    {
        // The label is toggled with its field so the pair always looks alike.
        m_timestampRequired.setEnabled(state);
        m_timeout.setEnabled(state);
        m_TimeoutLabel.setEnabled(state);
    }

	@Override
	public String getHelpID()
	{
		// Help topic identifier returned for this panel.
		return "f1_wssecurewsproxywizard3_html";
	}

	@Override
	protected void enableDetailControls(boolean enable)
	{
		// Sets every detail control to one state, ignoring the nesting kept by
		// setValidateSignedContentUI.
		m_keyStoreLabel.setEnabled(enable);
		m_algorithmsLabel.setEnabled(enable);
		m_TimeoutLabel.setEnabled(enable);
		m_verifyTimestamp.setEnabled(enable);
		m_validateSignedContent.setEnabled(enable);
		m_timestampRequired.setEnabled(enable);
		m_algorithms.setEnabled(enable);
		m_signAlgPanel.setAllEnabledStatus(enable);
		m_timeout.setEnabled(enable);
	}

}
