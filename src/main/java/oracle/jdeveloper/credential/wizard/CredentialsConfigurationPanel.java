package oracle.jdeveloper.credential.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialsArb;

/**
 * This is the main panel that controls the configuration of credentials
 * and allows it to be persisted or retrieved from the storage.
 * 
 */
public class CredentialsConfigurationPanel extends DefaultTraversablePanel {

    /**
     * Context key that carries the combo selection from onExit to the next onEntry.
     */
    private static final String SELECTED_INDEX = "SELECTED_INDEX";
    private JLabel m_hintTextLabel;
    private JComboBox m_credCombo;
    private JLabel m_credComboLabel;
    private DefaultComboBoxModel m_credComboModel;
    protected Header m_buttonsPanel;
    protected AbstractAction m_credAddAction;
    protected AbstractAction m_credDeleteAction;
    protected AbstractAction m_credCopyAction;
    private TraversableContext m_context;
    private CredentialConfiguration m_credConfig;
    private JTabbedPane m_tabWindow;
    private BaseCredentialPanel[] m_tabPanels;
    /**
     * -1 means no credential is selected. Otherwise this is an index into m_credComboModel.
     */
    private int m_selectedIndex;

    /**
     * Creates object panels and initialize class variables.
     */
    public CredentialsConfigurationPanel() {
        super();

        m_hintTextLabel = new JLabel();
        m_credCombo = new JComboBox();
        m_credComboLabel = new JLabel();
        m_credComboModel = new DefaultComboBoxModel();
        m_buttonsPanel = new Header();
        m_credAddAction = new AddListener(StringUtils.stripMnemonic(CredentialsArb.getString(3)));
        m_credDeleteAction =
                new RemoveListener(StringUtils.stripMnemonic(CredentialsArb.getString(4)));
        m_credCopyAction = new CopyListener(StringUtils.stripMnemonic(CredentialsArb.getString(5)));
        m_context = null;
        m_credConfig = null;
        m_tabWindow = new JTabbedPane();
        // Array order is tab order: doResources adds the tabs in this sequence. Index 0 must stay
        // the HTTPS panel, because tab enabling and saveCredential depend on that position.
        m_tabPanels = new BaseCredentialPanel[4];
        m_tabPanels[0] = new HTTPSPreferencesPanel();
        m_tabPanels[1] = new UsernameTokenPanel();
        m_tabPanels[2] = new X509CertificatesPanel();
        m_tabPanels[3] = new STSConfigurationPanel();
        m_selectedIndex = -1;
        // The fields must be assigned before this call, because doResources and layoutComponents
        // use them.
        initUI();
    }

    /**
     * Invokes the credentials configuration panels from an action invocation.
     *
     * @param data - the namespace should support the IdeContext
     *               key ("oracle.ide.Context")
     * @return boolean - true if data was stored, false if cancel occurred
     */
    public static boolean invokeAsDialog(Namespace data) {
        if (data == null) {
            return false;
        }

        Context ideContext = (Context)data.get(Context.class.getName());
        // Returns false when the namespace holds no Context under Context.class.getName().
        if (ideContext == null) {
            return false;
        }

        TDialogLauncher launcher =
            new TDialogLauncher(SwingUtils.getToplevelWindow(),
                                CredentialsArb.getString(0),
                                new CredentialsConfigurationPanel(), data);

        return launcher.showDialog();
    }

    /**
     * Prepares the panel with the existing or default credential(s).
     * 
     * @param dataContext is the namespace that helps in initializing/modifying
     * the panel.
     */
    public void onEntry(TraversableContext dataContext) {
        if (dataContext == null) {
            return;
        }
        m_context = dataContext;
        Integer selIndex = (Integer)m_context.get(SELECTED_INDEX);
        // The configuration comes from the context's property storage. The shared instance is used
        // only when that returns null.
        m_credConfig = getCredentialConfiguration(dataContext);
        if (m_credConfig == null) {
            m_credConfig = CredentialConfigurationImpl.getInstance();
        }
        populateListWithCredentialDetails(m_credConfig);
        List<String> creds = m_credConfig.getCredentialNames();
        // A restored index takes priority. Otherwise the first credential is selected, or -1 when
        // there are none.
        setSelectedIndex((selIndex != null) ?
                         selIndex.intValue() : ((creds.size() > 0) ? 0 : -1));
        m_credCombo.setModel(m_credComboModel);
        // m_selectedIndex is already set, so the combo listener fired here sees no change and does
        // not save. The panels are therefore filled explicitly just below.
        m_credCombo.setSelectedIndex(getSelectedIndex());
        if (m_credCombo.getSelectedIndex() != -1) {
            populatePanelsCredentialDetails(getSelectedCredential());
        }
    }

