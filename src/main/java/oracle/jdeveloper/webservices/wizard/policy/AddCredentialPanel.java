/*
 * Shows a small dialog that collects a user name, password and key, and when the dialog is left,
 * stores a password credential under that key through a security provider. The constructor builds
 * the labels and layout. onEntry must run before onExit, because onExit uses the provider that
 * onEntry reads from the traversal context. When every check passes, the key is put back into the
 * context under "NEW_CSF_KEY". Otherwise a TraversalException is thrown from onExit.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.policy.JpsConfigSecurityProvider;
import oracle.jdevimpl.webservices.WebServicesArb;

public class AddCredentialPanel extends JPanel implements Traversable {
  private JLabel m_hintTextLabel = new JLabel();
  private JLabel m_userNameLabel = new JLabel();
  private JLabel m_passwordLabel = new JLabel();
  private JLabel m_keyLabel = new JLabel();
  private JTextField m_userNameField = new JTextField();
  private JPasswordField m_passwordField = new JPasswordField();
  private JTextField m_keyField = new JTextField();
  /**
   * Stays null until onEntry runs with a non-null context, and is also null if the context has no
   * entry for it. addPasswordCredential uses it only after the key, name and password checks pass.
   */
  private JpsConfigSecurityProvider m_jpsHelper = null;


  /**
   * Default constructor
   */
  public AddCredentialPanel() {
    initUI();
    layoutComponents();
  }

  /**
   * The wrapper of launch the dialog
   */
  public static boolean invokeAsDialog(Namespace data) {
    // With no namespace, no dialog is built and the method reports false.
    if (data == null) {
      return false;
    }
    TDialogLauncher launcher =
      new TDialogLauncher(SwingUtils.getToplevelWindow(), WebServicesArb.getString(1082), 
                          new AddCredentialPanel(), data);
    launcher.setInitialSize(400, 300);
    return launcher.showDialog();
  }

  /* (non-Javadoc)
   * @see oracle.ide.panels.Traversable#onEntry(oracle.ide.panels.TraversableContext)
   */
  @Override
  public void onEntry(TraversableContext dataContext) {
    if (dataContext == null) {
      return;
    }

    // The provider is looked up under its class's fully qualified name. If there is no such entry,
    // the cast yields null.
    m_jpsHelper = (JpsConfigSecurityProvider)dataContext.get(JpsConfigSecurityProvider.class.getName());
  }

  /* (non-Javadoc)
   * @see oracle.ide.panels.Traversable#getComponent()
   */
  @Override
  public Component getComponent() {
    return this;
  }

  /* (non-Javadoc)
   * @see oracle.ide.panels.Traversable#onExit(oracle.ide.panels.TraversableContext)
   */
  @Override
  public void onExit(TraversableContext dataContext) throws TraversalException {
    // With a null context nothing is validated or stored, so no credential is created.
    if (dataContext == null) {
      return;
    }

    //create csf credential
    String key = addPasswordCredential();

    //remove the existing one
    if (dataContext.contains("NEW_CSF_KEY")) {
      dataContext.remove("NEW_CSF_KEY");
    }
    // Reached only when addPasswordCredential returns. If it throws, any earlier "NEW_CSF_KEY"
    // value stays as it was. The key is stored exactly as typed, so " k " keeps its spaces.
    dataContext.put("NEW_CSF_KEY", key);
  }

  /* (non-Javadoc)
   * @see oracle.ide.panels.Traversable#getExitTransition()
   */
  public Object getExitTransition() {
    return null;
  }

  /* (non-Javadoc)
   * @see oracle.ide.panels.Traversable#getHelpID()
   */
  @Override
  public String getHelpID() {
    return "f1_wsdcaddcredential_html";
  }

  /**
   * Initialize the UI of the dialog
   */
  private void initUI() {
    m_hintTextLabel.setText(WebServicesArb.getString(1086));
    ResourceUtils.resLabel(m_userNameLabel, m_userNameField, 
                           WebServicesArb.getString(1083));
    ResourceUtils.resLabel(m_passwordLabel, m_passwordField, 
                           WebServicesArb.getString(1084));
    ResourceUtils.resLabel(m_keyLabel, m_keyField, 
                           WebServicesArb.getString(1085));
  }

  /**
   * Layout components on the dialog
   */
  private void layoutComponents() {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    lb.addVGap(10);
    lb.nl();
    lb.add(m_userNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_userNameField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_passwordLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_passwordField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_keyLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_keyField, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Add password credential to CSF
   */
  private String addPasswordCredential() throws TraversalException {
    String name = m_userNameField.getText();
    // The password is kept as a char array and passed to the provider that way, never turned into
    // a String.
    char[] pwd = m_passwordField.getPassword();
    String key = m_keyField.getText();

    // Checks run in a fixed order, and the first failure wins: a blank key, a blank name, an empty
    // password, an existing key, then a failed add. For example, a key of "  " trims to length 0
    // and gets message 1077 even when the name is also blank. Every failure uses title 1076.
    if ((key != null) && (key.trim().length() > 0)) {
      if ((name == null) || (name.trim().length() == 0)) {
        throw new TraversalException(WebServicesArb.getString(1078), 
                                     WebServicesArb.getString(1076));
      }
      // A password of spaces passes because it is not trimmed. Only a zero-length array fails.
      if ((pwd == null) || (pwd.length <= 0)) {
        throw new TraversalException(WebServicesArb.getString(1079), 
                                     WebServicesArb.getString(1076));
      } else {
        // The existence check uses the untrimmed key, so "k" and " k" count as different keys.
        if (m_jpsHelper.credentialExistsForKey(key)) {
          throw new TraversalException(WebServicesArb.getString(1080), 
                                       WebServicesArb.getString(1076));
        } else {
          // The provider reports success as a boolean. false becomes message 1081, so a failed add
          // never returns a key.
          if (m_jpsHelper.addCredential(name, pwd, key)) {
            return key;
          } else {
            throw new TraversalException(WebServicesArb.getString(1081), 
                                         WebServicesArb.getString(1076));
          }
        }
      }
    } else {
      throw new TraversalException(WebServicesArb.getString(1077), 
                                   WebServicesArb.getString(1076));
    }
  }

}
