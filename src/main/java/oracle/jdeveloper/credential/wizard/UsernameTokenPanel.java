/*
 * Wizard page that edits a credential's user name and password, reading them from a CredentialInfo
 * into a text field and a password field and writing them back on save. initComponents creates the
 * widgets, which doResources and layoutComponents then dereference, so it must run first.
 * layoutComponents arranges the widgets in a two-column grid under a hint line, and no validation
 * is performed.
 */
package oracle.jdeveloper.credential.wizard;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialsArb;

public class UsernameTokenPanel extends BaseCredentialPanel {
    public UsernameTokenPanel() {
        super();
        this.setName("UNTPreferences");
    }

    public Component getComponent() {
        return this;
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    protected String getDialogTitle() {
        return CredentialsArb.getString(38);
    }

    /**
     * A null credInfo leaves the fields unchanged.
     */
    protected void populateCredentialDetails(CredentialInfo credInfo) {
        if (credInfo == null)
            return;
        m_usrText.setText(credInfo.getUserName());
        m_pwdText.setText(credInfo.getPassword());
    }

    /**
     * Empty, so it never throws and blank user names or passwords are accepted.
     */
    protected void validatePanelData() throws TraversalException {
    }

    protected void saveCredentialDetails(CredentialInfo credInfo) {
        if (credInfo == null)
            return;
        credInfo.setUsername(m_usrText.getText());
        // getPassword returns a char array, turned into a String here because setPassword takes
        // one.
        credInfo.setPassword(new String(m_pwdText.getPassword()));
    }

    protected void initComponents() {
        m_hintText = new JLabel();
        m_usrLabel = new JLabel();
        m_pwdLabel = new JLabel();

        m_usrText = new JTextField();
        m_usrText.setName("UNT.u"); // not Localized
        m_pwdText = new JPasswordField();
        m_pwdText.setName("UNT.p"); // not Localized
    }

    protected void doResources() {
        m_hintText.setText(CredentialsArb.getString(39));
        ResourceUtils.resLabel(m_usrLabel, m_usrText, CredentialsArb.getString(40));
        ResourceUtils.resLabel(m_pwdLabel, m_pwdText, CredentialsArb.getString(41));
    }

    protected void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        // The hint spans both columns; each later row pairs a label with its field, and the
        // vertical filler keeps the rows at the top.
        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS,2, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_usrLabel, LayoutBuilder.LABEL_INSETS,1, false, false);
        lb.add(m_usrText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_pwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_pwdText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }

    private JLabel m_hintText;
    private JLabel m_usrLabel;
    private JLabel m_pwdLabel;
    private JTextField m_usrText;
    private JPasswordField m_pwdText;
}