    /**
     * On exit, remembers the selected index and saves the selected credential.
     * @param dataContext
     * @throws TraversalException
     */
    public void onExit(TraversableContext dataContext) throws TraversalException {
        // Saving validates, so invalid panel data throws here and blocks leaving the panel.
        m_context.put(SELECTED_INDEX, Integer.valueOf(getSelectedIndex()));
        saveCredential(getSelectedCredential());
    }

    /**
     * Returns overview help.
     *
     * @return String - the overview help; null if no help is available
     */
    public String getHelpID() {
        return "f1_httpanalyzerprefcredentials_html";
    }

    /**
     * Returns selected index.
     * @return selected index.
     */
    public int getSelectedIndex() {
        return m_selectedIndex;
    }

    /**
     * Sets selected index.
     * @param index is the index to set.
     */
    public void setSelectedIndex(int index) {
        m_selectedIndex = index;
    }

    /**
     * Returns selected credential.
     * @return credential information of selected index; otherwise null.
     */
    public CredentialInfo getSelectedCredential() {
        if (m_selectedIndex != -1) {
            return (CredentialInfo)m_credComboModel.getElementAt(m_selectedIndex);
        }
        return null;
    }
    
    /**
     * Identifies the storage and returns its credential configuration.
     * @param ctx namespace for identifying the credentials store.
     * @return credential configuration backed by the context's property storage.
     */
    private CredentialConfiguration getCredentialConfiguration(TraversableContext ctx) {
        // Each context's property storage yields its own configuration.
        return CredentialConfigurationImpl.getInstance(ctx.getPropertyStorage());
    }


    /**
     * Persists the credential in memory.
     * @param credInfo is the credential to be stored in memory.
     * @throws TraversalException
     */
    private void saveCredential(CredentialInfo credInfo) throws TraversalException {
    	if (credInfo == null) {
            return;
        }
        // identify and throw relevant exceptions when panel data is invalid.
        for (BaseCredentialPanel credPanel : m_tabPanels) {
            // The HTTPS panel is validated only for HTTPS credentials. Every other panel is always
            // validated.
            if (credInfo.getIsHttps() || !(credPanel instanceof HTTPSPreferencesPanel)) {
                credPanel.validatePanelData();
            }
        }
        // after validation collect the data from relevant panels
        for (BaseCredentialPanel credPanel : m_tabPanels) {
            credPanel.saveCredentialDetails(credInfo);
        }
    }

    /**
     * Placeholder for deleting credentials; currently does nothing.
     */
    private void deleteCredential() {
        // do nothing.
    }

    /**
     * Repopulates the UI with available list of credentials.
     * @param credConfig is the configuration from which credentials can
     * be obtained for display purposes.
     */
    private void populateListWithCredentialDetails(CredentialConfiguration credConfig) {
        m_credComboModel.removeAllElements();
        List<String> credNames = credConfig.getCredentialNames();
        for (String credName : credNames) {
            CredentialInfo cred = credConfig.getCredential(credName);
            // Names without a credential are skipped, so model positions can differ from positions
            // in getCredentialNames.
            if (cred != null) {
                m_credComboModel.addElement(cred);
            }
        }
    }
    
    /**
     * Refreshes all panel components with their respective types of
     * credentials.
     * @param credInfo is the credential to be used for displaying
     * purposes.
     */
    private void populatePanelsCredentialDetails(CredentialInfo credInfo) {
        if (credInfo == null) {
            return;
        }
        for (BaseCredentialPanel credPanel : m_tabPanels) {
            credPanel.populateCredentialDetails(credInfo);
        }
        String credName = credInfo.getName();
        boolean isHttps = credInfo.getIsHttps();
        boolean isDefHttps =
            (credName != null && credName.equals("HTTPS Credential"));
        boolean btnStatus = (m_credComboModel.getSize() > 0 &&
                             getSelectedIndex() != -1 && !isDefHttps);
        // depending on the type of credential, update buttons.
        m_credCombo.setEditable(btnStatus);
        m_credDeleteAction.setEnabled(btnStatus);
        m_credCopyAction.setEnabled(btnStatus);
        // apply appropriate tabbed panels.
        for (int i = 0; i < m_tabWindow.getTabCount(); i++) {
            // the first tab (keystores) stays enabled for every credential; the others only for one
            // that is not https.
            m_tabWindow.setEnabledAt(i, (i == 0) ? true : !isHttps);
        }
        // set selected tab based on selected credential type.  
        int index = m_tabWindow.getSelectedIndex();
        if (isHttps && index != 0) {
            m_tabWindow.setSelectedIndex(0);
        } else if (!isHttps && index == 0) {
            // A non-HTTPS credential left on tab 0 is moved to tab 1.
            m_tabWindow.setSelectedIndex(1);
        }
    }

