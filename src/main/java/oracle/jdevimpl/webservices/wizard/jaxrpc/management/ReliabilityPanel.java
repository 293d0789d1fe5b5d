/*
 * Runs a wizard page where the user turns reliable messaging on or off for each port of the
 * WebService taken from the context, by checking ports in an operation tree, and edits that port's
 * reliability settings. Checking or selecting a tree node switches the current ReliabilityModel
 * (port-wide settings) and ReliableOperation (the two check boxes); before a switch, the text
 * fields are written back into the previous port's model and validated, and any failure is kept
 * per port name. The two check boxes write straight into the current ReliableOperation. On exit
 * the page publishes whether any port is reliable. Going forward, it also saves the last edited
 * port and throws the first stored validation error, which keeps the wizard on this page.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.controls.tree.TreeCellCheckedEvent;
import oracle.ide.controls.tree.TreeCellCheckedListener;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityModel;
import oracle.jdeveloper.webservices.model.reliability.ReliableOperation;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

public class ReliabilityPanel
    extends JPanel
    implements Traversable {

    public static final String NAME = "RELIABILITY_PANEL";

    /**
     * Context key for a Boolean that onExit stores, true when at least one port is checked;
     * SummaryPanel reads it to pick its message.
     */
    public static final String RELIABILITY_ENABLED = "RELIABILITY_ENABLED";

    private JLabel m_hintTextLabel = new JLabel();

    private JLabel m_messageStoreLabel = new JLabel();

    private JLabel m_jndiLabel = new JLabel();

    private JLabel m_ackIntervalLabel = new JLabel();

    private JLabel m_ackLimitLabel = new JLabel();

    private JLabel m_maxAgeLabel = new JLabel();

    private JLabel m_orderingIntervalLabel = new JLabel();

    private JLabel m_cleanupIntervalLabel = new JLabel();

    private JComboBox m_messageStore = new JComboBox();

    private JTextField m_storeName = new JTextField();

    private JTextField m_cleanupInterval = new JTextField("0");

    private JTextField m_ackLimit = new JTextField("0");

    private JTextField m_orderingInterval = new JTextField("0");

    private JTextField m_ackInterval = new JTextField("0");

    private JTextField m_maxAge = new JTextField("0");

    private OperationTreePanel m_opTree = new OperationTreePanel();

    private JCheckBox m_dupElimintation = new JCheckBox();

    private JCheckBox m_deliveryGuarantee = new JCheckBox();

    private WebService m_model;

    private WizardCallbacks m_wizardCallbacks;

    /**
     * Number of checked ports: recounted from the models in updateTreeCheckboxes, then raised or
     * lowered by one per check or uncheck event; a value above zero enables the wizard buttons on
     * entry and sets RELIABILITY_ENABLED.
     */
    private int m_reliablePorts;

    /**
     * Port-level model whose values the service-wide fields show and into which they are saved; it
     * stays pointing at the last port between visits, and is null when the selected port has none.
     */
    private ReliabilityModel m_currentRmod;

    /**
     * ReliableOperation of the selected port or operation, edited directly by the two check box
     * listeners.
     */
    private ReliableOperation m_currentRop;

    // map (PortName, WebServiceException)
    private Map m_validationErrors = new HashMap();


    public ReliabilityPanel() {
        initUI();
    }

    @Override
    public void onEntry(TraversableContext ctx) {
        // The model is looked up under the WebService class name, so an earlier page must have
        // stored it under that key.
        m_model = (WebService) ctx.get(WebService.class.getName());
        m_wizardCallbacks = ctx.getWizardCallbacks();

        // Errors from an earlier visit are dropped here; they come back only when a port's fields
        // are saved and fail again.
        m_validationErrors.clear();

        m_opTree.populateJTree(m_model);
        // Must run before the buttons are enabled below, because it recomputes m_reliablePorts
        // from the models.
        updateTreeCheckboxes();

        // disable the port tree unless generating for J2EE
        final boolean isJ2ee = m_model.getGenerationOption().isJ2EE();
        m_opTree.disablePortTree(!isJ2ee);

        if (m_wizardCallbacks != null) {
            // enableAllComponents, called at the end of this method, passes its own flag to
            // wizardEnableButtons as well, so that later value replaces the one set here.
            m_wizardCallbacks.wizardEnableButtons(null, null,
                    m_reliablePorts > 0);
            if (m_wizardCallbacks != null) {
                m_wizardCallbacks.wizardSetInitialFocus(m_opTree.getTree());
            }
        }
        // enable
        enableAllComponents(m_currentRmod != null && m_currentRmod.isEnabled() && isJ2ee);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public void onExit(TraversableContext ctx)
        throws TraversalException {

        // always store if reliability is enabled
        ctx.put(RELIABILITY_ENABLED, Boolean.valueOf(m_reliablePorts > 0));

        // The flag is stored before this check so later pages see it in both directions; when
        // going back, saving and validation are skipped so the user can leave with unfinished
        // fields.
        if (ctx.getWizardCallbacks() != null
            && ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL) {
            return;
        }

        // make sure last edited is saved
        if (m_currentRmod != null) {
            populateModelFromControls(m_currentRmod);
        }

        // report the first validation error found
        for (Iterator errors = m_validationErrors.values().iterator(); errors.hasNext();) {
            // The loop body throws, so it runs at most once; because the errors sit in a HashMap,
            // which port's error is reported when several fail follows no set order.
            throw new TraversalException(
                    ((WebServiceException)errors.next()).getMessage(),
                    WebServicesArb.getString(511));
        }
    }

    public Object getExitTransition() {
        return null;
    }

    @Override
    public String getHelpID() {
        return "f1_wsrelandmanwizard2_html";
    }

    // private

    private void initUI() {
        // initialize ui controls
        m_hintTextLabel.setText("<HTML>"
                      + WebServicesArb.getString(1142) + "</HTML>");

        ResourceUtils.resLabel(m_messageStoreLabel, m_messageStore,
                               WebServicesArb.getString(1144));
        m_messageStore.addItem(WebServicesArb.getString(1145));
        m_messageStore.addItem(WebServicesArb.getString(1146));
        ResourceUtils.resLabel(m_jndiLabel, m_storeName,
                               WebServicesArb.getString(1147));
        ResourceUtils.resLabel(m_ackIntervalLabel, m_ackInterval,
                               WebServicesArb.getString(1148));
        ResourceUtils.resLabel(m_ackLimitLabel, m_ackLimit,
                               WebServicesArb.getString(1152));
        ResourceUtils.resLabel(m_maxAgeLabel, m_maxAge,
                               WebServicesArb.getString(1149));
        ResourceUtils.resLabel(m_orderingIntervalLabel, m_orderingInterval,
                               WebServicesArb.getString(1150));
        ResourceUtils.resLabel(m_cleanupIntervalLabel, m_cleanupInterval,
                               WebServicesArb.getString(1151));
        ResourceUtils.resButton(m_dupElimintation,
                                WebServicesArb.getString(1153));
        ResourceUtils.resButton(m_deliveryGuarantee,
                                WebServicesArb.getString(1154));

        // set limits on the text field lengths
        final int MAX_DIGITS = 19;
        // 19 digits matches the length of Long.MAX_VALUE (9223372036854775807) and 10 that of
        // Integer.MAX_VALUE (2147483647); a full-length value such as 9999999999999999999 can
        // still exceed the limit, which getValuesFromControls catches as a NumberFormatException.
        m_ackInterval.setDocument(new LimitedNumericDocument(MAX_DIGITS));
        m_maxAge.setDocument(new LimitedNumericDocument(MAX_DIGITS));
        m_orderingInterval.setDocument(new LimitedNumericDocument(MAX_DIGITS));
        m_cleanupInterval.setDocument(new LimitedNumericDocument(MAX_DIGITS));
        m_ackLimit.setDocument(new LimitedNumericDocument(10));

        LayoutBuilder lb = new LayoutBuilder();
        // label
        lb.add(m_hintTextLabel,
               LayoutBuilder.CONTROL_INSETS, 5, false,
               true);
        lb.nl();
        lb.addVGap(5);
        lb.nl();

        // tree
        m_opTree.setMinimumSize(new Dimension(175, 10));
        // Equal minimum, maximum and preferred widths pin the tree at 175 pixels wide, while its
        // height may range from 10 to 1000.
        m_opTree.setMaximumSize(new Dimension(175, 1000));
        m_opTree.setPreferredSize(new Dimension(175, 10));
        lb.add(m_opTree, LayoutBuilder.CONTROL_INSETS,
               1, true, false);
        lb.addHGap();
        lb.pushPanel();
        {
            lb.addVGap();
            lb.nl();
            lb.add(m_dupElimintation, LayoutBuilder.LABEL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_deliveryGuarantee, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_messageStoreLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_messageStore, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_jndiLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_storeName, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_ackIntervalLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_ackInterval, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_ackLimitLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_ackLimit, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_maxAgeLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_maxAge, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_cleanupIntervalLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_cleanupInterval, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.add(m_orderingIntervalLabel, LayoutBuilder.LABEL_INSETS,
                   1, false, false);
            lb.add(m_orderingInterval, LayoutBuilder.CONTROL_INSETS,
                   1, false, true, 10, 1);
            lb.nl();
            lb.addVFiller();
        }
        lb.popPanel();
        lb.nl();
        lb.addToPanel(this);

        // Each check or uncheck first adjusts the port count and then switches the panel to that
        // port's settings.
        m_opTree.getTree().addTreeCellCheckedListener(new TreeCellCheckedListener() {

            public void cellChecked(TreeCellCheckedEvent e) {
                m_reliablePorts++;
                updateTreeState((JMutableTreeNode) e.getSource(), true);
            }

            public void cellUnchecked(TreeCellCheckedEvent e) {
                m_reliablePorts--;
                updateTreeState((JMutableTreeNode) e.getSource(), false);
            }

            private void updateTreeState(JMutableTreeNode tn, boolean enabled) {
                // The cast assumes the checked node carries a Port as its user object.
                Port port = (Port) tn.getModel().getUserObject();

                // set up or disable the reliability model for the port
                setupModel(port, enabled);

                // setupModel has already run, so for a port checked for the first time the lookups
                // below find the newly created model and operation settings instead of null; the
                // previous model is remembered so the fields still showing its values can be
                // written back.
                ReliabilityModel lastRmod = m_currentRmod;

                // show the settings of the checked port
                m_currentRmod =
                        (ReliabilityModel) port.getPropertyGroup("WS_RELIABILITY_PROPERTIES");
                m_currentRop =
                        (ReliableOperation) port.getPropertyGroup("WS_RELIABLE_OPERATION");

                // save the fields into the previous port's model before they are overwritten
                if (m_currentRmod != lastRmod && lastRmod != null) {
                    // This runs before updateControls reloads the fields, otherwise the previous
                    // port's edits would be lost.
                    populateModelFromControls(lastRmod);
                }

                // update the port's state in the tree
                m_opTree.updateTreeState(new Object[][] { { port,
                                                          enabled } });

                // show enable state for port
                enableAllComponents(enabled);

                // update controls for operations / ports
                updateControls(true);
            }
        });
        // Unlike the text fields, which are copied only when the port changes or on exit, the
        // operation flags are written the moment a box is clicked.
        m_deliveryGuarantee.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                m_currentRop.setGuaranteedDelivery(m_deliveryGuarantee.isSelected());
            }
        });
        m_dupElimintation.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                m_currentRop.setDuplicateElimination(m_dupElimintation.isSelected());
            }
        });
        // A port node shows the port's own ReliableOperation; an operation node shows that
        // operation's ReliableOperation together with its port's model, since the text-field
        // settings exist only per port. A node holding anything else leaves the current objects
        // unchanged.
        m_opTree.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                JTreeCellData jtcd = ((JMutableTreeNode) e.getPath().getLastPathComponent()).getModel();
                Object o = jtcd.getUserObject();

                ReliabilityModel lastRmod = m_currentRmod;

                // update selections for operations
                if (o instanceof Port) {
                    Port port = (Port) o;

                    m_currentRmod =
                            (ReliabilityModel) port.getPropertyGroup("WS_RELIABILITY_PROPERTIES");
                    m_currentRop =
                            (ReliableOperation) port.getPropertyGroup("WS_RELIABLE_OPERATION");

                    enableAllComponents(m_currentRmod != null
                                        && m_currentRmod.isEnabled());
                } else if (o instanceof PortOperation) {
                    PortOperation op = (PortOperation) o;

                    m_currentRmod =
                            (ReliabilityModel) op.getPort().getPropertyGroup("WS_RELIABILITY_PROPERTIES");
                    m_currentRop =
                            (ReliableOperation) op.getPropertyGroup("WS_RELIABLE_OPERATION");

                    enableAllComponents(m_currentRmod != null
                                        && m_currentRmod.isEnabled());
                    // On an operation node only the two check boxes stay editable; the port-wide
                    // fields are greyed even when reliability is on.
                    enableServiceWideComponents(false);
                }
                // Fields are saved only when moving to another port; moving between a port and its
                // own operations keeps the same model, so nothing needs writing back.
                if (m_currentRmod != lastRmod && lastRmod != null) {
                    populateModelFromControls(lastRmod);
                }
                // Port-wide fields are reloaded only when the port changed; reloading on every
                // selection would replace unsaved edits with the model's older values.
                updateControls(m_currentRmod != lastRmod);
            }
        });
    }

    // enable/disable all components except tree
    private void enableAllComponents(boolean enable) {
        // Besides the controls, this also sets the wizard buttons' enabled state through the third
        // argument of wizardEnableButtons.
        m_deliveryGuarantee.setEnabled(enable);
        m_dupElimintation.setEnabled(enable);

        enableServiceWideComponents(enable);

        if (m_wizardCallbacks != null) {
            m_wizardCallbacks.wizardEnableButtons(null, null,
                                                  Boolean.valueOf(enable));
        }
    }

    // enable/disable service wide components
    private void enableServiceWideComponents(boolean enable) {
        // Labels are toggled with their fields so that disabled settings also look greyed.
        m_maxAge.setEnabled(enable);
        m_orderingInterval.setEnabled(enable);
        m_cleanupInterval.setEnabled(enable);
        m_ackLimit.setEnabled(enable);
        m_storeName.setEnabled(enable);
        m_ackInterval.setEnabled(enable);
        m_messageStore.setEnabled(enable);
        m_maxAgeLabel.setEnabled(enable);
        m_orderingIntervalLabel.setEnabled(enable);
        m_cleanupIntervalLabel.setEnabled(enable);
        m_ackLimitLabel.setEnabled(enable);
        m_jndiLabel.setEnabled(enable);
        m_ackIntervalLabel.setEnabled(enable);
        m_messageStoreLabel.setEnabled(enable);
    }

    /**
     * The check boxes are refreshed from m_currentRop whenever it is set; the port-wide fields
     * only when the caller asks, which is when a different port's model became current.
     */
    private void updateControls(boolean updatePortWideControls) {
        // operation wide
        if (m_currentRop != null) {
            m_deliveryGuarantee.setSelected(m_currentRop.getGuaranteedDelivery());
            m_dupElimintation.setSelected(m_currentRop.getDuplicateElimination());
        }
        // update service wide if we are setting up for a new port
        if (updatePortWideControls && m_currentRmod != null) {
            // Index 0 means memory store here and in getValuesFromControls, so the order of the
            // two items added in initUI must match both places.
            if (m_currentRmod.isMemoryStore()) {
                m_messageStore.setSelectedIndex(0);
            } else {
                m_messageStore.setSelectedIndex(1);
            }
            m_storeName.setText(m_currentRmod.getRepositoryName());
            // NOTE - these are service wide settings
            m_ackInterval.setText(String.valueOf(m_currentRmod.getAckInterval()));
            m_maxAge.setText(String.valueOf(m_currentRmod.getMaxAge()));
            m_orderingInterval.setText(String.valueOf(m_currentRmod.getOrderingInterval()));
            m_cleanupInterval.setText(String.valueOf(m_currentRmod.getCleanupInterval()));
            // A negative ack limit is shown as an empty field, and getValuesFromControls maps an
            // empty field back to -1, so -1 survives a round trip: -1, then "", then -1.
            if (m_currentRmod.getAckLimit() >= 0) {
                m_ackLimit.setText(String.valueOf(m_currentRmod.getAckLimit()));
            } else {
                m_ackLimit.setText("");
            }
        }
    }

    /**
     * Unchecking keeps the port's model but disables it, so its settings return if the port is
     * checked again. Checking reuses or creates the model and makes sure the port and each of its
     * operations have a ReliableOperation; for example, a new port with 3 operations gets 1 model
     * and 4 ReliableOperation objects.
     */
    private void setupModel(Port port, boolean enabled) {
        ReliabilityModel rm =
            (ReliabilityModel) port.getPropertyGroup("WS_RELIABILITY_PROPERTIES");

        // disable if there is previous config
        if (!enabled) {
            if (rm != null) {
                rm.setEnabled(false);
            }
            return;
        }
        // enable, creating a model if there is none
        if (rm != null) {
            rm.setEnabled(true);
        } else { // create a new one with default value
            rm = new ReliabilityModel();
            port.setPropertyGroup("WS_RELIABILITY_PROPERTIES",
                                  rm);
        }
        // make sure default operation settings exist
        if (port.getPropertyGroup("WS_RELIABLE_OPERATION") == null) {
            port.setPropertyGroup("WS_RELIABLE_OPERATION",
                                  new ReliableOperation());
        }
        List ops = port.getPortOperations();
        for (int j = 0; j < ops.size(); j++) {
            PortOperation op = (PortOperation) ops.get(j);

            if (op.getPropertyGroup("WS_RELIABLE_OPERATION") == null) {
                op.setPropertyGroup("WS_RELIABLE_OPERATION",
                                    new ReliableOperation());
            }
        }
    }

    /**
     * Builds one {port, Boolean} pair per port for the tree and counts the enabled ones; for
     * example, 3 ports of which only one has an enabled model give 3 pairs and a count of 1.
     */
    private void updateTreeCheckboxes() {
        m_reliablePorts = 0;

        List ports = m_model.getPorts();

        Object[][] objectsAndStates = new Object[ports.size()][2];
        for (int i = 0; i < ports.size(); i++) {
            Port port = (Port) ports.get(i);

            ReliabilityModel rm =
                (ReliabilityModel) port.getPropertyGroup("WS_RELIABILITY_PROPERTIES");

            objectsAndStates[i][0] = port;
            objectsAndStates[i][1] =
                    Boolean.valueOf(rm != null && rm.isEnabled());
            if (((Boolean) objectsAndStates[i][1]).booleanValue()) {
                m_reliablePorts++;
            }
        }
        m_opTree.updateTreeState(objectsAndStates);
    }

    private void populateModelFromControls(ReliabilityModel rm) {
        // The port's old error is removed first, so a port whose fields are now valid, or whose
        // reliability was turned off, no longer blocks the exit.
        String portName = ((Port) rm.getAppliedTo()).getName();
        // remove port from maps
        m_validationErrors.remove(portName);
        if (!rm.isEnabled()) {
            // nothing to do here
            return;
        }
        try {
            // Values are copied into the model before validation; if parsing fails part way, the
            // values set before the failure stay in the model and the exception is recorded for
            // this port.
            getValuesFromControls(rm);
            rm.validate(new String[] { "WSRM_REPOSITORY",
                                       "WSRM_ACK_INTERVAL",
                                       "WSRM_MAX_AGE",
                                       "WSRM_ORDERING_INTERVAL",
                                       "WSRM_CLEANUP_INTERVAL",
                                       "WSRM_ACK_LIMIT" },
                        false);
        } catch (WebServiceException ex) {
            m_validationErrors.put(portName, ex);
        }
    }

    /*
     * Copies the control values into the model; throws on a missing or
     * unparsable value.
     */
    private void getValuesFromControls(ReliabilityModel rm)
        throws WebServiceException {
        // The first combo item selects the memory store; the store name text is passed in either
        // case.
        rm.setRepository(m_messageStore.getSelectedIndex() == 0,
                         m_storeName.getText());
        // check ack interval
        String text = m_ackInterval.getText().trim();
        // The required long fields are handled the same way: an empty field raises one message,
        // and text that Long.parseLong rejects raises another that states Long.MAX_VALUE as the
        // limit. The fields are checked in order (ack interval, ack limit, max age, cleanup
        // interval, ordering interval), so only the first failure is reported.
        if (text.length() == 0) {
            throw new WebServiceException(WebServicesArb.getString(1155));
        }
        try {
            rm.setAckInterval(Long.parseLong(text));
        } catch (NumberFormatException nfe) {
            throw new WebServiceException(WebServicesArb.format(1156,
                                                                new Long(Long.MAX_VALUE)));
        }
        // check ack limit
        text = m_ackLimit.getText().trim();
        if (text.length() == 0) {
            // An empty ack limit is allowed and stored as -1, which updateControls shows again as
            // an empty field.
            rm.setAckLimit(-1);
        } else {
            try {
                rm.setAckLimit(Integer.parseInt(m_ackLimit.getText()));
            } catch (NumberFormatException nfe) {
                throw new WebServiceException(WebServicesArb.format(1164,
                                                                    new Integer(Integer.MAX_VALUE)));
            }
        }
        // check max age
        text = m_maxAge.getText().trim();
        if (text.length() == 0) {
            throw new WebServiceException(WebServicesArb.getString(1157));
        }
        try {
            rm.setMaxAge(Long.parseLong(text));
        } catch (NumberFormatException nfe) {
            throw new WebServiceException(WebServicesArb.format(1158,
                                                                new Long(Long.MAX_VALUE)));
        }
        // check clean up interval
        text = m_cleanupInterval.getText().trim();
        if (text.length() == 0) {
            throw new WebServiceException(WebServicesArb.getString(1161));
        }
        try {
            rm.setCleanupInterval(Long.parseLong(text));
        } catch (NumberFormatException nfe) {
            throw new WebServiceException(WebServicesArb.format(1162,
                                                                new Long(Long.MAX_VALUE)));
        }
        // check ordering interval
        text = m_orderingInterval.getText().trim();
        if (text.length() == 0) {
            throw new WebServiceException(WebServicesArb.getString(1159));
        }
        try {
            rm.setOrderingInterval(Long.parseLong(text));
        } catch (NumberFormatException nfe) {
            throw new WebServiceException(WebServicesArb.format(1160,
                                                                new Long(Long.MAX_VALUE)));
        }
    }
}
