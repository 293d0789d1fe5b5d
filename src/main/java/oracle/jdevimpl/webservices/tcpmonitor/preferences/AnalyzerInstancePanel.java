/*
 * Edits one analyzer instance at a time: host, port, default flag, proxy override, proxy settings
 * and rules. The list and its model come from the base class; the base onEntry selects row 0 and
 * calls panelEntry, which loads that row into the fields. Changing the selection validates and
 * saves the row being left, then loads the new one. Adding validates first, and panelExit
 * validates and saves. The exit flag stops port focus loss from validating again once exit has
 * begun.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Ide;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.ide.webbrowser.ProxySettingsPanel;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public final class AnalyzerInstancePanel extends AnalyzerPreferencesPanel {
    public static final String TCP_MONITOR_SETTINGS = "tcp-monitor-options";
    /**
     * Zero or more dot-terminated labels that start and end alphanumeric, then a final label that
     * starts with a letter and is at least two characters long. "localhost" and "srv-1.lan" match;
     * a single "x" fails because the final label is too short.
     */
    private static final Pattern HOSTNAME_PATTERN =
        Pattern.compile("(\\p{Alnum}[\\p{Alnum}\\-]*\\p{Alnum}\\.)*" +
                        "\\p{Alpha}[\\p{Alnum}\\-]*\\p{Alnum}");

    /**
     * Registered on the list panel in registerListeners. Its ignoreOne flag lets it skip the event
     * caused by restoring a selection after a validation error.
     */
    ProxyListSelectionListener m_proxyListSelectionListener =
        new ProxyListSelectionListener();
    private Action m_deleteAction;
    /**
     * Registered on the port field; it range-checks and saves the port when focus leaves the
     * field.
     */
    PortFocusListener m_focusListener = new PortFocusListener();
    private JTextField m_port = new JTextField(5);
    private JLabel m_portLabel = new JLabel();
    private JLabel m_hostNameLabel = new JLabel();
    private JTextField m_hostName = new JTextField();
    private JCheckBox m_useConfiguredProxy = new JCheckBox();
    private JButton m_configureProxy = new JButton();
    private JCheckBox m_isDefault = new JCheckBox();
    private ReadOnlyRulesList m_readOnlyRulesList = new ReadOnlyRulesList();
    private JButton m_configureRules = new JButton();
    /**
     * Set true by panelExit and false by panelEntry. While it is true, PortFocusListener does
     * nothing, so a focus change after exit validation has begun does not validate or save a
     * second time.
     */
    private boolean m_bExitFlag;

    /**
     * Called here rather than from the base constructor, so every field initializer above has run
     * before doResources, registerListeners and getContentPanel use the components.
     */
    public AnalyzerInstancePanel() {
        initUI();

        setHelpID("f1_httpanalyzerpreferences_html");
    }

    @Override
    public void initUI() {
        // The base initUI localises, registers listeners and builds the layout, which calls
        // getContentPanel. The port document is replaced afterwards.
        super.initUI();
        m_port.setDocument(new LimitedNumericDocument(5));
        // Five columns fit the widest valid port, 65535.
        m_port.setColumns(5);
    }

    @Override
    protected void panelEntry(TraversableContext tc) {
        // Runs after the base onEntry has set the model and selected row 0. A running instance is
        // loaded read-only.
        m_bExitFlag = false;
        load(m_listPanel.getSelectedOptions(),
             m_listPanel.isSelectionRunning());
    }

    /**
     * Traversal exit event.
     *
     * @param tc the context
     * @throws TraversalException thrown if wizard could not move on because of
     *                            problems with the data
     */
    @Override
    protected void panelExit(TraversableContext tc) throws TraversalException {
        // Raised before validation so that focus moving off the port field while exiting is
        // ignored.
        m_bExitFlag = true;
        // Validation runs before savePanel, so invalid text throws a TraversalException and is
        // never written into the instance.
        validatePanel();
        savePanel();
    }

    /**
     * Set the default values on the components.
     */
    @Override
    protected void setComponentDefaults() throws TraversalException {
    }

    @Override
    protected Component getPanelComponent() {
        return this;
    }

    /**
     * Writes the fields into whichever instance the list panel currently points at, so the pointer
     * must still be on the row being edited.
     */
    protected void savePanel() throws TraversalException {
        commit(m_listPanel.getSelectedOptions(),
               m_listPanel.isSelectionRunning());
    }

    @Override
    protected void registerListeners() {
        // The new instance is not added until the current fields pass validation. On failure the
        // error is shown and the list is unchanged. The selection change made by addItemToList
        // then makes the selection listener save the previous row.
        m_listPanel.addAddActions(new AbstractAction() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        validatePanel();
                        addItemToList(new AnalyzerInstance(false, false, false));
                    } catch (TraversalException te) {
                        MessageDialog.error(Ide.getMainWindow(),
                                            te.getMessage(),
                                            WebServicesArb.getString(16),
                                            null);
                    }
                }
            });
        // Kept so that load, removeItemFromList and the selection listener can enable delete only
        // when more than one instance exists and the selection is not running.
        m_deleteAction =
                m_listPanel.addDeleteAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        removeItemFromList();
                    }
                });
        m_listPanel.addListSelectionListener(m_proxyListSelectionListener);
        m_port.addFocusListener(m_focusListener);
        // The configure-proxy button follows the override checkbox immediately, without waiting
        // for a commit.
        m_useConfiguredProxy.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    enableUseProxyUI(m_useConfiguredProxy.isSelected());
                }
            });
    }

    /**
     * Localise the labels and buttons etc.
     */
    @Override
    protected void doResources() {
        ResourceUtils.resLabel(m_portLabel, m_port,
                               AnalyzerArb.getString(14));
        ResourceUtils.resLabel(m_hostNameLabel, m_hostName,
                               AnalyzerArb.getString(62));
        ResourceUtils.resButton(m_useConfiguredProxy,
                                AnalyzerArb.getString(63));
        ResourceUtils.resButton(m_configureProxy,
                                AnalyzerArb.getString(64));
        ResourceUtils.resButton(m_isDefault,
                                AnalyzerArb.getString(66));
        // m_hintTextLabel belongs to the base layout and appears above the list.
        m_hintTextLabel.setText(AnalyzerArb.getString(68));
        ResourceUtils.resButton(m_configureRules,
                                AnalyzerArb.getString(65));
    }

    /**
     * Checks run in this order and stop at the first failure: empty host, host pattern, port that
     * cannot be parsed or is out of range, then a duplicate port. On success it returns true;
     * otherwise it throws a TraversalException whose message is shown by the caller.
     */
    private boolean validatePanel() throws TraversalException {
        if (!ModelUtil.hasLength(m_hostName.getText())) {
            throw new TraversalException(AnalyzerArb.getString(71));
        }
        if (!HOSTNAME_PATTERN.matcher(m_hostName.getText()).matches()) {
            throw new TraversalException(AnalyzerArb.format(72,
                                                            m_hostName.getText()));
        }

        String portNo = m_port.getText();
        try {
            int portNumber = Integer.parseInt(portNo);
            // For example, 0 and 65536 are both rejected with the same message as non-numeric
            // text.
            if ((portNumber < 1) || (portNumber > 65535)) {
                // Port is defined as an unsigned 16-bit number
                throw new TraversalException(AnalyzerArb.getString(70));
            }
        } catch (NumberFormatException nfe) {
            // invalid number!
            throw new TraversalException(AnalyzerArb.getString(70));
        }

        // Assert currentItem does not duplicate an item already in the list 
        for (int i = 0; i < m_listModel.getSize(); i++) {
            // Compares each stored port string with the field text, skipping the selected
            // instance. With rows on ports 8099 and 8098, editing the second row to 8099 matches
            // the first row and throws.
            AnalyzerInstance options =
                (AnalyzerInstance)m_listModel.getElementAt(i);
            AnalyzerInstance currOptions = m_listPanel.getSelectedOptions();

            String currentPortNo = m_port.getText();

            if (options.getPort().equals(currentPortNo) &&
                !options.equals(currOptions)) {
                throw new TraversalException(AnalyzerArb.getString(69));
            }
        }
        return true;
    }

    /**
     * Build the content panel for details controls.
     * @return content panel
     */
    @Override
    protected JPanel getContentPanel() {
        // Builds the detail rows: default flag, host and port labels over their fields, the proxy
        // override with its button, then the rules heading, list and button. The button listeners
        // are attached here, so they are added each time this method runs.
        JPanel contentPanel = new JPanel();
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_isDefault, LayoutBuilder.CONTROL_INSETS, 3, false,
               true);
        lb.nl();

        lb.add(m_hostNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false,
               true);
        lb.addHGap();
        lb.add(m_portLabel, LayoutBuilder.CONTROL_INSETS, 1, false,
               false);
        lb.nl();

        lb.add(m_hostName, LayoutBuilder.CONTROL_INSETS, 1, false,
               true);
        lb.addHGap();
        lb.add(m_port, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.add(m_useConfiguredProxy, LayoutBuilder.CONTROL_INSETS, 3, false,
               true);
        lb.nl();
        lb.add(m_configureProxy, LayoutBuilder.CONTROL_INSETS, 1, false,
               false);
        lb.nl();

        JLabel dh = new JLabel(AnalyzerArb.getString(123));
        lb.add(dh, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_readOnlyRulesList, LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.add(m_configureRules, LayoutBuilder.CONTROL_INSETS, 1, false, false);

        lb.nl();
        lb.addVFiller();
        lb.nl();
        lb.addToPanel(contentPanel);

        // The selected instance's proxy options are copied into fresh storage from a throwaway
        // context, and the dialog edits only that copy. On cancel, or if nothing changed, the
        // instance keeps its original options.
        m_configureProxy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                TraversableContext ctx = newDialogTraversableContext();
                ProxyOptions original =
                    m_listPanel.getSelectedOptions().getProxyOptions();
                ProxyOptions copy =
                    ProxyOptions.getInstance(ctx.getPropertyStorage());
                original.copyTo(copy);

                ProxySettingsPanel psp = new ProxySettingsPanel(false);
                psp.setHelpID("f1_wshaproxysettings_html");
                TDialogLauncher launcher =
                    new TDialogLauncher(m_configureProxy,
                                        AnalyzerArb.getString(121),
                                        psp, ctx);
                psp.getPreferredSize();
                launcher.setPackDialog(true);

                if (launcher.showDialog() &&
                    ModelUtil.areDifferent(original, copy)) {
                    // Proxy options are replaced directly on the instance; commit never touches
                    // them.
                    m_listPanel.getSelectedOptions().setProxyOptions(copy);
                }
                launcher.dispose();
            }
        });

        // The rules dialog receives a copy of the selected instance under the namespace key below.
        // The copy is written back into the original only when the dialog is confirmed. The
        // read-only list refreshes either way.
        m_configureRules.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                AnalyzerInstance original = m_listPanel.getSelectedOptions();
                AnalyzerInstance copy =
                    (AnalyzerInstance)original.copyTo(null);

                Namespace ns = new Namespace();
                ns.put("packet-monitor-instance-prefs", copy);

                TDialogLauncher launcher =
                    new TDialogLauncher(AnalyzerInstancePanel.this,
                                        AnalyzerArb.getString(122),
                                        new RulesPanel(), ns);
                launcher.setInitialSize(800, 350);
                if (launcher.showDialog()) {
                    copy.copyTo(original);
                }
                launcher.dispose();
                m_readOnlyRulesList.update();
            }
        });

        return contentPanel;
    }

    /**
     * Fills every field from the instance, then sets enabled states. enableUI runs last and calls
     * enableUseProxyUI again, so its result decides the configure-proxy button.
     */
    private void load(AnalyzerInstance options, boolean isReadOnly) {
        m_hostName.setText(options.getHost());
        m_port.setText(options.getPort());
        m_isDefault.setSelected(options.getIsDefault());
        ProxyOptions proxy = options.getProxyOptions();
        m_useConfiguredProxy.setSelected(options.getOverrideDefaultProxy());
        enableUseProxyUI(proxy.getUseProxy() && isReadOnly);

        // Delete stays enabled only with at least two instances and a selection that is not
        // running.
        m_deleteAction.setEnabled((m_listModel.getSize() > 1) && !isReadOnly);
        m_readOnlyRulesList.load(options);
        enableUI(options, isReadOnly);
    }

    /**
     * Copies the field text and checkboxes into the instance. enableUI then re-evaluates the
     * default-flag lock using the value just saved.
     */
    private void commit(AnalyzerInstance instance,
                        boolean isReadOnly) throws TraversalException {
        instance.setHost(m_hostName.getText());
        instance.setPort(m_port.getText());
        instance.setIsDefault(m_isDefault.isSelected());
        instance.setOverrideDefaultProxy(m_useConfiguredProxy.isSelected());
        enableUI(instance, isReadOnly);
    }

    /**
     * Mutates the caller's constraints object before adding, so later calls that share the same
     * gbc start from these grid values.
     */
    void addUsingGBL(JPanel container, Component component,
                     GridBagConstraints gbc, int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        container.add(component, gbc);
    }

    /**
     * A fresh port is assigned before the instance joins the model. Selecting the new last row
     * fires the selection listener, which saves the old row and loads this one.
     */
    private void addItemToList(AnalyzerInstance tcpMonitorOptions) {
        assignPortNumber(tcpMonitorOptions);
        m_listModel.add(tcpMonitorOptions);
        int size = m_listModel.getSize();
        m_listPanel.getList().setSelectedIndex(size - 1);
        m_listPanel.getList().ensureIndexIsVisible(size - 1);
    }

    /**
     * A running instance is stopped before it is removed from the model.
     */
    private void removeItemFromList() {
        int index = m_listPanel.getList().getSelectedIndex();
        AnalyzerInstance instance =
            (AnalyzerInstance)m_listModel.getElementAt(index);
        if (instance.isRunning()) {
            instance.stop();
        }
        m_listModel.remove(index);
        int size = m_listModel.getSize();
        // One instance left: select it and disable delete so the list can never be emptied.
        // Otherwise, removing the last row steps back one. With three rows, removing index 2
        // selects 1, while removing index 0 keeps index 0, which now holds the former second row.
        if (size == 1) {
            m_deleteAction.setEnabled(false);
            index = 0;
        } else {
            if (index == m_listModel.getSize()) {
                index--;
            }
        }
        // Both the JList selection and the list panel's own pointer are set so they agree on the
        // row.
        m_listPanel.getList().setSelectedIndex(index);
        m_listPanel.setSelectedIndex(index);
        m_listPanel.getList().ensureIndexIsVisible(index);
    }

    /**
     * Enable the proxy configuration button.
     * @param enable
     */
    public void enableUseProxyUI(boolean enable) {
        m_configureProxy.setEnabled(enable);
    }

    /**
     * Read-only, meaning a running instance, disables host, port and proxy controls. The default
     * checkbox is enabled only if no other instance is default. With A marked default and B shown,
     * the loop hits A, enabled becomes false, and B's checkbox is disabled; with A shown it stays
     * enabled.
     */
    private void enableUI(AnalyzerInstance instance, boolean isReadOnly) {
        m_hostName.setEnabled(!isReadOnly);
        m_hostNameLabel.setEnabled(!isReadOnly);
        // the default flag is editable only if no other instance is the default
        boolean enabled = true;
        for (int i = 0; (i < m_listModel.getSize()) && enabled; i++) {
            AnalyzerInstance next =
                (AnalyzerInstance)m_listModel.getElementAt(i);
            enabled = (next == instance) || !next.getIsDefault();
        }
        m_isDefault.setEnabled(enabled && !isReadOnly);
        m_port.setEnabled(!isReadOnly);
        m_portLabel.setEnabled(!isReadOnly);
        m_useConfiguredProxy.setEnabled(!isReadOnly);
        enableUseProxyUI(!isReadOnly && m_useConfiguredProxy.isSelected());
    }

    private void assignPortNumber(AnalyzerInstance options) {
        // The list model chooses the number for a new entry.
        int newPort = m_listModel.getNewPortNumber();
        try {
            options.setPort(Integer.toString(newPort));
        } catch (NumberFormatException e) {
            // If setPort rejects the text with NumberFormatException, "0" is stored instead.
            options.setPort("0");
        }
    }

    class ProxyListSelectionListener implements ListSelectionListener {
        boolean ignoreOne = false;

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Swallows exactly one event, the one fired when the catch block below restores the
            // old selection, so that restore is not validated again.
            if (ignoreOne) {
                ignoreOne = false;
            } else {
                boolean isReadOnly = false;
                if (e != null) {
                    int currentSelection = m_listPanel.getSelectedIndex();
                    try {
                        ListSelectionModel lsm =
                            (ListSelectionModel)e.getSource();
                        if (!lsm.isSelectionEmpty()) {
                            // With a non-empty selection, the highest selected index is taken as
                            // the row being moved to.
                            int newIndex = lsm.getMaxSelectionIndex();
                            if (currentSelection != newIndex) {
                                // Saving is skipped when the old pointer lies past the end of the
                                // model, for example after a removal.
                                if (m_listPanel.getSelectedIndex() <
                                    m_listModel.getSize()) {
                                    validatePanel();
                                    isReadOnly =
                                            m_listPanel.isSelectionRunning();
                                    savePanel();
                                }
                                // Moves the panel pointer so getSelectedOptions and
                                // isSelectionRunning refer to the new row in the next two lines.
                                m_listPanel.setSelectedIndex(newIndex);
                            }
                            isReadOnly = m_listPanel.isSelectionRunning();
                            load(m_listPanel.getSelectedOptions(), isReadOnly);
                        }

                        // Ensure that only when we have > 1 the delete remove button is enabled
                        m_deleteAction.setEnabled((m_listModel.getSize() > 1) &&
                                                  !isReadOnly);
                    } catch (TraversalException te) {
                        MessageDialog.error(Ide.getMainWindow(),
                                            te.getMessage(),
                                            WebServicesArb.getString(16),
                                            null);
                        // Set before reselecting, because setSelectedIndex fires valueChanged
                        // synchronously.
                        ignoreOne = true;
                        m_listPanel.getList().setSelectedIndex(currentSelection);
                    }
                }
            }
        }
    }

    class PortFocusListener implements FocusListener {
        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            // Only the range is checked here; host and duplicate checks wait for validatePanel. An
            // error is shown, but focus is not held in the field.
            if (!m_bExitFlag) {
                try {
                    String portNo = m_port.getText();
                    try {
                        int portNumber = Integer.parseInt(portNo);
                        if ((portNumber < 1) || (portNumber > 65535)) {
                            // Port is defined as an unsigned 16-bit number
                            throw new TraversalException(AnalyzerArb.getString(70));
                        } else {
                            // savePanel commits every field, not just the port, into the selected
                            // instance.
                            savePanel();
                        }
                    } catch (NumberFormatException nfe) {
                        // invalid number!
                        throw new TraversalException(AnalyzerArb.getString(70));
                    }
                } catch (TraversalException te) {
                    MessageDialog.error(Ide.getMainWindow(),
                                        te.getMessage(),
                                        WebServicesArb.getString(16),
                                        null);
                }
            }
        }
    }

    /**
     * A disabled list showing the selected instance's rule display names, six rows tall. update
     * re-reads the instance stored by load, so load must be called first.
     */
    private class ReadOnlyRulesList extends JScrollPane {
        private AnalyzerInstance _options;
        private JList _list = new JList(new DefaultListModel());

        public ReadOnlyRulesList() {
            getViewport().setView(_list);
            _list.setVisibleRowCount(6);
            _list.setEnabled(false);
        }

        public void load(AnalyzerInstance options) {
            _options = options;
            update();
        }

        public void update() {
            // Add rules to list
            DefaultListModel model = (DefaultListModel)_list.getModel();
            model.clear();
            for (Rule rule : _options.getRules()) {
                model.addElement(rule.getDisplayName());
            }
        }
    }
}
