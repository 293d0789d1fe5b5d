/*
 * Shows the override properties of a policy client as a list of labeled editors and, on leaving,
 * stores each editor's value back into its property. onEntry reads three things from the context:
 * the JEE_CLIENT flag, a JpsConfigSecurityProvider and a list of PolicyPropertyComponent objects.
 * It lays the editors out in a scrollable inner panel. The JEE layout adds a button beside the
 * "csf-key" editor that opens AddCredentialPanel and puts the new key into that combo box. onExit
 * reads the same context list and copies the values. invokeAsDialog hosts the page as a standalone
 * dialog.
 */
package oracle.jdeveloper.webservices.wizard.policy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.policy.JpsConfigSecurityProvider;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.KeyStoreUtils;

/**
 * Page that edits policy override properties, as a wizard step or inside a dialog.
 */
public class PolicyPropertiesPanel extends JPanel implements Traversable {
     
    public PolicyPropertiesPanel () {
        initUI () ;
    }


    /**
     * Returns false for null data; otherwise returns the result of showing the dialog.
     */
    public static boolean invokeAsDialog (Namespace data) {
        if (data == null) {
            return false;
        }
        
        TDialogLauncher launcher = new TDialogLauncher (SwingUtils.getToplevelWindow(),
                WebServicesArb.getString (1064), 
                new PolicyPropertiesPanel(), data);

        launcher.setInitialSize (500, 400);
        
        return launcher.showDialog ();
    }
    

    /** {@inheritDoc} */
    @Override
    public void onEntry (TraversableContext dataContext) {
        if (dataContext == null)
            return;
    
        m_context = dataContext;
        
        Boolean jee = (Boolean) m_context.get ("JEE_CLIENT");
        // A missing flag counts as a JSE client; the null check runs before unboxing.
        m_jeeClient = jee != null && jee;
        
        m_jpsHelper = (JpsConfigSecurityProvider) dataContext.get (JpsConfigSecurityProvider.class.getName());
        
        // The list comes from the context with an unchecked cast. When it is absent or empty the
        // page returns before laying anything out, so it stays blank.
        List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps = (List<PolicyClientOptionsPanel.PolicyPropertyComponent>) dataContext.get(PolicyClientOptionsPanel.PolicyPropertyComponent.class.getName());
        if (propComps == null || propComps.isEmpty()) {
            return;
        }
        
        // Only one layout runs, and each show method also checks the flag itself.
        if (m_jeeClient) {
            showComponentsForJEEClient (propComps);
        } else {
            showComponentsForJSEClient (propComps);
        }
        
        // The add-credential button is shown only for JEE clients; the JSE layout never places it.
        m_csfAddBtn.setVisible (m_jeeClient);
        
        if (m_jeeClient) {
        }
    }

    /** {@inheritDoc} */
    @Override
    public Component getComponent () {
        return this;
    }
    
    /** {@inheritDoc} Stores the UI values back into the property components. */
    @Override
    public void onExit (TraversableContext dataContext) {
        // Copies each editor's current value into its property without validation, so this exit
        // never blocks traversal.
        List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps = (List<PolicyClientOptionsPanel.PolicyPropertyComponent>) dataContext.get(PolicyClientOptionsPanel.PolicyPropertyComponent.class.getName());
        if (propComps == null || propComps.isEmpty()) {
            return;
        }
        
        for (PolicyClientOptionsPanel.PolicyPropertyComponent propComp : propComps) {
            propComp.setPropertyValue(propComp.getUIComponentValue());
        }
    }
    
    /** {@inheritDoc} */
    public Object getExitTransition () {
        return null;
    }

    
    @Override
    public String getHelpID () {
        return "f1_wssetoverrideproperties_html";
    }

    
    /**
     * Remembers the "csf-key" combo box for addCredential, then wraps the inner panel in a scroll
     * pane below the hint and a 10-pixel gap.
     */
    private void showComponentsForJEEClient (List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps) {
        if (! m_jeeClient) {
            return;    
        }
    
        if (propComps == null) {
            return;
        }
        
        // Get references of UI components
        for (PolicyClientOptionsPanel.PolicyPropertyComponent propComp : propComps) {
            // When several components match, the last one wins; InnerPanel repeats this capture.
            if (propComp.getPropertyName().equals("csf-key") && 
                    propComp.getUIComponent() instanceof JComboBox) {
                m_jeeCsfKeyCombo = (JComboBox) propComp.getUIComponent();
            }
        }
        
        m_innerPropPanel.layoutComponentsForJEEClient(propComps);
        
        JScrollPane scroll = new JScrollPane (m_innerPropPanel);
        
        LayoutBuilder lb = new LayoutBuilder();
        
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVGap(10);
        lb.nl();
        
        // Fill is set so the scroll pane takes the remaining height.
        lb.add (scroll, LayoutBuilder.CONTROL_INSETS, 1, true, true);
        
        lb.nl ();
        
        lb.addToPanel (this);

    }

