/*
 * Builds a page where the user chooses which SOAP or proxy ports of a web service get security
 * and, for the port highlighted in the list, which authentication, integrity and confidentiality
 * policies it applies. On entry the port list is rebuilt from the model, the first port is
 * selected and the option boxes are filled from that port's SecurityModel. Ticking a port's check
 * box creates or toggles its SecurityModel, and toggling an option box writes default policy
 * objects into the current port's PortSecurityModel through the setDefault methods. Leaving the
 * page fails if any secured port ends up with no active policy.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.checkboxlist.CheckBoxList;
import oracle.ide.controls.checkboxlist.CheckBoxListCellData;
import oracle.ide.controls.checkboxlist.CheckBoxListItemStateListener;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.util.TriStateBoolean;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jaxb.ow.DecryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.PasswordTypeEnum;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.SubjectConfirmationMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySamlTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyUsernameTokenConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifyX509TokenConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

public class SecurityOptionsPanel extends SecurityNavigable
                                  implements Traversable {

  /**
   * Field initializers have already run when initUI is called, so the list, listeners and
   * integrity and confidentiality boxes exist; the three authentication buttons are created first
   * because the later steps register listeners on them and label them.
   */
  public SecurityOptionsPanel() {
    super();
    initUI();
  }

  private void initUI() {
    createAuthenticationButtons();
    doActionListeners();
    doResources();
    buildLayout();
  }

  /**
   * Overridable so a subclass can supply other toggle buttons; m_noAuth is not created here and
   * stays null, which is why every use of it is null-checked.
   */
  protected void createAuthenticationButtons() {
    m_textAuth  = new JCheckBox();
    m_certAuth  = new JCheckBox();
    m_samlAuth  = new JCheckBox();
  }

  /**
   * Only the selection listener is added here; the same PortSelectionListener is also registered
   * for check-box state changes each time populatePortList builds a new model.
   */
  protected void doActionListeners() {
    addCbListeners();
    m_portList.addListSelectionListener(m_listListener);
  }

  private void addCbListeners() {
    m_integrity.addItemListener(m_cbListener);
    m_confidentiality.addItemListener(m_cbListener);
    m_textAuth.addItemListener(m_cbListener);
    m_certAuth.addItemListener(m_cbListener);
    m_samlAuth.addItemListener(m_cbListener);
    if (m_noAuth != null) {
      m_noAuth.addItemListener(m_cbListener);
    }
  }

  /**
   * Mirrors addCbListeners exactly, so detaching and reattaching leaves each box with one listener
   * rather than duplicates.
   */
  private void removeCbListeners() {
    m_integrity.removeItemListener(m_cbListener);
    m_confidentiality.removeItemListener(m_cbListener);
    m_textAuth.removeItemListener(m_cbListener);
    m_certAuth.removeItemListener(m_cbListener);
    m_samlAuth.removeItemListener(m_cbListener);
    if (m_noAuth != null) {
      m_noAuth.removeItemListener(m_cbListener);
    }
  }

  private void doResources() {
    ResourceUtils.resLabel(m_portListLabel, m_portList,
                           WebServicesArb.getString(881));
    if (m_noAuth != null) {
      ResourceUtils.resButton(m_noAuth, WebServicesArb.getString(1014));
    }
    ResourceUtils.resButton(m_certAuth, WebServicesArb.getString(1016));
    ResourceUtils.resButton(m_textAuth, WebServicesArb.getString(1015));
    ResourceUtils.resButton(m_confidentiality, WebServicesArb.getString(1017));
    ResourceUtils.resButton(m_integrity, WebServicesArb.getString(1018));
    ResourceUtils.resButton(m_samlAuth, WebServicesArb.getString(1022));
    m_encAndSignOptionsLabel.setText(WebServicesArb.getString(1019));
    m_authOptionsLabel.setText(WebServicesArb.getString(1020));
    m_hintTextLabel.setText(WebServicesArb.getString(1021));
  }


  /**
   * Lays out a first column with the hint, the port list label and the scrolled port list, then a
   * nested second column holding the authentication boxes followed by the integrity and
   * confidentiality boxes; the vertical filler keeps those boxes packed at the top.
   */
  private void buildLayout() {

    LayoutBuilder lb = new LayoutBuilder();
    
    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();

    lb.addVGap(10); 
    lb.nl();
    
    // port panel
    JScrollPane sp = new JScrollPane(m_portList);
    sp.setPreferredSize(OperationTreePanel.PREFERRED_TREE_SIZE);
    lb.add(m_portListLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.nl();
    lb.add(sp, LayoutBuilder.CONTROL_INSETS, 1, true, true);

    // options panel
    lb.addHGap(12);
    
    lb.pushPanel();  // enter second column
    
    lb.add(m_authOptionsLabel, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();

    lb.addHGap(5);

    lb.add(m_textAuth, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.addHGap(5);

    lb.add(m_certAuth, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.addHGap(5);

    lb.add(m_samlAuth, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    if (m_noAuth != null) {
      lb.addHGap(5);
      lb.add(m_noAuth, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
    }

    lb.addVGap(5);
    lb.nl();

    lb.add(m_encAndSignOptionsLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();

    lb.addHGap(5);

    lb.add(m_integrity, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.addHGap(5);

    lb.add(m_confidentiality, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();

    lb.addVFiller();
    
    lb.popPanel(); // exit second column 
    lb.nl();
    
    lb.addToPanel(this);
  }


  /**
   * The option-box listeners are detached while selecting index 0 and refreshing, so programmatic
   * setSelected calls cannot write default policies into the port model; selecting index 0 also
   * makes the first port current through PortSelectionListener.valueChanged.
   */
  public void onEntry(TraversableContext ctx) {
    super.onEntry(ctx);
    populatePortList();
    removeCbListeners();
    m_portList.setSelectedIndex(0);
    updateCheckboxes();
    addCbListeners();
    checkAndDisablePortsForAnnotatedService(ctx);
  }


  public Component getComponent() {
    return this;
  }


  /**
   * Blocks leaving the page while validatePortOptions reports a secured port with no active
   * policy; the message comes from the model resource bundle.
   */
  public void onExit(TraversableContext ctx) throws TraversalException {
    
    // validate security policy on all selected ports
    if (!validatePortOptions()) {
      throw new TraversalException(ModelArb.getString(317));
    }

  }

  public Object getExitTransition() {
    return null;
  }


  public String getHelpID() {
    return "f1_wssecurewswizard1_html";
  }

  /**
   * Determine if every selected port with security enabled has at least one
   * active security policy.
   */
  protected boolean validatePortOptions() {

    // Unticked ports and ports with no SecurityModel, security turned off or no PortSecurityModel
    // are skipped and never make the result false.
    boolean isValid = true;

    int numPorts = m_ports.getSize();

    for (int i = 0; i < numPorts; i++) {

      CheckBoxListCellData cbld = (CheckBoxListCellData)m_ports.getElementAt(i);

      if (cbld.getCheckBoxState().isTrue()) {

        IPort port = (IPort)cbld.getUserObject();
        SecurityModel sm = (SecurityModel)port.getPropertyGroup("SECURITY");

        if (sm != null && sm.isSecurityEnabled()) {
          PortSecurityModel psm = sm.getPortSecurityModel();
          if (psm != null) {
            // A policy counts as inactive when its config is null or its disable flag is set, and
            // the port fails only if all seven are inactive; for example a port whose only config
            // is encryption, with encryption disabled, fails, and the loop stops at the first such
            // port.
            if ((psm.getDecryptionDetails() == null || psm.isDecryptDisabled())
                  && (psm.getEncryption() == null || psm.isEncryptDisabled())
                  && (psm.getSignature() == null || psm.isSignDisabled())
                  && (psm.getVerifySignature() == null || psm.isValidateSignatureDisabled())
                  && (psm.getVerifyUsernameToken() == null || psm.isInboundTextAuthDisabled())
                  && (psm.getVerifySAML() == null || psm.isInboundSamlAuthDisabled())
                  && (psm.getVerifyX509Certificate() == null || psm.isInboundCertAuthDisabled())) {
              isValid = false;
              break;
            }
          }
        }
      }
    }
    return isValid;
  }


  private void populatePortList() {
    // A fresh model replaces the old one on each entry, so ports added to the service since the
    // last visit appear and removed ones disappear.
    m_ports = new CheckBoxListModel();
    List ports = getModel().getPorts();
    for (int i = 0; i < ports.size(); i++) {
      IPort port = (IPort)ports.get(i);
      // Only SOAP and proxy ports are listed; other port kinds are never offered for security.
      if (port instanceof SOAPPort || port instanceof ProxyPort) {
        SecurityModel sm = (SecurityModel)port.getPropertyGroup("SECURITY");
        // The port's check box starts ticked only when it already has a SecurityModel with
        // security enabled, and the port itself is kept as the user object that the listeners and
        // validation read back.
        CheckBoxListCellData cblcd =
          new CheckBoxListCellData(null, port.getName(), true, TriStateBoolean.getState(sm != null && sm.isSecurityEnabled()), port,
                                   port.getName());
        // Inserting at the current size appends, so the list keeps the model's port order.
        int portListSize = m_ports.getSize();
        m_ports.putCheckBoxListCellDataAt(portListSize, cblcd);
      }
    }
    m_ports.addCheckBoxStateListener(m_listListener);
    m_portList.setModel(m_ports);
  }


  /**
   * Turning text authentication on stores a new username-token check that expects a plain-text
   * password plus a nonce and a created time; turning it off both clears that config and sets the
   * disable flag, and validatePortOptions treats either state as inactive.
   */
  public void setDefaultTextAuth(PortSecurityModel model, boolean useTextAuth) {
    if (useTextAuth) {
      VerifyUsernameTokenConfigType usernameToken = SecurityModel.createVerifyUsernameConfigType();
      usernameToken.setPasswordType(PasswordTypeEnum.PLAINTEXT);
      usernameToken.setRequireNonce(true);
      usernameToken.setRequireCreated(true);
      model.setVerifyUsernameToken(usernameToken);
      model.setDisableInboundTextAuth(false);
    } else {
      model.setVerifyUsernameToken(null);
      model.setDisableInboundTextAuth(true);
    }
  }

  /**
   * The SAML check is created with one subject confirmation method, sender-vouches, added to the
   * list the confirmation-methods object returns.
   */
  public void setDefaultSamlAuth(PortSecurityModel model, boolean useSamlAuth) {

    if (useSamlAuth) {
      VerifySamlTokenConfigType samlToken = SecurityModel.createVerifySamlConfigType();
      SubjectConfirmationMethodsConfigType subjConfMethods =
        SecurityModel.createSubjectConfirmationMethods();
      List<String> methods = subjConfMethods.getConfirmationMethod();
      methods.add("SENDER-VOUCHES");
      samlToken.setSubjectConfirmationMethods(subjConfMethods);
      model.setVerifySAML(samlToken);
      model.setDisableInboundSamlAuth(false);
    } else {
      model.setVerifySAML(null);
      model.setDisableInboundSamlAuth(true);
    }
  }

  /**
   * The X.509 check is stored with no settings of its own beyond what the factory method gives it.
   */
  public void setDefaultCertAuth(PortSecurityModel model, boolean useCertAuth) {
    if (useCertAuth) {
      VerifyX509TokenConfigType x509ConfigType = SecurityModel.createVerifyX509ConfigType();
      model.setVerifyX509Certificate(x509ConfigType);
      model.setDisableInboundCertAuth(false);
    } else {
      model.setVerifyX509Certificate(null);
      model.setDisableInboundCertAuth(true);
    }
  }


  /**
   * Confidentiality covers both directions: an encryption config using the method name from
   * resource 959 and a decryption config with empty element and method lists; turning it off only
   * nulls both configs and leaves the encrypt and decrypt disable flags as they were.
   */
  public void setDefaultConfidentiality(PortSecurityModel model, boolean useConfidentiality) {
    if (useConfidentiality) {
      EncryptConfigType encryptConfig = SecurityModel.createEncryptConfig();
      encryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
      encryptConfig.setEncryptionMethod(WebServicesArb.getString(959));
      model.setEncryption(encryptConfig);

      DecryptConfigType decryptConfig = SecurityModel.createDecryptConfig();
      decryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
      decryptConfig.setEncryptionMethods(SecurityModel.createEncryptionMethodsConfigType());

      model.setDecryptDetails(decryptConfig);
    } else {
      model.setEncryption(null);
      model.setDecryptDetails(null);
    }
  }


  /**
   * Integrity pairs an inbound signature check, which also verifies a timestamp, with a signature
   * on the response using the method name from resource 967 and an added timestamp; turning it off
   * nulls both without touching their disable flags.
   */
  public void setDefaultIntegrity(PortSecurityModel model, boolean useIntegrity) {

    if (useIntegrity) {

      // verify inbound signature
      VerifySignatureConfigType verifySig = SecurityModel.createVerifySignatureConfig();
      verifySig.setTbsElements(SecurityModel.createSignElementsConfigType());
      verifySig.setSignatureMethods(SecurityModel.createSignatureMethodsConfig());
      verifySig.setVerifyTimestamp(SecurityModel.createTimestampConfig());
      model.setVerifySignature(verifySig);

      // add signature to response
      SignatureConfigType signResp = SecurityModel.createSignatureConfig();
      signResp.setTbsElements(SecurityModel.createSignElementsConfigType());
      signResp.setSignatureMethod(WebServicesArb.getString(967));
      signResp.setAddTimestamp(SecurityModel.createTimestampConfig());
      model.setSignature(signResp);
    } else {
      model.setVerifySignature(null);
      model.setSignature(null);
    }
  }


  /**
   * When the context carries a WebService whose generation option is not J2EE, the port check
   * boxes are hidden and the list disabled, so ports cannot be ticked, unticked or reselected on
   * this page.
   */
  protected void checkAndDisablePortsForAnnotatedService(TraversableContext ctx) {

    WebService service = (WebService)ctx.get(WebService.class.getName());
    if (service != null && !service.getGenerationOption().isJ2EE()) {
      m_ports.setCheckBoxVisible(false, false);
      m_portList.setEnabled(false);
    } else {
      m_portList.setEnabled(true);
    }
  }


  /**
   * The boxes are enabled only while the current SecurityModel exists and has security on; when it
   * is off they are greyed out but keep their previous selection.
   */
  private void updateCheckboxes() {
    SecurityModel sm = getSecurityModel();
    boolean enableSecurity = sm != null && sm.isSecurityEnabled();
    m_encAndSignOptionsLabel.setEnabled(enableSecurity);
    m_authOptionsLabel.setEnabled(enableSecurity);
    m_integrity.setEnabled(enableSecurity);
    m_confidentiality.setEnabled(enableSecurity);
    m_certAuth.setEnabled(enableSecurity);
    m_textAuth.setEnabled(enableSecurity);
    m_samlAuth.setEnabled(enableSecurity);
    if (m_noAuth != null) {
      m_noAuth.setEnabled(enableSecurity);
    }

    // m_refreshing makes SecurityCbItemListener ignore the item events that the setSelected calls
    // below raise, so showing a model's state never rewrites it with defaults.
    m_refreshing = true;
    if (sm != null && enableSecurity) {
      m_integrity.setSelected(sm.hasIntegrity());
      m_confidentiality.setSelected(sm.hasConfidentiality());
      boolean cert = sm.hasCertAuth();
      boolean text = sm.hasTextAuth();
      boolean saml = sm.hasSaml();
      m_certAuth.setSelected(cert);
      m_textAuth.setSelected(text);
      m_samlAuth.setSelected(saml);
      if (m_noAuth != null) {
        // The no-authentication box reflects the other three: it is selected exactly when none of
        // text, certificate or SAML authentication is present.
        m_noAuth.setSelected(!cert && !text && !saml);
      }
    }
    m_refreshing = false;
  }

  /**
   * Serves two roles: list selection changes which port the option boxes show, and check-box state
   * changes turn security on or off for the ticked or unticked port.
   */
  private class PortSelectionListener implements CheckBoxListItemStateListener,
                                                 ListSelectionListener {

    public void valueChanged(ListSelectionEvent e) {
      CheckBoxList cbList = (CheckBoxList)e.getSource();
      CheckBoxListCellData cblcd = (CheckBoxListCellData)cbList.getSelectedValue();
      // The selected value is null when the selection is cleared, in which case the current port
      // and the boxes are left as they were.
      if (cblcd != null) {
        setCurrentPort((IPort)cblcd.getUserObject());
        updateCheckboxes();
      }
    }

    /**
     * The toggled port becomes the current port even if it was not the selected row, so the option
     * boxes then show that port.
     */
    public void stateChanged(Object source) {
      CheckBoxListCellData cblcd = (CheckBoxListCellData)source;
      setCurrentPort((IPort)cblcd.getUserObject());
      SecurityModel sm = (SecurityModel)getCurrentPort().getPropertyGroup("SECURITY");
      boolean enableSecurity = cblcd.getCheckBoxState().isTrue();
      if (enableSecurity) {
        // A port secured for the first time gets a new SecurityModel seeded with text
        // authentication, integrity and confidentiality; a port that already has one keeps its
        // earlier policies and only the enabled flag is set again.
        if (sm == null) {
          sm = new SecurityModel();
          sm.setSecurityEnabled(true);
          getCurrentPort().setPropertyGroup("SECURITY", sm);
          PortSecurityModel psm = sm.getPortSecurityModel();
          if (psm != null) {
            setDefaultTextAuth(psm, true);
            setDefaultIntegrity(psm, true);
            setDefaultConfidentiality(psm, true);
          }
        } else {
          sm.setSecurityEnabled(true);
        }
      } else if (sm != null) {
        // Unticking only switches the flag off, so the policies stay in the model and reappear if
        // the port is ticked again.
        sm.setSecurityEnabled(false);
      }
      updateCheckboxes();
    }
  }

  /**
   * Maps each option box to its setDefault method for the current port's PortSecurityModel,
   * passing whether the box became selected; m_noAuth has no branch, so selecting it changes
   * nothing in the model.
   */
  class SecurityCbItemListener implements ItemListener {
    
    public void itemStateChanged(ItemEvent e) {

      // Without a current port model there is nothing to update, so the event is ignored.
      // Events raised while the boxes are refreshed from the model are ignored as well.
      if (m_refreshing || getPortModel() == null) {
        return;
      }
      
      if (e.getSource().equals(m_integrity)) {
        setDefaultIntegrity(getPortModel(), e.getStateChange() == ItemEvent.SELECTED);
      } else if (e.getSource().equals(m_confidentiality)) {
        setDefaultConfidentiality(getPortModel(), e.getStateChange() == ItemEvent.SELECTED);
      } else if (e.getSource().equals(m_textAuth)) {
        setDefaultTextAuth(getPortModel(), e.getStateChange() == ItemEvent.SELECTED);
      } else if (e.getSource().equals(m_certAuth)) {
        setDefaultCertAuth(getPortModel(), e.getStateChange() == ItemEvent.SELECTED);
      } else if (e.getSource().equals(m_samlAuth)) {
        setDefaultSamlAuth(getPortModel(), e.getStateChange() == ItemEvent.SELECTED);
      }
    }
  }



  /**
   * Rebuilt by populatePortList on each entry; validatePortOptions and
   * checkAndDisablePortsForAnnotatedService read it after that.
   */
  protected CheckBoxListModel m_ports;
  protected CheckBoxList m_portList = new CheckBoxList();

  private PortSelectionListener m_listListener = new PortSelectionListener();
  private SecurityCbItemListener m_cbListener = new SecurityCbItemListener();
  /**
   * True only while updateCheckboxes copies model state into the boxes.
   */
  private boolean m_refreshing;
  /**
   * Null unless a subclass creates it, typically in an override of createAuthenticationButtons.
   */
  protected JToggleButton m_noAuth;
  protected JToggleButton m_textAuth;
  protected JToggleButton m_certAuth;
  protected JToggleButton m_samlAuth;
  private JCheckBox m_integrity = new JCheckBox();
  private JCheckBox m_confidentiality = new JCheckBox();
  private JLabel m_authOptionsLabel = new JLabel();
  private JLabel m_encAndSignOptionsLabel = new JLabel();
  private JLabel m_hintTextLabel = new JLabel();
  private JLabel m_portListLabel = new JLabel();



}
