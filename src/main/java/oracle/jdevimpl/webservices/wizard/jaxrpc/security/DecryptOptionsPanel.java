package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.DecryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptionMethodsConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.CryptAlgorithmPanel;

/**
 * Edits the decryption settings of the port and of each operation, read from and written to their
 * DecryptConfigType.
 */
public class DecryptOptionsPanel extends WSSecurityPanel {

  public static final String NAME = "CONFIDENTIALITY_DETAILS_PANEL";
  JLabel m_algorithmsLabel = new JLabel();
  JTextField m_keyStoreURI = new JTextField();
  JCheckBox m_decryptContent = new JCheckBox();
  JButton m_browseKeyStore = new JButton();

  CryptAlgorithmPanel m_cryptAlgPanel = new CryptAlgorithmPanel();
  JComboBox m_algorithms = new JComboBox();


  public DecryptOptionsPanel() {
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

    // When the port has no decryption details, the panel shows defaults with the checkbox cleared.
    // Only the port can turn it on, so an operation cannot enable decryption before its port does.
    if (portModel.getDecryptionDetails() == null) {
      defaultControlStates();
      m_decryptContent.setEnabled(model instanceof PortSecurityModel);
      m_decryptContent.setSelected(false);
      setDecryptionUI();
      return;
    }

    // An operation with new details or no details of its own is shown with the port's settings.
    if (!(model instanceof PortSecurityModel) &&
        (model.isNewDecryptDetails() || model.getDecryptionDetails() == null))
      secModel = portModel;

    DecryptConfigType decryptConfig = secModel.getDecryptionDetails();

    if (decryptConfig.getEncryptionMethods() != null)
      m_cryptAlgPanel.setSelectedMethodsFromModel(decryptConfig.getEncryptionMethods().
                                                  getEncryptionMethod());
    else {
      // This runs while loading, yet it writes an empty methods list into the model. When an
      // operation inherits from the port, that model is the port's config. Save later reads this
      // list without a null check.
      EncryptionMethodsConfigType encryptMethodsConfig =
        SecurityModel.createEncryptionMethodsConfigType();
      decryptConfig.setEncryptionMethods(encryptMethodsConfig);
    }

    m_decryptContent.setEnabled(true);
    m_decryptContent.setSelected(!secModel.isDecryptDisabled());
    
    // An operation's checkbox is locked while decryption is disabled on the port.
    if (!(model instanceof PortSecurityModel)) {
      if (portModel.isDecryptDisabled())
        m_decryptContent.setEnabled(false);
    } else {
      if (decryptConfig == null)
        m_decryptContent.setSelected(false);
    }

    setDecryptionUI();
  }

  /**
   * Save the values of the panel fields to the operation model.
   *
   * @param portName - the name of the port
   * @param model - the model into which to set the values
   */
  protected void savePanelValuesToModel(String portName,
                                        OperationSecurityModel model) throws TraversalException {

    // An operation is saved only after setConfigOptionChanged has flagged it. The port is skipped
    // when it has no details and decryption is off, so no empty config is created.
    if (!(model instanceof PortSecurityModel)) {
      if (!model.isDecryptOptionsChanged())
        return;
    } else {
      if (model.getDecryptionDetails() == null &&
          (!m_decryptContent.isEnabled() || !m_decryptContent.isSelected()))
          return;
    }

    DecryptConfigType decryptConfig = model.getDecryptionDetails();
    if (decryptConfig == null) {
      decryptConfig = SecurityModel.createDecryptConfig();
      model.setDecryptDetails(decryptConfig);
    }

    // A disabled checkbox counts as "decryption disabled" even if it is ticked.
    model.setDisableDecrypt(!m_decryptContent.isEnabled() || !m_decryptContent.isSelected());


    // Each save replaces the elements config with a new one.
    decryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
    // Expects getEncryptionMethods to be non-null here.
    EncryptionMethodsConfigType encryptionMethods = decryptConfig.getEncryptionMethods();
    m_cryptAlgPanel.saveSelectedMethodsToModel(encryptionMethods.getEncryptionMethod());

    // if the port is the one being set then apply the values to the operations
    if ((model instanceof PortSecurityModel) && model.isDecryptDisabled()) {
      // Disabling the port also disables every operation that has its own details. Operations
      // without details are left alone. Re-enabling the port does not re-enable operations.
      HashMap opModels = getSecurityModel().getOperationSecurityModel();
      Set operationsNames = opModels.keySet();
      Iterator operationsIterator = operationsNames.iterator();

      while (operationsIterator.hasNext()) {
        String operationName = (String)operationsIterator.next();

        // fetch the model to add this parameter to
        OperationSecurityModel opModel =
          (OperationSecurityModel)opModels.get(operationName);

        if (opModel.getDecryptionDetails() != null && !opModel.isDecryptDisabled())
          opModel.setDisableDecrypt(model.isDecryptDisabled());
      }
    }
  }

