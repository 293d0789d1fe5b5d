package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.wizard.HTTPSPreferencesPanel;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;

/**
 * Base preferences panel with a list of analyzer instances and a details panel.
 */
public abstract class AnalyzerPreferencesPanel extends DefaultTraversablePanel {
    protected WizardCallbacks m_wizardCallbacks;
    protected boolean m_initialised = false;
    protected ListPanel m_listPanel = new ListPanel(false, false);
    // content panel for property values
    protected JPanel m_contentPanel = new JPanel();
    protected JLabel m_hintTextLabel = new JLabel();
    /**
     * Stays null until onEntry takes the list model from the configuration.
     */
    protected AnalyzerConfiguration.MonitorListModel m_listModel = null;
    private JButton m_httpsSetup = new JButton();
    private AnalyzerConfiguration m_options;
    private TraversableContext m_storedContext;

    /**
     * On entry - setup the model and update with stored values
     * @param ctx
     */
    @Override
    public void onEntry(TraversableContext ctx) {
        // The context is kept for the HTTPS button, which reads credentials through it after
        // entry.
        m_storedContext = ctx;
        m_options = AnalyzerConfiguration.getInstance(ctx);
        m_listModel = m_options.getListModel();
        m_listPanel.setModel(m_listModel);
        // ensure there is a pointer to the saved options
        m_listPanel.setSelectedIndex(0);
        // make the selection
        m_listPanel.getList().setSelectedIndex(0);
        panelEntry(ctx);
    }

    /**
     * Return the Swing component that represents this panel.
     *
     * @return UI component
     */
    @Override
    public Component getComponent() {
        return getPanelComponent();
    }

    /**
     * Traversal exit event.
     *
     * @param tc the context
     * @throws TraversalException thrown if wizard could not move on because of
     *                            problems with the data
     */
    @Override
    public void onExit(TraversableContext tc) throws TraversalException {
        panelExit(tc);
    }

    public Object getExitTransition() {
        return null;
    }

    @Override
    public String getHelpID() {
        return "f1_httpanalyzerpreferences_html";
    }

    /**
     * Resources and listeners are set up before the layout is built, and buildLayout calls
     * getContentPanel. Each call adds another listener to the HTTPS button.
     */
    public void initUI() {
        ResourceUtils.resButton(m_httpsSetup,
                                AnalyzerArb.getString(289));
        m_httpsSetup.addActionListener(new InvokeHTTPSSettings());
        doResources();
        registerListeners();
        buildLayout();
    }

    //
    // Abstract methods for sub-classes
    //
    /**
     * This method is called to build the right side of the preference panel.
     * Implementing classes should return a JPanel which contains any panel-specific
     * editing components.
     *
     * @return Panel containing the editing components for the right side of the panel.
     */
    protected abstract JPanel getContentPanel();

    /**
     * Should be implement to localise all the buttons and labels
     */
    protected abstract void doResources();

    /**
     * Should register any listeners that are required to update the state of the panels
     */
    protected abstract void registerListeners();

    /**
     * Show the Swing component that represents this panel.
     *
     * @return UI component
     */
    protected abstract Component getPanelComponent();

    /**
     * Traversal entry event, called from onEntry
     *
     * @param tc the context
     */
    protected abstract void panelEntry(TraversableContext tc);

    /**
     * Traversal exit event.
     *
     * @param tc the context
     * @throws TraversalException thrown if wizard could not move on because of
     *                            problems with the data
     */
    protected abstract void panelExit(TraversableContext tc) throws TraversalException;

    /**
     * Set the default values on the components.
     */
    protected abstract void setComponentDefaults() throws TraversalException;

    /**
     * The list of instances is on the left, and the subclass content panel is a nested column on
     * its right. The HTTPS row below spans three columns.
     */
    private void buildLayout() {
        LayoutBuilder lb = new LayoutBuilder();

        // we will add a generic instructions for the panel
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 3, false,
               true);
        lb.nl();

        // Add the list panel of instances
        m_listPanel.setName("InstancesListPanel");
        lb.add(m_listPanel, LayoutBuilder.LABEL_INSETS, 1, true, false);
        lb.addHGap(12);

        // Everything up to popPanel goes into a nested column to the right of the list.
        lb.pushPanel();
        // side panels on right
        lb.addVGap(LayoutBuilder.CONTROL_INSETS.bottom);
        lb.nl();
        lb.add(getContentPanel(), LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.popPanel();
        lb.nl();
        lb.addVGap(10);
        lb.nl();

        JPanel httpSubpanel = new JPanel(new GridBagLayout());
        JLabel httpsLabel =
            new JLabel("<html>" + AnalyzerArb.getString(288) +
                       "</html>");
        // The label takes all extra width, and the button keeps its preferred size next to it.
        GridBagConstraints gbc =
            new GridBagConstraints(0, 0, 1, 1, 1.0,
                                   0.0,
                                   GridBagConstraints.LINE_START,
                                   GridBagConstraints.BOTH,
                                   LayoutBuilder.LABEL_INSETS, 0, 0);
        httpSubpanel.add(httpsLabel, gbc);
        gbc.gridx++;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        httpSubpanel.add(m_httpsSetup, gbc);
        lb.add(httpSubpanel, LayoutBuilder.LABEL_INSETS, 3, false, true,
               GridBagConstraints.EAST,
               GridBagConstraints.HORIZONTAL);
        lb.addToPanel(this);
    }


    /**
     * Each call gives a fresh context backed by its own in-memory storage. Edits made in a dialog
     * stay apart from the stored preferences until the caller copies them back.
     */
    public static TraversableContext newDialogTraversableContext() {
        final TraversableContext ctx =
            new TraversableContext(new Namespace(), 1);
        ctx.put("generic-PropertyStorage", newPropertyStorage());
        return ctx;
    }

    /**
     * Properties live only in this object's HashStructure, and nothing is persisted.
     */
    public static PropertyStorage newPropertyStorage() {
        return new PropertyStorage() {
            HashStructure _hash = HashStructure.newInstance();

            @Override
            public HashStructure getProperties() {
                return _hash;
            }
        };
    }

    /**
     * The dialog receives the stored "HTTPS Credential". On OK, the returned credential is copied
     * into it, and on cancel it is left unchanged.
     */
    private class InvokeHTTPSSettings implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            TraversableContext ctx = newDialogTraversableContext();
            CredentialConfiguration credConf =
                CredentialConfigurationImpl.getInstance(m_storedContext);
            CredentialInfo httpsCred =
                credConf.getCredential("HTTPS Credential");
            ctx.put(CredentialInfo.class.getName(), httpsCred);
            boolean isOk = HTTPSPreferencesPanel.invokeAsDialog(ctx);
            if (isOk) {
                CredentialInfo returnedHttpsCred =
                    (CredentialInfo)ctx.get(CredentialInfo.class.getName());
                returnedHttpsCred.copyTo(httpsCred);

            }
        }
    }


}
