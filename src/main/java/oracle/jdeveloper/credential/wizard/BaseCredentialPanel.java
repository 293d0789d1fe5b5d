package oracle.jdeveloper.credential.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.codeex.Base64;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialInfoImpl;
import oracle.jdeveloper.credential.model.CredentialsArb;

/**
 * Base class for all Credentials Panels.
 * 
 */
public abstract class BaseCredentialPanel extends JPanel implements
        Traversable {
    /**
     * Map key under which getEncodedKeyAndCertificate stores the key bytes; ENCODED_CERT below
     * holds the certificate bytes.
     */
    public static final String ENCODED_KEY = "ENCODED_KEY";
    public static final String ENCODED_CERT = "ENCODED_CERT";

    /**
     * initUI runs here, inside the superclass constructor, before any subclass field initializers.
     * A subclass field declared with an initializer is assigned only after initUI returns, so that
     * value replaces whatever the init hooks put there.
     */
    public BaseCredentialPanel() {
        super();
        initUI();
    }

    public void onEntry(TraversableContext dataContext) {
        if (dataContext == null) {
            return;
        }
        CredentialInfo credInfo = (CredentialInfo)dataContext.get(CredentialInfo.class.getName());
        populateCredentialDetails(credInfo);
    }

    /**
     * Validation runs before the credential is looked up, so invalid panel data throws and nothing
     * is written. A null context skips both validation and saving.
     */
    public void onExit(TraversableContext dataContext) throws TraversalException {
        if (dataContext == null) {
            return;
        }
        validatePanelData();
        CredentialInfo credInfo =
            (CredentialInfo)dataContext.get(CredentialInfo.class.getName());
        if (credInfo == null) {
            credInfo = new CredentialInfoImpl();
        }
        saveCredentialDetails(credInfo);
    }

    public Component getComponent() {
        return null;
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    // -------------------------------------------------------------------------

    /**
     * Hook to allow all UI components to be initialized.
     */
    protected void initUI() {
        // The order matters: components must exist before resources are applied to them, and both
        // must be done before layout.
        initComponents();
        doResources();
        layoutComponents();
    }

    /**
     * Subclasses should return the tab title that corresponds to the panel.
     */
    abstract protected String getDialogTitle();
    
    /**
     * Subclases should identify the stored credential and update display panel.
     * @param credInfo is the credential to be displayed.
     */
    abstract protected void populateCredentialDetails(CredentialInfo credInfo);

    /**
     * Subclases should save current credential based on the selection.
     * @param credInfo is the credential in question.
     */
    abstract protected void saveCredentialDetails(CredentialInfo credInfo);
    
    /**
     * Subclases need to validate all the panel components and
     * throw Traversal exception if validation fails.
     */
    abstract protected void validatePanelData() throws TraversalException;

    /**
     * Hook to allow all UI components to be initialized.
     */
    abstract protected void initComponents();

    /**
     * Hook to allow all resources to be localized.
     */
    abstract protected void doResources();

    /**
     * Hook to add all UI components with locale specific labels.
     */
    abstract protected void layoutComponents();

    // -------------------------------------------------------------------------

    /**
     * Retrieves the encoded key and cerificate from the specified keystore.
     * @param keystore is the name of the keystore to check and retrieve key and certificate.
     * @param storePwd keystore password.
     * @param keyAlias key alias.
     * @param keyPwd key password.
     * @return map containing the key and certificate in encoded format.
     * @throws TraversalException
     */
    protected Map<String, String> getEncodedKeyAndCertificate(String keystore, char[] storePwd,
                                                              String keyAlias,
                                                              char[] keyPwd) throws TraversalException {
        Map<String, String> dataMap = new HashMap<String, String>();
        FileInputStream fin = null;
        try {
            KeyStore ks =
                KeyStore.getInstance(KeyStore.getDefaultType());
            // The store type is always the JVM default, whatever the file holds. A missing file
            // raises an IOException, which becomes message 28.
            fin = new FileInputStream(keystore);
            // An empty password array becomes null, so load opens the store without checking its
            // integrity.
            ks.load(fin, nullPwd(storePwd));
            Certificate cert = ks.getCertificate(keyAlias);
            if (cert != null && cert.getEncoded() != null) {
                // The DER bytes are kept as Base64 text. An absent alias leaves both map entries
                // unset, so the map may come back empty.
                dataMap.put(ENCODED_CERT, Base64.base64Encode(cert.getEncoded()));
            }
            Key key = ks.getKey(keyAlias, nullPwd(keyPwd));
            if (key != null && key.getEncoded() != null) {
                dataMap.put(ENCODED_KEY, Base64.base64Encode(key.getEncoded()));
            }
        } catch (Exception e) {
            // identifyAndReThrow always throws, so on failure the method never reaches the return.
            identifyAndReThrow(e, keystore);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        return dataMap;
    }

    /**
     * Retrieves the key alias names from specified keystore.
     * @param keystore is the name of the keystore to check and retrieve key aliases.
     * @param pwd is the keystore password.
     * @return enumeration of the key aliases.
     * @throws TraversalException
     */
    protected Enumeration<String> getKeyAliases(String keystore,
                                                char[] pwd) throws TraversalException {
        FileInputStream fin = null;
        Enumeration<String> aliases = null;
        try {
            KeyStore sk = KeyStore.getInstance(KeyStore.getDefaultType());
            fin = new FileInputStream(keystore);
            pwd = nullPwd(pwd);
            sk.load(fin, pwd);
            aliases = sk.aliases();
        } catch (Exception e) {
            identifyAndReThrow(e, keystore);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        // Non-null whenever the method returns normally, because every failure throws first.
        return aliases;
    }

    /**
     * Checks if specified keystore has valid password and key password if specified.
     * @param keystore is the name of the keystore to check.
     * @param pwd is the keystore password.
     * @throws TraversalException
     */
    protected void checkKeystoreValid(String keystore, char[] pwd,
                                      char[] keypwd) throws TraversalException {
        FileInputStream fin = null;
        KeyStore sk = null;
        try {
            sk = KeyStore.getInstance(KeyStore.getDefaultType());
            fin = new FileInputStream(keystore);
            pwd = nullPwd(pwd);
            sk.load(fin, pwd);
        } catch (Exception e) {
            // identifyAndReThrow always throws, so sk is loaded whenever control reaches the key
            // password check below.
            identifyAndReThrow(e, keystore);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                }
            }
        }
        // A null keypwd skips the key check. An empty array is still checked, because it does not
        // go through nullPwd.
        if (keypwd != null) {
            try {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                // The factory fails to initialise when any key cannot be recovered with keypwd.
                // That failure maps to message 29, the same as UnrecoverableKeyException.
                kmf.init(sk, keypwd);
            } catch (Exception e) {
                throw new TraversalException(CredentialsArb.format(29,
                                                                 keystore));
            }
        }

    }

    /**
     * Returns null if the input character array is empty
     * else the input character array is returned.
     * @param pwd is character array to check.
     * @return null if the input character array is empty; otherwise return input array.
     */
    protected static char[] nullPwd(char[] pwd) {
        // A null input is returned as null, and a non-empty array is returned as the same
        // instance.
        if (pwd != null && pwd.length == 0) {
            pwd = null;
        }
        return pwd;
    }

    /**
     * Sets the text to the input text if non-null and non-blank;
     * otherwise clears the text field.
     * @param textField is the text field to update.
     * @param text is the string to be set in the text field.
     */
    protected void nullSafeSet(JTextField textField, String text) {
        // Whitespace-only text also clears the field. Any other text is set as given, without
        // trimming.
        if (text == null || text.trim().length() <= 0) {
            textField.setText("");
        } else {
            textField.setText(text); 
        }
    }

    /**
     * This method always throws and never returns normally. A wrong store password reaches it from
     * KeyStore.load as an IOException, so it shares message 28 with an unreadable file. Exceptions
     * not listed here are wrapped as they are.
     */
    private void identifyAndReThrow(Exception e,
                                    String keystore) throws TraversalException {
        if (e instanceof IOException) {
            throw new TraversalException(CredentialsArb.format(28,
                                                               keystore));
        }
        if (e instanceof KeyStoreException) {
            throw new TraversalException(CredentialsArb.format(28,
                                                               keystore));
        }
        if (e instanceof NoSuchAlgorithmException) {
            throw new TraversalException(CredentialsArb.format(30,
                                                               keystore));
        }
        if (e instanceof CertificateException) {
            throw new TraversalException(CredentialsArb.format(31,
                                                               keystore));
        }
        if (e instanceof UnrecoverableKeyException) {
            throw new TraversalException(CredentialsArb.format(29,
                                                               keystore));
        }
        throw new TraversalException(e);
    }

    /**
     * Provides a Browse button action.
     */
    protected class BrowseAction implements ActionListener {
        private Component parent;
        private JButton button;
        private JTextField textField;
        private int titleId;

        /**
         * Initializes instance variables.
         */
        protected BrowseAction(Component parent, JButton button,
                               JTextField textField, int titleId) {
            this.parent = parent;
            this.button = button;
            this.textField = textField;
            this.titleId = titleId;
        }
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            // Only clicks from the button this action was built with are handled.
            if (source == button) {
                String title = CredentialsArb.getString(titleId);
                String fileName = textField.getText();

                URL defaultURL;
                // An empty field opens the chooser with no default location.
                if (fileName != null && fileName.length() > 0) {
                    defaultURL = URLFactory.newFileURL(fileName);
                } else {
                    defaultURL = null;
                }

                URLChooser chooser = DialogUtil.newURLChooser(defaultURL);
                int result = chooser.showOpenDialog(parent, title);
                // Only an approved result updates the field. Any other result, or a URL with no
                // platform path, leaves the text as it was.
                if (result == URLChooser.APPROVE_OPTION) {
                    URL url = chooser.getSelectedURL();

                    if (url != null) {
                        String path =
                            URLFileSystem.getPlatformPathName(url);
                        if (path != null) {
                            textField.setText(path);
                        }
                    }
                }
            }
        }
    }
}
