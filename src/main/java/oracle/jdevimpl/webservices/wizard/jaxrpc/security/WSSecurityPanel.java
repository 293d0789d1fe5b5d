/*
 * Builds a wizard page that shows a tree of SOAP or proxy ports and their operations and lets
 * subclasses edit the security settings of the selected node. On entry the tree is rebuilt from
 * the model with the selection listener detached, and then the selected node's settings are loaded
 * into the detail controls. When the selection changes, the listener saves the previous node's
 * values into the security model and loads the new node's values, putting the old selection back
 * if either step throws. Port nodes map to the port security model, and operation nodes map to an
 * operation model keyed "port:operation". Subclasses supply the controls and the copying between
 * controls and model.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.Graphics;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.ide.Ide;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.webservices.model.IPort;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

public abstract class WSSecurityPanel extends SecurityNavigable implements Traversable {
    /**
     * Shared icon drawn beside an operation's icon when that operation has operation-level
     * security enabled.
     */
    protected static Icon m_overrideIcon = OracleIcons.getIcon("override_method.png");

    /**
     * Taken from the context on every onEntry, so it reflects the wizard that most recently
     * entered this page.
     */
    protected WizardCallbacks m_wizardCallbacks;

    protected JPanel m_contentPanel = new JPanel();

    protected JLabel m_hintTextLabel = new JLabel();

    /**
     * Node whose values the detail controls currently show; savePanel writes back to this node's
     * model entry, and the listener compares against it to ignore reselection of the same node.
     */
    protected JMutableTreeNode m_prevSelectedNode;

    /**
     * A single listener instance, so that registering and deregistering add and remove the same
     * object.
     */
    private SecurityTreeListener treeSelectionListener = new SecurityTreeListener();

    /**
     * Uses the inner tree subclass, which marks nodes disabled or overridden according to the
     * security model.
     */
    protected OperationTreePanel m_treePanel = new SecurityOperationTreePanel();

    protected WSSecurityPanel() {
    }

    @Override
    public void onEntry(TraversableContext ctx) {
        super.onEntry(ctx);

        m_wizardCallbacks = ctx.getWizardCallbacks();

        // The listener is detached while the tree is repopulated, because populating selects row 0
        // and would otherwise save the stale previous node's controls into the model.
        deregisterTreeListener();
        m_treePanel.populateJTree(getModel());
        registerTreeListener();

        // With no selection, for example when no port was added, the controls are disabled and
        // panelEntry is skipped.
        if (m_treePanel.getTree().getSelectionPath() == null) {
            enableDetailControls(false);
            return;
        }

        // The node is recorded before loading so that the next selection change saves into this
        // node's model.
        TreePath path = m_treePanel.getTree().getSelectionPath();
        if (path != null)
            m_prevSelectedNode = (JMutableTreeNode)path.getLastPathComponent();
        else
            m_prevSelectedNode = null;

        try {
            populatePanel(m_prevSelectedNode);
        } catch (Exception e) {
            // A load failure is shown in an error dialog instead of aborting entry, so panelEntry
            // still runs.
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(), WebServicesArb.getString(16), null);
        }

        panelEntry(ctx);
    }

    public Component getComponent() {
        return getPanelComponent();
    }

    @Override
    public void onExit(TraversableContext ctx) throws TraversalException {
        // If no node was recorded on entry, nothing was loaded, so the subclass exit handling is
        // skipped.
        if (m_prevSelectedNode == null)
            return;

        panelExit(ctx);
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    /**
     * Runs in this order: subclass resources first, then tree and subclass listeners, and last the
     * layout, which calls getContentPanel.
     */
    public void initUI() {
        doResources();

        registerTreeListener();

        registerListeners();

        buildLayout();
    }

    protected abstract JPanel getContentPanel();

    protected abstract void doResources();

    protected abstract void registerListeners();

    protected abstract Component getPanelComponent();

    protected abstract void panelEntry(TraversableContext ctx);

    protected abstract void panelExit(TraversableContext ctx) throws TraversalException;

    /**
     * A TraversalException thrown here passes out through savePanel; in the listener it causes the
     * selection to be put back.
     */
    protected abstract void savePanelValuesToModel(String opName, OperationSecurityModel opModel) throws TraversalException;

    /**
     * populatePanel swallows any exception thrown by this hook.
     */
    protected abstract void setPanelValuesFromModel(String opName, OperationSecurityModel opModel);

    /**
     * Receives false whenever there is no selected node, no security model, or security is
     * disabled.
     */
    protected abstract void enableDetailControls(boolean enabled);

    protected abstract void defaultControlStates();

    /**
     * Receives the operation model that setOperationConfigChanged looks up for the selected
     * operation node.
     */
    protected abstract void setConfigOptionChanged(OperationSecurityModel opModel);

    /**
     * Keeps the detail controls in step with the tree: it saves the values for the old node,
     * switches the port, and loads the values for the new node.
     */
    class SecurityTreeListener implements TreeSelectionListener {
        public SecurityTreeListener() {
        }

        public void valueChanged(final TreeSelectionEvent e) {
            if (e == null)
                return;

            TreePath newTreePath = e.getPath();
            JMutableTreeNode selectedNode = (JMutableTreeNode)newTreePath.getLastPathComponent();

            // Reselecting the current node returns early, so no save and reload round trip
            // happens.
            if (selectedNode == null || selectedNode == m_prevSelectedNode)
                return;

            try {
                // Saves before m_prevSelectedNode is reassigned below, so the values go to the
                // node that was being edited.
                if (m_prevSelectedNode != null) { //defensive
                    savePanel();
                }

                // Index 0 of the path is the hidden root and index 1 is the port node, so this
                // gives the port for both port and operation selections.
                JMutableTreeNode portNode = (JMutableTreeNode)selectedNode.getPath()[1];

                m_prevSelectedNode = selectedNode;
                // The current port is switched before populatePanel runs, so the port change is
                // already in place when the new node's values load.
                if (portNode.getModel().getUserObject() instanceof IPort) {
                    setCurrentPort((IPort)portNode.getModel().getUserObject());
                }

                populatePanel(selectedNode);
            } catch (Exception ex) {
                MessageDialog.error(Ide.getMainWindow(), ex.getMessage(), WebServicesArb.getString(16), null);
                // Putting back the old lead path fires this listener again for that path.
                m_treePanel.getTree().setSelectionPath(e.getOldLeadSelectionPath());
            }
        }
    }

    protected void registerTreeListener() {
        m_treePanel.addTreeSelectionListener(treeSelectionListener);
    }

    protected void deregisterTreeListener() {
        m_treePanel.removeTreeSelectionListener(treeSelectionListener);
    }

    /**
     * Returns without writing when there is no security model, no port model, or security is off.
     */
    protected void savePanel() throws TraversalException {
        if (getSecurityModel() == null || getSecurityModel().getPortSecurityModel() == null ||
            ! getSecurityModel().isSecurityEnabled()) {
            return;
        }

        // For a port node the port model is the target; for an operation node the target is keyed
        // by port name and short operation name, so port "EchoPort" with operation "echo" gives
        // "EchoPort:echo".
        String opPrevName = m_prevSelectedNode.getModel().getText();
        String portName = null;
        OperationSecurityModel saveToModel;

        if (isPortLevelNode(m_prevSelectedNode)) {
            // we have a port or proxyport
            saveToModel = getSecurityModel().getPortSecurityModel();
        } else {
            // we have a port operation or proxy operation
            Object userObj = m_prevSelectedNode.getModel().getUserObject();

            String shortOpName = null;

            if (userObj instanceof PortOperation) {
                PortOperation portOp = (PortOperation)userObj;
                shortOpName = portOp.getOperationBinding().getOperation().getName();
                portName = portOp.getPort().getName();
                saveToModel = getSecurityModel().getOperationSecurityModel(portName + ':' + shortOpName);
            } else {
                // Any operation node whose object is not a PortOperation is taken to be a
                // ProxyOperation.
                ProxyOperation proxyOp = (ProxyOperation)userObj;
                shortOpName = proxyOp.getName();
                portName = proxyOp.getPort().getName();
                saveToModel = getSecurityModel().getOperationSecurityModel(portName + ':' + shortOpName);
            }
        }

        // A TraversalException is rethrown so the caller can block the change; other exceptions
        // are dropped.
        try { savePanelValuesToModel(opPrevName, saveToModel); }
        catch (TraversalException trEx) { throw trEx; }
        catch (Exception ex) {
        }

        return;
    }

    protected void populatePanel(JMutableTreeNode selectedNode) throws TraversalException {
        // A null node, a missing model, or disabled security all give false, and the controls are
        // disabled in every one of these cases.
        boolean securityEnabled = (selectedNode != null && getSecurityModel() != null && getSecurityModel().isSecurityEnabled());

        enableDetailControls(securityEnabled); // disables the operation controls when there is no base security

        if (! securityEnabled || (getSecurityModel().getPortSecurityModel() == null)) {
            return;
        }

        // For a port node the node text, which is the port name, is passed to the subclass; for an
        // operation node it is replaced by the short operation name.
        String opCurrName = selectedNode.getModel().getText();
        String portName = null;
        OperationSecurityModel loadFromModel;

        if (isPortLevelNode(selectedNode)) {
            loadFromModel = getSecurityModel().getPortSecurityModel();
        } else {
            // we have a port operation/proxyoperation
            Object userObj = selectedNode.getModel().getUserObject();

            if (userObj instanceof PortOperation) {
                PortOperation portOp = (PortOperation)userObj;
                opCurrName = portOp.getOperationBinding().getOperation().getName();
                portName = portOp.getPort().getName();
                loadFromModel = getSecurityModel().getOperationSecurityModel(portName + ':' + opCurrName);
            } else {
                ProxyOperation proxyOp = (ProxyOperation)userObj;
                opCurrName = proxyOp.getName();
                portName = proxyOp.getPort().getName();
                loadFromModel = getSecurityModel().getOperationSecurityModel(portName + ':' + opCurrName);
            }
        }

        // Only an operation lookup can be null here, since the port model was checked above. A new
        // empty model is registered under "port:operation" so that later saves for this node find
        // it.
        if (loadFromModel == null) {
            loadFromModel = new OperationSecurityModel();
            getSecurityModel().setOperationSecurityModel(portName + ':' + opCurrName, loadFromModel);
        }

        try {
            setPanelValuesFromModel(opCurrName, loadFromModel);
        } catch (Exception ex) {
        }

        return;
    }

    protected void setOperationConfigChanged(boolean status) {
        // Expects a current selection; port nodes, and objects that are neither operation type,
        // return without changing anything.
        TreePath path = m_treePanel.getTree().getSelectionPath();
        JMutableTreeNode selectedNode = (JMutableTreeNode)path.getLastPathComponent();

        if (isPortLevelNode(selectedNode)) {
            return;
        }

        // we have a port operation
        Object userObj = selectedNode.getModel().getUserObject();
        OperationSecurityModel opModel;
        String portName = null;
        String opName = null;

        if (userObj instanceof PortOperation) {
            PortOperation portOp = (PortOperation)userObj;
            portName = portOp.getPort().getName();
            opName = portOp.getOperationBinding().getOperation().getName();
        } else if (userObj instanceof ProxyOperation) {
            ProxyOperation proxyOp = (ProxyOperation)userObj;
            portName = proxyOp.getPort().getName();
            opName = proxyOp.getName();
        } else {
            return;
        }

        // Uses the same "port:operation" key as savePanel and populatePanel.
        opModel = getSecurityModel().getOperationSecurityModel(portName + ':' + opName);
        setConfigOptionChanged(opModel);
    }

    /**
     * Places the hint label on its own row, then the tree, a horizontal gap of 12, and a nested
     * panel with the subclass content panel above a vertical filler.
     */
    private void buildLayout() {
        m_treePanel.setPreferredSize(OperationTreePanel.PREFERRED_TREE_SIZE);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintTextLabel,
               LayoutBuilder.CONTROL_INSETS,
               3,
               false,
               true);
         lb.nl();

        lb.add(m_treePanel,
               LayoutBuilder.CONTROL_INSETS,
               1,
               true,
               false);
        lb.addHGap(12);
        lb.pushPanel();

          lb.addVGap();
          lb.nl();

          lb.add(getContentPanel(),
                 LayoutBuilder.CONTROL_INSETS,
                 1,
                 false,
                 true);
          lb.nl();
          lb.addVFiller();

        lb.popPanel();
        lb.nl();

        lb.addToPanel(this);
    }

    /**
     * Only Port or ProxyPort objects count; operation nodes and the root node return false.
     */
    protected boolean isPortLevelNode(JMutableTreeNode node) {
        Object userObj = node.getModel().getUserObject();
        return (userObj instanceof Port || userObj instanceof ProxyPort);
    }

    /**
     * For example, "echo(java.lang.String)" becomes "echo", while "(x)" is returned unchanged
     * because its '(' is at index 0.
     */
    private String trimParametersFromName(String name) {
        // cuts the name at the first '(' found after its first character
        if (name.indexOf('(') > 0) {
            name = name.substring(0, name.indexOf('('));
        }

        return name;
    }

    /**
     * A port node gets the subclass default states. An operation node is refilled from the port
     * model, using the port node's text (path index 1) as the name, so the operation shows its
     * port's settings.
     */
    protected final void setDefaults() {
        if (isPortLevelNode(m_prevSelectedNode)) {
            defaultControlStates();
            return;
        }

        JMutableTreeNode root = (JMutableTreeNode)m_prevSelectedNode.getPath()[1];

        setPanelValuesFromModel(root.getModel().getText(), getSecurityModel().getPortSecurityModel());
    }

    /**
     * Fills the tree with ports and their operations, disabling nodes whose port has no enabled
     * security, and gives operations with their own security a combined icon.
     */
    private class SecurityOperationTreePanel extends OperationTreePanel {

        /**
         * Only SOAPPort entries are added, and the first one found becomes the current port.
         */
        protected void populateJTreeWithWebService(WebService model) {
            // The model is detached during the rebuild and reattached at the end, with the root
            // hidden, so row 0 is the first port node.
            m_tree.setModel(null);

            JMutableTreeNode rootNode = new JMutableTreeNode(WebServicesArb.getString(822));
            rootNode.removeAllChildren();

            m_model.setRoot(rootNode);

            List ports = model.getPorts();
            // The current port is cleared so that the first included port becomes current.
            setCurrentPort(null);

            for (Object next : ports) {
                if (!(next instanceof SOAPPort)) {
                    continue;
                }

                SOAPPort port = (SOAPPort)next;

                if (getCurrentPort() == null) {
                    setCurrentPort(port);
                }

                SecurityModel sm = (SecurityModel)port.getPropertyGroup("SECURITY");
                // A port with no "SECURITY" property group is treated as disabled, along with all
                // its operations.
                boolean securityEnabled = (sm != null && sm.isSecurityEnabled());

                JMutableTreeNode portNode = addNode(port.getName(), port, rootNode, true);
                portNode.getModel().setEnabled(securityEnabled);
                portNode.getModel().setToolTipText(portNode.getModel().getText());

                List portOperations = port.getPortOperations();

                for (int i = 0; i < portOperations.size(); i++) {
                    PortOperation portOperation = (PortOperation)portOperations.get(i);
                    // The node text uses the operation's toString for display, while the model key
                    // below uses getName.
                    JMutableTreeNode opNode = addNode(portOperation.getOperationBinding().getOperation().toString(),
                                                      portOperation, portNode, true);
                    opNode.getModel().setEnabled(securityEnabled);
                    opNode.getModel().setToolTipText(opNode.getModel().getText());

                    if (securityEnabled) {
                        String opName = portOperation.getOperationBinding().getOperation().getName();
                        OperationSecurityModel opModel = sm.getOperationSecurityModel(port.getName() +
                                                                                                      ':' + opName);

                        // The combined icon is shown only when an operation model exists for the
                        // key and reports operation-level security.
                        if (opModel != null && opModel.hasOperationLevelSecurityEnabled()) {
                            opNode.getModel().setIcon(new NeighbourlyIcon(m_webMethodIcon, m_overrideIcon));
                        }
                    }

                }
            }

            m_tree.setRootVisible(false);

            m_tree.setModel(m_model);
            m_tree.setSelectionRow(0);

            IdeUtil.expandAllTreeRows(m_tree);
        }

        /**
         * Proxy variant: every port is cast to ProxyPort without filtering, and its operations
         * come from getOperations.
         */
        protected void populateJTreeWithProxy(WebServiceProxy model) {
            m_tree.setModel(null);

            JMutableTreeNode rootNode = new JMutableTreeNode(WebServicesArb.getString(822));
            rootNode.removeAllChildren();

            m_model.setRoot(rootNode);

            List ports = model.getPorts();
            setCurrentPort(null);

            for (Object next : ports) {
                ProxyPort port = (ProxyPort)next;

                if (getCurrentPort() == null) {
                    setCurrentPort(port);
                }

                SecurityModel sm = (SecurityModel)port.getPropertyGroup("SECURITY");
                boolean securityEnabled = (sm != null && sm.isSecurityEnabled());

                JMutableTreeNode portNode = addNode(port.getName(), port, rootNode, true);
                portNode.getModel().setEnabled(securityEnabled);
                portNode.getModel().setToolTipText(portNode.getModel().getText());

                List portOperations = port.getOperations();

                for (int i = 0; i < portOperations.size(); i++) {
                    ProxyOperation portOperation = (ProxyOperation)portOperations.get(i);
                    JMutableTreeNode opNode = addNode(portOperation.toString(),
                                                      portOperation, portNode, true);
                    opNode.getModel().setEnabled(securityEnabled);
                    opNode.getModel().setToolTipText(opNode.getModel().getText());

                    if (securityEnabled) {
                        String opName = portOperation.getName();
                        OperationSecurityModel opModel = sm.getOperationSecurityModel(port.getName() +
                                                                                                      ':' + opName);

                        if (opModel != null && opModel.hasOperationLevelSecurityEnabled()) {
                            opNode.getModel().setIcon(new NeighbourlyIcon(m_webMethodIcon, m_overrideIcon));
                        }
                    }

                }
            }

            m_tree.setRootVisible(false);

            m_tree.setModel(m_model);
            m_tree.setSelectionRow(0);

            IdeUtil.expandAllTreeRows(m_tree);
        }

        /**
         * Draws two icons side by side with a 1-pixel gap; for two 16x16 icons the width is
         * 16+1+16=33 and the height is 16.
         */
        class NeighbourlyIcon implements Icon {
            private Icon one;
            private Icon two;

            public NeighbourlyIcon(Icon one, Icon two) {
                this.one = one;
                this.two = two;
            }

            /* (non-Javadoc)
             * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
             */
            public void paintIcon(Component c, Graphics g, int x, int y) {
                one.paintIcon(c, g, x, y);
                // The second icon starts one pixel past the first icon's width, which matches the
                // gap counted in getIconWidth.
                two.paintIcon(c, g, x + one.getIconWidth() + 1, y);
            }

            /* (non-Javadoc)
             * @see javax.swing.Icon#getIconWidth()
             */
            public int getIconWidth() {
                return one.getIconWidth() + 1 + two.getIconWidth();
            }

            /* (non-Javadoc)
             * @see javax.swing.Icon#getIconHeight()
             */
            public int getIconHeight() {
                return Math.max(one.getIconHeight(), two.getIconHeight());
            }
        }

    }

}
