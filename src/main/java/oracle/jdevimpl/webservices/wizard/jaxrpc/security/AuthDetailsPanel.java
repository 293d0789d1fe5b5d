/*
 * Edits the inbound message-level authentication settings of a security wizard, either for a whole
 * port or for one operation picked in the wizard's tree. setPanelValuesFromModel fills three
 * groups of controls (username token, SAML, X509) from the operation's own settings, or from the
 * port's when it has none. savePanelValuesToModel writes them back on exit. Listeners keep
 * dependent controls consistent and flag the selected operation's options as changed, and those
 * flags decide whether an operation is saved. m_isChangeable is true only between a finished load
 * and the next save or exit.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyUsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyX509TokenConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Message level authentication details panel of the security wizard.
 */
public class AuthDetailsPanel extends WSSecurityPanel {

    public static final String NAME = "AUTH_DETAILS_PANEL";
    private static final String NONCE_CLOCKSKEW_DEFAULT = "300";
    /**
     * The Swing controls are package-visible fields created once per panel. Their states depend on
     * one another through setDigestUI, initSamlUI and the enable helpers below.
     */
    JLabel m_passwordTypeLabel = new JLabel();
    JCheckBox m_nonceRequired = new JCheckBox();
    JCheckBox m_creationTimeRequired = new JCheckBox();
    JCheckBox m_expectX509Cert = new JCheckBox();
    JCheckBox m_expectUsernameToken = new JCheckBox();
    JCheckBox m_expectSAML = new JCheckBox();
    JCheckBox m_enforceSenderVC = new JCheckBox();
    JCheckBox m_enforceHolderKC = new JCheckBox();
    JCheckBox m_verifySig = new JCheckBox();
    /**
     * Holds the three entries added in doResources, in order plain text, digest, none. The save
     * step turns them into PLAINTEXT, DIGEST and null, and any other text also becomes null.
     */
    JComboBox m_passwordType = new JComboBox();
    /**
     * True only after setPanelValuesFromModel has finished. It stops combo action events fired by
     * programmatic selection during a load from being recorded as user edits to the operation.
     */
    private  boolean m_isChangeable = false;

    public AuthDetailsPanel() {
        initUI();
    }