  /**
   * Set the default values for the ui controls
   */
  protected void defaultControlStates() {
    // Callers that need the checkbox cleared must do so after this call, as
    // setPanelValuesFromModel does.
    m_decryptContent.setSelected(true);
    m_cryptAlgPanel.setAllSelectedStatus(true);
  }

  /**
   * Saves the panel when it is left.
   *
   * @param ctx the traversal context. Validation errors can be reported by
   * throwing an exception with the corresponding message displayed.
   */
  protected void panelExit(TraversableContext ctx) throws
      TraversalException {
    // Unlike the encryption panel, leaving this panel saves without any validation.
    savePanel();
  }

  /**
   * This method is invoked when the data editor enters the panel.
   *
   * @param ctx the traversal context.
   */
  protected void panelEntry(TraversableContext ctx) {

    // by default set focus to the first security option button
    if (ctx.getWizardCallbacks() != null)
      ctx.getWizardCallbacks().wizardSetInitialFocus(m_decryptContent);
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

    m_cryptAlgPanel.setAllEnabledStatus(enable);
    m_decryptContent.setEnabled(enable);
    m_keyStoreURI.setEnabled(enable);
  }

  /**
   * Register listeners for ui controls
   */
  protected void registerListeners() {

    // Ticking the checkbox re-enables or greys out the algorithm choices and marks the
    // configuration as changed.
    m_decryptContent.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {

        setDecryptionUI();
        setOperationConfigChanged(true);

      }
    });

    // Each algorithm toggle marks the configuration as changed, so the operation's save is not
    // skipped.
    m_cryptAlgPanel.m_aes128.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setOperationConfigChanged(true);
      }
    });

    m_cryptAlgPanel.m_aes256.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setOperationConfigChanged(true);
      }
    });

    m_cryptAlgPanel.m_tripleDes.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setOperationConfigChanged(true);
      }
    });
  }

  /**
   * Localization
   */
  protected void doResources() {

    // The "<html>" wrapper makes the Swing label render and wrap the hint as HTML.
    m_hintTextLabel.setText("<html>" + WebServicesArb.getString(903) +
                                                  "</html>");

    ResourceUtils.resButton(m_decryptContent, WebServicesArb.getString(900));
    ResourceUtils.resButton(m_browseKeyStore, WebServicesArb.getString(344));
    m_algorithmsLabel.setText(WebServicesArb.getString(986));
  }

  /**
   * @return - the panel containing the ui controls
   */
  protected JPanel getContentPanel() {
    LayoutBuilder lb = new LayoutBuilder();

    lb.add(m_decryptContent, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    lb.add(m_cryptAlgPanel,LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();

    lb.addVFiller();

    lb.addToPanel(m_contentPanel);
    return m_contentPanel;
  }

  /**
   * Sets the indication that a configuration option has changed
   *
   * @param opModel the operation to set the changed flag
   */
  protected void setConfigOptionChanged(OperationSecurityModel opModel) {
    // Sets the flag that savePanelValuesToModel checks before saving an operation. A null model is
    // ignored.
    if (opModel != null)
      opModel.setDecryptOptionsChanged(true);
  }

  /**
   * Sets the ui controls depending on whether content decryption is enabled
   */
  private void setDecryptionUI() {
    // Requires enabled as well as selected, so a locked operation also greys out its algorithms.
    boolean status = m_decryptContent.isEnabled() && m_decryptContent.isSelected();
    m_algorithmsLabel.setEnabled(status);
    m_cryptAlgPanel.setAllEnabledStatus(status);
  }

  /**
   * @return - the URI for the help page for this panel
   */
  public String getHelpID() {
     return "f1_wssecurewswizard4_html";
  }
}
