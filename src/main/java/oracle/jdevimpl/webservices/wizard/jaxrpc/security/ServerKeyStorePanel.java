/*
 * Lists the wizard model's SOAP ports and edits keystore path, password and signing and encryption
 * key aliases for whichever port is selected. onEntry refills the list and selects the first port,
 * and the selection listener then loads that port's settings. Before the current port changes, and
 * again on exit, populateModelFromPanel validates the fields and writes them into that port's
 * security model, or records a TraversalException for the port in m_errorsByPort. When leaving in
 * any direction other than backward, one of the recorded errors is thrown. The renderer greys out
 * ports whose security is not enabled.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyStoreConfigType;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

public class ServerKeyStorePanel extends BaseKeyStorePanel
{
    /** Model holding the SOAP ports shown in the port list */
    protected DefaultListModel m_portListModel;

    /** JList containing the list of ports */
    protected JList m_portList;

    /** Label for the port list */
    protected JLabel m_portListLabel;

  
    /** Validation errors recorded per port, reported when leaving the panel */
    protected Map m_errorsByPort = new HashMap();
   
    /**
     * Enables a wizard button through the callbacks, then rebuilds the port list. Selecting index
     * 0 fires the selection listener, which sets the current port and loads its values, so no
     * separate load is needed here. With no SOAP ports, the keystore controls are disabled
     * instead.
     */
    public void onEntry(TraversableContext context)
    {
        super.onEntry(context);
        m_wizardCallbacks = context.getWizardCallbacks();
        if ( m_wizardCallbacks != null)
        {
            m_wizardCallbacks.wizardEnableButtons(null, null, Boolean.TRUE);

        }
        
        populatePortList();
        if ( m_portList.getModel().getSize() > 0 )
        {
            m_portList.setSelectedIndex(0);
        }
        else
        {
            setUIStatus( false );
        }
    }

    /**
     * Saves the port currently shown first, so its fields are validated even if the user never
     * switched away from it. Backward traversal never throws, so the user can go back with invalid
     * input. HashMap iteration order is unspecified, so when several ports have errors, which one
     * is reported is not fixed.
     */
    public void onExit(TraversableContext context)
        throws TraversalException
    {
        populateModelFromPanel();

        // unless traversing in direction BACKWARD_TRAVERSAL, report the first recorded error
        if (context.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
        {
            if (keystoreDefinitionRequired())
            {
                Iterator exc = m_errorsByPort.values().iterator();
                if (exc.hasNext())
                   throw (TraversalException) exc.next();
            }
        }
    }

    /**
     * Does nothing when there is no security or port model, or when security is off for the
     * current port. Otherwise it revalidates, and either stores an error or saves the fields into
     * the model, but never both.
     */
    protected void populateModelFromPanel()
    {
        if (getSecurityModel() == null || getPortModel() == null ||
            !getSecurityModel().isSecurityEnabled())
            return;

        // remove the previous error for that port before revalidating
        m_errorsByPort.remove(getCurrentPort());

        if (keystoreDefinitionRequired())
        {
            // record the validation problem for the current port
            try
            {
                // Any exception from validation is converted into a TraversalException carrying
                // its message and filed under the current port. The early return leaves that
                // port's model unchanged.
                validatePanel();
            }
            catch(Exception e)
            {
                m_errorsByPort.put(getCurrentPort(),
                                   new TraversalException(e.getMessage()));
                return;
            }
        }

      
        PortSecurityModel portSecurity = getPortModel();

        // populate the keystore details
        saveKeyStoreDetailsToModel(portSecurity);

        // set copyKeystoreOnCompile for the target project
        KeyStoreUtils.setCopyKeystoreOnCompile(getModel().getTargetProject(),
            ".jks");

    }

    /**
     * set info from keystore panel into port security model
     * @param portSecurity
     */
    protected void saveKeyStoreDetailsToModel(PortSecurityModel portSecurity)
    {
        // When a keystore is required, the config is created on demand and attached to the port.
        // Its path is set to a deploy name derived from the entered path, and the password is
        // stored in the project's transient map keyed by the entered path text. When no keystore
        // is required, the config and both key choices are cleared to null.
        KeyStoreConfigType keystoreConfig = portSecurity.getKeyStoreConfig();
        if (keystoreDefinitionRequired())
        {
            if (keystoreConfig == null)
            {
                keystoreConfig = SecurityModel.createKeyStoreConfig();
                portSecurity.setKeyStoreConfig(keystoreConfig);
            }

            setKeyStorePath(keystoreConfig); 

            // remember the password in the project's transient map
            portSecurity.savePasswordInProjectTransientMap(
                m_keyStorePath.getText(),
                new String(m_keyStorePasswd.getPassword()));

            // The security model receives the raw path text as typed, while the config received
            // the derived deploy name.
            getSecurityModel().setOsKeyStoreLocation(m_keyStorePath.getText());

            saveSignatureKeyChoice(portSecurity);
            saveEncryptionKeyChoice(portSecurity);
        }
        else
        {
            // no keystore definition
            portSecurity.setKeyStoreConfig(null);
            portSecurity.setSignatureKey(null);
            portSecurity.setEncryptionKey(null);
        }
    }

    protected void setKeyStorePath(KeyStoreConfigType keystoreConfig)
    {
        // store the deploy name derived from the chosen keystore path
        keystoreConfig.setPath(
            KeyStoreUtils.createKeyStoreDeployName(m_keyStorePath.getText()));
    }
    
    /**
     * Copies the password field's characters into a String and sets it as the config's store
     * password.
     */
    protected void saveKeyStorePassword(KeyStoreConfigType keystoreConfig)
    {
        // the password is put into the key store config
        String pwd = new String(m_keyStorePasswd.getPassword());
        keystoreConfig.setStorePass(pwd);
    }


    protected void doResources()
    {
        super.doResources();
        // Ties the port list label to the list using resource text 881.
        ResourceUtils.resLabel(m_portListLabel, m_portList,
                               WebServicesArb.getString(881));
    }

    /**
     * Places the hint text first, then the scrollable port list sized like the operation tree.
     * After a 12-unit gap, a nested panel holds the path, password and two alias rows. The alias
     * fields are made editable, so aliases can be typed as well as picked.
     */
    protected void buildLayout()
    {
        m_portList.setCellRenderer(new PortRenderer());
        m_keyStorePasswd.setColumns(20);
        m_keyStorePath.setColumns(20);
        m_signKeyAlias.setEditable(true);
        m_encryptKeyAlias.setEditable(true);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 5, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        
        JScrollPane sp = new JScrollPane(m_portList);
        sp.setPreferredSize(OperationTreePanel.PREFERRED_TREE_SIZE);
        lb.add(m_portListLabel, LayoutBuilder.LABEL_INSETS,1, false, true);
        lb.nl();
        lb.add(sp, LayoutBuilder.CONTROL_INSETS,1, true, true);

        lb.addHGap(12);

        lb.pushPanel();
        lb.add(m_keyStorePathLabel, LayoutBuilder.CONTROL_INSETS, 1, false,false);
        lb.addHGap(5);
        lb.add(m_keyStorePath, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap(5);
        lb.add(m_browseKeyStorePath, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(m_keyStorePasswdLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHGap(5);
        lb.add(m_keyStorePasswd, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap();
        lb.nl();
        lb.add(m_signKeyAliasLabel , LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHGap(5);
        lb.add(m_signKeyAlias , LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap();
        lb.nl();
        lb.add(m_encryptKeyAliasLabel , LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHGap(5);
        lb.add(m_encryptKeyAlias, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVFiller();
        lb.popPanel();
        lb.nl();
        lb.addVFiller();

        lb.addToPanel(this);

    }
    
    /**
     * Creates/initialize all UI elements.
     */
    protected void initUI()
    {
        // These list fields are created before super.initUI(), because buildLayout, doResources
        // and doActionListeners all dereference them and must not find them null if the base class
        // calls them.
        m_portListModel = new DefaultListModel();
        m_portList = new JList(m_portListModel);
        m_portListLabel = new JLabel();
        super.initUI();
    }

    /**
      * Create the listeners.
    **/
    protected void doActionListeners()
    {
        addPanelListeners();
        // Skips intermediate adjusting events. The previous port is saved only when a different
        // port is chosen, so reselecting the same port does not save it again. The keystore
        // controls are enabled only when security is on and a keystore definition is required, and
        // fields are reloaded only when security is on. A cleared selection sets the current port
        // to null.
        m_portList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (e.getValueIsAdjusting())
                {
                    return;
                }

                // save the old model
                Port newPort = (Port) m_portList.getSelectedValue();
                if (getCurrentPort() != null && getCurrentPort() != newPort)
                    populateModelFromPanel();

                setCurrentPort(newPort);

                boolean securityEnabled = getSecurityModel() != null &&
                    getSecurityModel().isSecurityEnabled();
                setUIStatus( securityEnabled && keystoreDefinitionRequired() );  

             // populate the UI from the given port          
                if (securityEnabled)
                    populateValuesFromModel(getPortModel());
            }
        });
    }   

    /**
     * Add all SOAP ports to the port list
     */
    protected void populatePortList()
    {
        // Clears the list first, so entering the panel again does not duplicate entries. Only
        // SOAPPort instances from the model's ports are added.
        m_portListModel.clear();
        List ports = getModel().getPorts();
        for (int i = 0; i < ports.size(); i++)
        {
            Object next = ports.get(i);
            if (next instanceof SOAPPort)
                m_portListModel.addElement(next);
        }
    }

    public String getHelpID()
    {
        return "f1_wssecurewswizard7_html";
    }

    /**
     * Renderer for port in list; ports without enabled security are shown
     * disabled.
     */
    protected class PortRenderer extends DefaultListCellRenderer
    {
        /**
         * Passes the port name rather than the port object to the default renderer, so the label
         * shows the name. The label is enabled only when the port's SECURITY property group exists
         * and has security enabled. A value that is neither a Port nor a ProxyPort shows no text
         * and is disabled.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
            String name = null;
            SecurityModel sm = null;
            if (value instanceof Port)
            {
                name = ((Port) value).getName();
                sm = (SecurityModel) ((Port) value).getPropertyGroup("SECURITY");
            }
            else if (value instanceof ProxyPort)
            {
                name = ((ProxyPort) value).getName();
                sm = (SecurityModel) ((ProxyPort) value).getPropertyGroup("SECURITY");
            }

            JLabel label = (JLabel) super.getListCellRendererComponent(list,
                                                                       name,
                                                                       index ,
                                                                       isSelected,
                                                                       cellHasFocus);

            // Disabling the label greys the row only; the row can still be selected.
            label.setEnabled(sm != null && sm.isSecurityEnabled());
            return label;
        }
    }
 
}
