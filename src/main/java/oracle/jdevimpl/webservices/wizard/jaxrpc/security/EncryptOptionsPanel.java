package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Configures encryption options of the port and operations.
 */
public class EncryptOptionsPanel extends WSSecurityPanel {

  public static final String NAME = "ENCRYPT_RESPONSE_PANEL";
  JLabel m_keyAliasLabel = new JLabel();
  JLabel m_algorithmsLabel = new JLabel();
  NullableJTextField m_keyAlias  = new NullableJTextField ();
  JCheckBox m_encryptResponse = new JCheckBox();
  JRadioButton m_useSuppliedCert = new JRadioButton();
  JRadioButton m_specifyKeyStore = new JRadioButton();
  ButtonGroup m_radioButtonGroup = new ButtonGroup();

  JButton m_browseKeyStore = new JButton();
  JComboBox m_algorithms = new JComboBox();
  
  /**
   * Non-null only while panelExit runs, so that savePanel can see the traversal direction.
   */
  private TraversableContext m_ctx;
  
  /**
   * Whether a change of the algorithm selection marks the operation as changed.
   * It is false while the panel is being filled from the model, so that
   * programmatic selection does not count as a user change.
   */
  private boolean m_isChangeable = false;


  public EncryptOptionsPanel() {
    initUI();
  }

  /**
   * Set the values of the panel fields from the operation model.
   *
   * @param portName - the name of the port
   * @param model - the model from which to obtain the values
   */
  protected void setPanelValuesFromModel(String portName,
                                         OperationSecurityModel model) {

    OperationSecurityModel secModel = model;
    PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();

    // Same rule as for decryption: without port encryption, only the port can switch it on. The
    // combo listener is re-armed before returning.
    if (portModel.getEncryption() == null) {
      defaultControlStates();
      m_encryptResponse.setEnabled(model instanceof PortSecurityModel);
      m_encryptResponse.setSelected(false);
      setEncryptionUI(m_encryptResponse.isSelected());

      m_isChangeable = true;
      return;
    }

    // An operation with new details or no details of its own is shown with the port's settings.
    if (!(model instanceof PortSecurityModel) &&
        (model.isNewEncryptDetails() || model.getEncryption() == null))
      secModel = portModel;

    EncryptConfigType encryptConfig = secModel.getEncryption();

    // For a non-editable JComboBox, a value not in the list leaves the current selection
    // unchanged. This call fires an action event, which the listener ignores while m_isChangeable
    // is false.
    m_algorithms.setSelectedItem(encryptConfig.getEncryptionMethod());

    // A null flag is treated as false, so the key store path is shown.
    if (encryptConfig.isUseRequestCert() != null &&
        encryptConfig.isUseRequestCert().booleanValue()) {
      setUseSuppliedCertUI(true);
      enableKeyStoreUI(false);
    } else {
      setUseSuppliedCertUI(false);
      enableKeyStoreUI(true);

      // The alias field is blanked when there is no recipient key, so no stale alias from another
      // operation remains.
      if (encryptConfig.getRecipientKey() != null)
        m_keyAlias.setText(encryptConfig.getRecipientKey().getAlias());
      else
        m_keyAlias.setText("");
    }

    m_encryptResponse.setEnabled(true);
    m_encryptResponse.setSelected(!secModel.isEncryptDisabled());

    // An operation's checkbox is locked while encryption is disabled on the port.
    if (!(model instanceof PortSecurityModel)) {
      if (portModel.isEncryptDisabled())
        m_encryptResponse.setEnabled(false);
    } else {
       if (encryptConfig == null)
        m_encryptResponse.setSelected(false);
    }

    // Must run after the radio buttons are set, since key alias enablement depends on them. It
    // overrides the enableKeyStoreUI calls above when encryption is off.
    setEncryptionUI(m_encryptResponse.isSelected());
    // Armed only after loading, so later combo changes count as user changes.
    m_isChangeable = true;
  }