    /**
     * Same outer frame as the JEE layout, but the inner rows have no credential button.
     */
    private void showComponentsForJSEClient (List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps) {
        if (m_jeeClient) {
            return;    
        }

        if (propComps == null) {
            return;
        }

        m_innerPropPanel.layoutComponentsForJSEClient(propComps);
        JScrollPane scroll = new JScrollPane (m_innerPropPanel);

        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVGap(10);
        lb.nl();

        lb.add (scroll, LayoutBuilder.CONTROL_INSETS, 1, true, true);

        lb.nl ();

        lb.addToPanel (this);
    }

    
    /**
     * Sets the hint text and button label from resources; the button opens the add-credential
     * flow.
     */
    private void initUI () {
        m_hintTextLabel.setText (WebServicesArb.getString (1061));
        
        ResourceUtils.resButton (m_csfAddBtn, WebServicesArb.getString (1087));
        m_csfAddBtn.addActionListener (new ActionListener () {
           @Override
           public void actionPerformed (ActionEvent e) {
               addCredential();
           } 
        });
        
    }

    /**
     * Checks that the keystore exists and that its password, read under "keystore-csf-key", is
     * valid, then refills the alias combo with the keystore's aliases. Either failure shows an
     * error dialog and leaves the combo as it was.
     */
    private void populateAliasCombo (){
        // If the keystore file does not exist, show an error message.
        if (m_jpsHelper != null && !URLFileSystem.exists(m_jpsHelper.getKeystoreUrl())) {
            MessageDialog.error(Ide.getMainWindow(),
                    WebServicesArb.getString(1089), 
                    WebServicesArb.getString(1090), null);
            return;
        }

        m_jpsHelper.getKeys();
        
        String password = m_jpsHelper.getPasswordForKey ("keystore-csf-key");
        
        // Validate the keystore password
        try {
            KeyStoreUtils.validateKeyStorePassword(m_jpsHelper.getKeystoreUrl(), password);
        } catch (Exception e) {
            // Show alert message
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(), WebServicesArb.getString(16), null);
            return;
        }

