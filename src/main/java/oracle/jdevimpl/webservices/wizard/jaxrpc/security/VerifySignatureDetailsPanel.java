/*
 * Swing wizard panel that edits the inbound signature-verification settings for a port or one of
 * its operations: the accepted signature algorithms, timestamp verification with an expiry and a
 * created-required flag, and whether signed content is validated. setPanelValuesFromModel fills
 * the controls from the operation's own verify-signature config, or falls back to the port's, or
 * falls back to defaults when the port has none. savePanelValuesToModel writes the controls back,
 * creates config beans where they are missing, and rejects an empty or non-numeric expiry with a
 * TraversalException. Listeners mark the configuration changed on each edit. m_timeoutChangeable
 * gates the timeout field's document listener, so text written while values are loaded does not
 * count as a user change.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.VerifySignatureConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SignAlgorithmPanel;

public class VerifySignatureDetailsPanel extends WSSecurityPanel
{
  public static final String NAME = "SIGNATURE_DETAILS_PANEL";

  //
  // Panel components
  //

  JLabel m_algorithmsLabel = new JLabel(); 
  JLabel m_serverTimeoutLabel = new JLabel(); 
  JTextField m_keyStoreURI = new JTextField();
  JTextField m_trustStoreURI = new JTextField();
  JCheckBox m_verifyTimestamp = new JCheckBox();
  JCheckBox m_validateSignedContent = new JCheckBox();
  JCheckBox m_timestampRequired = new JCheckBox();
  JButton m_browseKeyStore = new JButton();
  JButton m_browseTrustStore = new JButton();
  SignAlgorithmPanel m_signAlgPanel  = new SignAlgorithmPanel();
  NullableJTextField m_serverTimeout =  new NullableJTextField();

  /**
   * Turned on only at the end of setPanelValuesFromModel, and turned off on entry, on exit and at
   * the start of a save, so the timeout document listener reports only edits made between a load
   * and the next save.
   */
  boolean m_timeoutChangeable = false;

  /**
   * Constructs a VerifySignatureDetailsPanel instance
   */  
  public VerifySignatureDetailsPanel()
  {
    initUI();
  }

  public void initUI()
  {
    // Installed before super.initUI() because registerListeners adds its listener to the field's
    // current document; a document swapped in after that listener is added would not carry it.
    m_serverTimeout.setDocument(new LimitedNumericDocument(10));
    super.initUI();
  }

  /**
   * Switches every detail control at once, without the dependencies that
   * setValidateSignedContentUI and setVerifyUI keep between the validate, timestamp and expiry
   * controls.
   */
  protected void enableDetailControls(boolean enable)
  {
    m_algorithmsLabel.setEnabled(enable);
    m_browseKeyStore.setEnabled(enable);
    m_browseTrustStore.setEnabled(enable);
    m_keyStoreURI.setEnabled(enable);
    m_serverTimeout.setEnabled(enable);
    m_serverTimeoutLabel.setEnabled(enable);
    m_signAlgPanel.setAllEnabledStatus(enable);
    m_timestampRequired.setEnabled(enable);
    m_trustStoreURI.setEnabled(enable);
    m_validateSignedContent.setEnabled(enable);
    m_verifyTimestamp.setEnabled(enable);
  }
  
  protected void setPanelValuesFromModel(
    String panelName, 
    OperationSecurityModel opModel)
  {    
    // take a look at current operation's configuration first
    OperationSecurityModel secModel = opModel;    
    // The port model is always consulted, because whether any verify-signature config exists is
    // decided at port level.
    PortSecurityModel portSecModel = getSecurityModel().getPortSecurityModel();

    // With no port-level config, the panel shows defaults and the validate checkbox is enabled
    // only when the port itself is edited, so at operation level it stays greyed out.
    if (portSecModel.getVerifySignature() == null)
    {
      // use port-level security defaults
      defaultControlStates(); 
      m_validateSignedContent.setEnabled(opModel 
        instanceof PortSecurityModel);
      // Overrides the true set by defaultControlStates, so a port without config starts unchecked
      // and setValidateSignedContentUI then disables the timestamp and algorithm controls.
      m_validateSignedContent.setSelected(false);
      setValidateSignedContentUI(
        m_validateSignedContent.isSelected());
      m_timeoutChangeable = true;
      return;
    }
    else
    {
      // get port-level configuration, but step into operation level 
      // if it exists and has verify-signature elements
      if (!(opModel instanceof PortSecurityModel) && 
        (opModel.isNewInboundIntegrityDetails() || 
          opModel.getVerifySignature() == null))
      {
        // An operation reads the port's settings when it has no verify-signature config of its own
        // or is flagged with new inbound integrity details; a PortSecurityModel always reads its
        // own config.
        secModel = portSecModel;
      }       
    }

    // get the configuration data from the configuration  
    VerifySignatureConfigType verifyConfig =
      secModel.getVerifySignature();
    

    if (verifyConfig.getSignatureMethods() != null)
    {
      m_signAlgPanel.setSelectedMethodsFromModel(verifyConfig.getSignatureMethods().getSignatureMethod());
    }
    else
    {
      // Without a signature-methods element, no algorithm is shown as selected.
      m_signAlgPanel.setAllSelectedStatus(false);
    }        
    
    TimestampConfigType timestampConfig = verifyConfig.getVerifyTimestamp();

    // timestamp Configuration (if any)
    m_verifyTimestamp.setSelected(timestampConfig != null);
    // The timestamp checkbox mirrors whether a verify-timestamp element exists; when it does not,
    // the expiry field keeps whatever text it already had but is disabled.
    setVerifyUI(m_verifyTimestamp.isSelected());

    if (timestampConfig != null)
    {
      // set the server timeout value
      String timeoutText = Long.toString(timestampConfig.getExpiry());
      
      if (timeoutText != null)
      {
        // The long expiry is shown as decimal text, for example 28800 becomes "28800".
        m_serverTimeout.setText(timeoutText);
      }

      // set the timestamp required value
      boolean timestampRequired = timestampConfig.isCreated();
      // The created flag of the timestamp config backs the timestamp-required checkbox.
      m_timestampRequired.setSelected(timestampRequired);
    }
    
    // validate signed content 
    m_validateSignedContent.setEnabled(true);
    // Checked unless the model actually read (the operation or the port it fell back to) has
    // validation disabled.
    m_validateSignedContent.setSelected(
      !secModel.isValidateSignatureDisabled());
      
    // handle operation vs port level settings
    if (!(opModel instanceof PortSecurityModel))
    {
      // An operation cannot re-enable validation the port has disabled; the checkbox keeps its
      // value but is greyed out, and a save then records it as disabled.
      if (portSecModel.isValidateSignatureDisabled())
      {
        m_validateSignedContent.setEnabled(false);
      }
    }
    else
    {
      if (verifyConfig == null)
      {
        m_validateSignedContent.setSelected(false);
      }    
    } 

    // Run after the checkbox reaches its final state so the timestamp and algorithm controls
    // follow it.
    setValidateSignedContentUI(
      m_validateSignedContent.isSelected());
      
    // Set last, so the setText above is not reported as a change when the flag was still off from
    // entry.
    m_timeoutChangeable= true;
  }

  /**
   * Saves panel values to the model.
   */
  protected void savePanelValuesToModel(
    String panelName, 
    OperationSecurityModel opModel) throws TraversalException
  {
    // Timeout edits stop counting as changes until the next load turns the flag back on.
    m_timeoutChangeable = false;

    // if the operation configuration hasn't changed, return
    if (!(opModel instanceof PortSecurityModel))
    {
        // An operation is written only when its verify-signature change flag is set;
        // setConfigOptionChanged is what sets it.
        if (!opModel.isVerifySignatureChanged())
          return;
    }
    else
    {
      // if there is no port-level data yet, and validate signed content is
      // either disabled or unchecked, return
      if (opModel.getVerifySignature() == null && 
        (!m_validateSignedContent.isEnabled() || 
          !m_validateSignedContent.isSelected()))
      {
        // A port with no config and validation off is left without a verify-signature element
        // instead of getting an empty one.
        return;
      }
    }
               
    VerifySignatureConfigType verifyConf = opModel.getVerifySignature();
    
    // Creating and attaching the config first lets every later step assume verifyConf is non-null.
    if (verifyConf == null)
    {
      // create the verify-signature configuration
      verifyConf = SecurityModel.createVerifySignatureConfig();
       // add it to the model
      opModel.setVerifySignature(verifyConf);    
    }

    // Validation is stored as disabled when the checkbox is unchecked or greyed out, so a lock
    // from the port is carried into the operation's saved value.
    opModel.setDisableValidateSignature(
      !m_validateSignedContent.isEnabled() || 
        !m_validateSignedContent.isSelected());
    
    // TBS elements are the elements to sign; reset them to an
    // empty config
    verifyConf.setTbsElements(
      SecurityModel.createSignElementsConfigType());    
          
    if (verifyConf.getSignatureMethods() == null)
    {
      // create new beans as necessary
      verifyConf.setSignatureMethods(
        SecurityModel.createSignatureMethodsConfig());
    }

    if (verifyConf.getSignatureMethods().getSignatureMethod() != null)
    {
      // The model's own method list is passed in for the panel to write the selected algorithms
      // into.
      m_signAlgPanel.saveSelectedMethodsToModel( 
        verifyConf.getSignatureMethods().getSignatureMethod());
    }

    TimestampConfigType timestampConfig = null;

    // When timestamp verification is off, the whole timestamp element is removed rather than left
    // with stale values.
    if (m_verifyTimestamp.isSelected())
    {
      timestampConfig = verifyConf.getVerifyTimestamp(); 
      if (timestampConfig == null)
      {
        // add new beans as necessary
        timestampConfig = SecurityModel.createTimestampConfig();
        verifyConf.setVerifyTimestamp(timestampConfig);
      }

      // save timestamp required value
      timestampConfig.setCreated(m_timestampRequired.isSelected());

      String serverTimeoutText = m_serverTimeout.getText();
      long serverTimeout = 0;

      // An empty expiry, or one that Long.parseLong rejects, ends the save with the same
      // TraversalException; the created flag and any newly created timestamp bean have already
      // been put in the model by then.
      if (serverTimeoutText == null || serverTimeoutText.equals(""))
      {
        throw new TraversalException(WebServicesArb.getString(1009));
      }

      try
      {
        serverTimeout = Long.parseLong(serverTimeoutText);
      }
      catch (NumberFormatException e)
      {
        throw new TraversalException(WebServicesArb.getString(1009));
      }
      timestampConfig.setExpiry(serverTimeout);
    }
    else
    {
      verifyConf.setVerifyTimestamp(null);
    }

    // if we're at the port level and validate signed content is
    // disabled, loop through the configured operations and
    // disable their validate signed content as well
    if (opModel instanceof PortSecurityModel && 
      opModel.isValidateSignatureDisabled())
    {
      // Disabling validation at port level is pushed to each operation that has its own
      // verify-signature config and still validates, so the stored operation settings match the
      // greyed checkbox they will show.
      HashMap opSecModels = 
      getSecurityModel().getOperationSecurityModel();
      Set operations = opSecModels.keySet();
      Iterator opIter = operations.iterator();
      String opName;

      while (opIter.hasNext())
      {
        opName = (String) opIter.next();
        OperationSecurityModel opSecModel = 
        (OperationSecurityModel) opSecModels.get(opName);
        if (opSecModel.getVerifySignature() != null &&
          !opSecModel.isValidateSignatureDisabled())
        {
          // lock down the corresponding checkbox
          opSecModel.setDisableValidateSignature(
            opModel.isValidateSignatureDisabled());
        }
      }
    }    
  }

  /** 
   * Sets defaults for the controls in this panel
   */
  protected void defaultControlStates()
  {
    // Defaults are to validate, to verify timestamps with an expiry of 28800 without requiring
    // created, and to select all algorithms; setPanelValuesFromModel unchecks validation after
    // calling this.
    m_validateSignedContent.setSelected(true);
    m_serverTimeout.setText("28800");
    m_timestampRequired.setSelected(false);
    m_verifyTimestamp.setSelected(true);
    m_signAlgPanel.setAllSelectedStatus(true);
  }
  
  protected void panelExit(TraversableContext tc) throws TraversalException
  {
    savePanel();
  }
  
  public void onEntry(TraversableContext tc) 
  {
    // Cleared before the superclass entry handling so that timeout text set during it is not
    // reported as an edit.
    m_timeoutChangeable = false;
    super.onEntry(tc);
  }
  
  public void onExit(TraversableContext tc)  throws TraversalException
  {
    super.onExit(tc);
    m_timeoutChangeable = false;
  }  
  
  protected void panelEntry(final TraversableContext tc)
  {
    // set focus
    if (tc.getWizardCallbacks() != null)
    {
      // Initial focus goes to the validate checkbox, the first control in the layout, but only
      // when the context supplies wizard callbacks.
      tc.getWizardCallbacks().wizardSetInitialFocus(m_validateSignedContent);
    }
  }
  
  protected Component getPanelComponent()
  {
    return this;
  }

  protected void registerListeners()
  {    
    // Toggling validation re-derives which timestamp and algorithm controls are enabled and marks
    // the config changed.
    m_validateSignedContent.addActionListener(new ActionListener() 
       {
          public void actionPerformed(ActionEvent ae)
          {
              setValidateSignedContentUI(
                  m_validateSignedContent.isSelected());
              setOperationConfigChanged(true);
          }
        });

    m_verifyTimestamp.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          setVerifyUI(m_verifyTimestamp.isSelected());
          setOperationConfigChanged(true);
        }
      });

    m_timestampRequired.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          setOperationConfigChanged(true);
        }
      });

    // All three document events count as a change only while m_timeoutChangeable is true, so text
    // set while loading is ignored.
    m_serverTimeout.getDocument().addDocumentListener(
      new DocumentListener()
      {
        public void 	insertUpdate(DocumentEvent de)
        {
          if (m_timeoutChangeable)
            setOperationConfigChanged(true);
        }
        public void 	removeUpdate(DocumentEvent de)
        {
          if (m_timeoutChangeable)
            setOperationConfigChanged(true);
        }
        public void 	changedUpdate(DocumentEvent de)
        {
          if (m_timeoutChangeable)
            setOperationConfigChanged(true);
        }
      });

    // Only clicks on the four algorithm checkboxes are tracked here; which algorithms are selected
    // is read from the panel at save time.
    m_signAlgPanel.m_dsaSha.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          setOperationConfigChanged(true);          
        }
    });    

    m_signAlgPanel.m_hmacSha.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          setOperationConfigChanged(true);          
        }
    });    

    m_signAlgPanel.m_rsaMd5.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          setOperationConfigChanged(true);          
        }
    });    

    m_signAlgPanel.m_rsaSha.addActionListener(new ActionListener() 
      {
        public void actionPerformed(ActionEvent e)
        {
          setOperationConfigChanged(true);          
        }
    });    
  }  
  
  protected void doResources()
  {    
    // set hint 
    m_hintTextLabel.setText("<html>"+
    WebServicesArb.getString(890) + "</html>");
    
    // buttons
    ResourceUtils.resButton(
      m_validateSignedContent,WebServicesArb.getString(887));
    ResourceUtils.resButton(
      m_browseKeyStore,WebServicesArb.getString(344));
    ResourceUtils.resButton(
      m_browseTrustStore,WebServicesArb.getString(497));
    ResourceUtils.resButton(
      m_verifyTimestamp,WebServicesArb.getString(899));
    ResourceUtils.resButton(
      m_timestampRequired,WebServicesArb.getString(989));
    ResourceUtils.resLabel(m_serverTimeoutLabel,m_serverTimeout, 
      WebServicesArb.getString(988));

    // labels
    m_algorithmsLabel.setText(WebServicesArb.getString(986));
  }
  
   protected JPanel getContentPanel()
   {
     // Five columns sets only the preferred width of the field; it does not limit what can be
     // typed.
     m_serverTimeout.setColumns(5);

     LayoutBuilder rightLB = new LayoutBuilder();
     
     rightLB.add(m_validateSignedContent, 
      LayoutBuilder.CONTROL_INSETS, 2, 
      false, false);
     rightLB.addHFiller();
     rightLB.nl();
     // The timestamp checkbox, the expiry row and the created checkbox go into a nested panel
     // after a horizontal gap of 10, which indents them under the validate checkbox.
     rightLB.addHGap(10);
     rightLB.pushPanel();
     rightLB.add(m_verifyTimestamp, LayoutBuilder.CONTROL_INSETS, 
      1, false, false);
     rightLB.nl();

     // The expiry label and field share their own panel so they stay on one row inside the nested
     // panel.
     LayoutBuilder serverTimeoutLB = new LayoutBuilder();
     JPanel serverTimeoutPanel = new JPanel();
     serverTimeoutLB.add(m_serverTimeoutLabel, LayoutBuilder.CONTROL_INSETS, 
      1, false, false);
     serverTimeoutLB.addHGap(5);
     serverTimeoutLB.add(m_serverTimeout, 
      LayoutBuilder.CONTROL_INSETS, 1, false, false);
     serverTimeoutLB.nl();
     serverTimeoutLB.addToPanel(serverTimeoutPanel); 
     rightLB.add(serverTimeoutPanel, LayoutBuilder.CONTROL_INSETS, 
      1, false, false);
     rightLB.nl();
     rightLB.add(m_timestampRequired, LayoutBuilder.CONTROL_INSETS, 
      1, false, false);
     rightLB.nl();
     rightLB.popPanel();
     rightLB.nl();
     rightLB.addVGap(10);
     rightLB.nl();
     rightLB.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 
      2, false, false);
     rightLB.nl();
     rightLB.add(m_signAlgPanel, LayoutBuilder.CONTROL_INSETS, 
      2, false, false);
     rightLB.nl();
     rightLB.addVFiller();

     JPanel rightPanel = new JPanel(); 
     rightLB.addToPanel(rightPanel);

     return rightPanel;
  }

  protected void setConfigOptionChanged(OperationSecurityModel opModel)
  {
    // A null model is ignored; otherwise its verify-signature change flag is set, which
    // savePanelValuesToModel checks for operations.
    if (opModel != null)
    {
      opModel.setVerifySignatureChanged(true);
    }
  }

  /**
   * The validate checkbox drives the timestamp and algorithm controls, and the expiry and created
   * controls are enabled only when validation is on and timestamp verification is checked; for
   * example, validate on with timestamp off leaves the expiry field, its label and the created
   * checkbox all disabled.
   */
  private void setValidateSignedContentUI(boolean value)
  {
    m_verifyTimestamp.setEnabled(value);
    m_algorithmsLabel.setEnabled(value);
    m_signAlgPanel.setAllEnabledStatus(value);

    setVerifyUI(value && m_verifyTimestamp.isEnabled() && 
      m_verifyTimestamp.isSelected());
  }

  private void setVerifyUI(boolean value)
  {
    m_timestampRequired.setEnabled(value);
    m_serverTimeout.setEnabled(value);
    m_serverTimeoutLabel.setEnabled(value);
  }

  public String getHelpID()
  {
    return "f1_wssecurewswizard3_html";
  }
}