  /**
   * Save the values of the panel fields to the operation model.
   *
   * @param portName - the name of the port
   * @param model - the model into which to set the values
   */
  protected void savePanelValuesToModel(String portName,
                                        OperationSecurityModel model) {
    // Disarmed here; it stays false until the panel is loaded again.
    m_isChangeable = false;
    
    if (!(model instanceof PortSecurityModel)) {
      if (!model.isEncryptOptionsChanged())
        return;
    } else {
      // The port is skipped when it has no details and encryption is off, so no empty config is
      // created.
      if (model.getEncryption() == null &&
          (!m_encryptResponse.isEnabled() || !m_encryptResponse.isSelected()))
          return;
    }


    EncryptConfigType encryptConfig = model.getEncryption();
    if (encryptConfig == null) {
       encryptConfig = SecurityModel.createEncryptConfig();
       model.setEncryption(encryptConfig);
    }

    model.setDisableEncrypt(!m_encryptResponse.isEnabled() || !m_encryptResponse.isSelected());

    encryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
    // Stores the combo's item text, which comes from WebServicesArb. Loading matches on that same
    // text.
    encryptConfig.setEncryptionMethod((String)m_algorithms.getSelectedItem());

    // Using the request certificate drops any recipient key. Otherwise a key config is created if
    // needed. Its alias may be empty when validation was skipped.
    if (m_useSuppliedCert.isSelected()) {
      encryptConfig.setUseRequestCert(true);
      encryptConfig.setRecipientKey(null);
    } else {
      encryptConfig.setUseRequestCert(false);
      KeyConfigType keyConfig = encryptConfig.getRecipientKey();
      if (keyConfig == null) {
        keyConfig = SecurityModel.createKeyConfig();
        encryptConfig.setRecipientKey(keyConfig);
      }
      keyConfig.setAlias(m_keyAlias.getText());
    }

    // if the port is the one being set then apply the values to the operations
    if ((model instanceof PortSecurityModel) && model.isEncryptDisabled()) {
      // Disabling the port also disables every operation that has its own details. Re-enabling the
      // port does not re-enable operations.
      HashMap opModels = getSecurityModel().getOperationSecurityModel();
      Set operationsNames = opModels.keySet();
      Iterator operationsIterator = operationsNames.iterator();

      while (operationsIterator.hasNext()) {
        String operationName = (String)operationsIterator.next();

        // fetch the model to add this parameter to
        OperationSecurityModel opModel =
          (OperationSecurityModel)opModels.get(operationName);

        if (opModel.getEncryption() != null && !opModel.isEncryptDisabled())
          opModel.setDisableEncrypt(model.isEncryptDisabled());
      }
    }
  }

  /**
   * Set the default values for the ui controls
   */
  protected void defaultControlStates() {
    m_encryptResponse.setSelected(true);
    setUseSuppliedCertUI(true);
  }

 
  /**
   * This method is invoked when the data editor enters the panel.
   *
   * @param ctx the traversal context.
   */
  public void onEntry(TraversableContext ctx) {
      // Cleared before super.onEntry, so selections made during entry are not taken as user
      // changes.
      m_isChangeable = false;
  
      super.onEntry(ctx);
  }

