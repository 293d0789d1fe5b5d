/*
 * Edits the X.509 settings of a CredentialInfo: a client keystore path, its password, a client key
 * alias and key password, plus a server keystore path, password and certificate alias.
 * populateCredentialDetails copies stored values into the fields, validatePanelData checks any
 * entered keystore, and saveCredentialDetails writes the field contents back. initComponents
 * creates every control that doResources, layoutComponents and the other methods then use, so it
 * has to run before them. Each alias combo is refilled from its keystore whenever that keystore's
 * password field changes, keeping the earlier selection only if the new alias list still contains
 * it.
 */
package oracle.jdeveloper.credential.wizard;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialsArb;

/**
 * UI panel that supports input of X.509 certificate settings.
 *
 * 1. Supply the client identity by specifying a private key and a certificate
 * from a keystore 2. Supply the server certificate from a keystore 3. Both
 * client key certificate and server certificate are specified through an alias
 * combobox which is populated by looking through a keystore
 *
 */
public class X509CertificatesPanel extends BaseCredentialPanel {

    /**
     * Construct a new X509CertificatesPanel
     */
    public X509CertificatesPanel() {
        super();
        // The panel gets a component name, as initComponents gives one to each control.
        this.setName("x509Preferences");
    }

    @Override
    public Component getComponent() {
        // The panel itself is the component the wizard shows.
        return this;
    }

    @Override
    public Object getExitTransition() {
        // No exit transition is supplied.
        return null;
    }

    @Override
    public String getHelpID() {
        // No help topic is linked to this panel.
        return null;
    }

    @Override
    protected String getDialogTitle() {
        // The title comes from the credentials resource strings.
        return CredentialsArb.getString(42);
    }

    @Override
    protected void populateCredentialDetails(final CredentialInfo credInfo) {
        // Client keystore data
        String ks = credInfo.getX509ClientKeystore();
        // The keystore path and password are read first because configureAliasCombo needs both to
        // open the keystore and list its aliases.
        String ksPwd = credInfo.getX509ClientKeystorePassword();
        String alias = credInfo.getX509ClientKeyAlias();

        URL ksURL = URLFactory.newFileURL(ks);
        // The URL is set before the password so that the password field's document listener, which
        // reads the keystore field, sees the new path when setText fires it.
        this.m_clientKeystoreText.setURL(ksURL);
        this.m_clientKeystorePwd.setText(ksPwd);
        this.m_clientKeyPwd.setText(credInfo.getX509ClientKeyPassword());
        // The listener has already refilled the combo from the keystore. This call fills it again
        // and selects the stored alias. If the path or password is empty it returns at once and
        // leaves the combo as it was.
        this.configureAliasCombo(this.m_clientKeyAliasesCombo, alias, ks, ksPwd);

        // Server keystore data
        String svrKs = credInfo.getX509ServerKeystore();
        URL svrKsURL = URLFactory.newFileURL(svrKs);
        this.m_serverKeystoreText.setURL(svrKsURL);
        // Setting the server password fires its listener, which fills the server combo from the
        // server keystore before the stored alias is selected below.
        this.m_serverKeystorePwd.setText(credInfo.getX509ServerKeystorePassword());
        // A non-editable JComboBox ignores an item that is not in its list, so the stored alias
        // shows only if the keystore listing contained it.
        this.m_serverCertAliasesCombo.setSelectedItem(credInfo.getX509ServerCertificateAlias());
    }

    @Override
    protected void validatePanelData() throws TraversalException {
        String clientKeystore = this.m_clientKeystoreText.getText();
        char[] clientPwd = this.m_clientKeystorePwd.getPassword();
        String clientKeyAlias = (String)this.m_clientKeyAliasesCombo.getSelectedItem();
        char[] clientKeyPwd = this.m_clientKeyPwd.getPassword();

        // An empty client keystore path skips every client check, so an unused client section
        // passes validation.
        if (ModelUtil.hasLength(clientKeystore)) {
            // will throw exception when validation failed
            this.checkKeystoreValid(clientKeystore, clientPwd, null);
            // only check the key/cert when an alias and key password are given
            if (ModelUtil.hasLength(clientKeyAlias) && ModelUtil.hasLength(new String(clientKeyPwd))) {
                // The returned map is not used here. Only whether the call completes matters. With
                // an alias but an empty key password, only the keystore itself is checked.
                this.getEncodedKeyAndCertificate(clientKeystore, clientPwd, clientKeyAlias, clientKeyPwd);
            }
        }
        
        String serverKeystore = this.m_serverKeystoreText.getText();
        char[] serverPwd = this.m_serverKeystorePwd.getPassword();
        // As with the client section, an empty server path means no server check at all.
        if (ModelUtil.hasLength(serverKeystore)) {
            // will throw exception when validation failed
            this.checkKeystoreValid(serverKeystore, serverPwd, null);
        }
    }