    /**
     * Localizes resources and lays out the components.
     */
    private void initUI() {
        doResources();
        layoutComponents();
    }

    /**
     * Hook to allow all resources to be localized.
     */
    private void doResources() {
        m_buttonsPanel.setText("");
        m_buttonsPanel.setLevel(Header.Level.PAGE);
        m_buttonsPanel.setExpandable(false);
        m_buttonsPanel.addActionControl(m_credAddAction);
        m_buttonsPanel.addActionControl(m_credDeleteAction);
        m_buttonsPanel.addActionControl(m_credCopyAction);
        m_hintTextLabel.setText(CredentialsArb.getString(1));
        ResourceUtils.resLabel(m_credComboLabel, m_credCombo,
                               CredentialsArb.getString(2));        
        for (BaseCredentialPanel credPanel : m_tabPanels) {
            // Tab i is therefore panel m_tabPanels[i].
            m_tabWindow.addTab(credPanel.getDialogTitle(), null,
                               credPanel, credPanel.getToolTipText());
        }
        m_tabWindow.setVisible(true);
        // Editable, so a typed name reaches the listener as a String rather than a CredentialInfo.
        m_credCombo.setEditable(true);
        m_credCombo.addActionListener(new CredentialComboActionListener());
    }
    
    /**
     * This action listener responds to changes in the credential combo.
     */
    private class CredentialComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (e != null && e.getSource() instanceof JComboBox) {
                JComboBox combo = (JComboBox)e.getSource();
                Object selected = combo.getSelectedItem();
                if (selected != null && selected instanceof CredentialInfo) {
                    int prevIndex = getSelectedIndex();
                    int newIndex = combo.getSelectedIndex();
                    // Switching to another credential first saves the previous one, so panel edits
                    // are not lost.
                    if (getSelectedIndex() != newIndex) {
                        // Guards against a stale index after entries are removed from the model.
                        if (getSelectedIndex() < m_credComboModel.getSize() &&
                            getSelectedIndex() != -1) {
                            try {
                                saveCredential(getSelectedCredential());
                            } catch (TraversalException ex) {
                                MessageDialog.error(Ide.getMainWindow(),
                                                    ex.getMessage(),
                                                    CredentialsArb.getString(7),
                                                    null);
                                // Reverting fires this listener again. m_selectedIndex still
                                // equals prevIndex, so nothing further happens.
                                m_credCombo.setSelectedIndex(prevIndex);
                                return;
                            }
                        }
                        setSelectedIndex(newIndex);
                        populatePanelsCredentialDetails(getSelectedCredential());
                    }
                } else if (selected instanceof String) {
                    String newName = (String)selected;
                    // The duplicate check is case-sensitive and runs before the blank check.
                    if (m_credConfig.getCredentialNames().contains(newName)) {
                        MessageDialog.error(Ide.getMainWindow(),
                                            CredentialsArb.getString(13),
                                            CredentialsArb.getString(11),
                                            null);
                        return;
                    }
                    if (newName == null || newName.trim().length() <= 0) {
                        MessageDialog.error(Ide.getMainWindow(),
                                            CredentialsArb.getString(12),
                                            CredentialsArb.getString(11),
                                            null);
                        return;
                    }
                    CredentialInfo cred = getSelectedCredential();
                    // Renaming is skipped for the built-in HTTPS credential, compared here
                    // ignoring case.
                    if (cred != null && cred.getName() != null && !cred.getName().equalsIgnoreCase("HTTPS Credential")){
                        cred = m_credConfig.renameCredential(cred.getName(), newName);
                        if (cred != null) {
                            // The renamed object is selected so the combo shows it rather than the
                            // typed text. A null result from the rename leaves the selection
                            // unchanged.
                            m_credComboModel.setSelectedItem(cred);
                            m_credCombo.setSelectedItem(cred);
                            m_credCombo.revalidate();
                            m_credCombo.repaint();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Hook to add all UI components with locale specific labels.
     */
    private void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_credComboLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_credCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.add(m_buttonsPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(m_tabWindow, LayoutBuilder.GROUP_INSETS, 3, true, true);
        lb.nl();
        lb.addToPanel(this);
    }

    /**
     * Returns a unique credential name.
     * @return unique credential name.
     */
    private String getUniqueCredentialName() {
        String defName = "Credential_";
        int i = 1;
        List<String> names = m_credConfig.getCredentialNames();
        // The first free suffix is used. With Credential_1 and Credential_2 present the result is
        // Credential_3; with only Credential_2 present it is Credential_1. A null list gives
        // Credential_1.
        while(names != null && names.contains(defName + i)) {
            i++;
        }
        return defName + i;
    }

    /**
     * This action listener provides functionality for adding credentials.
     */
    private class AddListener extends AbstractAction {
        public AddListener(String toolTip) {
            super(null, OracleIcons.getIcon("add.png"));
            putValue(SHORT_DESCRIPTION, toolTip);
        }

        /**
         * Handles the creation of new blank credential.
         * @param e event instance.
         */
        public void actionPerformed(ActionEvent e) {
            int selIndex = m_credCombo.getSelectedIndex();
            addNewCredential(selIndex);
        }

        private void addNewCredential(int curSelIndex) {
            if (curSelIndex != -1) {
                // The current credential is saved first. A validation failure aborts the add.
                try {
                    saveCredential(CredentialsConfigurationPanel.this.getSelectedCredential());
                } catch (TraversalException ex) {
                    MessageDialog.error(Ide.getMainWindow(),
                                        ex.getMessage(),
                                        CredentialsArb.getString(7),
                                        null);
                    return;
                }
            }
            String credName = getUniqueCredentialName();
            CredentialInfo credInfo =
                m_credConfig.createNewCredential(credName);
            m_credComboModel.addElement(credInfo);
            int size = m_credComboModel.getSize();
            // Selecting the new last entry fires the combo listener, which moves m_selectedIndex
            // to it.
            m_credCombo.setSelectedIndex(size - 1);
            curSelIndex = m_credCombo.getSelectedIndex();
            if (curSelIndex != -1) {
                populatePanelsCredentialDetails(getSelectedCredential());
            }
        }
    }

    /**
     * This action listener provides functionality for deleting credential.
     */
    private class RemoveListener extends AbstractAction {
        public RemoveListener(String toolTip) {
            super(null, OracleIcons.getIcon("delete.png"));
            putValue(SHORT_DESCRIPTION, toolTip);
        }

        /**
         * Handles the deletion of the selected credential.
         * @param e event instance.
         */
        public void actionPerformed(ActionEvent e) {
            int selIndex = m_credCombo.getSelectedIndex();
            deleteCredential(selIndex);
        }

        private void deleteCredential(int curSelIndex) {
            if (curSelIndex > -1) {
                if (getSelectedCredential() != null) {
                    m_credConfig.removeCredential(CredentialsConfigurationPanel.this.getSelectedCredential().getName());
                }
                // curSelIndex comes from the combo, while the configuration removal above uses
                // m_selectedIndex. The two normally agree.
                m_credComboModel.removeElementAt(curSelIndex);
                
                int size = m_credComboModel.getSize();
                // Clamps the selection. With 3 entries, removing index 2 moves it to 1; removing
                // index 1 keeps 1, which is now the following entry. An empty model gives -1.
                if (size == 0) {
                    m_credDeleteAction.setEnabled(false);
                    curSelIndex = -1;
                } else if (curSelIndex == m_credComboModel.getSize()) {
                    curSelIndex--;
                }
                m_credCombo.setSelectedIndex(curSelIndex);
                setSelectedIndex(curSelIndex);
                if (curSelIndex != -1) {
                    populatePanelsCredentialDetails(getSelectedCredential());
                }
            }
        }
    }

    /**
     * This action listener provides functionality for copying
     * and modifying credentials.
     */
    private class CopyListener extends AbstractAction {
        public CopyListener(String toolTip) {
            super(null, OracleIcons.getIcon("copy.png"));
            putValue(SHORT_DESCRIPTION, toolTip);
        }

        /**
         * Handles the copying of the selected credential.
         * @param e event instance.
         */
        public void actionPerformed(ActionEvent e) {
            int selIndex = m_credCombo.getSelectedIndex();
            copyCredential(selIndex);
        }

        private void copyCredential(int curSelIndex) {
            if (curSelIndex != -1) {
                // The source is saved first so the copy includes the current panel edits. A
                // failure aborts the copy.
                try {
                    saveCredential(CredentialsConfigurationPanel.this.getSelectedCredential());
                } catch (TraversalException ex) {
                    MessageDialog.error(Ide.getMainWindow(),
                                        ex.getMessage(),
                                        CredentialsArb.getString(7),
                                        null);
                    return;
                }
                String newCredName = getUniqueCredentialName();
                CredentialInfo newCredInfo =
                    m_credConfig.createNewCredential(newCredName);
                // Copies from the still-selected source, before the selection moves to the new
                // entry.
                m_credConfig.copyCredential(getSelectedCredential(), newCredInfo);
                m_credComboModel.addElement(newCredInfo);
                int size = m_credComboModel.getSize();
                m_credCombo.setSelectedIndex(size - 1);
                curSelIndex = m_credCombo.getSelectedIndex();
                if (curSelIndex != -1) {
                    populatePanelsCredentialDetails(getSelectedCredential());
                }
            }
        }
    }
}
