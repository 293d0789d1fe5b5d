/*
 * Edits the HTTPS keystore settings of a CredentialInfo: a client keystore, a client trust store
 * and, only for HTTPS credentials, a server certificate keystore, each with its passwords.
 * initComponents creates every control and must run before doResources, which sets texts and
 * attaches listeners, and before layoutComponents, which places the controls; both of these use
 * the fields it fills. populateCredentialDetails copies a CredentialInfo into the controls,
 * validatePanelData checks each keystore through checkKeystoreValid, and saveCredentialDetails
 * writes the controls back. The defaults button reuses populateCredentialDetails with a freshly
 * defaulted CredentialInfo, and a document listener keeps the CA-certs checkbox enabled only while
 * a trust store path is entered.
 */
package oracle.jdeveloper.credential.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialInfoImpl;
import oracle.jdeveloper.credential.model.CredentialsArb;

/**
 * A {@code BaseCredentialPanel} for https credentials.
 */
public class HTTPSPreferencesPanel extends BaseCredentialPanel {
   // Key Stores
   private URLTextField m_serverCertificateKeystore;
   private JButton m_browseForServerKeystore;
   private JPasswordField m_serverCertificatePassword;
   private JPasswordField m_serverKeyPassword;
   private URLTextField m_clientKeystore;
   private JButton m_browseForClientStore;
   private JPasswordField m_clientPassword;
   private JPasswordField m_clientKeyPassword;
   private URLTextField m_clientTrustKeystore;
   private JButton m_browseForClientTrustStore;
   private JPasswordField m_clientTrustPassword;
   /**
    * Enabled only while the trust store field has text;
    * enableUseDefaultCACertsWithClientTrustKeyStore recomputes this after every edit of that field
    * and at the end of each populate.
    */
   private JCheckBox m_useDefaultCACertsWithClientTrustKeyStore;
   /**
    * Replaces the field contents with the values from CredentialInfo.Util.defaultHttpsCredential,
    * keeping the HTTPS or non-HTTPS mode currently shown.
    */
   private JButton defaultforWebLogic;
   
   // Hint
   private JLabel m_hintLabel;
   
   // Labels
    private JLabel serverKeystoreLabel;
    /**
     * The server labels are kept as fields because populateCredentialDetails hides and shows them
     * together with their controls.
     */
    private JLabel serverPwdLabel;
    private JLabel serverKeyPwdLabel;
    private JLabel clientTrustKeystoreLabel;
    private JLabel clientKeystoreLabel;
    private JLabel clientPwdLabel;
    private JLabel clientKeyPwdLabel;
    private JLabel clientTrustPwdLabel;

   public HTTPSPreferencesPanel() {
      super();
      setName("HTTPSPreferences"); // NOI18N required
   }
   
   /**
    * A null namespace returns false without opening anything; otherwise the panel is shown in a
    * dialog bound to data, and the result of showDialog is returned.
    */
   public static boolean invokeAsDialog(Namespace data) {
      if (data == null) {
         return false;
      }
      TDialogLauncher dlg = 
         new TDialogLauncher(SwingUtils.getToplevelWindow(), CredentialsArb.getString(14),
                             new HTTPSPreferencesPanel(), data);
      return dlg.showDialog();
   }
   
   /**
    * {@inheritDoc}
    */
   public Component getComponent() {
      return this;
   }
   
   public Object getExitTransition() {
      return null;
   }

   public String getHelpID() {
      return "f1_wshakeystoresetup_html";
   }
   
   protected String getDialogTitle() {
      return CredentialsArb.getString(14);
   }
   