    @Override
    protected void saveCredentialDetails(final CredentialInfo credInfo) {
        if (credInfo == null) {
            // A null target means nothing is saved.
            return;
        }
        // save client keystore data
        String clientKeystore = this.m_clientKeystoreText.getText();
        char[] clientPwd = this.m_clientKeystorePwd.getPassword();
        String clientKeyAlias = (String)this.m_clientKeyAliasesCombo.getSelectedItem();
        char[] clientKeyPwd = this.m_clientKeyPwd.getPassword();

        credInfo.setX509ClientKeystore(clientKeystore);
        // String.valueOf turns an empty password field into "", not null. The alias, by contrast,
        // is null when the combo has no entries.
        credInfo.setX509ClientKeystorePassword(String.valueOf(clientPwd));
        credInfo.setX509ClientKeyPassword(String.valueOf(clientKeyPwd));
        credInfo.setX509ClientKeyAlias(clientKeyAlias);
        
        // save server keystore data
        String serverKeystore = this.m_serverKeystoreText.getText();
        char[] serverPwd = this.m_serverKeystorePwd.getPassword();
        // The server alias is stored just as the combo shows it, without checking it against the
        // keystore.
        String serverCertAlias = (String)this.m_serverCertAliasesCombo.getSelectedItem();
        
        credInfo.setX509ServerKeystore(serverKeystore);
        credInfo.setX509ServerKeystorePassword(String.valueOf(serverPwd));
        credInfo.setX509ServerCertificateAlias(serverCertAlias);
    }

    @Override
    protected void initComponents() {
        m_hintLabel = new JLabel();
        m_clientKeystoreLabel = new JLabel();
        m_clientKeystorePwdLabel = new JLabel();
        m_clientKeyAliasesLabel = new JLabel();
        m_clientKeyPwdLabel = new JLabel();
        m_serverKeystoreLabel = new JLabel();
        m_serverKeystorePwdLabel = new JLabel();
        m_serverCertsLabel = new JLabel();

        // Both keystore fields are URL text fields set to validate that the file exists. The names
        // set below label each control.
        m_clientKeystoreText = new URLTextField(null, false);
        m_clientKeystoreText.setValidateExistingFile(true);
        m_clientKeystoreText.setName("x509.ck");
        // These two text fields hold the encoded client key and certificate. doResources makes
        // them read-only.
        m_clientKeyText = new JTextField();
        m_clientKeyText.setName("x509.ckt");
        m_clientCertText = new JTextField();
        m_clientCertText.setName("x509.ct");
        m_serverKeystoreText = new URLTextField(null, false);
        m_serverKeystoreText.setValidateExistingFile(true);
        m_serverKeystoreText.setName("x509.sk");
        m_clientKeystorePwd = new JPasswordField();
        m_clientKeystorePwd.setName("x509.ckp");
        m_clientKeyPwd = new JPasswordField();
        m_clientKeyPwd.setName("x509.ckeyp");
        m_serverKeystorePwd = new JPasswordField();
        m_serverKeystorePwd.setName("x509.skp");
        m_clientKeyAliasesCombo = new JComboBox();
        m_clientKeyAliasesCombo.setName("x509.ckac");
        m_serverCertAliasesCombo = new JComboBox();
        m_serverCertAliasesCombo.setName("x509.skac");
        m_clientKeystoreBtn = new JButton();
        m_clientKeystoreBtn.setName("x509.ckb");
        m_serverKeystoreBtn = new JButton();
        m_serverKeystoreBtn.setName("x509.skb");
    }

