/*
 * Adapts the shared key store panel to the proxy wizard, where each proxy port carries its own
 * security model in its SECURITY property group. The port list drives the panel. On entry it is
 * refilled from the model's ports and the first port is selected. Each selection change first
 * saves the panel into the previous port's model and then loads the newly selected port's values.
 * The encryption and signing alias combos are rebuilt from the key store file only when both a
 * path and a password are filled in.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.net.URL;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.KeyStoreUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.ServerKeyStorePanel;

public class ProxyKeyStorePanel extends ServerKeyStorePanel
{
    public void onEntry(TraversableContext ctx)
    {
        super.onEntry(ctx);

        m_wizardCallbacks = ctx.getWizardCallbacks();
        if (m_wizardCallbacks != null)
        {
            m_wizardCallbacks.wizardEnableButtons(null, null, Boolean.TRUE);
        }

        // The list is rebuilt on every entry, and selecting the first port fires the selection
        // listener, which loads that port's values.
        populatePortList();
        m_portList.setSelectedIndex(0);

        if (ctx.getWizardCallbacks() != null)
        {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_keyStorePath);
        }
    }

    protected void doActionListeners()
    {
        this.addPanelListeners();
        m_portList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Events fired while the selection is still adjusting are ignored, so each port
                // switch saves and loads once.
                if (e.getValueIsAdjusting())
                {
                    return;
                }
                ProxyPort newPort = (ProxyPort) m_portList.getSelectedValue();
                // store the panel values of the previous port before switching
                if ((getCurrentPort() != null) &&
                    (getCurrentPort() != newPort) )
                {
                    populateModelFromPanel();
                }
                // The current port must be set before loading, because getPortModel and
                // getSecurityModel read it.
                setCurrentPort(newPort);
                populateValuesFromModel(getPortModel());
            }
        });
    }    

    protected void populatePortList()
    {
        // Cleared first so repeated entries do not list the ports twice.
        m_portListModel.clear();

        List ports = getModel().getPorts();
        for (int i = 0; i < ports.size(); i++)
        {
            m_portListModel.addElement(ports.get(i));
        }
    }

    /**
     * The path is stored exactly as typed in the text field.
     */
    protected void setKeyStorePath(KeyStoreConfigType keystoreConfig)
    {
        keystoreConfig.setPath(m_keyStorePath.getText());
    }

    /**
     * A failed password check is shown in an error dialog, but reading the aliases is still
     * attempted. Any exception while reading or applying them returns quietly, without a dialog.
     */
    protected void populateAliasCombos()
    {
        // Only try to read the certificates if path and password is set ...
        if ((m_keyStorePath.getText() != null) && (m_keyStorePath.getText().length() > 0) &&
            (m_keyStorePasswd.getPassword() != null) && (m_keyStorePasswd.getPassword().length > 0))
        {
            try
            {
                validateKeyStorePassword();
            }
            catch (Exception e)
            {
                MessageDialog.error(Ide.getMainWindow(), e.getMessage(),
                                    WebServicesArb.getString(16), null);
            }
            URL keyStoreURL = URLFactory.newFileURL(m_keyStorePath.getText());
            try
            {
                List keys = KeyStoreUtils.getKeyAliases(keyStoreURL,
                                                        new String(m_keyStorePasswd.getPassword()));
                // Each combo gets its own model built from the same aliases, so choosing an alias
                // in one does not change the other.
                DefaultComboBoxModel keyModel = new DefaultComboBoxModel(keys.toArray());
                DefaultComboBoxModel signModel = new DefaultComboBoxModel(keys.toArray());
                m_encryptKeyAlias.setModel(keyModel);
                m_signKeyAlias.setModel(signModel);

                // set values for combo boxes if they are selected at time of refresh
                PortSecurityModel model = this.getPortModel();
                this.populateEncryptionValues(model);
                this.populateSignatureValues(model);
            }
            catch (Exception e)
            {
                return;
            }
        }
    }

    /**
     * Each port holds its own SecurityModel; the result is null when no port is current.
     */
    protected SecurityModel getSecurityModel()
    {
        if (getCurrentPort() != null)
            return (SecurityModel) (getCurrentPort()).getPropertyGroup("SECURITY");
        return null;
    }

    /**
     * Returns null when no port is current or the port has no security model, so callers must
     * handle null.
     */
    protected PortSecurityModel getPortModel()
    {
        if (getCurrentPort() == null) return null;
        SecurityModel secModel = getSecurityModel();

        if (secModel != null)
            return secModel.getPortSecurityModel();
        return null;
    }

    /**
     * Converts the chosen URL into a platform path for the text field.
     */
    protected String getKeyStorePath(URLChooser chooser)
    {
        return URLFileSystem.getPlatformPathName(chooser.getSelectedURL());
    }

    /**
     * The chooser opens at the first entry of the target project's source path.
     */
    protected URLChooser createChooser(Context ideContext)
    {
        return
            DialogUtil.newURLChooser(ideContext,
                                     PathsConfiguration.getInstance(getModel().getTargetProject()).getSourcePath().getFirstEntry());
    }

    /**
     * An empty path and a path to a missing file throw with different messages, each naming the
     * current port, so a port must be current when this runs.
     */
    protected void validateKeyStoreLocation() throws Exception
    {
        if ((m_keyStorePath.getText() == null) || (m_keyStorePath.getText().length() == 0))
        {
            throw new Exception(WebServicesArb.format(919,
                                                      getCurrentPort().getName()));
        }
        // get the File
        URL keyStoreFileURL = URLFactory.newFileURL(m_keyStorePath.getText());

        if (!URLFileSystem.exists(keyStoreFileURL))
        {
            throw new Exception(WebServicesArb.format(921,
                                                      getCurrentPort().getName()));
        }
    }

    public String getHelpID()
    {
        return "f1_wssecurewsproxywizard7_html";
    }


}
