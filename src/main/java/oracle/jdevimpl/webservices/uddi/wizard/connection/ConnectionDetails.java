package oracle.jdevimpl.webservices.uddi.wizard.connection;

import java.awt.Component;
import java.awt.Insets;
import java.net.URL;

import javax.naming.Context;
import javax.naming.NameParser;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import oracle.adf.rc.core.RCInstance;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.net.URLFactory;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * This wizard page edits a registry's name, inquiry URL and browsing perspective.
 */
class ConnectionDetails extends JPanel
  implements UDDIConnectionPanel {
  private JWrappedLabel m_hintText = new JWrappedLabel();
  private JLabel m_nameLabel = new JLabel();
  private JTextField m_nameField = new JTextField();
  private JLabel m_inquiryURLLabel = new JLabel();
  private JTextField m_inquiryURLField = new JTextField();
  private JLabel m_perspectiveLabel = new JLabel();
  private ButtonGroup m_buttonGroup = new ButtonGroup();
  private JRadioButton m_businessBrowser = new JRadioButton();
  private JRadioButton m_categoryBrowser = new JRadioButton();
  private JLabel m_createInLabel = new JLabel();
  private ButtonGroup m_createInGroup = new ButtonGroup();
  private JRadioButton m_appRes = new JRadioButton();
  private JRadioButton m_resPal = new JRadioButton();
  private boolean m_bIsForRC = false;
  private UDDIRegistryFolder m_connections;

  /**
   * This stays empty until setOriginalName is called. Validation lets a name equal to this value
   * pass even when it is not unique.
   */
  private String m_originalName = "";

  ConnectionDetails(boolean bIsForRC) {
    try {
      m_bIsForRC = bIsForRC;
      jbInit();
    } catch (Exception e) {
    }
  }

  /**
   * This must be set before a full doValidation, which calls isNameUnique on it.
   */
  void setConnections(UDDIRegistryFolder conns) {
    m_connections = conns;
  }

  private void jbInit() throws Exception {
    m_createInGroup.add(m_appRes);
    m_createInGroup.add(m_resPal);
    m_createInLabel.setText(UDDIArb.getString(123));
    ResourceUtils.resButton(m_appRes, UDDIArb.getString(125));
    // The application-resources choice is disabled and the resource-palette choice is preselected.
    // The user cannot switch them.
    m_appRes.setEnabled(false);
    m_appRes.setSelected(false);
    ResourceUtils.resButton(m_resPal, UDDIArb.getString(126));
    m_resPal.setSelected(true);

    m_buttonGroup.add(m_businessBrowser);
    m_buttonGroup.add(m_categoryBrowser);
    m_perspectiveLabel.setText(UDDIArb.getString(120));
    ResourceUtils.resButton(m_categoryBrowser,
                            UDDIArb.getString(122));
    ResourceUtils.resButton(m_businessBrowser,
                            UDDIArb.getString(121));
    m_hintText.setText(UDDIArb.getString(101));
    m_nameLabel.setText(UDDIArb.getString(102));
    m_nameLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(103));
    m_nameLabel.setLabelFor(m_nameField);
    m_inquiryURLLabel.setText(UDDIArb.getString(104));
    m_inquiryURLLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(105));
    m_inquiryURLLabel.setLabelFor(m_inquiryURLField);

    buildLayout();
  }

  /**
   * Lays out the panel's components
   */
  private void buildLayout() {
    LayoutBuilder lb = new LayoutBuilder();
    
    // Add hint label
    lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 4, false, true);    
    // The main grid is four columns wide. The hint, the fields and the nested perspective panel
    // span all four.
    lb.nl();
    
    // Add the "create in" section
    lb.addVGap(10);
    lb.nl();
    // The "Create in" label and both radio buttons share one row. The filler pushes them to the
    // left.
    lb.add(m_createInLabel, new Insets(2, 0, 0, 0), 1, false, false);
    
    // Add the radio button row
    lb.add(m_appRes, new Insets(0, 0, 0, 10), 1, false, false);
    lb.add(m_resPal, new Insets(0, 10, 0, 0), 1, false, false);
    lb.addHFiller();
    lb.nl();
    
    // Add the name section
    lb.addVGap(10);
    lb.nl();
    lb.add(m_nameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.nl();
    lb.add(m_nameField, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl();
    
    // Add the inquiry URL section
    lb.addVGap(10);
    lb.nl();
    lb.add(m_inquiryURLLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.nl();
    lb.add(m_inquiryURLField, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl();
    
    // Add the browser choices using second layout builder
    LayoutBuilder lb1 = new LayoutBuilder();
    lb1.addVGap();
    lb1.nl();
    
    lb1.add(m_perspectiveLabel, new Insets(2, 0, 0, 12), 1, false, false);
    lb1.add(m_businessBrowser, new Insets(0, 0, 0, 12), 1, false, false);
    lb1.add(m_categoryBrowser, new Insets(0, 0, 0, 0), 1, false, false);
    lb1.addHFiller();
    lb1.nl();
    
    // Add this set of fields to main builder
    JPanel p1 = new JPanel();
    lb1.addToPanel(p1);
    lb.add(p1, new Insets(0, 0, 0, 0), 4, false, true);
    lb.nl();
    
    // A little filler on the bottom as well
    lb.addVFiller();
    
    // Assign layout builder to main panel featured in wizard card
    lb.addToPanel(this);
  }

  private String toStringOrBlank(Object o) {
    // A null endpoint shows as an empty field instead of "null".
    return (o == null) ? "" : o.toString();
  }

  void setOriginalName(String originalName) {
    m_originalName = originalName;
  }

  /**
   * Alter the layout if the wizard is used for editing an existing UDDI connection.
   */
  void setReentrant() {
    // edit existing connection: adjust the 'Create in' label
    m_createInLabel.setText(UDDIArb.getString(124));
  }

  /**
   * Adds a DocumentListener to the details page, so that it will
   * be notified when certain fields change
   */
  public void addDocumentListener(DocumentListener dl) {
    // The listener sees edits to the name and URL only. The perspective buttons do not fire it.
    m_nameField.getDocument().addDocumentListener(dl);
    m_inquiryURLField.getDocument().addDocumentListener(dl);
  }

  /**
   * Removes a DocumentListener from the details page
   */
  public void removeDocumentListener(DocumentListener dl) {
    m_nameField.getDocument().removeDocumentListener(dl);
    m_inquiryURLField.getDocument().removeDocumentListener(dl);
  }

  /**
   * Populates the fields using info from the registry supplied
   */
  public void populate(UDDIRegistry reg, boolean reentrant) {
    //Only fill in the name if the field is still empty
    if (m_nameField.getText() != null && m_nameField.getText().length() == 0) {
      // Text already in a field survives a later populate call. For example, a typed name "X" is
      // not replaced by reg.getName().
      m_nameField.setText(reg.getName());
    }

    //Populate other values normally
    if (m_inquiryURLField.getText() != null && m_inquiryURLField.getText().length() == 0) {
      m_inquiryURLField.setText(toStringOrBlank(reg.getInquiryEndpoint()));
    }

    // A registry that cannot be persisted is shown read-only.
    if (!reg.isPersistable()) {
      m_nameField.setEditable(false);
      m_inquiryURLField.setEditable(false);
    }

    // When editing, the name is locked. The URL stays editable unless the registry cannot be
    // persisted.
    if (reentrant) {
      m_nameField.setEditable(false);
    }

    // After populate, exactly one perspective button is selected.
    if (reg.isBusinessBrowser()) {
      m_businessBrowser.setSelected(true);
      m_categoryBrowser.setSelected(false);
    } else {
      m_businessBrowser.setSelected(false);
      m_categoryBrowser.setSelected(true);
    }
  }

  /**
   * Validates the data entered in the panel
   */
  public boolean doValidation(boolean quick) {
    // Quick mode only checks that the fields are not blank. It shows no dialogs and moves no
    // focus.
    if (quick) {
      return m_nameField.getText().trim().length() > 0 &&
        m_inquiryURLField.getText().trim().length() > 0;
    }

    if (m_nameField.getText().trim().length() == 0) {
      MessageDialog.error(this, UDDIArb.getString(108), UDDIArb.getString(109), null);
      m_nameField.requestFocus();
      return false;
    }

    // A clash with the original name is allowed, so an edited connection can keep its own name.
    if (!m_connections.isNameUnique(m_nameField.getText())) {
      // the name is not unique, but if it's the original name,
      // it's ok, otherwise, fail the validation
      if (!m_nameField.getText().equals(m_originalName)) {
        MessageDialog.error(this,
                            UDDIArb.format(110,
                                           m_nameField.getText()),
                            UDDIArb.getString(111),
                            null);
        m_nameField.requestFocus();
        return false;
      }
    }

    // The name must also parse as a name in the JNDI connection context. If that context cannot be
    // reached, this check is skipped instead of failing.
    try {
      RCInstance rcInstance =
        RescatContext.getInstance().getRcInstance();
      Context connCtx = rcInstance.getConnectionContext();
      NameParser parser = connCtx.getNameParser("");
      try {
        parser.parse(m_nameField.getText());
      } catch (Exception nex) {
        MessageDialog.error(this,
                            UDDIArb.format(127,
                                           m_nameField.getText()),
                            UDDIArb.getString(128),
                            null);
        return false;
      }
    } catch (Exception ex) {
    }

    // The name is checked before the URL, so focus goes to the first failing field.
    if (m_inquiryURLField.getText().trim().length() == 0) {
      MessageDialog.error(this, UDDIArb.getString(112), UDDIArb.getString(113), null);
      m_inquiryURLField.requestFocus();
      return false;
    }

    URL u = URLFactory.newURL(m_inquiryURLField.getText());
    if ((u == null) || !("http".equals(u.getProtocol()) || "https".equals(u.getProtocol()))) {
      MessageDialog.error(this, UDDIArb.getString(114), UDDIArb.getString(115), null);
      m_inquiryURLField.requestFocus();
      return false;
    }
    return true;
  }

  /**
   * Saves the connection information to the UDDIRegistry
   */
  public void save(UDDIRegistry reg) {
    reg.setName(m_nameField.getText());

    // The URL is parsed again from the text. save expects doValidation to have passed first.
    reg.setInquiryEndpoint(URLFactory.newURL(m_inquiryURLField.getText()));
    //the publish endpoint is not entered on this page
    reg.setPublishEndpoint(null);
    // When the business browser is not selected, the category perspective is stored as false.
    reg.setBusinessBrowser(m_businessBrowser.isSelected());
  }

  /**
   * Returns the field that should receive initial focus
   */
  public Component getInitialFocus() {
    return m_nameField;
  }

  /**
   * Returns the field that should receive secondary focus
   */
  public Component getAltFocus() {
    return m_inquiryURLField;
  }

  /**
   * Returns the help topic ID.
   */
  public String getHelpTopic() {
    return "f1_wscreateuddiconnwizard2_html";
  }
}
