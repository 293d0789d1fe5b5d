/*
 * Swing wizard panel that picks how a web service proxy port or operation authenticates outbound
 * calls: a username token (with password type, nonce and creation time), an X.509 certificate,
 * SAML, or nothing. The base panel drives entry and exit, and setPanelValuesFromModel fills the
 * controls from the selected port or operation model. An operation with no authentication choice
 * of its own shows its port's settings instead. The radio listeners create missing token objects
 * on the selected tree node's model straight away and flag the configuration as changed.
 * savePanelValuesToModel later writes the final choice back, clearing the other tokens.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.tree.TreePath;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.UsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.X509TokenConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.WSSecurityPanel;

public class AuthDetailsPanel extends WSSecurityPanel {
    /**
     * Identifier string for this panel; nothing in this class reads it.
     */
    public static final String NAME = "AUTH_DETAILS_PANEL";

    /**
     * Username-token detail controls; they are enabled only while the username option is selected,
     * and the digest password type locks the two checkboxes on.
     */
    JLabel m_passwordTypeLabel = new JLabel();
    JCheckBox m_addNonceToToken = new JCheckBox();
    JCheckBox m_addCreationTimeToToken = new JCheckBox();

    JComboBox m_passwordType = new JComboBox();

    /**
     * The four options are put into one ButtonGroup in getContentPanel, so selecting one deselects
     * the rest.
     */
    JRadioButton m_useX509Cert = new JRadioButton();
    JRadioButton m_useUsernameToken = new JRadioButton();
    JRadioButton m_useSaml = new JRadioButton();
    JRadioButton m_none = new JRadioButton();

    /**
     * Opens SAMLDialog for the current model; setSamlTokenMode is the only method here that
     * enables it, while enableDetailControls(true) also does.
     */
    JButton m_samlDetails = new JButton();

    /**
     * Stored by panelEntry and used only by the SAML details button to hand the current model to
     * the dialog; null until the panel has been entered.
     */
    private TraversableContext m_traversableContext;

    /**
     * Only the password-type listener checks this flag; it is true only between the end of
     * setPanelValuesFromModel and the next save or exit, so programmatic combo changes during
     * loading are not counted as user edits.
     */
    private boolean m_isChangeable = false;

    public AuthDetailsPanel() {
        initUI();
    }

    /**
     * The flag is cleared before the base entry logic runs, so combo events raised while the
     * controls are being filled do not mark the configuration changed.
     */
    public void onEntry(TraversableContext ctx) {
        m_isChangeable = false;
        super.onEntry(ctx);
    }

    /**
     * Cleared after the base exit logic, which saves, so no later combo event counts as an edit.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
        m_isChangeable = false;
    }

    /**
     * Keeps the context for the SAML dialog; focus is set only when wizard callbacks exist, since
     * the context may have none.
     */
    protected void panelEntry(TraversableContext ctx) {
        m_traversableContext = ctx;
        if (ctx.getWizardCallbacks() != null) {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_useUsernameToken);
        }
    }

    /**
     * Delegates to the base savePanel, which in turn reaches savePanelValuesToModel; a
     * TraversalException thrown there escapes from here.
     */
    protected void panelExit(TraversableContext ctx) throws TraversalException {
        savePanel();
    }

    protected Component getPanelComponent() {
        return this;
    }

    /**
     * Shows the port model instead when the given model is an operation model whose authentication
     * options were never edited and which is either marked as having new auth details or holds no
     * username, X.509 or SAML token. A port model is always shown as itself. For example, an
     * untouched operation with no tokens on a port using a username token displays the username
     * option.
     */
    protected void setPanelValuesFromModel(String key,
                                           OperationSecurityModel model) {
        OperationSecurityModel secModel = model;
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();
        if (!(model instanceof PortSecurityModel) &&
            !model.isAuthorOptionsChanged() &&
            (model.isNewAuthDetails() ||
             (model.getUsernameToken() == null && model.getX509Token() ==
              null && model.getSamlToken() == null))) {
            secModel = portModel;
        }
        
        UsernameTokenConfigType usernameConfig =
            secModel.getUsernameToken();

        X509TokenConfigType x509Config =
            secModel.getX509Token();

        SamlTokenConfigType samlConfig =
            secModel.getSamlToken();

        // When several tokens are present, precedence is username, then X.509, then SAML; with
        // none present the None option is selected.
        if (usernameConfig != null) {
            initUsernameControls(usernameConfig);
        } else if (x509Config != null) {
            m_useX509Cert.setSelected(true);
            setX509TokenMode();
        } else if (samlConfig != null) {
            m_useSaml.setSelected(true);
            setSamlTokenMode();
        } else {
            m_none.setSelected(true);
            setNoAuthMode();
        }

        // Loading is finished, so from now on password-type changes count as edits.
        m_isChangeable = true;
    }

    /**
     * Writes the selected option into the model: the chosen token is kept or created and the other
     * tokens are set to null. Operation models also get their three outbound disable flags set so
     * only the chosen kind stays enabled.
     */
    protected void savePanelValuesToModel(String name,
                                          OperationSecurityModel model) throws TraversalException {

        m_isChangeable = false;

        // An operation whose authentication options were never edited is left untouched, so it
        // keeps following the port, matching the fallback used when loading.
        if (!(model instanceof PortSecurityModel) && !model.isAuthorOptionsChanged()) {
            return;
        }

        UsernameTokenConfigType usernameConfig = model.getUsernameToken();


        // An existing username token is reused so fields not shown on this panel survive; a new
        // one comes from SecurityModel.
        if (m_useUsernameToken.isSelected()) {
            if (usernameConfig == null) {
                usernameConfig = SecurityModel.createUsernameTokenType();
                model.setUsernameToken(usernameConfig);
            }
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundTextAuth(false);
            }
            // The combo entry at resource 982 maps to DIGEST and any other entry maps to
            // PLAINTEXT.
            String passwordType =
                (String)m_passwordType.getSelectedItem();
            if (passwordType.equals(WebServicesArb.getString(982))) {
                usernameConfig.setPasswordType(PasswordTypeEnum.DIGEST);
            } else {
                usernameConfig.setPasswordType(PasswordTypeEnum.PLAINTEXT);
            }
            usernameConfig.setAddNonce(m_addNonceToToken.isSelected());
            usernameConfig.setAddCreated(m_addCreationTimeToToken.isSelected());
            model.setX509Token(null);
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundCertAuth(true);
            }
            model.setSamlToken(null);
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundSamlAuth(true);
            }
        } else if (m_useX509Cert.isSelected()) {
            // The existing X.509 token is kept as it is; the m_useX509Cert listener created one
            // when it was missing.
            model.setUsernameToken(null);
            model.setSamlToken(null);
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundSamlAuth(true);
                model.setDisableOutboundCertAuth(false);
                model.setDisableOutboundTextAuth(true);
            }
        } else if (m_useSaml.isSelected()) {
            model.setUsernameToken(null);
            model.setX509Token(null);
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundTextAuth(true);
                model.setDisableOutboundCertAuth(true);
                model.setDisableOutboundSamlAuth(false);
            }
        } else if (m_none.isSelected()) {
            if (!(model instanceof PortSecurityModel)) {
                model.setDisableOutboundTextAuth(true);
                model.setDisableOutboundCertAuth(true);
                model.setDisableOutboundSamlAuth(true);
            }
            model.setUsernameToken(null);
            model.setX509Token(null);
            model.setSamlToken(null);
            // A port configuration with nothing left enabled is rejected
            if (model instanceof PortSecurityModel && model != null) {
                if (((model.getDecryptionDetails() == null) ||
                    model.isDecryptDisabled()) &&
                    ((model.getEncryption() == null) ||
                     model.isEncryptDisabled()) &&
                    ((model.getSignature() == null) ||
                     model.isSignDisabled()) &&
                    ((model.getVerifySignature() == null) ||
                     model.isValidateSignatureDisabled()) &&
                    ((model.getUsernameToken() == null) ||
                     model.isOutboundTextAuthDisabled()) &&
                    ((model.getSamlToken() == null) ||
                     model.isOutboundSamlAuthDisabled()) &&
                    ((model.getX509Token() == null) ||
                     model.isOutboundCertAuthDisabled())) {
                    throw new TraversalException(ModelArb.getString(317));
                }
            }
        }
    }

    /**
     * Component defaults come from the base setDefaults.
     */
    protected void setComponentDefaults() {
        setDefaults();
    }

    /**
     * Sets button and label texts from the resource bundle and fills the password-type combo.
     */
    protected void doResources() {
        ResourceUtils.resButton(m_useSaml,
                                WebServicesArb.getString(1432));
        ResourceUtils.resButton(m_samlDetails,
                                WebServicesArb.getString(1441));
        ResourceUtils.resButton(m_useUsernameToken,
                                WebServicesArb.getString(954));
        ResourceUtils.resButton(m_useX509Cert,
                                WebServicesArb.getString(955));
        ResourceUtils.resLabel(m_passwordTypeLabel, m_passwordType,
                               WebServicesArb.getString(978));
        ResourceUtils.resButton(m_addNonceToToken,
                                WebServicesArb.getString(996));
        ResourceUtils.resButton(m_none,
                                WebServicesArb.getString(1444));
        ResourceUtils.resButton(m_addCreationTimeToToken,
                                WebServicesArb.getString(997));
        // The plaintext entry (983) is added first, so it is the combo's initial selection, ahead
        // of the digest entry (982).
        m_passwordType.addItem(WebServicesArb.getString(983));
        m_passwordType.addItem(WebServicesArb.getString(982));
        // Wrapping the hint in html lets the Swing label wrap long text over several lines.
        m_hintTextLabel.setText("<html>" +
                                WebServicesArb.getString(940) +
                                "</html>");
    }

    /**
     * Resolves the model for the node selected in the tree: a port node yields the port security
     * model, and an operation node yields the operation model keyed as port name, colon, operation
     * name. For example, port "P" and operation "getX" give "P:getX". Any other node type gives
     * null, and a tree selection must exist.
     */
    private OperationSecurityModel getCurrentModel() {
        TreePath path = m_treePanel.getTree().getSelectionPath();
        JMutableTreeNode selectedNode =
            (JMutableTreeNode)path.getLastPathComponent();
        OperationSecurityModel currentModel = null;
        if (isPortLevelNode(selectedNode)) {
            currentModel =
                    getSecurityModel(selectedNode).getPortSecurityModel();
        } else {
            Object userObj = selectedNode.getModel().getUserObject();
            if (userObj instanceof ProxyOperation) {
                ProxyOperation proxyOp = (ProxyOperation)userObj;
                String opName = proxyOp.getName();
                String portName = proxyOp.getPort().getName();
                currentModel =
                        getSecurityModel(selectedNode).getOperationSecurityModel(portName +
                                                                                 ":" +
                                                                                 opName);
            }
        }
        return currentModel;
    }

    /**
     * Returns the display text of the node's parent, which is the port node for an operation.
     */
    private String getParentPortName(JMutableTreeNode selectedNode) {
        JMutableTreeNode parent = (JMutableTreeNode)selectedNode.getParent();
        return parent.getModel().getText();
    }

    /**
     * Radio listeners change the model immediately by creating a missing token, while clearing the
     * other tokens waits until save. Every listener marks the configuration changed, except the
     * combo one, which does so only when m_isChangeable is set.
     */
    protected void registerListeners() {
        // Only the controls change here; the tokens stay on the model until savePanelValuesToModel
        // clears them.
        m_none.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setNoAuthMode();
                    setOperationConfigChanged(true);
                }                
            });

        m_useSaml.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // A SAML token is created even before the selection check, so the details
                    // dialog always has one to edit.
                    OperationSecurityModel currentModel =
                        getCurrentModel();
                    SamlTokenConfigType samlConfig =
                            currentModel.getSamlToken();
                    if (samlConfig == null) {
                        samlConfig = SAMLDialog.createSamlConfigType();
                        currentModel.setSamlToken(samlConfig);
                    }
                    if (m_useSaml.isSelected()) {
                        setSamlTokenMode();                        
                    } else {
                        m_samlDetails.setEnabled(false);
                    }
                    setOperationConfigChanged(true);
                }
            });

        m_samlDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SAMLDialog samlDialog = new SAMLDialog();
                OperationSecurityModel currentModel =
                    getCurrentModel();
                // The dialog finds the model to edit in the context under the
                // OperationSecurityModel class name.
                m_traversableContext.put(OperationSecurityModel.class.getName(),
                                         currentModel);
                samlDialog.invoke(AuthDetailsPanel.this, m_traversableContext);
                setOperationConfigChanged(true);
            }
        });

        m_useUsernameToken.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    OperationSecurityModel currentModel =
                        getCurrentModel();
                    // The existing token is loaded into the controls, so reselecting the username
                    // option restores its earlier password type and flags.
                    UsernameTokenConfigType usernameConfig =
                            currentModel.getUsernameToken();
                    if (usernameConfig == null) {
                        usernameConfig =
                                SecurityModel.createUsernameTokenType();
                        currentModel.setUsernameToken(usernameConfig);
                    }
                    initUsernameControls(usernameConfig);
                    setOperationConfigChanged(true);
                }
            });

        m_useX509Cert.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    OperationSecurityModel currentModel =
                        getCurrentModel();
                    X509TokenConfigType x509Config =
                            currentModel.getX509Token();
                    if (x509Config == null) {
                        x509Config =
                                SecurityModel.createX509ConfigType();
                        currentModel.setX509Token(x509Config);
                    }
                    setX509TokenMode();
                    setOperationConfigChanged(true);
                }
            });

        m_passwordType.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Digest locking is refreshed on every change, including programmatic ones
                    // during loading.
                    setDigestUI();
                    if (m_isChangeable) {
                        setOperationConfigChanged(true);
                    }
                }
            });

        m_addCreationTimeToToken.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setOperationConfigChanged(true);
            }
        });

        m_addNonceToToken.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setOperationConfigChanged(true);
            }
        });

    }

    /**
     * Builds the layout: each option spans three columns, and the username details sit in a nested
     * panel indented 24 pixels under their option. The SAML details button is indented the same
     * way, and a vertical filler keeps everything at the top.
     */
    protected JPanel getContentPanel() {
        ButtonGroup group = new ButtonGroup();
        group.add(m_useUsernameToken);
        group.add(m_useX509Cert);
        group.add(m_useSaml);
        group.add(m_none);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_useUsernameToken, LayoutBuilder.CONTROL_INSETS, 3, false,
               true);
        lb.nl();

        LayoutBuilder lb2 = new LayoutBuilder();
        lb2.add(m_passwordTypeLabel, LayoutBuilder.LABEL_INSETS, 1, false,
                false);
        lb2.add(m_passwordType, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.nl();
        lb2.add(m_addNonceToToken, LayoutBuilder.CONTROL_INSETS, 1, false,
                false);
        lb2.add(m_addCreationTimeToToken, LayoutBuilder.CONTROL_INSETS, 1,
                false, false);
        lb2.nl();
        JPanel password = new JPanel();
        lb2.addToPanel(password);
        lb.addHGap(24);
        lb.add(password, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHFiller();
        lb.nl();
        lb.add(m_useX509Cert, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_useSaml, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addHGap(24);
        lb.add(m_samlDetails, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHFiller();
        lb.nl();
        lb.add(m_none, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(m_contentPanel);

        return m_contentPanel;
    }

    /**
     * Disables every detail control and selects None.
     */
    public void setNoAuthMode() {
        m_none.setSelected(true);
        m_samlDetails.setEnabled(false);
        m_passwordTypeLabel.setEnabled(false);
        m_passwordType.setEnabled(false);
        m_addNonceToToken.setEnabled(false);
        m_addCreationTimeToToken.setEnabled(false);
    }

    public void setX509TokenMode() {
        m_useX509Cert.setSelected(true);
        m_samlDetails.setEnabled(false);
        m_passwordTypeLabel.setEnabled(false);
        m_passwordType.setEnabled(false);
        m_addNonceToToken.setEnabled(false);
        m_addCreationTimeToToken.setEnabled(false);
    }

    /**
     * Only the password type is enabled here; the nonce and creation-time checkboxes get their
     * state from setDigestUI, which initUsernameControls calls afterwards.
     */
    public void setUsernameTokenMode() {
        m_useUsernameToken.setSelected(true);
        m_samlDetails.setEnabled(false);
        m_passwordType.setEnabled(true);
        m_passwordTypeLabel.setEnabled(true);
    }

    /**
     * Digest forces both checkboxes on and locks them; plaintext unlocks them but keeps whatever
     * they held, so after leaving digest both remain checked.
     */
    private void setDigestUI() {

        String digestPassword = WebServicesArb.getString(982);
        String selectedType = (String)m_passwordType.getSelectedItem();

        // Digest passwords always carry a nonce and creation time
        if (selectedType.equals(digestPassword)) {
            m_addCreationTimeToToken.setSelected(true);
            m_addNonceToToken.setSelected(true);
            m_addCreationTimeToToken.setEnabled(false);
            m_addNonceToToken.setEnabled(false);
        } else {
            m_addNonceToToken.setEnabled(true);
            m_addCreationTimeToToken.setEnabled(true);
        }
    }

    /**
     * Deselects the other options by hand as well as through the group, disables the username
     * details and enables the SAML details button.
     */
    private void setSamlTokenMode() {
        m_useX509Cert.setSelected(false);
        m_useUsernameToken.setSelected(false);
        m_passwordTypeLabel.setEnabled(false);
        m_passwordType.setEnabled(false);
        m_addNonceToToken.setEnabled(false);
        m_addCreationTimeToToken.setEnabled(false);

        m_useSaml.setSelected(true);
        m_samlDetails.setEnabled(true);
        m_none.setSelected(false);
    }

    /**
     * The checkboxes are copied from the token before setDigestUI runs, so a digest token with
     * addNonce false is still shown with nonce checked and locked. A token with no password type
     * shows the plaintext entry.
     */
    private void initUsernameControls(UsernameTokenConfigType usernameConfig) {
        setUsernameTokenMode();
        m_addNonceToToken.setSelected(usernameConfig.isAddNonce());
        m_addCreationTimeToToken.setSelected(usernameConfig.isAddCreated());

        if (usernameConfig.getPasswordType() != null) {
            PasswordTypeEnum passwordType =
                usernameConfig.getPasswordType();

            if (passwordType.equals(PasswordTypeEnum.DIGEST)) {
                m_passwordType.setSelectedItem(WebServicesArb.getString(982));
            } else {
                m_passwordType.setSelectedItem(WebServicesArb.getString(983));

            }
        } else {
            m_passwordType.setSelectedItem(WebServicesArb.getString(983));
        }
        setDigestUI();
    }

    /**
     * Defaults are a username token with plaintext password and both nonce and creation time
     * checked; the SAML button starts disabled.
     */
    protected void defaultControlStates() {
        m_useUsernameToken.setSelected(true);
        m_addNonceToToken.setSelected(true);
        m_addCreationTimeToToken.setSelected(true);
        m_passwordType.setSelectedItem(WebServicesArb.getString(983));
        m_samlDetails.setEnabled(false);
        m_none.setSelected(false);
    }

    public String getHelpID() {
        return "f1_wssecurewsproxywizard2_html";
    }

    /**
     * An operation node is first replaced by its parent port node; the model is the port's
     * "SECURITY" property group, or null when the node is not a port.
     */
    protected SecurityModel getSecurityModel(JMutableTreeNode forNode) {
        SecurityModel model = null;
        if (forNode.getModel().getUserObject() instanceof ProxyOperation) {
            forNode = (JMutableTreeNode)forNode.getParent();
        }
        
        if (forNode.getModel().getUserObject() instanceof ProxyPort) {
            ProxyPort proxyPort =
                (ProxyPort)forNode.getModel().getUserObject();
            Object obj = proxyPort.getPropertyGroup("SECURITY");
            model = (SecurityModel)obj;
        }
        
        return model;
    }

    /**
     * Enables or disables every option and detail control together, whatever option is selected.
     */
    protected void enableDetailControls(boolean enable) {
        m_addCreationTimeToToken.setEnabled(enable);
        m_addNonceToToken.setEnabled(enable);
        m_none.setEnabled(enable);
        m_passwordType.setEnabled(enable);
        m_passwordTypeLabel.setEnabled(enable);
        m_samlDetails.setEnabled(enable);
        m_useSaml.setEnabled(enable);
        m_useUsernameToken.setEnabled(enable);
        m_useX509Cert.setEnabled(enable);
    }

    /**
     * Marks the operation's authentication options as edited, which makes loading show the
     * operation itself and lets saving write to it; a null model is ignored.
     */
    protected void setConfigOptionChanged(OperationSecurityModel opModel) {
        if (opModel != null) {
            opModel.setAuthorOptionsChanged(true);
        }
    }
}
