/*
 * Wizard page that edits the reply-to operation attached to the send operation of the default port
 * type, and the port type's link between receive and reply-to. onEntry disables every control and
 * Finish when there is no send operation; otherwise it loads the reply-to, the link flag and the
 * expiration. onExit creates, updates or removes the reply-to, stores the link flag and keeps an
 * expiration only when linked. It flags WSDL_CHANGES_REQUIRED on structural changes and validates
 * unless moving backward. The link flag set here is what JMSReceivePanel checks to lock its own
 * page.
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
import oracle.jdeveloper.webservices.model.jms.JMSBaseOperation;
import oracle.jdeveloper.webservices.model.jms.JMSPortType;
import oracle.jdeveloper.webservices.model.jms.JMSSendOperation;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public class JMSReplyToPanel
  extends JPanel
  implements Traversable {
  /**
   * A convenient name for this section
   */
  public static final String NAME = "JMS_REPLYTO_PANEL";

  /**
   * When cleared at exit, the reply-to is removed and the link flag is reset to false.
   */
  private JCheckBox m_hasReplyToOperation = new JCheckBox();
  private JComboBox m_connectionFactory = new JComboBox();
  private JComboBox m_destination = new JComboBox();
  private JComboBox m_destinationType = new JComboBox();
  private JTextField m_expiration = new JTextField();
  /**
   * Controls whether the expiration field is enabled and whether the expiration is saved.
   */
  private JCheckBox m_linkReceiveWithReplyTo = new JCheckBox();
  private JLabel m_hintText = new JLabel();
  
  private JLabel m_destinationTypeLabel = new JLabel();
  private JLabel m_destinationLabel = new JLabel();
  private JLabel m_connectionFactoryLabel = new JLabel();
  private JLabel m_expirationLabel = new JLabel();
  
  private JMSWebService m_model;
  private WizardCallbacks m_wc;

  public JMSReplyToPanel() {
    super();
    initUI();
  }

  public void onEntry(TraversableContext ctx) {
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    JMSPortType pt = m_model.getDefaultPortType();
    JMSSendOperation sop = pt.getSendOperation();
    JMSBaseOperation rt = null;
    m_wc = ctx.getWizardCallbacks();
    // Without a send operation no reply-to can exist, so everything is disabled and Finish is
    // turned off.
    if (sop == null) {
      m_hasReplyToOperation.setSelected(false);
      m_hasReplyToOperation.setEnabled(false);
      enableOtherFields(false);
      enableExpiration(false);
      if (m_wc != null) {
        m_wc.wizardSetInitialFocus(m_hintText);
        m_wc.wizardEnableButtons(null, null, Boolean.FALSE);
      }
      return;
    }
    m_hasReplyToOperation.setEnabled(true);
    rt = sop.getReplyTo();

    m_hasReplyToOperation.setSelected(rt != null);

    enableOtherFields(rt != null);
    
    if (rt != null) {
      m_connectionFactory.setSelectedItem(rt.getConnectionFactory());
      if (rt.getDestinationType() == JMSBaseOperation.DESTINATION_TOPIC) {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.TOPIC);
      }
      else {
        m_destinationType.setSelectedItem(JMSCommonFunctionality.QUEUE);
      }
      m_destination.setSelectedItem(rt.getDestination());
      
      // The link box and the expiration field are restored only when a reply-to exists.
      m_linkReceiveWithReplyTo.setSelected(pt.isLinkReceiveWithReplyTo());
      enableExpiration(pt.isLinkReceiveWithReplyTo());
      // -1 means no expiration and shows as an empty field.
      if (rt.getExpiration() == -1) {
        m_expiration.setText(null);
      } else {
        m_expiration.setText(String.valueOf(rt.getExpiration()));
      }
    } else {
      // With no reply-to, expiration is disabled, but the link box keeps whatever state it had
      // before.
      enableExpiration(false);
    }
    if (m_wc != null) {
      m_wc.wizardSetInitialFocus(m_hasReplyToOperation);
      // sop is non-null here, so Finish is always enabled on this path.
      m_wc.wizardEnableButtons(null, null, sop != null);
    }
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

    boolean hasReplyToOperation = m_hasReplyToOperation.isSelected();

    JMSBaseOperation rtop = null;

    // With no send operation nothing is written, though port-type validation below still runs.
    if (sop != null) {

      if (hasReplyToOperation) {
        rtop = sop.getReplyTo();
        if (rtop == null) {
          // A new reply-to is created under the name "reply", and its creation counts as a WSDL
          // change.
          rtop = new JMSBaseOperation("reply");
          sop.setReplyTo(rtop);
          wsdlChange = true;
        }
        
        Object connectionFactoryItem = m_connectionFactory.getEditor().getItem();
        if (connectionFactoryItem != null) {
          // Uses toString on the editor item, unlike the receive page, which casts it to String.
          rtop.setConnectionFactory(connectionFactoryItem.toString());        
        }
        if (JMSCommonFunctionality.TOPIC.equals(m_destinationType.getSelectedItem())) {
          rtop.setDestinationType(JMSBaseOperation.DESTINATION_TOPIC);
        }
        else {
          rtop.setDestinationType(JMSBaseOperation.DESTINATION_QUEUE);
        }
        Object detinationValue = m_destination.getEditor().getItem();
        if (detinationValue != null) {
          rtop.setDestination(detinationValue.toString());
        }
        boolean linkReply = m_linkReceiveWithReplyTo.isSelected();
        // Changing the link setting in either direction counts as a WSDL change.
        wsdlChange = wsdlChange || (linkReply != pt.isLinkReceiveWithReplyTo());
        pt.setLinkReceiveWithReplyTo(linkReply);
        if (linkReply) {
          // The text is not trimmed, so whitespace-only input such as "  " reaches parseInt and
          // raises a TraversalException.
          if (m_expiration.getText().length() > 0) {
            int iExp;
            try {
              iExp = Integer.parseInt(m_expiration.getText());
            } catch (java.lang.NumberFormatException ex) {
              throw new  
                TraversalException(ModelArb.getString(238),
                                   WebServicesArb.getString(511));
            }
            rtop.setExpiration(iExp);  
          } else {
            rtop.setExpiration(-1);
          }
        } else {
          // When not linked, the expiration is reset to -1 whatever the field shows.
          rtop.setExpiration(-1);
        }
      }
      else {
        wsdlChange = wsdlChange || sop.getReplyTo() != null;
        // Dropping the reply-to also unlinks receive, so JMSReceivePanel stops locking.
        pt.setLinkReceiveWithReplyTo(false);
        sop.setReplyTo(null);
        rtop = null;
      }
    }
    if (wsdlChange) {
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }
    if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
      try {
        // The link rule is checked on every forward exit, even when there is no send operation.
        pt.validate(new String[] {
                    "PT_LINK_RECEIVE_WITH_REPLYTO"}, false);
        if (sop != null) {
          sop.validate(new String[] {
                       "OP_REPLYTO_CONNECTION_FACTORY",
                       "OP_REPLYTO_DESTINATION",
                       "OP_EXPIRATION"}, false);
        }
      }
      catch (Exception ex) {
        throw new  TraversalException(ex.getMessage(),
                                      WebServicesArb.getString(511));
      }
    }
  }

  public Object getExitTransition() {
    // null: this page names no explicit next page.
    return null;
  }

  public String getHelpID() {
    return "f1_wscreate14jmswizard4_html";
  }

  private void initUI() {
    doResources();

    JMSCommonFunctionality helper = new JMSCommonFunctionality();
    helper.createConnectionFactoryModel(m_connectionFactory);
    helper.createDestinationModel(m_destination);
    helper.createDestinationTypeModel(m_destinationType);

    m_expiration.setDocument(new LimitedNumericDocument(10));

    // Expiration is enabled only when both the reply-to box and the link box are checked.
    m_hasReplyToOperation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean hasReplyToOperation = m_hasReplyToOperation.isSelected();
        enableOtherFields(hasReplyToOperation);
        boolean linkReceiveWithReplyTo = m_linkReceiveWithReplyTo.isSelected();
        enableExpiration(hasReplyToOperation && linkReceiveWithReplyTo);
      }
    });

    // Enabling depends on this box alone, which is safe because the box is disabled whenever
    // reply-to is off.
    m_linkReceiveWithReplyTo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        boolean linkReceiveWithReplyTo = m_linkReceiveWithReplyTo.isSelected();
        enableExpiration(linkReceiveWithReplyTo);
      }
    });

    buildLayout();

  }

  private void buildLayout() {

    LayoutBuilder lb = new LayoutBuilder();
    JPanel hasReplyToOperationPanel = new JPanel();
    lb.add(m_hasReplyToOperation, new Insets(0, 0, 0, 0), 1, false, true);
    lb.addToPanel(hasReplyToOperationPanel);

    // need yet another panel.
    lb = new LayoutBuilder();
    JPanel destinationPanel = new JPanel();
    Box destinationTypePanel = Box.createVerticalBox();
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
    lb.add(hasReplyToOperationPanel, new Insets(0, 0, 0, 0), 1, false, true);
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
    // An empty label fills the cell to the left, so the expiration label sits above the field,
    // beside the link checkbox.
    lb.add(new JLabel(), LayoutBuilder.CONTROL_INSETS, 
           1, false, true);
    lb.addHGap();
    lb.add(m_expirationLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_linkReceiveWithReplyTo, LayoutBuilder.CONTROL_INSETS, 
        1, false, true);
    lb.addHGap();
    lb.add(m_expiration, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVFiller();
    lb.addToPanel(this);
  }


  private void doResources() {
    // The HTML wrapper lets the JLabel render and wrap the hint as HTML.
    m_hintText.setText("<HTML>" +
                       WebServicesArb.getString(1247) +
                       "</HTML>");
    ResourceUtils.resButton( m_hasReplyToOperation,
                    WebServicesArb.getString(1243));
    ResourceUtils.resLabel( m_connectionFactoryLabel, m_connectionFactory.getEditor().getEditorComponent(),
                   WebServicesArb.getString(537));
    ResourceUtils.resLabel( m_destinationLabel, m_destination.getEditor().getEditorComponent(),
                   WebServicesArb.getString(538));
    ResourceUtils.resLabel( m_destinationTypeLabel, m_destinationType,
                   WebServicesArb.getString(539));
    ResourceUtils.resLabel( m_expirationLabel, m_expiration,
                   WebServicesArb.getString(542));
    ResourceUtils.resButton( m_linkReceiveWithReplyTo,
                   WebServicesArb.getString(1248));

 }

  /**
   * Also covers the link box, but not expiration, which enableExpiration controls separately.
   */
  private void enableOtherFields(boolean enable) {
    m_connectionFactoryLabel.setEnabled(enable);
    m_destinationLabel.setEnabled(enable);
    m_destinationTypeLabel.setEnabled(enable);
    
    m_connectionFactory.setEnabled(enable);
    m_destination.setEnabled(enable);
    m_destinationType.setEnabled(enable);
    m_linkReceiveWithReplyTo.setEnabled(enable);
  }

  /**
   * Kept apart from enableOtherFields because expiration also depends on the link box.
   */
  private void enableExpiration(boolean enable) {
    m_expirationLabel.setEnabled(enable);
    m_expiration.setEnabled(enable);
  }

}