    @Override
    protected void doResources() {
        this.m_clientKeyText.setEditable(false);
        this.m_clientCertText.setEditable(false);
        // Wrapping the text in html tags makes the JLabel render it as HTML.
        this.m_hintLabel.setText("<html>" + CredentialsArb.getString(43) + "</html>");
        ResourceUtils.resLabel(this.m_clientKeystoreLabel, this.m_clientKeystoreText, CredentialsArb.getString(44));
        ResourceUtils.resLabel(this.m_clientKeystorePwdLabel, this.m_clientKeystorePwd, CredentialsArb.getString(45));
        ResourceUtils.resLabel(this.m_clientKeyAliasesLabel, this.m_clientKeyAliasesCombo, CredentialsArb.getString(47));
        ResourceUtils.resLabel(this.m_clientKeyPwdLabel, this.m_clientKeyPwd, CredentialsArb.getString(46));

        // Buttons
        ResourceUtils.resButton(this.m_clientKeystoreBtn, CredentialsArb.getString(50));

        // Certificate fields
        ResourceUtils.resLabel(this.m_serverKeystoreLabel, this.m_serverKeystoreText, CredentialsArb.getString(52));
        ResourceUtils.resLabel(this.m_serverKeystorePwdLabel, this.m_serverKeystorePwd, CredentialsArb.getString(53));
        ResourceUtils.resLabel(this.m_serverCertsLabel, this.m_serverCertAliasesCombo, CredentialsArb.getString(54));
        ResourceUtils.resButton(this.m_serverKeystoreBtn, CredentialsArb.getString(55));

        // Event handlers
        this.m_clientKeystoreBtn.addActionListener(new BrowseAction(this, this.m_clientKeystoreBtn, this.m_clientKeystoreText, 51));
        this.m_serverKeystoreBtn.addActionListener(new BrowseAction(this, this.m_serverKeystoreBtn, this.m_serverKeystoreText, 56));
        // populate alias list once the keystore password is entered
        this.m_clientKeystorePwd.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_clientKeyAliasesCombo, m_clientKeystoreText.getText(), m_clientKeystorePwd.getPassword());
            }

            @Override
            public void removeUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_clientKeyAliasesCombo, m_clientKeystoreText.getText(), m_clientKeystorePwd.getPassword());
            }

            @Override
            public void changedUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_clientKeyAliasesCombo, m_clientKeystoreText.getText(), m_clientKeystorePwd.getPassword());
            }
        });
        // The server side reuses the same refill method with the server combo, path and password.
        this.m_serverKeystorePwd.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_serverCertAliasesCombo, m_serverKeystoreText.getText(), m_serverKeystorePwd.getPassword());
            }

            @Override
            public void removeUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_serverCertAliasesCombo, m_serverKeystoreText.getText(), m_serverKeystorePwd.getPassword());
            }

            @Override
            public void changedUpdate(final DocumentEvent e) {
                populateClientKeyAliases(m_serverCertAliasesCombo, m_serverKeystoreText.getText(), m_serverKeystorePwd.getPassword());
            }
        });
    }

    @Override
    protected void layoutComponents() {
        // Rows are built top to bottom. Each nl() starts a new row, and addToPanel must come last
        // so every row is included.
        final LayoutBuilder lb = new LayoutBuilder();
        // create a hint label
        lb.add(this.m_hintLabel, LayoutBuilder.ZERO_INSETS, 4, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        // client keystore fields
        lb.add(this.m_clientKeystoreLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_clientKeystoreText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap();
        lb.add(this.m_clientKeystoreBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(this.m_clientKeystorePwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_clientKeystorePwd, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(this.m_clientKeyAliasesLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_clientKeyAliasesCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(this.m_clientKeyPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_clientKeyPwd, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        // A gap of 10 separates the client group from the server group.
        lb.addVGap(10);
        lb.nl();
        lb.add(this.m_serverKeystoreLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_serverKeystoreText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap();
        lb.add(this.m_serverKeystoreBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(this.m_serverKeystorePwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_serverKeystorePwd, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(this.m_serverCertsLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(this.m_serverCertAliasesCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        // push everything up
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }

    /**
     * Configure the alias combobox once the keystore URL already exists
     *
     * @param combo The combobox to configure
     * @param curSel The current chosen item
     * @param keystore The keystore URL
     * @param storePwd The password of keystore
     */
    private void configureAliasCombo(final JComboBox combo, final String curSel, final String keystore, final String storePwd) {
        // Returns without touching the combo if there is no combo, keystore path or password. The
        // combo then keeps whatever model it had.
        if (combo == null || !ModelUtil.hasLength(keystore) || !ModelUtil.hasLength(storePwd)) {
            return;
        }

        List<String> aliasList = new ArrayList<String>();
        try {
            // Any failure to open or read the keystore is swallowed and leaves the list empty. The
            // combo then gets an empty model rather than an error.
            Enumeration<String> aliases = getKeyAliases(keystore, storePwd.toCharArray());
            while (aliases != null && aliases.hasMoreElements()) {
                aliasList.add(aliases.nextElement());
            }
        } catch (final Exception e) {
            // do nothing
        }

        // use a new combobox model to repopulate the list
        DefaultComboBoxModel keyModel = new DefaultComboBoxModel(aliasList.toArray());
        combo.setModel(keyModel);
        if (curSel != null && aliasList.contains(curSel)) {
            combo.setSelectedItem(curSel);
        }
    }

    /**
     * Populate the given alias combo box and remember the current selection
     *
     * @param combo The combobox to populate
     * @param keystore The keystore URL string
     * @param password The password of the keystore
     */
    private void populateClientKeyAliases(final JComboBox combo, final String keystore, final char[] password) {
        // The selection is captured before setModel replaces the model, because the new model
        // starts with its own default selection.
        final String curSel = combo.getSelectedItem() != null ? (String)combo.getSelectedItem() : null;
        List<String> aliasList = new ArrayList<String>();
        try {
            // Unlike configureAliasCombo, this method does not check for an empty path or password
            // first. Whatever the fields hold is passed on, and a null enumeration or exception
            // gives an empty list.
            Enumeration<String> aliases = getKeyAliases(keystore, password);
            while (aliases != null && aliases.hasMoreElements()) {
                aliasList.add(aliases.nextElement());
            }
        } catch (Exception e) {
            // do nothing
        }

        // use a new combobox model to repopulate the list
        DefaultComboBoxModel keyModel = new DefaultComboBoxModel(aliasList.toArray());
        combo.setModel(keyModel);
        if (curSel != null && aliasList.contains(curSel)) {
            combo.setSelectedItem(curSel);
        }
    }

    /**
     * Populate the client key and certificate text fields
     */
    private void populateClientKeyAndCertificate() {
        // Needs a selected alias. Without one there is nothing to look up.
        if (this.m_clientKeyAliasesCombo.getSelectedItem() == null) {
            return;
        }

        String keystore = this.m_clientKeystoreText.getText();
        char[] storePwd = this.m_clientKeystorePwd.getPassword();
        String keyAlias = (String)this.m_clientKeyAliasesCombo.getSelectedItem();
        char[] keyPwd = this.m_clientKeyPwd.getPassword();
        // An empty keystore path also stops the lookup. The key and store passwords are passed on
        // even if empty.
        if (!ModelUtil.hasLength(keystore) || keyAlias == null) {
            return;
        }

        // clear the key and cert text field first
        this.m_clientKeyText.setText("");
        this.m_clientCertText.setText("");

        try {
            Map<String, String> dataMap = getEncodedKeyAndCertificate(keystore, storePwd, keyAlias, keyPwd);
            // Each field is set only if the map holds its entry, so a map with only a certificate
            // leaves the key field blank.
            if (dataMap.containsKey("ENCODED_KEY")) {
                this.m_clientKeyText.setText(dataMap.get("ENCODED_KEY"));
            }
            if (dataMap.containsKey("ENCODED_CERT")) {
                this.m_clientCertText.setText(dataMap.get("ENCODED_CERT"));
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    private JLabel m_hintLabel;
    private JLabel m_clientKeystoreLabel;
    private JLabel m_clientKeystorePwdLabel;
    private JLabel m_clientKeyAliasesLabel;
    private JLabel m_clientKeyPwdLabel;
    private JLabel m_serverKeystoreLabel;
    private JLabel m_serverKeystorePwdLabel;
    private JLabel m_serverCertsLabel;
    private URLTextField m_clientKeystoreText;
    /**
     * Read-only display of the encoded client key. Only populateClientKeyAndCertificate writes to
     * it.
     */
    private JTextField m_clientKeyText;
    private JTextField m_clientCertText;
    private URLTextField m_serverKeystoreText;
    private JPasswordField m_clientKeystorePwd;
    private JPasswordField m_clientKeyPwd;
    private JPasswordField m_serverKeystorePwd;
    /**
     * Both combo models are replaced outright on every refill, so a reference held to an older
     * model goes stale.
     */
    private JComboBox m_clientKeyAliasesCombo;
    private JComboBox m_serverCertAliasesCombo;
    private JButton m_clientKeystoreBtn;
    private JButton m_serverKeystoreBtn;
}
