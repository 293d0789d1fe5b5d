/*
 * Builds the authentication page of the UDDI connection wizard: a hint, username and password
 * fields, and a remember-password check box, stacked in one GridBag column. Its
 * UDDIConnectionPanel methods are empty or return fixed values. populate and save never touch the
 * registry, validation always passes, and document listeners are not attached, so this code never
 * reads what the user types here.
 */
package oracle.jdevimpl.webservices.uddi.wizard.connection;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.JWrappedLabel;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

class Authentication extends JPanel
  implements UDDIConnectionPanel {
  private GridBagLayout m_layout = new GridBagLayout();
  private JWrappedLabel m_hint = new JWrappedLabel();
  private JLabel m_usernameLabel = new JLabel();
  private JTextField m_username = new JTextField();
  private JLabel m_passwordLabel = new JLabel();
  private JPasswordField m_password = new JPasswordField();
  private JCheckBox m_rememberPassword = new JCheckBox();

  /**
   * Any exception from jbInit is swallowed, which can leave the panel only partly laid out.
   */
  Authentication() {
    try {
      jbInit();
    }
    catch (Exception e) {
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(m_layout);
    m_hint.setText(UDDIArb.getString(130));
    m_usernameLabel.setText(UDDIArb.getString(131));
    m_usernameLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(132));
    m_usernameLabel.setLabelFor(m_username);
    m_passwordLabel.setText(UDDIArb.getString(133));
    m_passwordLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(134));
    m_passwordLabel.setLabelFor(m_password);
    m_rememberPassword.setText(UDDIArb.getString(135));
    m_rememberPassword.setMnemonic(UDDIArb.getMnemonic(136));
    // All rows sit in one column. The bottom inset of 20 separates the hint from the fields.
    this.add(m_hint, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 20, 2), 0, 0));
    // Labels use no fill and fields fill horizontally. Each field's top inset of 0 keeps it close
    // under its label on the next row.
    this.add(m_usernameLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
    this.add(m_username, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 2), 0, 0));
    this.add(m_passwordLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
    this.add(m_password, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 2), 0, 0));
    // This last row has weighty 1.0, so it takes all extra height. Together with NORTHWEST
    // anchors, this keeps the rows packed at the top of the panel.
    this.add(m_rememberPassword, new GridBagConstraints(0, 5, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
  }

  public void addDocumentListener(DocumentListener dl) {
  }

  public void removeDocumentListener(DocumentListener dl) {
  }

  public void populate(UDDIRegistry reg, boolean reentrant) {
  }

  public boolean doValidation(boolean quick) {
    // This always returns true, so the page never blocks the wizard, whether the check is quick or
    // full.
    return true;
  }

  public void save(UDDIRegistry reg) {
  }

  public Component getInitialFocus() {
    // Focus starts in the username field, which is the first input.
    return m_username;
  }

  public String getHelpTopic() {
    return "not_yet_defined";
  }
}
