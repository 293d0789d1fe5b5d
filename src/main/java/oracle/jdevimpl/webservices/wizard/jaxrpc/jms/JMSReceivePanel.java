/*
 * Wizard page that edits the JMS receive operation on the default port type of the JMS web service
 * it finds in the traversal context. onEntry copies that operation into the controls, or clears
 * and disables all of them when the send operation has a reply-to that is linked with receive.
 * onExit writes the controls back, creating or removing the receive operation. It puts
 * WSDL_CHANGES_REQUIRED into the context when the operation is added or dropped, and validates
 * unless the user is moving backward. The checkbox listener and onEntry both refresh the Finish
 * button, which depends on m_model and m_wc having been set by onEntry.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.jms;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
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
import oracle.jdeveloper.webservices.model.jms.JMSReceiveOperation;
import oracle.jdeveloper.webservices.model.jms.JMSSendOperation;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public class JMSReceivePanel
  extends JPanel
  implements Traversable {
  
  /**
   * A convenient name for this section
   */
  public static final String NAME = "JMS_RECEIVE_PANEL";

  /**
   * When cleared at exit, onExit removes any receive operation from the port type.
   */
  private JCheckBox m_hasReceiveOperation = new JCheckBox();
  private JComboBox m_connectionFactory = new JComboBox();
  private JComboBox m_destination = new JComboBox();
  private JComboBox m_destinationType = new JComboBox();
  private JTextField m_expiration = new JTextField();
  private JLabel m_hintText = new JLabel();
  private JLabel m_destinationTypeLabel = new JLabel();
  private JLabel m_destinationLabel = new JLabel();
  private JLabel m_connectionFactoryLabel = new JLabel();
  private JLabel m_expirationLabel = new JLabel();
  
  /**
   * Reloaded from the context in both onEntry and onExit; updateFinishButton uses the copy held
   * here.
   */
  private JMSWebService m_model;
  private WizardCallbacks m_wc;
  /**
   * Set only in onEntry, so getExitTransition needs onEntry to have run first.
   */
  private TraversableContext m_context;
  
  public JMSReceivePanel() {
    super();
    initUI();
  }

  public void onEntry(TraversableContext ctx) {
    m_context = ctx; 
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    JMSPortType pt = m_model.getDefaultPortType();
    JMSSendOperation sop = pt.getSendOperation();
    
    // A reply-to can exist only on a send operation, so a missing send operation means no
    // reply-to.
    boolean hasReplyToOperation =  
      sop != null &&
      sop.getReplyTo() != null;
    
    boolean hasReplyLinkedToReceive =
      pt.isLinkReceiveWithReplyTo();
    
    m_wc = ctx.getWizardCallbacks();
    // When the reply-to is linked with receive, this page is locked: the box is cleared and
    // disabled, the fields are disabled and focus goes to the hint. The Finish button is not
    // updated on this path.
    if (hasReplyToOperation && hasReplyLinkedToReceive) {
      m_hasReceiveOperation.setSelected(false);
      m_hasReceiveOperation.setEnabled(false);
      enableOtherFields(false);
      if (m_wc != null) {
        m_wc.wizardSetInitialFocus(m_hintText);        
      }
      return;
    }
    m_hasReceiveOperation.setEnabled(true);
    JMSReceiveOperation rop = pt.getReceiveOperation();

    // The box and the fields follow whether the model already has a receive operation.
    m_hasReceiveOperation.setSelected(rop != null);
    enableOtherFields(rop != null);
    
    if (rop != null) {
      m_connectionFactory.setSelectedItem(rop.getConnectionFactory());
      // Any destination type other than DESTINATION_TOPIC is shown as QUEUE.
      if (rop.getDestinationType() == JMSReceiveOperation.DESTINATION_TOPIC) {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.TOPIC);
      }
      else {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.QUEUE);
      }
      m_destination.setSelectedItem(rop.getDestination());
      // -1 stands for no expiration and shows as an empty field; an expiration of 3000 shows as
      // "3000".
      if (rop.getExpiration() == -1) {
        m_expiration.setText(null);
      } else {
        m_expiration.setText(String.valueOf(rop.getExpiration()));
      }
    }
    if (m_wc != null) {
      m_wc.wizardSetInitialFocus(m_hasReceiveOperation);
    }
    updateFinishButton();
  }

  public Component getComponent() {
    return this;
  }

  public void onExit(TraversableContext ctx)
    throws oracle.ide.panels.TraversalException {
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    boolean wsdlChange = false;
    JMSPortType pt = m_model.getDefaultPortType();
    JMSSendOperation sop = pt.getSendOperation();
    // This is the same lock condition as in onEntry. Nothing is written or validated, so an
    // existing receive operation stays as it was.
    if (pt.isLinkReceiveWithReplyTo() && sop != null && sop.getReplyTo() != null) {
      return ;
    }
    boolean hasReceiveOperation = m_hasReceiveOperation.isSelected();
    if (hasReceiveOperation) {
      JMSReceiveOperation rop = pt.getReceiveOperation();
      if (rop == null) {
        // Only creating the operation counts as a WSDL change; editing an existing one does not.
        wsdlChange = true;
        rop = new JMSReceiveOperation();
        pt.setReceiveOperation(rop);
      }
      
      // The value comes from the combo editor, not from the selection, and a null item leaves the
      // stored value unchanged.
      Object connectionFactoryItem = m_connectionFactory.getEditor().getItem();
      if (connectionFactoryItem != null) {
        rop.setConnectionFactory((String)connectionFactoryItem);
      }
      if (JMSCommonFunctionality.TOPIC.equals(m_destinationType.getSelectedItem())) {
        rop.setDestinationType(JMSReceiveOperation.DESTINATION_TOPIC);
      }
      else {
        rop.setDestinationType(JMSReceiveOperation.DESTINATION_QUEUE);
      }
      Object detinationItem = m_destination.getEditor().getItem();
      if (detinationItem != null) {
        rop.setDestination((String)detinationItem);
      }
      // Blank or whitespace-only text stores -1, meaning no expiration.
      if (m_expiration.getText().trim().length() == 0) {
        rop.setExpiration(-1);
      }
      else {
        int iExp;
        try {
          // Integer.parseInt fails on values outside the int range: 9999999999 fits the
          // 10-character field but exceeds 2147483647, so it becomes a TraversalException.
          iExp = Integer.parseInt(m_expiration.getText());
        } catch (java.lang.NumberFormatException ex) {
          throw new  
            TraversalException(ModelArb.getString(238),
                               WebServicesArb.getString(511));
        }
        rop.setExpiration(iExp);
      }
    }
    else {
      // Clearing the box removes the operation, and counts as a WSDL change only if one existed.
      wsdlChange = wsdlChange || pt.getReceiveOperation() != null;
      pt.setReceiveOperation(null);
    }
    if (wsdlChange) {
      // The flag is only ever set to TRUE here, never cleared, so a later page sees it even if
      // this page is revisited.
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }
    // Validation runs for every direction except BACKWARD_TRAVERSAL. Moving in direction BACKWARD_TRAVERSAL keeps the user's input
    // without checking it.
    if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
      try {
        // The must-have-an-operation rule applies only to new models.
        if (m_model.isNewModel()) {
          pt.validate(new String[] {"PT_MUST_HAVE_OPERATION"}, false);
        }

        JMSReceiveOperation rop = pt.getReceiveOperation();
        if (rop != null) {
          rop.validate(new String[] {
                       "OP_CONNECTION_FACTORY",
                       "OP_DESTINATION",
                       "OP_EXPIRATION"}, false);
        } 
      }
      catch (Exception ex) {
        // Any validation failure is turned into a TraversalException that carries the original
        // message.
        throw new  
          TraversalException(ex.getMessage(),
                             WebServicesArb.getString(511));
      }
    }
  }

  public Object getExitTransition() {
    // Returns null when the selected platform is in POLICY_VALIDSET and the WSMPM extension is
    // enabled; otherwise it returns "HANDLER_PANEL".
    if (PlatformUtils.POLICY_VALIDSET.contains(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY)) && 
        PolicyUtils.WSMPM_EXTENSION_ENABLED)
        return null;
    else
        return "HANDLER_PANEL";
  }

  public String getHelpID() {
    return "f1_wscreate14jmswizard5_html";
  }

  private void initUI() {
    doResources();
    JMSCommonFunctionality helper = new JMSCommonFunctionality();
    helper.createConnectionFactoryModel(m_connectionFactory);
    helper.createDestinationModel(m_destination);
    helper.createDestinationTypeModel(m_destinationType);

    // Expiration text is capped at 10 characters.
    m_expiration.setDocument(new LimitedNumericDocument(10));

    // Keeps the field enablement and the Finish button in step with the checkbox.
    m_hasReceiveOperation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean hasReceiveOperation = m_hasReceiveOperation.isSelected();
        enableOtherFields(hasReceiveOperation);
        updateFinishButton();
      }
    });
    buildLayout();
  }

  private void buildLayout() {

    LayoutBuilder lb = new LayoutBuilder();
    JPanel hasReceiveOperationPanel = new JPanel();
    lb.add(m_hasReceiveOperation, new Insets(0, 0, 0, 0), 1, false, true);
    lb.addToPanel(hasReceiveOperationPanel);

    // need yet another panel.
    lb = new LayoutBuilder();
    JPanel destinationPanel = new JPanel();
    // A 6x4 spacer row sits above the destination-type label and combo.
    lb.add(Box.createRigidArea(new Dimension(6, 4)),
           new Insets(0, 0, 0, 0), 1, false, true);
    lb.nl();
    lb.add(m_destinationTypeLabel, new Insets(0, 0, 0, 0), 1, false, false);
    lb.add(m_destinationType, new Insets(0, 0, 0, 0), 1, false, true);
    lb.addToPanel(destinationPanel);
    
    // main panel layout
    lb = new LayoutBuilder();
    
    lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 3, false, true);
    lb.nl();
    // The checkbox and the destination-type panel share one row, separated by a horizontal gap.
    lb.add(hasReceiveOperationPanel, new Insets(0, 0, 0, 0), 1, false, true);
    lb.addHGap();
    lb.add(destinationPanel, new Insets(0, 0, 0, 0), 1, false, true);
    lb.nl();
    lb.add(m_connectionFactoryLabel, LayoutBuilder.CONTROL_INSETS, 
           3, false, true);
    lb.nl();
    lb.add(m_connectionFactory, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(m_destinationLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(m_destination, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(m_expirationLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_expiration, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVFiller();

    lb.addToPanel(this);
  }


  private void doResources() {
    // The HTML wrapper lets the JLabel render and wrap the hint as HTML.
    m_hintText.setText("<HTML>" +
                       WebServicesArb.getString(530) +
                       "</HTML>");
    ResourceUtils.resButton( m_hasReceiveOperation,
                    WebServicesArb.getString(544));

    // The connection factory and destination labels are bound to the combos' editor components
    // rather than to the combos themselves.
    ResourceUtils.resLabel( m_connectionFactoryLabel, m_connectionFactory.getEditor().getEditorComponent(),
                   WebServicesArb.getString(537));
    ResourceUtils.resLabel( m_destinationLabel, m_destination.getEditor().getEditorComponent(),
                   WebServicesArb.getString(538));
    ResourceUtils.resLabel( m_destinationTypeLabel, m_destinationType,
                   WebServicesArb.getString(539));
    ResourceUtils.resLabel( m_expirationLabel, m_expiration,
                   WebServicesArb.getString(542));

  }

  private void enableOtherFields(boolean enable) {
    // Unlike the reply-to page, expiration is enabled together with the other fields.
    m_expirationLabel.setEnabled(enable);
    m_connectionFactoryLabel.setEnabled(enable);
    m_destinationLabel.setEnabled(enable);
    m_destinationTypeLabel.setEnabled(enable);     
    
    m_expiration.setEnabled(enable);
    m_connectionFactory.setEnabled(enable);
    m_destination.setEnabled(enable);
    m_destinationType.setEnabled(enable);
  }
  
  /**
   * Updates the finish button status from the current operations.
   */
  private void updateFinishButton() {
    
    // finish is allowed when a send operation exists or receive is selected
    if (m_wc != null) {
      // Finish is enabled when a send operation exists or receive is checked; with no send
      // operation and the box cleared, it is disabled.
      JMSPortType pt = m_model.getDefaultPortType();
      m_wc.wizardEnableButtons( null, null,
                                pt.getSendOperation() != null ||
                               m_hasReceiveOperation.isSelected());
    }
  }
  
}