  public void onExit(TraversableContext ctx) throws TraversalException {
      super.onExit(ctx);    
      m_isChangeable = false;
  }
  /**
   * Perforamces validation on the user selections in this panel.  If the
   * algorithm for key selection is to specify a key store then ensure the 
   * key alias has been given a valid value.
   *
   * @param ctx the traversal context. Validation errors can be reported by
   * throwing an exception with the corresponding message displayed. 
   */
  protected void panelExit(TraversableContext ctx) throws
      TraversalException {
    // The finally block clears m_ctx even when validation throws.
    try {
      m_ctx = ctx;
      // With direction BACKWARD_TRAVERSAL, validation is skipped and the panel is saved anyway. Otherwise savePanel
      // validates a second time.
      if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL){
        validatePanel();
      }
      savePanel();
    } finally {
      m_ctx = null;
    }
  }

  /**
   * Check if the panel is complete.
   *
   * @throws oracle.ide.panels.TraversalException
   */
  protected void savePanel() throws TraversalException {
    // validation is skipped only while the panel is being exited in direction BACKWARD_TRAVERSAL
    if (m_ctx == null || m_ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL){
      validatePanel();
    }
    super.savePanel();
  }
  
  /**
   * Requires a non-empty alias when encryption is ticked and the key store option is chosen. This
   * checks selection only, not enablement.
   */
  private void validatePanel() throws TraversalException{
    // only do this is encryption is enabled
    if( m_encryptResponse.isSelected() && m_specifyKeyStore.isSelected() ) {
      // check the key alias
      final String alias = m_keyAlias.getText();
      if( alias == null || alias.length() == 0 ) {
        throw new TraversalException(WebServicesArb.format(929,
                                    getCurrentPort().getName()));
      }
    }
  }

  /**
   * This method is invoked when the data editor enters the panel.
   *
   * @param ctx the traversal context.
   */
  protected void panelEntry(TraversableContext ctx) {

    // by default set focus to the first security option button
    if (ctx.getWizardCallbacks() != null)
      ctx.getWizardCallbacks().wizardSetInitialFocus(m_encryptResponse);
  }

  /**
   * Get component to set focus.
   */
  protected Component getPanelComponent() {
    return this;
  }

  /**
   * Enable/disable ui controls
   */
  protected void enableDetailControls(boolean enable) {
    m_algorithms.setEnabled(enable);
    m_algorithmsLabel.setEnabled(enable);
    m_browseKeyStore.setEnabled(enable);

    m_encryptResponse.setEnabled(enable);
    m_keyAlias.setEnabled(enable);
    m_keyAliasLabel.setEnabled(enable);
    m_specifyKeyStore.setEnabled(enable);
    m_useSuppliedCert.setEnabled(enable);
  }

  /**
   * Register listeners for ui controls
   */
  protected void registerListeners() {
    m_encryptResponse.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setEncryptionUI(m_encryptResponse.isSelected());
        setOperationConfigChanged(true);

      }
    });

    m_useSuppliedCert.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        enableKeyStoreUI(false);
        setOperationConfigChanged(true);

      }
    });

    m_specifyKeyStore.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        enableKeyStoreUI(true);
        setOperationConfigChanged(true);

      }
    });

    m_keyAlias.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setOperationConfigChanged(true);
      }
    });

    // Guarded because setText during loading fires this listener.
    m_keyAlias.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        if( m_isChangeable ){
            setOperationConfigChanged(true);
        }
      }
      public void removeUpdate(DocumentEvent e) {
        if( m_isChangeable ){
            setOperationConfigChanged(true);
        }
      }
      public void changedUpdate(DocumentEvent e) {
      }
    });
    
    // Guarded because setSelectedItem during loading fires this listener.
    m_algorithms.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){ 
          if( m_isChangeable ){
              setOperationConfigChanged(true);
          }
      }
    });
  }

  /**
   * Localization
   */
  protected void doResources() {

    m_hintTextLabel.setText("<html>" + WebServicesArb.getString(898) +
                                                  "</html>");
    // The item text is what gets saved as the encryption method and matched on load.
    m_algorithms.addItem( WebServicesArb.getString( 959 ) );
    m_algorithms.addItem( WebServicesArb.getString( 960 ) );
    m_algorithms.addItem( WebServicesArb.getString( 961 ) );

    ResourceUtils.resButton(m_encryptResponse, WebServicesArb.getString(895));
    ResourceUtils.resButton(m_useSuppliedCert, WebServicesArb.getString(974));
    ResourceUtils.resButton(m_specifyKeyStore, WebServicesArb.getString(985));
    // The group keeps the two certificate options mutually exclusive.
    m_radioButtonGroup.add(m_useSuppliedCert);
    m_radioButtonGroup.add(m_specifyKeyStore);
    ResourceUtils.resButton(m_browseKeyStore, WebServicesArb.getString(344));
    ResourceUtils.resLabel( m_algorithmsLabel, m_algorithms, WebServicesArb.getString(973));
    ResourceUtils.resLabel(m_keyAliasLabel, m_keyAlias, WebServicesArb.getString(914));
    m_keyAlias.setColumns(20);
  }

  /**
   * @return - the panel containing the ui controls
   */
  protected JPanel getContentPanel() {
    LayoutBuilder lb = new LayoutBuilder();

    // The certificate options sit in an indented sub-panel under the checkbox.
    lb.add(m_encryptResponse, LayoutBuilder.CONTROL_INSETS, 3, false, false);
    lb.addHFiller(); lb.nl();
    lb.addHGap(10);

    lb.pushPanel();

    lb.add(m_useSuppliedCert, LayoutBuilder.CONTROL_INSETS, 2, false, false); lb.nl();
    lb.add(getKeyPanel(),LayoutBuilder.CONTROL_INSETS, 2, false, false); lb.nl();

    lb.popPanel(); lb.nl();
    
    //The algorithm panel
    
    JPanel algorithmPanel = new JPanel();
    LayoutBuilder lb2 = new LayoutBuilder();
    lb2.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb2.addHGap(5);
    lb2.add(m_algorithms, LayoutBuilder.CONTROL_INSETS, 1, false, false); lb2.nl();
    lb2.addToPanel(algorithmPanel);

    lb.add(algorithmPanel ,LayoutBuilder.CONTROL_INSETS, 3, false, false); lb.nl();
    JPanel contentPanel = new JPanel();

    lb.addToPanel(contentPanel);
    return contentPanel;
  }

  /**
   * Sets the indication that a configuration option has changed
   *
   * @param opModel the operation to set the changed flag
   */
  protected void setConfigOptionChanged(OperationSecurityModel opModel) {
    if (opModel != null)
      opModel.setEncryptOptionsChanged(true);
  }

  private JPanel getKeyPanel() {
    LayoutBuilder lb = new LayoutBuilder();

    lb.add(m_specifyKeyStore, LayoutBuilder.CONTROL_INSETS, 3, false, false);
    lb.addHFiller(); lb.nl();
    lb.addHGap(10);

    lb.pushPanel();
    LayoutBuilder keyAliasLb = new LayoutBuilder();
    keyAliasLb = new LayoutBuilder();
    JPanel keyAliasPanel  = new JPanel ();

    keyAliasLb.add(m_keyAliasLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false); keyAliasLb.nl();
    keyAliasLb.add(m_keyAlias,LayoutBuilder.CONTROL_INSETS, 3, false, false);
    keyAliasLb.addToPanel( keyAliasPanel );
    lb.add( keyAliasPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false ); lb.nl();


    lb.addVGap(15); lb.nl();
    lb.popPanel(); lb.nl();

    JPanel contentPanel = new JPanel();

    lb.addToPanel(contentPanel);
    return contentPanel;
  }

  /**
   * Sets the ui controls depending on whether or not content encryption is enabled
   *
   * @param status - is content encryption enabled
   */
  private void setEncryptionUI(boolean status) {
    m_algorithms.setEnabled(status);
    m_algorithmsLabel.setEnabled(status);
    m_useSuppliedCert.setEnabled(status);
    m_specifyKeyStore.setEnabled(status);

    // The alias is editable only when encryption is on and the key store option is both enabled
    // and selected.
    enableKeyStoreUI(status && m_specifyKeyStore.isEnabled() && m_specifyKeyStore.isSelected());
  }

  /**
   * Sets the use supplied certificate radio button and the specify key store radio
   * button.  Conversely, the use supplied certificate radio button is only selected
   * when the specify key store is not selected.
   *
   * @param status - the desired selected status of the useSuppliedCert radio button
   */
  private void setUseSuppliedCertUI(boolean status) {
    // Both buttons are set explicitly, so the result does not depend on the button group having
    // been built yet.
    m_useSuppliedCert.setSelected(status);
    m_specifyKeyStore.setSelected(!status);
  }

  /**
   * Enable/disable Key Store related ui controls
   *
   * @param status - new status of controls
   */
  private void enableKeyStoreUI(boolean status) {
    m_keyAliasLabel.setEnabled(status);
    m_keyAlias.setEnabled(status);
  }

  /**
   * @return - the URI for the help page for this panel
   */
  public String getHelpID() {
     return "f1_wssecurewswizard6_html";
  }
}
