/*
 * Provides an abstract wizard panel where the user picks a keystore file, enters its password and
 * chooses signing and encryption key aliases for a web service port. The constructor runs initUI,
 * which calls the subclass hooks doActionListeners and buildLayout around doResources.
 * populateValuesFromModel copies the port and security models into the fields, then enables the
 * controls only when security is on and some inbound or outbound setting needs a keystore. Item
 * listeners write combo choices back into the port model's key configs; the populate methods
 * detach them while they set selections. validatePanel checks path, password and the required
 * aliases in that order and throws a message naming the current port.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.NullableJTextField;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.jaxb.ow.InboundConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.OutboundConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Subclasses supply doActionListeners and buildLayout; because both run from this constructor,
 * they execute before any subclass field initializers.
 */
public abstract class BaseKeyStorePanel extends SecurityNavigable implements Traversable {
    public final static String NAME = "KEYSTORE_LOCATION_PANEL";

    protected JLabel m_hintTextLabel = new JLabel();
    protected JLabel m_keyStoreNameLabel = new JLabel();
    protected JLabel m_keyStorePathLabel = new JLabel();
    protected JLabel m_keyStorePasswdLabel = new JLabel();
    protected JLabel m_signKeyAliasLabel = new JLabel();
    protected JLabel m_signKeyPasswdLabel = new JLabel();    
    protected JLabel m_encryptKeyAliasLabel = new JLabel();
    protected JLabel m_encryptKeyPasswdLabel = new JLabel();

    /**
     * Each combo's model is replaced by populateAliasCombos with the alias list read from the
     * keystore file.
     */
    protected JComboBox m_signKeyAlias = new JComboBox();
    protected JComboBox m_encryptKeyAlias = new JComboBox();
    
    protected NullableJTextField m_keyStoreName = new NullableJTextField();
    protected NullableJTextField m_keyStorePath = new NullableJTextField();
    protected JPasswordField m_keyStorePasswd = new JPasswordField();
    protected JButton m_browseKeyStorePath = new JButton();
    
    protected WizardCallbacks m_wizardCallbacks;

    /**
     * Kept as fields so the exact same instances can be removed and re-added around programmatic
     * selection changes.
     */
    protected SignatureItemListener m_signatureItemListener = new SignatureItemListener();
    protected EncryptionItemListener m_encryptionItemListener = new EncryptionItemListener();
    
    /**
     * initUI calls overridable methods, so subclass code runs while the subclass part of the
     * object is not yet initialized.
     */
    public BaseKeyStorePanel() {
        initUI();
    }

    /**
     * Initial focus goes to the keystore path field only when the context carries wizard
     * callbacks; otherwise focus is left alone.
     */
    public void onEntry(TraversableContext ctx) {
        super.onEntry(ctx);
        // set the initial focus
        if (ctx.getWizardCallbacks() != null) {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_keyStorePath);
        }
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Reads the committed selected item, not the editor text. A null or empty alias leaves the
     * model untouched, so clearing the combo never erases a stored alias; the key config is
     * created on demand and attached to the port.
     */
    protected void setEncryptionKeyAlias(PortSecurityModel portSecurity) {
        String key = (String)m_encryptKeyAlias.getSelectedItem();
        if (key != null && key.length() > 0) {
            KeyConfigType encryptionKey = portSecurity.getEncryptionKey();
            if (encryptionKey == null) {
                encryptionKey = SecurityModel.createKeyConfig();
                portSecurity.setEncryptionKey(encryptionKey);
            }
            
            encryptionKey.setAlias(key);
        }
    }

    
    /**
     * Save hooks simply delegate to the setters so subclasses can change how a choice is
     * persisted.
     */
    protected void saveSignatureKeyChoice(PortSecurityModel portSecurity) {
        setSignatureKeyAlias(portSecurity);
    }