   /**
    * The hint uses resource string 15 for HTTPS credentials and 16 otherwise. Server keystore
    * values are read only for HTTPS; otherwise those rows are just hidden and keep whatever text
    * they already held. Client and trust store values are always overwritten.
    */
   protected void populateCredentialDetails(CredentialInfo credInfo) {    
      boolean isHttps = credInfo.getIsHttps();
      m_hintLabel.setText("<html>" + CredentialsArb.getString(isHttps ? 
      15 : 
      16) + "</html>");
      if (isHttps) {
		  m_serverCertificatePassword.setVisible(true);
          m_serverCertificateKeystore.setVisible(true);
          m_serverKeyPassword.setVisible(true);
          m_browseForServerKeystore.setVisible(true);
          serverKeyPwdLabel.setVisible(true);
          serverKeystoreLabel.setVisible(true);
          serverPwdLabel.setVisible(true);
          
          String svrKs = credInfo.getHttpsServerCertKeystore();
          // The stored path is turned into a file URL for the URL field; the client and trust
          // store paths below are handled the same way.
          URL    svrKsURL = URLFactory.newFileURL(svrKs);
          m_serverCertificateKeystore.setURL(svrKsURL);
          nullSafeSet(m_serverCertificatePassword, credInfo.getHttpsServerCertPassword());
          nullSafeSet(m_serverKeyPassword, credInfo.getHttpsServerKeyPassword());
      }
      else {
		  m_serverCertificatePassword.setVisible(false);
          m_serverCertificateKeystore.setVisible(false);
          m_serverKeyPassword.setVisible(false);
          m_browseForServerKeystore.setVisible(false);
          serverKeyPwdLabel.setVisible(false);
          serverKeystoreLabel.setVisible(false);
          serverPwdLabel.setVisible(false);
      }
      
      // Marks the layout invalid so the server rows that were just hidden or shown are laid out
      // again.
      invalidate();

      String clientKeystore = credInfo.getHttpsClientKeystore();
      URL    clientKsURL = URLFactory.newFileURL(clientKeystore);
      m_clientKeystore.setURL(clientKsURL);
      nullSafeSet(m_clientPassword, credInfo.getHttpsClientPassword());
      nullSafeSet(m_clientKeyPassword, credInfo.getHttpsClientKeyPassword());
      String  clientTrustKeystore = credInfo.getHttpsClientTrustKeystore();
      URL     clientTrustKsURL = URLFactory.newFileURL(clientTrustKeystore);
      m_clientTrustKeystore.setURL(clientTrustKsURL);

      nullSafeSet(m_clientTrustPassword, credInfo.getHttpsClientTrustPassword());
      // The selection is set before the enabled state is recomputed from the trust store path
      // loaded just above, so an empty path leaves the box disabled but still holding the stored
      // value.
      m_useDefaultCACertsWithClientTrustKeyStore.setSelected(credInfo.useDefaultCACertsWithClientTrustKeystore());
      enableUseDefaultCACertsWithClientTrustKeyStore();
   }
   
   /**
    * Each check is delegated to checkKeystoreValid, whose TraversalException leaves this method.
    * The server keystore is checked even when its rows are hidden for a non-HTTPS credential.
    */
   protected void validatePanelData() 
   throws TraversalException {
      // Check if the Server Certificate and Private Key Keystore are valid
      String serverKeystore = m_serverCertificateKeystore.getText();
      char[] serverPwd = m_serverCertificatePassword.getPassword();
      char[] serverKeyPwd = m_serverKeyPassword.getPassword();
      // An empty key password falls back to the store password: with store password abc and an
      // empty key password, both password arguments are abc.
      checkKeystoreValid(serverKeystore, serverPwd, (serverKeyPwd != null && serverKeyPwd.length > 0)  ? serverKeyPwd : serverPwd);
      
      // Check if the Client Keystore is valid
      String clientKeystore = m_clientKeystore.getText();
      char[] clientPwd = m_clientPassword.getPassword();
      // The same key-password fallback applies to the client keystore, but only when a client
      // keystore path is given.
      char[] clientKeyPwd = m_clientKeyPassword.getPassword();
      // Client key store is optional
      if (ModelUtil.hasLength(clientKeystore)) 
         checkKeystoreValid(clientKeystore, clientPwd, (clientKeyPwd != null && clientKeyPwd.length > 0) ? clientKeyPwd : clientPwd);

      // Check if the client trust store is valid
      String clientTrustKeystore = m_clientTrustKeystore.getText();
      char[] clientTrustPwd = m_clientTrustPassword.getPassword();
      // The trust store is always checked, and only its store password is passed, with no key
      // password.
      checkKeystoreValid(clientTrustKeystore, clientTrustPwd, null);
   }
   