        if (m_jeeKeyAliasCombo != null) {
            
            // Remembers the current selection before the model is replaced.
            if (m_jeeKeyAliasCombo.getSelectedItem () != null) {
                m_keyAlias = (String) m_jeeKeyAliasCombo.getSelectedItem();
            }
            
            
            List keys = m_jpsHelper.getKeyAliases (password);
            
            // A DefaultComboBoxModel built from a non-empty array selects its first item, so that
            // item stays selected when the saved alias is absent. For example, with saved "a" and
            // keys [b, a], "a" is reselected; with keys [b], "b" is selected.
            DefaultComboBoxModel keyModel = new DefaultComboBoxModel (keys.toArray());
            m_jeeKeyAliasCombo.setModel (keyModel);
    
            // Set the saved alias
            if (m_keyAlias != null && keys.contains (m_keyAlias)) {
                m_jeeKeyAliasCombo.setSelectedItem (m_keyAlias);
            }
        }
    }

    /**
     * Opens AddCredentialPanel with the same context. On success it reads the new key from
     * "NEW_CSF_KEY", then adds and selects it in the csf-key combo, but only when that combo was
     * found.
     */
    private void addCredential () {
        boolean status = AddCredentialPanel.invokeAsDialog (m_context);
        
        if (status) {
            String newKey = (String) m_context.get("NEW_CSF_KEY");
            
            if (m_jeeCsfKeyCombo != null && newKey != null) {
                m_jeeCsfKeyCombo.addItem (newKey);
                m_jeeCsfKeyCombo.setSelectedItem (newKey);
            }
        }
    }
    
    private JLabel m_hintTextLabel = new JLabel ();

    private JButton m_csfAddBtn = new JButton ();
    
    private TraversableContext m_context = null;
    private boolean m_jeeClient = false;
    
    /**
     * Set from the "csf-key" property component when its editor is a combo box.
     */
    private JComboBox m_jeeCsfKeyCombo = null;
    private JComboBox m_jeeKeyAliasCombo = null;
    
    private JpsConfigSecurityProvider m_jpsHelper = null;
    /**
     * Alias to restore after populateAliasCombo reloads the list.
     */
    private String m_keyAlias = "";
    /**
     * Holds the property rows and sits inside the scroll pane built by the show methods.
     */
    private InnerPanel m_innerPropPanel = new InnerPanel();

    /**
     * Scrollable body that builds one label/editor row per property.
     */
    private class InnerPanel extends JPanel {
        
        public InnerPanel () {
        }
        
        
        /**
         * A first pass sets colSpan to 4 when any "csf-key" property exists, so the other editors
         * span as wide as the csf-key row with its combo, gap and button. For example, properties
         * [csf-key, user] give the user editor a span of 4.
         */
        public void layoutComponentsForJEEClient (List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps) {

            int colSpan = 1;
            
            for (PolicyClientOptionsPanel.PolicyPropertyComponent propComp : propComps) {
        		if (propComp.getPropertyName().equals("csf-key")) {
        			colSpan = 4;
        		}
                if (propComp.getPropertyName().equals("csf-key") && 
                        propComp.getUIComponent() instanceof JComboBox) {
                    m_jeeCsfKeyCombo = (JComboBox) propComp.getUIComponent();
                }
        	}

            LayoutBuilder lb = new LayoutBuilder();

            for (PolicyClientOptionsPanel.PolicyPropertyComponent propComp : propComps) {
        		Component uiComp = propComp.getUIComponent();
        		JLabel label = propComp.getLabel();
        		
        		// Mnemonics come from a shared map keyed by property name; a property missing from
        		// the map keeps the label's existing mnemonic.
        		Character accessKey = PolicyQuery.m_propertyIdMnemonicMap.get (propComp.getPropertyName());
        		if (accessKey != null) {
        			label.setDisplayedMnemonic (accessKey);
        		}
        		
        		label.setText (propComp.getLabelText());
        		label.setLabelFor (uiComp);
        		
        		// Only the csf-key row gets the add-credential button, placed after a 12-pixel
        		// gap.
        		if (propComp.getPropertyName().equals("csf-key")) {
        			lb.add (label, LayoutBuilder.LABEL_INSETS, 1, false, false);
        			lb.add (uiComp, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        			lb.addHGap (12);
        			lb.add (m_csfAddBtn, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        			lb.nl();
        		} else {
        			lb.add (label, LayoutBuilder.LABEL_INSETS, 1, false, false);
        			lb.add (uiComp, LayoutBuilder.CONTROL_INSETS, colSpan, false, true);
        			lb.nl();
        		}      		
            }
             
            //add VFiller to let property components stay at the top if the short UI is not enough.
            lb.addVFiller();
    		lb.addToPanel (this);
        }
        
        /**
         * For JSE clients, only property text labels and editors are shown.
         */
        public void layoutComponentsForJSEClient (List<PolicyClientOptionsPanel.PolicyPropertyComponent> propComps) {

    		LayoutBuilder lb = new LayoutBuilder();
    		for (PolicyClientOptionsPanel.PolicyPropertyComponent propComp : propComps) {
    			Component uiComp = propComp.getUIComponent();
    			JLabel label = propComp.getLabel ();
    			
    			Character accessKey = PolicyQuery.m_propertyIdMnemonicMap.get (propComp.getPropertyName());
    			if (accessKey != null) {
    				label.setDisplayedMnemonic (accessKey);
    			}
    			
    			label.setText (propComp.getLabelText());
    			label.setLabelFor (uiComp);				
    			
				// Each row spans one column, since JSE rows have no button to line up with.
				lb.add (label, LayoutBuilder.LABEL_INSETS, 1, false, false);
				lb.add (uiComp, LayoutBuilder.CONTROL_INSETS, 1, false, true);
				lb.nl();	
    		}
         
    		//add VFiller to let property components stay at the top if the short UI is not enough.
    		lb.addVFiller();
			lb.addToPanel (this);

            
        }
    }
    
    
}