    protected void saveEncryptionKeyChoice(PortSecurityModel portSecurity) {
        setEncryptionKeyAlias(portSecurity);
    }

    /**
     * A null or empty alias leaves the model alone; otherwise the signature key config is created
     * if missing and its alias set.
     */
    protected void setSignatureKeyAlias(PortSecurityModel portSecurity) {
        // read the alias from the combo box editor rather than the selected item
        String key = (String)m_signKeyAlias.getEditor().getItem();
        if (key != null && key.length() > 0) {
            KeyConfigType signatureKey = portSecurity.getSignatureKey();
            if (signatureKey == null) {
                signatureKey = SecurityModel.createKeyConfig();
                portSecurity.setSignatureKey(signatureKey);
            }
            
            signatureKey.setAlias((String)m_signKeyAlias.getEditor().getItem());
        }
    }

    /**
     * Location is checked before the password because the password check opens the file at that
     * path; the first failing check throws and the rest are skipped.
     */
    protected void validatePanel() throws Exception {
         validateKeyStoreLocation();        
         validateKeyStorePassword();
         validateSignKeyUI();
         validateEncryptionKeyUI();
    }

    /**
     * True when the port verifies inbound signatures or signs outbound messages; otherwise each
     * operation model is scanned, null entries skipped, stopping at the first that needs one.
     * Example: port has neither, one operation has an outbound signature, so the result is true.
     */
    private boolean signatureAliasRequired() {
        boolean requiresSigAlias = false;
        
        PortSecurityModel portSecurity = getPortModel();
        if (portSecurity != null) {
            InboundConfigType inbound = portSecurity.getSecurityPort().getInbound();
            OutboundConfigType outbound = portSecurity.getSecurityPort().getOutbound();
            requiresSigAlias = 
                (inbound != null && inbound.getVerifySignature() != null) || (outbound != null && outbound.getSignature() != null);
         
        }
            
        /*************** CHECK THE OPERATIONS MODELS ******************/
        if (!requiresSigAlias && getSecurityModel() != null) {
            HashMap operationsModels = getSecurityModel().getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext()) {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel)operationsIter.next();
                if (operationSecurityModel != null) {
                    InboundConfigType inbound = operationSecurityModel.getSecureOperation().getInbound();
                    OutboundConfigType outbound = operationSecurityModel.getSecureOperation().getOutbound();
                    requiresSigAlias = 
                        (inbound != null && inbound.getVerifySignature() != null) || (outbound != null && outbound.getSignature() != null);
                }
                if (requiresSigAlias) {
                    break;
                }
            }
        }
        
        return requiresSigAlias;
    }
    
    /**
     * Same scan as signatureAliasRequired, but keyed on inbound decrypt or outbound encrypt
     * elements.
     */
    private boolean encryptionAliasRequired() {
        boolean requiresEncAlias = false;
        PortSecurityModel portSecurity = getPortModel();
        if (portSecurity != null) {
            InboundConfigType inbound = portSecurity.getSecurityPort().getInbound();
            OutboundConfigType outbound = portSecurity.getSecurityPort().getOutbound();
            requiresEncAlias = 
                (inbound != null && inbound.getDecrypt() != null) || (outbound != null && outbound.getEncrypt() != null);
        }
            
        /*************** CHECK THE OPERATIONS MODELS ******************/
        if (!requiresEncAlias && getSecurityModel() != null) {
            HashMap operationsModels = getSecurityModel().getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext()) {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel)operationsIter.next();
                if (operationSecurityModel != null) {
                    InboundConfigType inbound = operationSecurityModel.getSecureOperation().getInbound();
                    OutboundConfigType outbound = operationSecurityModel.getSecureOperation().getOutbound();
                    requiresEncAlias = 
                        (inbound != null && inbound.getDecrypt() != null) || (outbound != null && outbound.getEncrypt() != null);
                }
                if (requiresEncAlias) {
                    break;
                }
            }
        }
                    
        return requiresEncAlias;
    }
    
    /**
     * The port model is passed where an OperationSecurityModel is expected, so PortSecurityModel
     * is a subtype of it. A model counts only if both the enabled-feature gate and the
     * inbound/outbound element check pass; operations are consulted only when the port does not
     * need a keystore.
     */
    protected boolean keystoreDefinitionRequired() {
        /*************** CHECK THE PORT MODEL ******************/
        boolean requiresKeystoreDef = false;
        PortSecurityModel portSecurity = getPortModel();
        if (checkModelForKeyStoreRequirement(portSecurity)) {
            InboundConfigType inbound = portSecurity.getSecurityPort().getInbound();
            OutboundConfigType outbound = portSecurity.getSecurityPort().getOutbound();
            requiresKeystoreDef = checkKeyStoreRequirements(inbound, outbound);
        }
            
        /*************** CHECK THE OPERATIONS MODELS ******************/
        if (!requiresKeystoreDef && getSecurityModel() != null) {
            HashMap operationsModels = getSecurityModel().getOperationSecurityModel();
            Iterator operationsIter = operationsModels.values().iterator();
            while (operationsIter.hasNext()) {
                OperationSecurityModel operationSecurityModel = (OperationSecurityModel)operationsIter.next();
                if (checkModelForKeyStoreRequirement(operationSecurityModel)) {
                    InboundConfigType inbound = operationSecurityModel.getSecureOperation().getInbound();
                    OutboundConfigType outbound = operationSecurityModel.getSecureOperation().getOutbound();
                    requiresKeystoreDef = checkKeyStoreRequirements(inbound, outbound);
                }
                if (requiresKeystoreDef) {
                    break;
                }
            }
        }
        return requiresKeystoreDef;
    }

    /**
     * False for a null model, so getPortModel() results can be passed directly. Otherwise true
     * when at least one of the six features is both not disabled and has its details set.
     */
    protected boolean checkModelForKeyStoreRequirement(OperationSecurityModel model) {
        return (
            (model != null) &&
            (
                (!model.isDecryptDisabled()  && (model.getDecryptionDetails() != null)) ||
                (!model.isEncryptDisabled() && (model.getEncryption() != null)) ||
                (!model.isInboundCertAuthDisabled() && (model.getVerifyX509Certificate() != null)) ||
                (!model.isInboundSamlAuthDisabled() && (model.getVerifySAML() != null)) ||
                (!model.isSignDisabled() && (model.getSignature() != null)) ||
                (!model.isValidateSignatureDisabled() && (model.getVerifySignature() != null))
         ));
    }

    /**
     * A null side is ignored; with both null the result is false. Any one of the three inbound or
     * three outbound elements is enough.
     */
    protected boolean checkKeyStoreRequirements(InboundConfigType inbound, OutboundConfigType outbound) {
        boolean required = false;
        if (inbound != null && ((inbound.getVerifyX509Token() != null) || (inbound.getVerifySignature() != null) ||
                                (inbound.getDecrypt() != null))) {
            required = true;
        }
        if (outbound != null && ((outbound.getX509Token() != null) || (outbound.getSignature() != null) || (outbound.getEncrypt() != null))) {
            required = true;
        }
        return required;
    }

    /**
     * An empty path gives message 919 and a path whose file does not exist gives 920, both
     * formatted with the current port name.
     */
    protected void validateKeyStoreLocation() throws Exception {
        if (m_keyStorePath.getText() == null || m_keyStorePath.getText().length() == 0) {
            throw new Exception(WebServicesArb.format(919, getCurrentPort().getName()));
        }

        URL keyStoreFileURL = URLFactory.newFileURL(m_keyStorePath.getText());
        if (!URLFileSystem.exists(keyStoreFileURL)) {
            throw new Exception(WebServicesArb.format(920, getCurrentPort().getName()));
        }
    }

    /**
     * Builds a file URL from the path text without rechecking it, so callers rely on
     * validateKeyStoreLocation or their own path check running first; any exception from
     * KeyStoreUtils propagates to the caller.
     */
    protected void validateKeyStorePassword() throws Exception {
        String password = new String(m_keyStorePasswd.getPassword());
        if (password == null) {
            password = "";
        }
        // validate the keystore password
        URL keyStoreURL = URLFactory.newFileURL(m_keyStorePath.getText());
        KeyStoreUtils.validateKeyStorePassword(keyStoreURL, password);        
    }
    
    /**
     * Only enforced when some port or operation needs a signature alias; the editor text is
     * checked, and an empty value gives message 928.
     */
    private void validateSignKeyUI() throws TraversalException {
        if (signatureAliasRequired()) {
            String alias = (String)m_signKeyAlias.getEditor().getItem();
            if (alias == null || alias.length() == 0) {
                throw new TraversalException(WebServicesArb.format(928, getCurrentPort().getName()));
            }
        }
    }

    /**
     * Same rule for encryption, with message 929.
     */
    private void validateEncryptionKeyUI() throws TraversalException {
        if (encryptionAliasRequired()) {
            String alias = (String)m_encryptKeyAlias.getEditor().getItem();
            if (alias == null || alias.length() == 0) {
                throw new TraversalException(WebServicesArb.format(929, getCurrentPort().getName()));
            }
        }
    }

    /**
     * No exit transition and no help topic are supplied.
     */
    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }


    /**
     * A null model leaves the fields as they are and disables every control. The path comes from
     * the security model's keystore location, not from the port's keystore config, and the
     * password is restored from a project transient map keyed by that location.
     */
    protected void populateValuesFromModel(PortSecurityModel model) {
        boolean isSecure = (model != null);
        if (isSecure) {
            // set up the keystore values  
            KeyStoreConfigType keyStoreConfig = model.getKeyStoreConfig();
            if (keyStoreConfig != null) {
                m_keyStorePath.setText(getSecurityModel().getOsKeyStoreLocation());
                String pwd = model.restorePasswordFromProjectTransientMap(getSecurityModel().getOsKeyStoreLocation());
                m_keyStorePasswd.setText(pwd);
                // Path and password must be set first because the alias combos are loaded from
                // them; selections are applied after the combos have their lists.
                populateAliasCombos();
                populateEncryptionValues(model);
                populateSignatureValues(model);
                setKeyStoreUI();
            } else {
                m_keyStorePath.setText("");
                m_keyStorePasswd.setText("");
                m_encryptKeyAlias.removeAllItems();
                m_signKeyAlias.removeAllItems();
            }
        }
        // Short-circuiting means getSecurityModel() is only consulted when a port model exists.
        setUIStatus(isSecure && getSecurityModel().isSecurityEnabled() && keystoreDefinitionRequired());    
    }

    /**
     * Hook for subclasses; the base version just toggles the keystore controls.
     */
    protected void setUIStatus(boolean status) {
        setCustomKeyUI(status);
    }



    /**
     * Enables or disables every keystore field, combo, button and label together; the hint label
     * is not touched.
     */
    protected void setCustomKeyUI(boolean status) {
        m_browseKeyStorePath.setEnabled(status);
        m_encryptKeyAlias.setEnabled(status);
        m_encryptKeyAliasLabel.setEnabled(status);
        m_encryptKeyPasswdLabel.setEnabled(status);
        m_keyStoreName.setEnabled(status);
        m_keyStoreNameLabel.setEnabled(status);
        m_keyStorePasswd.setEnabled(status);
        m_keyStorePasswdLabel.setEnabled(status);
        m_keyStorePath.setEnabled(status);
        m_keyStorePathLabel.setEnabled(status);    
        m_signKeyAlias.setEnabled(status);
        m_signKeyAliasLabel.setEnabled(status);
        m_signKeyPasswdLabel.setEnabled(status);
    }
    

    /**
     * The listener is removed so that setting the selection here does not write the alias straight
     * back into the model; the model argument must be non-null. A missing alias selects the empty
     * string.
     */
    protected void populateSignatureValues(PortSecurityModel model) {
        m_signKeyAlias.removeItemListener(this.m_signatureItemListener);
        KeyConfigType signatureAliasConfig = model.getSignatureKey();
        if (signatureAliasConfig != null && signatureAliasConfig.getAlias() != null) {
            m_signKeyAlias.setSelectedItem(signatureAliasConfig.getAlias());
        } else {
            m_signKeyAlias.setSelectedItem("");
        }

        m_signKeyAlias.addItemListener(this.m_signatureItemListener);
    }

    /**
     * Same detach, select, reattach sequence as the signature combo, driven by the encryption key
     * config.
     */
    protected void populateEncryptionValues(PortSecurityModel model) {
        m_encryptKeyAlias.removeItemListener(this.m_encryptionItemListener);
        KeyConfigType encryptionAliasConfig = model.getEncryptionKey();
        if (encryptionAliasConfig != null && encryptionAliasConfig.getAlias() != null) {
            m_encryptKeyAlias.setSelectedItem(encryptionAliasConfig.getAlias());
        } else {
            m_encryptKeyAlias.setSelectedItem("");
        }

        m_encryptKeyAlias.addItemListener(this.m_encryptionItemListener);
    }
    
    /**
     * Combos are only reloaded when the path is non-empty and the file exists.
     */
    protected void setKeyStoreUI() {
        // check to see if the keystore path was filled in
        if (m_keyStorePath.getText() != null && m_keyStorePath.getText().length() > 0) {
            // see if the keystore file exists
            URL keyStoreFileURL = URLFactory.newFileURL(m_keyStorePath.getText());
            if (URLFileSystem.exists(keyStoreFileURL)) {
               populateAliasCombos();
            }
        }    
    }
    
    
    /**
     * Needs both a non-empty path and a non-empty password. A bad password shows an error dialog
     * but loading still goes ahead; any failure while listing or applying aliases is swallowed, so
     * the combos keep whatever they held before.
     */
    protected void populateAliasCombos() {
         // check to see if the keystore path was filled in
         if (m_keyStorePath.getText() != null && m_keyStorePath.getText().length() > 0) {
             // if the passwd is filled in, go ahead and populate the alias combos
             if (m_keyStorePasswd.getPassword() != null && m_keyStorePasswd.getPassword().length > 0) {
                 try {
                    // check to see if the password is valid 
                    validateKeyStorePassword();
                 } catch (Exception e) {
                     // Dialog title comes from resource 16; the message is the validation
                     // exception text.
                     MessageDialog.error(Ide.getMainWindow(), e.getMessage(), WebServicesArb.getString(16), null);
                 }
                 
                 // set up the key selection
                 try {
                    List keys = KeyStoreUtils.getKeyAliases(getModel().getTargetProject(), m_keyStorePath.getText(), new String(m_keyStorePasswd.getPassword()));
                
                    // get the default key values and list them
                    DefaultComboBoxModel keyModel = new DefaultComboBoxModel(keys.toArray());
                    DefaultComboBoxModel signModel = new DefaultComboBoxModel(keys.toArray());
                
                    m_encryptKeyAlias.setModel(keyModel);
                    m_signKeyAlias.setModel(signModel);
                  
                    // New models drop any earlier selection, so the stored aliases from the port
                    // model are reselected.
                    populateEncryptionValues(getPortModel());
                    populateSignatureValues(getPortModel());

                 } catch (Exception e) {
                    // eat it for now
                 }  
             }
         }
        }
    
    /**
     * Listeners are attached before resources and layout are applied.
     */
    protected void initUI() {
        doActionListeners();
        doResources();
        buildLayout();
    }
    
    /**
     * Package-private, so implementing subclasses must live in this package.
     */
    abstract void doActionListeners();
    
    /**
     * Each time the password field loses focus the keystore is reread and the alias lists rebuilt.
     * The item listeners attached here are the same instances the populate methods detach and
     * reattach.
     */
    protected void addPanelListeners() {
            // password: populate the alias combos
            m_keyStorePasswd.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                }
                public void focusLost(FocusEvent e) {
                    populateAliasCombos();
                }
            });
            
            m_encryptKeyAlias.addItemListener(m_encryptionItemListener);            
            m_signKeyAlias.addItemListener(m_signatureItemListener);
        
        

            // The chooser starts at the target project's first source path entry; on approval the
            // field gets the platform path name. Aliases are not reloaded here; that happens when
            // the password field next loses focus.
            m_browseKeyStorePath.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
            
                    Context ideContext = Context.newIdeContext();              
                    URLChooser chooser = createChooser(ideContext);
                                    
                    // files only
                    chooser.setSelectionMode(0);
                

                    int ok = chooser.showOpenDialog(Ide.getMainWindow(), WebServicesArb.getString(1010));
                    // 0 means the user approved a selection
                    if (ok == URLChooser.APPROVE_OPTION) {
                        String keystorePath = URLFileSystem.getPlatformPathName(chooser.getSelectedURL());
                        m_keyStorePath.setText(keystorePath);
                    }
            
                }        
            });
        }


  	/**
  	 * Asks KeyStoreUtils for a project-relative path to the chooser's selected URL.
  	 */
  	protected  String getKeyStorePath(URLChooser chooser) {
		String relativeKeyStorePath = KeyStoreUtils.getKeyStoreProjectPath(getModel().getTargetProject(), chooser.getSelectedURL());
        return relativeKeyStorePath;
	}

	/**
	 * Overridable so subclasses can root the chooser elsewhere.
	 */
	protected URLChooser createChooser(Context ideContext) {
		return DialogUtil.newURLChooser(ideContext, 
                 PathsConfiguration.getInstance(getModel().getTargetProject()).getSourcePath().getFirstEntry());
	}
  
    /**
     * resLabel ties each label to its field, so the label's mnemonic moves focus to that field.
     */
    protected void doResources() {
        ResourceUtils.resButton(m_browseKeyStorePath, WebServicesArb.getString(497));
        
        ResourceUtils.resLabel(m_keyStoreNameLabel, m_keyStoreName, WebServicesArb.getString(916));
        ResourceUtils.resLabel(m_keyStorePathLabel, m_keyStorePath, WebServicesArb.getString(909));
        ResourceUtils.resLabel(m_keyStorePasswdLabel, m_keyStorePasswd, WebServicesArb.getString(916));

        ResourceUtils.resLabel(m_signKeyAliasLabel, m_signKeyAlias, WebServicesArb.getString(911));
        ResourceUtils.resLabel(m_encryptKeyAliasLabel, m_encryptKeyAlias, WebServicesArb.getString(992));

        // Wrapping the text in HTML makes the JLabel render it as HTML, which lets long hint text
        // wrap.
        m_hintTextLabel.setText("<HTML>" + (WebServicesArb.getString(994)) + "</HTML>");
        
    }

    protected abstract void buildLayout();  // builds the panel layout

    /**
     * Fires on both selection and deselection, since the event state is not checked;
     * setSignatureKeyAlias ignores empty editor text.
     */
    class SignatureItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            PortSecurityModel portSecurity = getPortModel();
            setSignatureKeyAlias(portSecurity);
        }
   }

    /**
     * Same as the signature listener, but writes the encryption combo's selected item into the
     * port model.
     */
    class EncryptionItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            PortSecurityModel portSecurity = getPortModel();
            setEncryptionKeyAlias(portSecurity);
        }
    }

}