   /**
    * Does nothing for a null credInfo. Server values are written even when their rows are hidden,
    * so a non-HTTPS credential receives whatever those fields hold.
    */
   protected void saveCredentialDetails(CredentialInfo credInfo) {
      if (credInfo == null) {
         return;
      }
      
      String serverKeystore = m_serverCertificateKeystore.getText();
      char[] serverPwd = m_serverCertificatePassword.getPassword();
      char[] serverKeyPwd = m_serverKeyPassword.getPassword();
      
      credInfo.setHttpsServerCertKeystore(serverKeystore);
      // String.valueOf copies the password characters into a new String; an empty field gives an
      // empty string.
      credInfo.setHttpsServerCertPassword(String.valueOf(serverPwd));
      credInfo.setHttpsServerKeyPassword(String.valueOf(serverKeyPwd));
      
      String clientKeystore = m_clientKeystore.getText();
      char[] clientPwd = m_clientPassword.getPassword();
      char[] clientKeyPwd = m_clientKeyPassword.getPassword();
      String clientTrustKeystore = m_clientTrustKeystore.getText();
      char[] clientTrustPwd = m_clientTrustPassword.getPassword();
      boolean useDefaultCACertsWithClientTrustKeyStore = m_useDefaultCACertsWithClientTrustKeyStore.isSelected();
      credInfo.setHttpsClientKeystore(clientKeystore);
      credInfo.setHttpsClientPassword(String.valueOf(clientPwd));
      credInfo.setHttpsClientKeyPassword(String.valueOf(clientKeyPwd));
      credInfo.setHttpsClientTrustKeystore(clientTrustKeystore);
      credInfo.setHttpsClientTrustPassword(String.valueOf(clientTrustPwd));
      credInfo.setUseDefaultCACertsWithClientTrustKeystore(useDefaultCACertsWithClientTrustKeyStore);
   }

   /*-------------------------------------------------------------------------
    | Private methods
    -------------------------------------------------------------------------*/
   private void enableUseDefaultCACertsWithClientTrustKeyStore() {
      // Called from populateCredentialDetails and from the trust store field's document listener,
      // so the checkbox tracks the current trust store text.
      String clientKeystore = m_clientTrustKeystore.getText();
      boolean clientKeystoreSet =ModelUtil.hasLength(clientKeystore);
      m_useDefaultCACertsWithClientTrustKeyStore.setEnabled(clientKeystoreSet);
   }
   
   /*-------------------------------------------------------------------------
    | Initialization methods
    -------------------------------------------------------------------------*/     
   protected void initComponents() {
      // The three keystore path fields all set validateExistingFile to true; the password fields
      // have no such setting.
      m_serverCertificateKeystore = new URLTextField(null, false);
      m_serverCertificateKeystore.setName("HTTPS.sck"); // NOI18N required
      m_serverCertificateKeystore.setValidateExistingFile(true);
      
      m_browseForServerKeystore = new JButton();
      m_browseForServerKeystore.setName("HTTPS.bfsk"); // NOI18N required
      
      m_serverCertificatePassword = new JPasswordField();
      m_serverCertificatePassword.setName("HTTPS.scp"); // NOI18N required

      m_serverKeyPassword = new JPasswordField();
      m_serverKeyPassword.setName("HTTPS.skp"); // NOI18N required

      m_clientKeystore = new URLTextField(null, false);
      m_clientKeystore.setName("HTTPS.ck"); // NOI18N required
      m_clientKeystore.setValidateExistingFile(true);

      m_browseForClientStore = new JButton();
      m_browseForClientStore.setName("HTTPS.bfck"); // NOI18N required

      m_clientTrustKeystore = new URLTextField(null, false);
      m_clientTrustKeystore.setName("HTTPS.ctk"); // NOI18N required
      m_clientTrustKeystore.setValidateExistingFile(true);

      m_browseForClientTrustStore = new JButton();
      m_browseForClientTrustStore.setName("HTTPS.bfctk"); // NOI18N required

      m_clientTrustPassword = new JPasswordField();
      m_clientTrustPassword.setName("HTTPS.ctp"); // NOI18N required
      
      m_clientPassword = new JPasswordField();
      m_clientPassword.setName("HTTPS.cp"); // NOI18N required

      m_clientKeyPassword = new JPasswordField();
      m_clientKeyPassword.setName("HTTPS.ckp"); // NOI18N required

      m_useDefaultCACertsWithClientTrustKeyStore = new JCheckBox();
      m_useDefaultCACertsWithClientTrustKeyStore.setName("HTTPS.udCA"); // NOI18N required

      defaultforWebLogic = new JButton();
      defaultforWebLogic.setName("HTTPS.dfw");
      
      // Hint
      m_hintLabel = new JLabel();

      // Labels
      serverKeystoreLabel = new JLabel();
      serverPwdLabel = new JLabel();
      serverKeyPwdLabel = new JLabel();
      clientKeystoreLabel = new JLabel();
      clientTrustKeystoreLabel = new JLabel();
      clientPwdLabel = new JLabel();
      clientKeyPwdLabel = new JLabel();
      clientTrustPwdLabel = new JLabel();
   }


