/*
 * Wizard page that copies the JMS send operation of the shared web service model's default port
 * type into Swing controls on entry and writes the controls back on exit. onEntry takes the model
 * from the traversal context, ticks the include checkbox when a send operation exists, and maps
 * the numeric fields to combo and text values, with -1 standing for a default priority, a default
 * delivery mode or no expiration. onExit reverses that mapping, creates or removes the operation,
 * flags WSDL changes in the context and, unless moving backward, validates the result. The
 * checkbox, destination type, destination and connection factory listeners enable the dependent
 * fields and the Finish button through wizard callbacks saved on entry.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.jms;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jms.JMSPortType;
import oracle.jdeveloper.webservices.model.jms.JMSSendOperation;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

/**
 * Wizard panel for the JMS send operation. Since the Priority and Delivery
 * Mode combo boxes are not editable, their selection cannot be something
 * other than what the model allows. Therefore, the only way to work with the
 * default field is to show it as a value (e.g., "default").
 */
public class JMSSendPanel extends javax.swing.JPanel 
  implements Traversable 
{
  public static final String NAME = "JMS_SEND_PANEL";
  
  /**
   * Localized display strings that serve as combo items and as the values onExit compares against,
   * so the combo models and those comparisons must use these same constants.
   */
  private static final String PERSISTENT = 
    WebServicesArb.getString(548);
  
  private static final String NONPERSISTENT = 
    WebServicesArb.getString(549);
  
  private static final String DEFAULT = 
    WebServicesArb.getString(547);
  
  /**
   * Blank first item of the Java type combo, selected when the model has no data binding class.
   */
  private static final String EMPTY_STRING = "";

  /**
   * Its state decides in onExit whether the operation is created or updated, or removed, and
   * enableOtherFields gates the other controls on it.
   */
  private JCheckBox m_hasSendOperation = new JCheckBox();

  /**
   * Model filled by JMSCommonFunctionality; onExit reads the editor text instead of the selection,
   * so typed text is kept.
   */
  private JComboBox m_connectionFactory = new JComboBox();

  private JComboBox m_destination = new JComboBox();
  
  private JComboBox m_destinationType = new JComboBox();
  
  private JComboBox m_priority = new JComboBox();
  
  private JComboBox m_deliveryMode = new JComboBox();

  /**
   * Blank text maps to -1 in the model; initUI gives it a LimitedNumericDocument(10), and onExit
   * still guards the parse.
   */
  private JTextField m_expiration = new JTextField();

  private JTextField m_type = new JTextField();
  
  private JComboBox m_javaType = new JComboBox();
  
  /**
   * Editable only while the destination type is topic; onExit stores it only for topics and clears
   * it otherwise.
   */
  private JTextField m_durableSubscription = new JTextField();

  private JLabel m_hintText = new JLabel();

  private JLabel m_destinationTypeLabel = new JLabel();
  
  private JLabel m_destinationLabel = new JLabel();
  
  private JLabel m_durableSubscriptionLabel = new JLabel();

  private JLabel m_connectionFactoryLabel = new JLabel();

  private JLabel m_typeLabel = new JLabel();

  private JLabel m_expirationLabel = new JLabel();

  private JLabel m_priorityLabel = new JLabel();

  private JLabel m_deliveryModeLabel = new JLabel();
  
  private JLabel m_javaTypeLabel = new JLabel();
  
  /**
   * Fetched again from the context in both onEntry and onExit rather than relied on between calls.
   */
  private JMSWebService m_model;
  
  /**
   * Stays null until onEntry; while null, updateFinishButton does nothing, so events fired earlier
   * leave the buttons alone.
   */
  private WizardCallbacks m_wc;

  
  public JMSSendPanel()
  {
    initUI();
  }
  
  @Override
  public void onEntry(TraversableContext ctx)
  {
    // The context keeps the model under the WebService class name; the cast requires it to be a
    // JMSWebService.
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    JMSSendOperation sop = m_model.getDefaultPortType().getSendOperation();
    m_hasSendOperation.setSelected(sop != null);
    // Runs before the values load, so the durable subscription state it sets uses the old
    // destination type; the destination type listener corrects it when that selection changes
    // below.
    enableOtherFields(sop != null);
    // doing the JMS-specific properties
    if (sop != null) {
      // doing the JMS server-specific properties
      m_connectionFactory.setSelectedItem(sop.getConnectionFactory());
      // Any destination type other than topic is shown as queue.
      if (sop.getDestinationType() == JMSSendOperation.DESTINATION_TOPIC) {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.TOPIC);
      }
      else {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.QUEUE);
      }
      m_destination.setSelectedItem(sop.getDestination());
      // Priority -1 selects DEFAULT; any other value selects its digit string, e.g. 4 selects "4".
      if (sop.getPriority() == -1) {
        m_priority.setSelectedItem(DEFAULT);
      }
      else {
        m_priority.setSelectedItem(String.valueOf(sop.getPriority()));
      }
      // Delivery modes other than persistent and non-persistent, including -1, show as DEFAULT.
      int deliveryMode = sop.getDeliveryMode();
      if (deliveryMode == JMSSendOperation.DELIVERY_PERSISTENT) {
        m_deliveryMode.setSelectedItem(PERSISTENT);
      }
      else if (deliveryMode == JMSSendOperation.DELIVERY_NONPERSISTENT) {
        m_deliveryMode.setSelectedItem(NONPERSISTENT);
      }
      else {
        m_deliveryMode.setSelectedItem(DEFAULT);
      }
      // -1 means no expiration and leaves the field empty.
      if (sop.getExpiration() == -1) {
        m_expiration.setText(null);
      }
      else {
        m_expiration.setText(String.valueOf(sop.getExpiration()));
      }
      m_type.setText(sop.getJMSType());
      m_durableSubscription.setText(sop.getTopicDurableSubscription());      
      String javaType = sop.getDataBindingClass();
      // A null binding class selects the blank first item.
      if (javaType == null) {
        m_javaType.setSelectedItem(EMPTY_STRING);
      }
      else {        
        m_javaType.setSelectedItem(sop.getDataBindingClass());
      }      
    }        
    // Callbacks may be null; then initial focus and Finish state are not touched.
    m_wc = ctx.getWizardCallbacks();
    if (m_wc != null) {
      m_wc.wizardSetInitialFocus(m_hasSendOperation);
      // Comes after the fields load so Finish reflects the loaded connection factory and
      // destination.
      updateFinishButton();
    }
  }
  
  @Override
  public Component getComponent()
  {
    return this;
  }
  
  @Override
  public void onExit(TraversableContext ctx) throws TraversalException
  {
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    boolean wsdlChange = false;
    boolean hasSendOperation = m_hasSendOperation.isSelected();
    JMSPortType pt = m_model.getDefaultPortType();
    JMSSendOperation sop = pt.getSendOperation();
    if (hasSendOperation) {
      // Only creating the operation sets the WSDL flag here; updating an existing one does not.
      if (sop == null) {
        sop = new JMSSendOperation();
        pt.setSendOperation(sop);
        wsdlChange = true;
      }
      
      // getEditor().getItem() returns us JTextField text associated with 
      // the combo box.  In case it is writable, this value may not match the
      // selected item
      Object connectionFactoryItem = 
        m_connectionFactory.getEditor().getItem();
      
      // A null editor item leaves the connection factory already in the model unchanged.
      if (connectionFactoryItem != null) {
        sop.setConnectionFactory((String) connectionFactoryItem);
      }
      
      if (JMSCommonFunctionality.TOPIC.equals(
            m_destinationType.getSelectedItem())) 
      {
        sop.setDestinationType(JMSSendOperation.DESTINATION_TOPIC);
      }
      else {
        sop.setDestinationType(JMSSendOperation.DESTINATION_QUEUE);
      }
      
      // Same editor-text rule as the connection factory: a null item keeps the stored destination.
      Object detinationItem = 
        m_destination.getEditor().getItem();
      
      if (detinationItem != null) {
        sop.setDestination((String) detinationItem);
      }
      
      // To apply default value
      if (m_priority.getSelectedItem().equals(DEFAULT)) {
        sop.setPriority(-1);
      }
      else {
        sop.setPriority(
          Integer.parseInt(m_priority.getSelectedItem().toString()));
      }
      
      // Reverse of the onEntry mapping: DEFAULT becomes -1.
      if (m_deliveryMode.getSelectedItem().equals(PERSISTENT)) {
        sop.setDeliveryMode(JMSSendOperation.DELIVERY_PERSISTENT);
      }
      else if (m_deliveryMode.getSelectedItem().equals(NONPERSISTENT)) {
        sop.setDeliveryMode(JMSSendOperation.DELIVERY_NONPERSISTENT);
      }
      else {
        sop.setDeliveryMode(-1);
      }
      
      // Blank or whitespace-only text stores -1; other text goes to Integer.parseInt, and a
      // rejected value throws TraversalException so the wizard stays on this page.
      if (m_expiration.getText().trim().length() == 0) {
        sop.setExpiration(-1);
      }
      else {
        int iExp;
        try
        {
          iExp = Integer.parseInt(m_expiration.getText());
        }
        catch(NumberFormatException ex)
        {
          throw new TraversalException(ModelArb.getString(238), 
            WebServicesArb.getString(511) );          
        }
        sop.setExpiration(iExp);
      }
      
      sop.setJMSType(m_type.getText());
      // The blank item is stored as an empty string, not as null.
      sop.setDataBindingClass((String)m_javaType.getSelectedItem());
      
      // Uses the destination type set just above, so topic-only data is dropped as soon as queue
      // is chosen.
      if (sop.getDestinationType() == JMSSendOperation.DESTINATION_TOPIC) {
        sop.setTopicDurableSubscription(m_durableSubscription.getText());
      }
      else {
      // If destinationType not a Topic, durable subscription need be removed
        sop.setTopicDurableSubscription(null);
      }
    }
    else if (sop != null) {
      // sop is non-null in this branch, so this always sets the flag when an existing operation is
      // removed.
      wsdlChange = wsdlChange || pt.getSendOperation() != null;
      pt.setSendOperation(null);
      // Removing the send operation also turns off the port type's receive/reply-to link.
      pt.setLinkReceiveWithReplyTo(false);
      // Clearing sop skips the validation block below.
      sop = null;
    }
    if (wsdlChange) {
      // Only sets the flag; nothing here resets it, so a TRUE stored earlier stays in the context.
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }
    // Validation runs unless the traversal direction is BACKWARD_TRAVERSAL. With direction BACKWARD_TRAVERSAL the values above are
    // still written to the model, just not checked.
    if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL 
        && sop != null) 
    {
      try {
        // Only the listed operation properties are checked.
        sop.validate(new String[] {
          "OP_CONNECTION_FACTORY", 
          "OP_DESTINATION",
          "OP_EXPIRATION",
          "OP_JMS_TYPE",
          "OP_DELIVERY_MODE",
          "OP_PRIORITY",
          "OP_TOPIC_DURABLE_SUBSCRIPTION",
        }, false);
      }
      catch(Exception ex) {
        // Any exception from validate is rethrown as a TraversalException with its message, which
        // blocks the traversal.
        throw new TraversalException(
          ex.getMessage(), WebServicesArb.getString(511));
      }
    }
  }

  public Object getExitTransition()
  {
    return null;
  }

  @Override
  public String getHelpID()
  {
    // Help topic shown for this page.
    return "f1_wscreate14jmswizard3_html";
  }
  
  /**
   * Order matters: resources first, then the combo models, whose initial selections fire before
   * any listener exists, then the listeners, then the layout.
   */
  private void initUI()
  {
    doResources();
    
    JMSCommonFunctionality helper = new JMSCommonFunctionality();
    helper.createConnectionFactoryModel(m_connectionFactory);
    helper.createDestinationModel(m_destination);
    helper.createDestinationTypeModel(m_destinationType);
    
    createJMSPriorityModel(m_priority);
    createJMSDeliveryModeModel(m_deliveryMode);
    createJMSJavaTypeModel(m_javaType);
    
    // Replaces the field's default document with LimitedNumericDocument(10).
    m_expiration.setDocument(new LimitedNumericDocument(10));
    
    // Unticking disables every other control and Finish; ticking re-enables them and rechecks
    // Finish.
    m_hasSendOperation.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        boolean hasSendOperation = m_hasSendOperation.isSelected();
        enableOtherFields(hasSendOperation);
        updateFinishButton();
      }
    });

    
    // Enables durable subscription only for topic; it does not read the checkbox, because
    // unticking runs enableOtherFields, which disables it.
    m_destinationType.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        boolean b = JMSCommonFunctionality.TOPIC.equals(
          m_destinationType.getSelectedItem());
        m_durableSubscriptionLabel.setEnabled(b);
        m_durableSubscription.setEnabled(b);
      }
    });
    
    // Editing the destination or connection factory rechecks whether Finish can be enabled.
    m_destination.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateFinishButton();
      }
    });
    
    m_connectionFactory.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateFinishButton();
      }
    });
    
    buildLayout();
  }
  
  /**
   * Builds the top row, with the checkbox beside the destination type panel under the hint, then
   * label rows and control rows for the fields; full-width fields take a span of 3, and paired
   * fields take 1 each with a horizontal gap between.
   */
  private void buildLayout()
  {
    LayoutBuilder lb = new LayoutBuilder();
    JPanel hasSendOperationPanel = new JPanel();
    lb.add(m_hasSendOperation, new Insets(0,0,0,0), 1, false, true);
    lb.addToPanel(hasSendOperationPanel);
    
    lb = new LayoutBuilder();
    JPanel destinationPanel = new JPanel();
    // Rigid area placed above the destination type label and combo inside their sub-panel.
    lb.add(Box.createRigidArea(new Dimension(6,4)), 
      new Insets(0,0,0,0), 1, false, true);
    lb.nl();
    lb.add(m_destinationTypeLabel, 
      new Insets(0,0,0,0), 1, false, false);
    lb.add(m_destinationType, 
      new Insets(0,0,0,0), 1, false, true);
    lb.addToPanel(destinationPanel);
    
    lb = new LayoutBuilder();
    lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 3, false, true);
    lb.nl();
    lb.add(hasSendOperationPanel, new Insets(0,0,0,0), 1, 
      false, true);
    lb.addHGap();
    lb.add(destinationPanel, new Insets(0,0,0,0), 1, false, true);
    
    lb.nl();
    lb.add(m_connectionFactoryLabel, 
      LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(m_connectionFactory, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    
    lb.nl();
    lb.add(m_destinationLabel,
      LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(m_destination, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        
    lb.nl();
    lb.add(m_typeLabel, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_javaTypeLabel, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();
    lb.add(m_type, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_javaType, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();
    lb.add(m_expirationLabel, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_priorityLabel, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();
    lb.add(m_expiration, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_priority, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();    
    lb.add(m_deliveryModeLabel,
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_durableSubscriptionLabel, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();
    lb.add(m_deliveryMode, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addHGap();
    lb.add(m_durableSubscription, 
      LayoutBuilder.CONTROL_INSETS, 1, false, true);
    
    lb.nl();
    // Vertical filler below the last row.
    lb.addVFiller();
    
    lb.addToPanel(this);
  }

  
  /**
   * resLabel binds each label to its control; for the two combos filled by JMSCommonFunctionality
   * the label targets the editor component, where the text is typed.
   */
  private void doResources()
  {
    // Wrapping the hint in HTML lets the JLabel wrap long text.
    m_hintText.setText("<HTML>" + WebServicesArb.getString(529) + "</HTML>");
    ResourceUtils.resButton(m_hasSendOperation, WebServicesArb.getString(536));
    ResourceUtils.resLabel(
      m_connectionFactoryLabel, 
      m_connectionFactory.getEditor().getEditorComponent(), 
      WebServicesArb.getString(537));
    ResourceUtils.resLabel(
      m_destinationLabel, 
      m_destination.getEditor().getEditorComponent(), 
      WebServicesArb.getString(538));
    ResourceUtils.resLabel(m_destinationTypeLabel, m_destinationType, 
                           WebServicesArb.getString(539));
    ResourceUtils.resLabel(m_priorityLabel, m_priority, 
                           WebServicesArb.getString(540));
    ResourceUtils.resLabel(m_deliveryModeLabel, m_deliveryMode, 
                           WebServicesArb.getString(541));
    ResourceUtils.resLabel(m_expirationLabel, m_expiration, 
                           WebServicesArb.getString(542));
    ResourceUtils.resLabel(m_typeLabel, m_type, 
                           WebServicesArb.getString(543));
    ResourceUtils.resLabel(m_javaTypeLabel, m_javaType, 
                           WebServicesArb.getString(1244));
    ResourceUtils.resLabel(m_durableSubscriptionLabel, m_durableSubscription, 
                           WebServicesArb.getString(1245));
  }
  
  
  /**
   * Eleven items, DEFAULT then "0" to "9"; the combo is not editable and starts on DEFAULT.
   */
  private void createJMSPriorityModel(JComboBox comboBox)
  {
    Vector priorities = new Vector();
    priorities.add(DEFAULT);
    for (int i = 0; i <= 9; i++) {
      priorities.add(String.valueOf(i));
    }
    DefaultComboBoxModel model = new DefaultComboBoxModel(priorities);
    comboBox.setModel(model);
    comboBox.setEditable(false);
    comboBox.setSelectedItem(DEFAULT);    
  }
  
  /**
   * DEFAULT, persistent and non-persistent, in that order; the combo is not editable and starts on
   * DEFAULT.
   */
  private void createJMSDeliveryModeModel(JComboBox comboBox)
  {
    Vector modes = new Vector();
    modes.add(DEFAULT);
    modes.add(PERSISTENT);
    modes.add(NONPERSISTENT);
    
    DefaultComboBoxModel model = new DefaultComboBoxModel(modes);
    comboBox.setModel(model);
    comboBox.setEditable(false);
    comboBox.setSelectedItem(DEFAULT);
  }
  
  /**
   * Blank item first, selected by default, then the two Java type class names.
   */
  private void createJMSJavaTypeModel(JComboBox comboBox)
  {
    Vector types = new Vector();
    types.add(EMPTY_STRING);
    types.add("java.lang.String");
    types.add("javax.xml.soap.SOAPElement");
    
    DefaultComboBoxModel model = new DefaultComboBoxModel(types);
    comboBox.setModel(model);
    comboBox.setEditable(false);
    comboBox.setSelectedItem(EMPTY_STRING);
  }
  
  /**
   * Durable subscription is enabled only when enable is true and the destination type is currently
   * TOPIC; in every other case it is disabled, matching the destination type listener.
   */
  private void enableOtherFields(boolean enable)
  {
    m_deliveryModeLabel.setEnabled(enable);
    m_expirationLabel.setEnabled(enable);
    m_priorityLabel.setEnabled(enable);
    m_typeLabel.setEnabled(enable);
    m_connectionFactoryLabel.setEnabled(enable);
    m_destinationLabel.setEnabled(enable);
    m_destinationTypeLabel.setEnabled(enable);
    m_javaTypeLabel.setEnabled(enable);

    m_deliveryMode.setEnabled(enable);
    m_expiration.setEnabled(enable);
    m_priority.setEnabled(enable);
    m_type.setEnabled(enable);
    m_connectionFactory.setEnabled(enable);
    m_destination.setEnabled(enable);
    m_destinationType.setEnabled(enable);
    m_javaType.setEnabled(enable);
    if ( enable && m_destinationType.getSelectedItem().
      equals( JMSCommonFunctionality.TOPIC ) ) 
    {
      m_durableSubscriptionLabel.setEnabled(enable);
      m_durableSubscription.setEnabled(enable);
    }
    else {
      m_durableSubscriptionLabel.setEnabled(false);
      m_durableSubscription.setEnabled(false);
    }
  }
  
  /** 
   * Enables Finish only when the send operation is included and both
   * connection factory and destination have data in them.
   */
  private void updateFinishButton()
  {
    // Reads getSelectedItem rather than editor text, e.g. with a connection factory selected but
    // an empty destination, canFinish is false.
    if (m_wc != null) {
      boolean canFinish = m_hasSendOperation.isSelected() &&
        m_connectionFactory.getSelectedItem() != null &&
        m_connectionFactory.getSelectedItem().toString().length() > 0 &&
        ( m_destination.getSelectedItem() != null && 
          m_destination.getSelectedItem().toString().length() > 0 );
      m_wc.wizardEnableButtons(null, null, canFinish);
    }
  }  
}