    public void onEntry(TraversableContext ctx) {
        // Cleared before the base entry logic runs, so password-type changes made while the
        // controls are repopulated are not flagged as edits.
        m_isChangeable = false;
        super.onEntry(ctx);
    }

    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
        // Left false after exit, so no combo event fired between panels counts as an edit.
        m_isChangeable = false;
    }

    protected void panelEntry(TraversableContext ctx) {
        // Initial focus goes to the username-token checkbox, and only when the context supplies
        // wizard callbacks.
        JCheckBox usernameTokenCB = m_expectUsernameToken;
        if (ctx.getWizardCallbacks() != null)
            ctx.getWizardCallbacks().wizardSetInitialFocus(usernameTokenCB);
    }

    protected void panelExit(TraversableContext ctx) throws TraversalException {
        // Leaving the panel always saves it, and savePanelValuesToModel then decides whether
        // anything is actually written.
        savePanel();
    }

    protected Component getPanelComponent() {
        return this;
    }

    protected void doResources() {
        // The hint text is wrapped in html tags so the JLabel renders it as HTML and can wrap it.
        m_hintTextLabel.setText("<html>" + WebServicesArb.getString(886) + "</html>");
        ResourceUtils.resButton(m_expectUsernameToken,  WebServicesArb.getString(930));
        ResourceUtils.resButton(m_expectX509Cert,  WebServicesArb.getString(934));

        ResourceUtils.resLabel(m_passwordTypeLabel, m_passwordType, WebServicesArb.getString(978));
        ResourceUtils.resButton(m_creationTimeRequired,  WebServicesArb.getString(980));
        ResourceUtils.resButton(m_nonceRequired,  WebServicesArb.getString(979));
        ResourceUtils.resButton(m_expectSAML,  WebServicesArb.getString(1437));
        ResourceUtils.resButton(m_enforceSenderVC,  WebServicesArb.getString(1438));
        ResourceUtils.resButton(m_enforceHolderKC,  WebServicesArb.getString(1439));
        ResourceUtils.resButton(m_verifySig,  WebServicesArb.getString(1440));

        // clear text, digest, none
        m_passwordType.addItem(WebServicesArb.getString(983));
        // The order of these addItem calls fixes the combo's item order. The first item added is
        // also selected automatically.
        m_passwordType.addItem(WebServicesArb.getString(982));
        m_passwordType.addItem(WebServicesArb.getString(984));
    }

    protected void registerListeners() {
        // ItemListener fires on setSelected calls as well as on clicks. Re-setting the same state
        // inside the handler causes no new event, because the selection does not change.
        this.m_expectUsernameToken.addItemListener(new ItemListener() {
                   public void itemStateChanged(ItemEvent e) {
                       if (e.getStateChange() == ItemEvent.SELECTED) {
                           m_expectUsernameToken.setSelected(true);
                           // Enabling turns the nonce and creation-time boxes back on, so
                           // setDigestUI must follow to re-lock them when digest or none is
                           // selected.
                           enableVerifyUsernameTokenUI(true);
                           setDigestUI();
                       } else {
                           m_expectUsernameToken.setSelected(false);
                           enableVerifyUsernameTokenUI(false);
                       }
                       // Marks the selected operation's username options as changed. At port level
                       // the call does nothing.
                       setUserNameOperationConfigChanged(true);
                   }
               });
        m_expectUsernameToken.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {

                    }
                });
         // JComboBox fires action events on programmatic setSelectedItem as well. That is why the
         // change flag is set only when m_isChangeable is true, while the dependent checkboxes are
         // still refreshed on every event.
         m_passwordType.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        setDigestUI();
                        if(m_isChangeable == true)
                            setUserNameOperationConfigChanged(true);
                    }
                });
        // Checkbox action events come only from user clicks, not from setSelected. So these
        // handlers can flag a change without checking m_isChangeable.
        m_nonceRequired.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        setDigestUI();
                        setUserNameOperationConfigChanged(true);
                    }
                });
         m_creationTimeRequired.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        setDigestUI();
                        setUserNameOperationConfigChanged(true);
                    }
                });
        m_expectSAML.addItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            m_expectSAML.setSelected(true);
                            enableSamlUI(true);
                            // initSamlUI runs after enableSamlUI so that the signature check ends
                            // up enabled only when sender vouches is both enabled and selected.
                            initSamlUI();
                        } else {
                            m_expectSAML.setSelected(false);
                            enableSamlUI(false);
                            initSamlUI();
                        }
                        setSamlOperationConfigChanged(true);
                    }
                });
       m_enforceSenderVC.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        // Toggling sender vouches turns the nested signature-check option on or
                        // off.
                        initSamlUI();
                            setSamlOperationConfigChanged(true);
                    }
                });
        m_verifySig.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                            setSamlOperationConfigChanged(true);
                    }
                });
        m_enforceHolderKC.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                            setSamlOperationConfigChanged(true);
                    }
                });
         m_expectX509Cert.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent actionEvent) {
                        setX509OperationConfigChanged(true);
                    }
                });
    }

    protected JPanel getContentPanel() {
        // Builds three groups, each with a top-level checkbox and its options indented beneath it.
        // pushPanel and popPanel open and close an indented block after a horizontal gap of 10.
        // The numeric argument drops from 3 to 2 to 1 as the nesting gets deeper.
        LayoutBuilder lb = new LayoutBuilder();

        // Add Username Token and associated options
        lb.add(m_expectUsernameToken, LayoutBuilder.CONTROL_INSETS,
               3, false, false);
        lb.addHFiller();
        lb.nl();
        lb.addHGap(10);
        lb.pushPanel();
        JPanel passwordTypePanel = new JPanel();
        // The password-type label and combo sit on one row in their own sub-panel, which is then
        // placed as a single cell of the username block.
        LayoutBuilder lb2 = new LayoutBuilder();

        lb2.add(m_passwordTypeLabel, LayoutBuilder.CONTROL_INSETS,
                2, false, false);
        lb2.addHGap(5);
        lb2.add(m_passwordType, LayoutBuilder.CONTROL_INSETS,
                2, false, false);

        lb2.addToPanel(passwordTypePanel);
        lb.add(passwordTypePanel, LayoutBuilder.CONTROL_INSETS,
              2, false, false);

        lb.nl();
        lb.add(m_nonceRequired, LayoutBuilder.CONTROL_INSETS,
               2, false, false);
        lb.nl();
        lb.add(m_creationTimeRequired, LayoutBuilder.CONTROL_INSETS,
               2, false, false);
        lb.nl();
        lb.popPanel();

        // Add SAML token associated options
        lb.nl();
        lb.add(m_expectSAML, LayoutBuilder.CONTROL_INSETS,
               3, false, false);
        lb.addHFiller();
        lb.nl();
        lb.addHGap(10);
        lb.pushPanel();
        lb.add(m_enforceSenderVC, LayoutBuilder.CONTROL_INSETS,
              2, false, false);
        lb.nl();
        lb.addHGap(10);
        // A second pushPanel nests the signature check one level deeper, under sender vouches.
        lb.pushPanel();
        lb.add(m_verifySig, LayoutBuilder.CONTROL_INSETS,
                1, false, false);
        lb.nl();
        lb.popPanel();
        lb.nl();
        lb.add(m_enforceHolderKC, LayoutBuilder.CONTROL_INSETS,
              2, false, false);
        lb.nl();
        lb.popPanel();
        lb.nl();

        // Add X509 Token and associated options
        lb.add(m_expectX509Cert, LayoutBuilder.CONTROL_INSETS,
               3, false, false);
        lb.nl();

        // The layout is added to the inherited m_contentPanel, and that same panel is returned.
        lb.addToPanel(m_contentPanel);
        return m_contentPanel;
    }

    protected void defaultControlStates() {
        // Defaults: expect a username token, send it in plain text, and require both nonce and
        // creation time.
        m_expectUsernameToken.setSelected(true);
        m_nonceRequired.setSelected(true);
        m_creationTimeRequired.setSelected(true);
        m_passwordType.setSelectedItem(WebServicesArb.getString(983));
    }

    protected void setPanelValuesFromModel( String key, OperationSecurityModel model ) {
        OperationSecurityModel secModel = model;
        // The port model is always loaded, because an operation can only offer an authentication
        // type that the port already configures.
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();
        VerifyUsernameTokenConfigType usernameConfig;
        VerifySamlTokenConfigType samlConfig;
        VerifyX509TokenConfigType x509Config;
        // Indicates if port level Username, Saml and X509 authentication is null
        boolean nullPortUserName = false;
        boolean nullPortSaml = false;
        boolean nullPortX509 = false;

        // set selected items to false, and disable any UI that depends on the
        // getVerify<Type> elements
        if (portModel.getVerifyUsernameToken() == null) {
            nullPortUserName = true;
            // When the port has no username-token element, the checkbox is unchecked. It stays
            // editable only on the port node, so an operation can never switch on a type that its
            // port lacks.
            m_expectUsernameToken.setEnabled(model instanceof PortSecurityModel);
            m_expectUsernameToken.setSelected(false);
            enableVerifyUsernameTokenUI(m_expectUsernameToken.isSelected());
            setPasswordRequiredStatus(m_expectUsernameToken.isSelected());
            setDigestUI();
        }
        if (portModel.getVerifySAML() == null) {
            nullPortSaml = true;
            // SAML defaults to sender vouches with signature check, so that enabling SAML later on
            // the port starts from those options.
            defaultSamlControlStates();
            m_expectSAML.setEnabled(model instanceof PortSecurityModel);
            m_expectSAML.setSelected(false);
            enableSamlUI(m_expectSAML.isSelected());
            initSamlUI();
        }
        if (portModel.getVerifyX509Certificate() == null) {
            nullPortX509 = true;
            m_expectX509Cert.setEnabled(model instanceof PortSecurityModel);
            m_expectX509Cert.setSelected(false);
        }

        // If the port has null authentication elements for UserName, Saml and X509,
        // there is nothing more to load
        if(nullPortUserName && nullPortSaml && nullPortX509){
          this.m_isChangeable = true;
          return;
        }
        
        // Indicates valid Username authentication at the port level
        if (nullPortUserName == false) {

            // An operation falls back to the port's settings when it is marked as new for username
            // details or has no token of its own. For example, an operation whose
            // getVerifyUsernameToken is null shows the port's password type and nonce settings.
            if (((model instanceof PortSecurityModel) == false) &&
                    ((model.isNewAuthUserNameDetails() == true) || (model.getVerifyUsernameToken() == null))) {
                // The operation has no stored details of its own,
                // so use the port's model.
                secModel = portModel;
            }

            usernameConfig = secModel.getVerifyUsernameToken();
            // This dereferences usernameConfig, so secModel must hold a username element at this
            // point. For operations that is ensured by the fallback to the port above.
            initUsernameControls(usernameConfig);
            // enable the root elements
            m_expectUsernameToken.setEnabled(true);
            // The checkbox shows the inverse of the model's disabled flag, so an element can exist
            // while authentication is switched off.
            m_expectUsernameToken.setSelected(secModel.isInboundTextAuthDisabled() == false);

            // check for options previously set or that are inherited from the port
            // level model (and the security object model created from these)
            if ((model instanceof PortSecurityModel) == false) {
                if (portModel.isInboundTextAuthDisabled() == true) {
                    // If the port has disabled username authentication, an operation may not
                    // re-enable it, so the checkbox is greyed out. Its selection still follows the
                    // operation's own flag.
                    m_expectUsernameToken.setEnabled(false);
                }
            } else {
                // Port has null Username Token
                if (usernameConfig == null) {
                    m_expectUsernameToken.setSelected(false);
                }
            }
            // Enabling first and calling setDigestUI last keeps the nonce and creation-time locks
            // correct for the selected password type.
            this.enableVerifyUsernameTokenUI(m_expectUsernameToken.isSelected());
            setPasswordRequiredStatus(m_expectUsernameToken.isSelected());
            setDigestUI();

        }
        // Indicates valid Saml authentication at the port level
        if (nullPortSaml == false) {

            if (((model instanceof PortSecurityModel) == false) &&
                    ((model.isNewAuthSamlDetails() == true) || (model.getVerifySAML() == null))) {
                // The operation has no stored details of its own,
                // so use the port's model.
                secModel = portModel;
            } else {
                // secModel is reset here because the username section may have switched it to the
                // port model.
                secModel = model;
            }

            samlConfig = secModel.getVerifySAML();
            // The three SAML options are cleared first, so only the methods listed in the model
            // end up checked.
            m_enforceSenderVC.setSelected(false);
            m_verifySig.setSelected(false);
            m_enforceHolderKC.setSelected(false);
            // The SAML element and its subject confirmation methods must both be non-null here.
            SubjectConfirmationMethodsConfigType subjConfMethods = samlConfig.getSubjectConfirmationMethods();
            List<String> confMethods = subjConfMethods.getConfirmationMethod();
            // For example, the list ["SENDER-VOUCHES-UNSIGNED", "HOLDER-OF-KEY"] checks sender
            // vouches and holder of key and leaves the signature check unchecked. Plain
            // "SENDER-VOUCHES" checks the signature as well.
            for (int i = 0; i < confMethods.size(); i++) {
                String subjConfMethod = confMethods.get(i);
                if (subjConfMethod.equals("HOLDER-OF-KEY")) {
                    m_enforceHolderKC.setSelected(true);
                }
                if (subjConfMethod.equals("SENDER-VOUCHES")) {
                    m_enforceSenderVC.setSelected(true);
                    m_verifySig.setSelected(true);
                } else if (subjConfMethod.equals("SENDER-VOUCHES-UNSIGNED")) {
                    m_enforceSenderVC.setSelected(true);
                    m_verifySig.setSelected(false);
                }

            }
            m_expectSAML.setEnabled(true);
            m_expectSAML.setSelected(secModel.isInboundSamlAuthDisabled() == false);

            // check for options previously set or that are inherited from the port
            // level model (and the security object model created from these)
            if ((model instanceof PortSecurityModel) == false) {
                if (portModel.isInboundSamlAuthDisabled() == true) {
                    m_expectSAML.setEnabled(false);
                }
            } else {
                // Port has null Saml
                if (secModel.getVerifySAML() == null) {
                    m_expectSAML.setSelected(false);
                }
            }

            // SAML follows the same enable-then-narrow order: enableSamlUI enables all three
            // options, then initSamlUI re-derives the signature check from sender vouches.
            this.enableSamlUI(m_expectSAML.isSelected());
            initSamlUI();

        }
        // Indicates valid X509 authentication at the port level
        if (nullPortX509 == false) {

            if (((model instanceof PortSecurityModel) == false) &&
                  ((model.isNewAuthX509Details() == true) || (model.getVerifyX509Certificate() == null))) {
                // The operation has no stored details of its own,
                // so use the port's model.
                secModel = portModel;
            } else {
                // The X509 section carries no options beyond its checkbox, so only the enabled and
                // selected state is loaded.
                secModel = model;
            }

            x509Config = secModel.getVerifyX509Certificate();
            m_expectX509Cert.setEnabled(true);
            m_expectX509Cert.setSelected(secModel.isInboundCertAuthDisabled() == false);
            // check for options previously set or that are inherited from the port
            // level model (and the security object model created from these)
            if ((model instanceof PortSecurityModel) == false) {
                // As with the other types, a port-level disable locks the operation's checkbox.
                if (portModel.isInboundCertAuthDisabled() == true) {
                    m_expectX509Cert.setEnabled(false);
                }
            } else {
                // Port has null X509 Certificate
                if (x509Config == null) {
                    m_expectX509Cert.setSelected(false);
                }

            }
        }
        // Loading is complete. From here on, password-type combo events count as user edits.
        this.m_isChangeable = true;
    }

    protected void savePanelValuesToModel(String key, OperationSecurityModel model)
                                                          throws TraversalException {
        // The flag is cleared before anything is written, so events fired during the save are not
        // flagged.
        m_isChangeable = false;
        if( (model instanceof PortSecurityModel) == false ) {
            // Operations are written only when one of their username, SAML or X509 changed flags
            // was set by the listeners. Otherwise they keep inheriting from the port.
            if ((model.isAuthorUserOptionsChanged() == false) &&
                    (model.isAuthorSamlOptionsChanged() == false) &&
                    (model.isAuthorX509OptionsChanged() == false))
            return;    // no operation values were changed
        }

        if( model instanceof PortSecurityModel ) {
          // A port with no elements and no checkbox that is both enabled and selected is left
          // untouched, so visiting the panel does not create empty elements.
          if ((model.getVerifyUsernameToken() == null) && (model.getVerifySAML() == null) &&
              (model.getVerifyX509Certificate() == null) && !(m_expectUsernameToken.isEnabled() && m_expectUsernameToken.isSelected()) &&
              !(m_expectSAML.isEnabled() && m_expectSAML.isSelected()) &&
              !(m_expectX509Cert.isEnabled() && m_expectX509Cert.isSelected()))
            return;    // nothing was configured and nothing is selected
          
        }
        
        VerifyUsernameTokenConfigType usernameConfig = model.getVerifyUsernameToken();
        if (usernameConfig == null) {
            // Each missing element is created, even for types left unchecked. An unchecked type is
            // then recorded as disabled rather than absent.
            usernameConfig = SecurityModel.createVerifyUsernameConfigType();
            model.setVerifyUsernameToken(usernameConfig);
        }
        model.setDisableInboundTextAuth( ! m_expectUsernameToken.isSelected());

        String passwordType = (String)m_passwordType.getSelectedItem();
        // Matches the combo text against the same resource strings used to fill it. Digest maps to
        // DIGEST, plain text to PLAINTEXT, and anything else clears the type.
        if(passwordType.equals(WebServicesArb.getString(982))){
           usernameConfig.setPasswordType(PasswordTypeEnum.DIGEST);
        }else  if(passwordType.equals(WebServicesArb.getString(983))){
          usernameConfig.setPasswordType(PasswordTypeEnum.PLAINTEXT);
        }else
        usernameConfig.setPasswordType(null);

        usernameConfig.setRequireNonce(m_nonceRequired.isSelected());
        usernameConfig.setRequireCreated(m_creationTimeRequired.isSelected());

        // handle  m_expectSAML
        VerifySamlTokenConfigType samlConfig = model.getVerifySAML();
        if (samlConfig == null) {
            samlConfig = SecurityModel.createVerifySamlConfigType();
            model.setVerifySAML(samlConfig);
        }
        model.setDisableInboundSamlAuth( ! m_expectSAML.isSelected());

        // handle  m_enforceSenderVC, m_verifySig, m_enforceHolderKC
        SubjectConfirmationMethodsConfigType subjConfMethods = SecurityModel.createSubjectConfirmationMethods();
        List<String> subjConfMethodsList = subjConfMethods.getConfirmationMethod();
        subjConfMethodsList.clear();
        if (m_enforceSenderVC.isSelected()) {
            if (m_verifySig.isSelected()) {
                subjConfMethodsList.add("SENDER-VOUCHES");
            } else {
                subjConfMethodsList.add("SENDER-VOUCHES-UNSIGNED");
            }
        }
        if (m_enforceHolderKC.isSelected()) {
            subjConfMethodsList.add("HOLDER-OF-KEY");
        }
        samlConfig.setSubjectConfirmationMethods(subjConfMethods);


        // set the VerifyX509TokenConfig
        VerifyX509TokenConfigType x509Config = model.getVerifyX509Certificate();
        if (x509Config == null) {
            x509Config = SecurityModel.createVerifyX509ConfigType();
            model.setVerifyX509Certificate(x509Config);
        }
        model.setDisableInboundCertAuth( ! m_expectX509Cert.isSelected());

        // Port-level disables are pushed down to operations that have their own element and are
        // still enabled. This only ever disables operations and never re-enables them.
        if( model instanceof PortSecurityModel ) {
        // Propagate disabled port authentication to the operations
        // that have their own authentication settings
        HashMap opModels = getSecurityModel().getOperationSecurityModel();
        Set operationsNames = opModels.keySet();
        Iterator operationsIterator = operationsNames.iterator();
        while(operationsIterator.hasNext()){
            String operationName = (String)operationsIterator.next();
            OperationSecurityModel opModel = (OperationSecurityModel)opModels.get(operationName);
            if(model.isInboundTextAuthDisabled() == true){
              if((opModel.getVerifyUsernameToken() != null) && (opModel.isInboundTextAuthDisabled()== false)){
                  opModel.setDisableInboundTextAuth(model.isInboundTextAuthDisabled());
              }
            }
            if(model.isInboundSamlAuthDisabled()){
              if((opModel.getVerifySAML() != null) && (opModel.isInboundSamlAuthDisabled() == false)){
                  opModel.setDisableInboundSamlAuth(model.isInboundSamlAuthDisabled());
              }
            }
            if(model.isInboundCertAuthDisabled()){
              if((opModel.getVerifyX509Certificate() != null) && (opModel.isInboundCertAuthDisabled() == false)){
                  opModel.setDisableInboundCertAuth(model.isInboundCertAuthDisabled());
              }
            }
        }
           }
    }

    protected void enableDetailControls(boolean enable) {
        // Switches every control on this panel at once, including the three top-level checkboxes.
        m_expectUsernameToken.setEnabled(enable);
        m_passwordType.setEnabled(enable);
        m_passwordTypeLabel.setEnabled(enable);
        m_nonceRequired.setEnabled(enable);
        m_creationTimeRequired.setEnabled(enable);
        m_expectSAML.setEnabled(enable);
        m_enforceHolderKC.setEnabled(enable);
        m_enforceSenderVC.setEnabled(enable);
        m_verifySig.setEnabled(enable);
        m_expectX509Cert.setEnabled(enable);
    }

    /**
     * Enable or disable Username token Authentication-related UI elements.
     * @param enabled
     */
    public void enableVerifyUsernameTokenUI(boolean enabled) {
        // Covers only the controls nested under the username checkbox, not the checkbox itself.
        m_passwordType.setEnabled(enabled);
        m_passwordTypeLabel.setEnabled(enabled);
        m_nonceRequired.setEnabled(enabled);
        m_creationTimeRequired.setEnabled(enabled);
    }

    /**
     * Enable or disable SAML Authentication-related UI elements.
     * @param enabled
     */
    public void enableSamlUI(boolean enabled) {
        // Enables the signature check unconditionally. Callers then run initSamlUI to tie it to
        // sender vouches.
        m_verifySig.setEnabled(enabled);
        m_enforceHolderKC.setEnabled(enabled);
        m_enforceSenderVC.setEnabled(enabled);
    }

    /**
     * Return the online help ID for this panel.
     * @return The online help ID for this panel.
     */
    public String getHelpID() {
        return "f1_wssecurewswizard2_html";
    }

    // initialise the SAML controls from the given configuration
    private void initSamlControls(VerifySamlTokenConfigType samlConfig) {
        // Sets the SAML checkboxes from the confirmation methods of samlConfig. Both samlConfig
        // and its methods element must be non-null.
        SubjectConfirmationMethodsConfigType subjConfMethods = samlConfig.getSubjectConfirmationMethods();
        List<String> confMethods = subjConfMethods.getConfirmationMethod();
        for (int i = 0; i < confMethods.size(); i++) {
            String subjConfMethod = confMethods.get(i);
            m_enforceHolderKC.setSelected(subjConfMethod.equals("HOLDER-OF-KEY"));
            if (subjConfMethod.equals("SENDER-VOUCHES")) {
                m_enforceSenderVC.setSelected(true);
                m_verifySig.setSelected(true);
            } else if (subjConfMethod.equals("SENDER-VOUCHES-UNSIGNED")) {
                m_enforceSenderVC.setSelected(true);
                m_verifySig.setSelected(false);
            }
        }
    }

    /**
     * Initialise the appropriate Username Token-related controls to support the
     * specified usernameConfig.
     *
     * @param usernameConfig The VerifyUsernameConfig whose stored options should
     * be used to set the state of the username-token controls.
     */
    private void initUsernameControls(VerifyUsernameTokenConfigType usernameConfig) {
        // usernameConfig must be non-null. A null password type selects the none entry and clears
        // and locks nonce and creation time.
        if (usernameConfig.getPasswordType() != null) {
            PasswordTypeEnum passwordType = usernameConfig.getPasswordType();


            // Digest restores the stored nonce and creation-time values but locks them. Any other
            // non-null type shows as plain text with both options editable.
            if (passwordType.equals(PasswordTypeEnum.DIGEST)) {
                m_passwordType.setSelectedItem(WebServicesArb.getString(982));
                m_nonceRequired.setSelected(usernameConfig.isRequireNonce());
                m_creationTimeRequired.setSelected(usernameConfig.isRequireCreated());
                m_nonceRequired.setEnabled(false);
                m_creationTimeRequired.setEnabled(false);
            } else {
                m_passwordType.setSelectedItem(WebServicesArb.getString(983));
                m_nonceRequired.setSelected(usernameConfig.isRequireNonce());
                m_creationTimeRequired.setSelected(usernameConfig.isRequireCreated());
                m_nonceRequired.setEnabled(true);
                m_creationTimeRequired.setEnabled(true);
            }
        } else {
            m_passwordType.setSelectedItem(WebServicesArb.getString(984));
            m_nonceRequired.setSelected(false);
            m_creationTimeRequired.setSelected(false);
            m_nonceRequired.setEnabled(false);
            m_creationTimeRequired.setEnabled(false);
        }
    }


    private void setPasswordRequiredStatus(boolean status) {
        // Both controls follow the checkbox's current selection, which is the same value that
        // every caller passes in.
        m_passwordTypeLabel.setEnabled(m_expectUsernameToken.isSelected());
        m_passwordType.setEnabled(m_expectUsernameToken.isSelected());
    }

    /**
     * Enable or disable Digest Password-related controls.
     */
    private void setDigestUI() {
        // Nothing changes while the username checkbox is disabled or unchecked, so the loaded
        // values stay intact there.
        if (m_expectUsernameToken.isEnabled()  && m_expectUsernameToken.isSelected()) {
            String digestPassword = WebServicesArb.getString(982);
            String plainTextPassword = WebServicesArb.getString(983);
            String selectedType = (String)m_passwordType.getSelectedItem();
            // Digest forces nonce and creation time on and locks them. Plain text unlocks them and
            // keeps their values. None clears and locks them.
            if(selectedType.equals(digestPassword)){
                m_nonceRequired.setSelected(true);
                m_creationTimeRequired.setSelected(true);
                m_nonceRequired.setEnabled(false);
                m_creationTimeRequired.setEnabled(false);
            }else if(selectedType.equals(plainTextPassword)) {
                m_nonceRequired.setEnabled(true);
                m_creationTimeRequired.setEnabled(true);
        }else {
                m_nonceRequired.setSelected(false);
                m_creationTimeRequired.setSelected(false);
                m_nonceRequired.setEnabled(false);
                m_creationTimeRequired.setEnabled(false);
            }
        }
    }

    private void defaultSamlControlStates() {
        // Preselects sender vouches with signature check. This only sets selection and leaves the
        // enabled state alone.
        m_enforceSenderVC.setSelected(true);
        m_verifySig.setSelected(true);
    }

    private void initSamlUI() {
        // The signature check is usable only while sender vouches is both enabled and checked.
        m_verifySig.setEnabled(m_enforceSenderVC.isEnabled() && m_enforceSenderVC.isSelected());
    }

    private void addActionListeners() {

    }

    protected void setUserNameOperationConfigChanged(boolean status){
      // Requires a selected tree node. The getSelectionPath result is dereferenced directly.
      TreePath path = m_treePanel.getTree().getSelectionPath();
        JMutableTreeNode selectedNode =
            (JMutableTreeNode)path.getLastPathComponent();
        // Only operation nodes have their own model, so a port-level selection changes no flag
        // here.
        if (!isPortLevelNode(selectedNode)) {
            Object userObj =
                selectedNode.getModel().getUserObject();
            if (userObj instanceof PortOperation) {
                PortOperation portOp = (PortOperation)userObj;
                String opName =
                    portOp.getOperationBinding().getOperation().getName();
                String portName = portOp.getPort().getName();
                // Looks up the operation model by "port:operation". For example, port EchoPort and
                // operation echo give the key "EchoPort:echo".
                OperationSecurityModel opModel =
                    getSecurityModel().getOperationSecurityModel(portName +
                                                                 ":" +
                                                                 opName);

                // This flag is what lets savePanelValuesToModel write an operation's username
                // settings.
                opModel.setAuthorUserOptionsChanged(status);
            }
        }
      
      }
    
   /**
    * Same lookup as the username variant, but it sets the SAML changed flag that the save step
    * checks.
    */
   protected void   setSamlOperationConfigChanged(boolean status){
     TreePath path = m_treePanel.getTree().getSelectionPath();
       JMutableTreeNode selectedNode =
           (JMutableTreeNode)path.getLastPathComponent();
       if (!isPortLevelNode(selectedNode)) {
           Object userObj =
               selectedNode.getModel().getUserObject();
           if (userObj instanceof PortOperation) {
               PortOperation portOp = (PortOperation)userObj;
               String opName =
                   portOp.getOperationBinding().getOperation().getName();
               String portName = portOp.getPort().getName();
               OperationSecurityModel opModel =
                   getSecurityModel().getOperationSecurityModel(portName +
                                                                ":" +
                                                                opName);

               opModel.setAuthorSamlOptionsChanged(status);
           }
       }
     
     }

    /**
     * Same lookup again, setting the X509 changed flag so that an operation's certificate choice
     * is saved.
     */
    protected void   setX509OperationConfigChanged(boolean status){
        TreePath path = m_treePanel.getTree().getSelectionPath();
          JMutableTreeNode selectedNode =
              (JMutableTreeNode)path.getLastPathComponent();
          if (!isPortLevelNode(selectedNode)) {
              Object userObj =
                  selectedNode.getModel().getUserObject();
              if (userObj instanceof PortOperation) {
                  PortOperation portOp = (PortOperation)userObj;
                  String opName =
                      portOp.getOperationBinding().getOperation().getName();
                  String portName = portOp.getPort().getName();
                  OperationSecurityModel opModel =
                      getSecurityModel().getOperationSecurityModel(portName +
                                                                   ":" +
                                                                   opName);

                  opModel.setAuthorX509OptionsChanged(status);
          }
      }
         
      }

  protected void setConfigOptionChanged(OperationSecurityModel opModel) {

    }
}