   /**
    * Applies resource texts to the labels and buttons, binding each label to its control through
    * ResourceUtils.resLabel, and then attaches the listeners. Every control used here is created
    * in initComponents, so that must run first. The hint set here is the HTTPS text, which
    * populateCredentialDetails replaces.
    */
   protected void doResources() {
      // Set the Hint Label      
      m_hintLabel.setText("<html>" + CredentialsArb.getString(15) + "</html>");


      // Do the Server Certificate Keystore
       ResourceUtils.resLabel(serverKeystoreLabel,
              m_serverCertificateKeystore,
              CredentialsArb.getString(17)); 
               
       ResourceUtils.resButton(m_browseForServerKeystore,
                      CredentialsArb.getString(32));

      // Server Certificate Password
              ResourceUtils.resLabel(serverPwdLabel,
                                m_serverCertificatePassword,
                                CredentialsArb.getString(18));

      // Server Private Key Password
              ResourceUtils.resLabel(serverKeyPwdLabel,
                                m_serverKeyPassword,
                                CredentialsArb.getString(19));

      // Do the Client Trust Store
      ResourceUtils.resLabel(clientTrustKeystoreLabel,
                             m_clientTrustKeystore,
                             CredentialsArb.getString(23));

      ResourceUtils.resLabel(clientKeystoreLabel,
                       m_clientKeystore,
                       CredentialsArb.getString(20));

      ResourceUtils.resButton(m_browseForClientTrustStore,
                             CredentialsArb.getString(37));

      ResourceUtils.resButton(m_browseForClientStore,
              CredentialsArb.getString(36));

      ResourceUtils.resButton(defaultforWebLogic,
                                        CredentialsArb.getString(25));
      
      defaultforWebLogic.setToolTipText(CredentialsArb.getString(26));

      // Client Trust Store Password
      ResourceUtils.resLabel(clientTrustPwdLabel,
                                 m_clientTrustPassword,
                                 CredentialsArb.getString(24));

      // Client Keystore Password
      ResourceUtils.resLabel(clientPwdLabel,
              m_clientPassword,
              CredentialsArb.getString(21));

      // Client Private Key Password
      ResourceUtils.resLabel(clientKeyPwdLabel,
              m_clientKeyPassword,
              CredentialsArb.getString(22));

      // Add in the use default CA Certs
      ResourceUtils.resButton(m_useDefaultCACertsWithClientTrustKeyStore,
                           CredentialsArb.getString(27));

      // Add in the listener to enable the use default ca trust certs
      m_clientTrustKeystore.getDocument().addDocumentListener(new DocumentListener() {
         // All three document events recompute the checkbox, so inserts, removals and attribute
         // changes all keep it in step with the trust store text.
         public void insertUpdate(DocumentEvent e) {
            enableUseDefaultCACertsWithClientTrustKeyStore();
         }

         public void removeUpdate(DocumentEvent e) {
            enableUseDefaultCACertsWithClientTrustKeyStore();
         }

         public void changedUpdate(DocumentEvent e) {
            enableUseDefaultCACertsWithClientTrustKeyStore();
         }
      });
     // Add in the action listener for the server key store stuff.
     m_browseForServerKeystore.addActionListener(new BrowseAction(this, m_browseForServerKeystore, 
                                                                  m_serverCertificateKeystore, 
                                                                  33));

     // Add in the action listener for the trust store
     m_browseForClientTrustStore.addActionListener(new BrowseAction(this, m_browseForClientTrustStore, 
                                                                    m_clientTrustKeystore, 
                                                                    35));

     // Each browse button gets a BrowseAction built from this panel, the button, the URL field it
     // is paired with and a resource index: 33 for the server keystore, 35 for the trust store and
     // 34 for the client keystore.
     m_browseForClientStore.addActionListener(new BrowseAction(this,m_browseForClientStore, 
                                                               m_clientKeystore, 
                                                               34));

      defaultforWebLogic.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              CredentialInfo credentialInfo = new CredentialInfoImpl();
              // The HTTPS flag comes from whether the server keystore field is visible, so
              // defaulting keeps the server rows as they are currently shown.
              credentialInfo.setIsHttps(m_serverCertificateKeystore.isVisible());
              CredentialInfo.Util.defaultHttpsCredential(credentialInfo);
              // The defaults reach the controls only; the temporary CredentialInfoImpl is
              // discarded afterwards.
              populateCredentialDetails(credentialInfo);
          }
      });                                                              
   }
   
   /**
    * Builds a four-column grid of label, field, horizontal gap and button. The hint comes first,
    * then the client keystore, client trust store and CA-certs checkbox rows, then the server
    * keystore rows, and last the defaults button, with vertical gaps of 15 between the groups.
    */
   protected void layoutComponents() {  
      LayoutBuilder lb = new LayoutBuilder();
      // The hint spans all four columns.
      lb.add(m_hintLabel, LayoutBuilder.ZERO_INSETS, 4, false, true);
      lb.nl();
      lb.addVGap(15);
      lb.nl();
      lb.add(clientKeystoreLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_clientKeystore, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.addHGap();
      lb.add(m_browseForClientStore, LayoutBuilder.CONTROL_INSETS, 1, false, false);
      lb.nl();
      lb.add(clientPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_clientPassword, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.add(clientKeyPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_clientKeyPassword, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.add(clientTrustKeystoreLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_clientTrustKeystore, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.addHGap();
      lb.add(m_browseForClientTrustStore, LayoutBuilder.CONTROL_INSETS, 1, false, false);
      lb.nl();
      lb.add(clientTrustPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_clientTrustPassword, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      // A zero-width gap fills the label column, so the checkbox lines up with the fields and
      // spans the remaining three columns.
      lb.addHGap(0);
      lb.add(m_useDefaultCACertsWithClientTrustKeyStore, LayoutBuilder.CONTROL_INSETS, 3, false, true);      lb.nl();
      lb.addVGap(15);
      lb.nl();
      lb.add(serverKeystoreLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_serverCertificateKeystore, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.addHGap();
      lb.add(m_browseForServerKeystore, LayoutBuilder.CONTROL_INSETS, 1, false, false);
      lb.nl();
      lb.add(serverPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_serverCertificatePassword, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.add(serverKeyPwdLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_serverKeyPassword, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.addVGap(15);
      lb.nl();
      // Three empty cells push the defaults button into the fourth column, beneath the browse
      // buttons.
      lb.addHGap(0);
      lb.addHGap(0);
      lb.addHGap(0);
      lb.add(defaultforWebLogic, LayoutBuilder.CONTROL_INSETS, 1, false, false, 13, 0);
      lb.nl();

      // The vertical filler absorbs the leftover height below the last row.
      lb.addVFiller();
      lb.addToPanel(this);
   }

}
