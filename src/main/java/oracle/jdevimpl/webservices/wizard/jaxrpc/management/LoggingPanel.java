/*
 * Drives a wizard page where the user picks which SOAP ports log their messages and edits custom
 * logging attributes for each operation. onEntry takes the WebService from the traversable
 * context, rebuilds the port/operation/attribute tree and its list of AttributeWrapper objects
 * from the existing WS_LOGGING groups, then sets the port checkboxes to match. A tree selection
 * sets the shared m_currentOp, m_currentAttr and m_currentLog fields, which updateControls and the
 * detail-field listeners read and write directly. Checking or unchecking a port runs setupModel,
 * which creates, enables or disables the WS_LOGGING group of each operation. onExit empties the
 * attribute lists of checked ports, writes every wrapper back into its request, response or fault
 * list, and then validates the model.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.controls.tree.CustomJTree;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.controls.tree.TreeCellCheckedEvent;
import oracle.ide.controls.tree.TreeCellCheckedListener;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingAttributeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingAttributesType;
import oracle.jdeveloper.webservices.model.jaxb.ow.LoggingMessageType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.management.LoggingProperties;
import oracle.jdeveloper.webservices.model.management.NamespaceProperties;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

public class LoggingPanel 
  extends JPanel
  implements Traversable {
    
    public static final String NAME = "LOGGING_PANEL";
    /**
     * Context key under which onExit stores Boolean.TRUE when at least one port is checked,
     * otherwise Boolean.FALSE.
     */
    public static final String LOGGING_ENABLED = "LOGGING_ENABLED";
    
    /**
     * One shared JAXB factory, used both to create new LoggingAttributeType objects and to create
     * missing LoggingAttributesType holders.
     */
    private static final ObjectFactory s_fac = new ObjectFactory();
    
   private JLabel m_hintTextLabel = new JLabel();
    
    /**
     * Number of checked ports. updateTreeCheckboxes recomputes it from the model, and the checkbox
     * listener moves it up or down by one per event. It feeds the wizard button flag and
     * LOGGING_ENABLED.
     */
    private int m_loggedPorts;
    private AttributeTreePanel m_opTree = new AttributeTreePanel(WebServicesArb.getString(1177));
    
    private JButton m_addAttr    = new JButton();
    private JButton m_delAttr    = new JButton();
    private JTextField m_attrName  = new JTextField();
    private JComboBox m_attrWhere  = new JComboBox();
    private JTextArea m_attrXpath = new JTextArea();
    private JButton m_invokeNs  = new JButton();
    
    private WebService m_model;
    private WizardCallbacks m_wizardCallbacks;
    /**
     * The four m_current fields describe the tree selection. For an attribute node, m_currentOp is
     * its parent operation and m_currentLog is that operation's WS_LOGGING group, which is null if
     * the port never had logging.
     */
    private PortOperation m_currentOp;
    private JMutableTreeNode m_currentNode;
    private LoggingProperties m_currentLog;
    private AttributeWrapper m_currentAttr;
    private TraversableContext m_traversableContext;
    
    /**
     * One AttributeWrapper per attribute node in the tree. populateJTree refills it, the add and
     * delete buttons change it, and onExit writes its contents back into the model.
     */
    private List m_attrWrappers = new ArrayList();
    
    /**
     * Read from the context in onEntry. Either flag, or any checked port, sets the flag passed to
     * wizardEnableButtons.
     */
    private boolean m_reliabilityEnabled;
    private boolean m_auditingEnabled;

    private JLabel m_attrNameLabel = new JLabel();
    private JLabel m_attrWhereLabel = new JLabel();
    private JLabel m_attrXpathLabel = new JLabel();

    public LoggingPanel() {
        super();
        initUI();
    }

    /**
     * Order matters here. populateJTree must build the new tree before updateTreeCheckboxes marks
     * its ports, and updateControls runs last so the detail fields show the empty selection.
     */
    public void onEntry(TraversableContext ctx) {
        m_traversableContext = ctx;
        m_model = (WebService)ctx.get(WebService.class.getName());
        m_wizardCallbacks = ctx.getWizardCallbacks();
        
        // Set up the ops tree.
        m_opTree.populateJTree(m_model);
        updateTreeCheckboxes();
        // Disable the port tree for non-J2EE generation
        m_opTree.disablePortTree(!m_model.getGenerationOption().isJ2EE());
        
        // The selection fields still point at nodes of the discarded tree, so they are reset.
        // Because m_currentLog is null, updateControls disables all editing until the user selects
        // something.
        m_currentAttr = null;
        m_currentNode = null;     
        m_currentLog = null;
        
        if (m_wizardCallbacks != null) {
            // A missing context entry counts as false, so the null checks keep unboxing from
            // throwing.
            Boolean reliability = (Boolean)ctx.get("RELIABILITY_ENABLED");
            Boolean auditing = (Boolean)ctx.get("AUDITING_ENABLED");
            
            m_reliabilityEnabled = reliability != null && reliability;
            m_auditingEnabled = auditing != null && auditing;
            
            m_wizardCallbacks.wizardEnableButtons(null, null,
                (m_reliabilityEnabled || m_auditingEnabled || m_loggedPorts > 0));
            m_wizardCallbacks.wizardSetInitialFocus(m_opTree.getTree());
        }
        updateControls();
    }

    
    /**
     * A port counts as logged when any of its operations has an enabled WS_LOGGING group; the
     * inner loop stops at the first one. For example, ops A (no group) and B (enabled) mark the
     * port logged and add 1 to m_loggedPorts. Each row of the array pairs a Port with its Boolean
     * state for the tree.
     */
    private void updateTreeCheckboxes() {
        LoggingProperties lp;
        m_loggedPorts = 0;
        List ports = m_model.getPorts();
        Object[][] objectsAndStates = new Object[ports.size()][2];
        for (int i = 0; i < ports.size(); i++) {
            Port port = (Port)ports.get(i);
            List ops = port.getPortOperations();
            boolean isLogged = false;
            for (int j = 0; !isLogged && j < ops.size(); j++) {
                PortOperation op = (PortOperation)ops.get(j);
                lp = (LoggingProperties)op.getPropertyGroup("WS_LOGGING");
                isLogged |= (lp != null && lp.isEnabled());
            }
            objectsAndStates[i][0] = port;
            objectsAndStates[i][1] = isLogged;
            
            if (isLogged) {
                m_loggedPorts++;
            }
        }
        m_opTree.updateTreeState(objectsAndStates);
    }
    public Component getComponent() {
        return this;
    }

    /**
     * The context flag is written first, even when validation later throws.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        ctx.put(LOGGING_ENABLED, m_loggedPorts > 0 ? Boolean.TRUE : Boolean.FALSE);

        // we need to enumerate the tree for any checked ports and clear existing custom attributes for checked ports.
        JMutableTreeNode root = (JMutableTreeNode)m_opTree.getTree().getModel().getRoot();
        // The root's direct children are the port nodes; operation and attribute nodes sit below
        // them.
        Enumeration ports = root.children();
        while (ports.hasMoreElements()) {
            JMutableTreeNode portNode = (JMutableTreeNode)ports.nextElement();
            Port port = (Port)portNode.getModel().getUserObject();

            // Only checked ports are emptied. Attribute lists of unchecked ports stay as they are
            // in the model.
            if (portNode.getModel().getCheckBoxState().isTrue()) {
                List ops = port.getPortOperations();

                for (int j = 0; j < ops.size(); j++) {
                    // An operation of a checked port may lack a WS_LOGGING group when the port was
                    // loaded with logging on only some operations; such operations are skipped.
                    // setupModel creates the group when a port is checked.
                    LoggingProperties lp = (LoggingProperties)((PortOperation)(ops.get(j))).getPropertyGroup("WS_LOGGING");
                    if (lp == null) {
                        continue;
                    }
                    
                    // The holder or its list may be absent, for example on a group created by
                    // setupModel, so both are tested before clear.
                    if (lp.getResponse().getAttributes() != null &&
                        lp.getResponse().getAttributes().getAttribute() != null) {
                        lp.getResponse().getAttributes().getAttribute().clear();
                    }
                    if (lp.getRequest().getAttributes() != null &&
                        lp.getRequest().getAttributes().getAttribute() != null) {
                        lp.getRequest().getAttributes().getAttribute().clear();
                    }
                    if (lp.getFault().getAttributes() != null &&
                        lp.getFault().getAttributes().getAttribute() != null) {
                        lp.getFault().getAttributes().getAttribute().clear();
                    }
                }
            }
        }
        
        // Now add all the attributes...
        for (int j = 0; j < m_attrWrappers.size(); j++) {
            AttributeWrapper wrapper = (AttributeWrapper)m_attrWrappers.get(j);
            LoggingProperties lp = wrapper.getOnWhat();

            LoggingMessageType lmt = null;
            
            switch (wrapper.getWhere()) {
            case 0:
                lmt = lp.getRequest();
                break;
            case 1:
                lmt = lp.getResponse();
                break;
            case 2:
                lmt = lp.getFault();    
                break;
            default:
                break;
            }
            
            // The holder is created on demand, so an attribute added to a message with no holder
            // still lands in the model.
            LoggingAttributesType lat = lmt.getAttributes();
            if (lat == null) {
                lat = s_fac.createLoggingAttributesType();
                lmt.setAttributes(lat);
            }
            
            if (!lat.getAttribute().contains(wrapper.getAttribute())) {
                lat.getAttribute().add(wrapper.getAttribute());
            }
        }
        
        // Validation runs only when at least one port logs. Inside a wizard it is also skipped
        // when the traversal direction is BACKWARD_TRAVERSAL. A validation failure becomes a TraversalException,
        // which keeps the user on this page.
        if (m_loggedPorts != 0 && 
            (ctx.getWizardCallbacks() == null ||
             ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)) {
        
            try {
                m_model.validate(new String[] {
                    "PO_",
                    "WSM_LOGGING_PROPS"
                }, 
                false);
            }
            catch (WebServiceException ex) {
                // The WebServiceException message is passed on, with resource string 511 as the
                // second argument of the TraversalException.
                throw new TraversalException(ex.getMessage(),
                                             WebServicesArb.getString(511));
            }
        }
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return "f1_wsrelandmanwizard4_html";
    }

    /**
     * Builds the layout: the hint across the top, the fixed-width tree on the left, a nested panel
     * of detail fields on the right, and the add/delete buttons below. It then wires the listeners
     * that keep the model, the tree and the fields in step.
     */
    private void initUI() {
        m_hintTextLabel.setText("<HTML>" + WebServicesArb.getString(1173)+ "</HTML>");
        ResourceUtils.resButton(m_addAttr, WebServicesArb.getString(1175));
        ResourceUtils.resButton(m_delAttr, WebServicesArb.getString(1176));
        ResourceUtils.resLabel(m_attrNameLabel, 
                               m_attrName, 
                               WebServicesArb.getString(1178));
        ResourceUtils.resLabel(m_attrWhereLabel, 
                               m_attrWhere, 
                               WebServicesArb.getString(1179));
        
        ResourceUtils.resLabel(m_attrXpathLabel, 
                               m_attrXpath, 
                               WebServicesArb.getString(1180));
        ResourceUtils.resButton(m_invokeNs, WebServicesArb.getString(1181));

        LayoutBuilder lb = new LayoutBuilder();
        
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 
               6, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        
        // Equal minimum, preferred and maximum widths pin the tree at 175 pixels wide. Its height
        // can grow up to 1000.
        m_opTree.setMinimumSize(new Dimension(175, 10));
        m_opTree.setMaximumSize(new Dimension(175, 1000));
        m_opTree.setPreferredSize(new Dimension(175, 10));
        lb.add(m_opTree, LayoutBuilder.CONTROL_INSETS, 3,
               true, false);
        lb.addHGap();

        lb.pushPanel();
        
        lb.addVGap();
        
        lb.nl();
        lb.add(m_attrNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_attrName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        
        lb.nl();
        lb.add(m_attrWhereLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_attrWhere, LayoutBuilder.CONTROL_INSETS,
               1, false, false,
               10, 2);
         
        lb.nl();
        lb.add(m_attrXpathLabel, LayoutBuilder.LABEL_INSETS,
               2, false, true);
        
        lb.nl();
        JScrollPane xpathPane = new JScrollPane(m_attrXpath);
        lb.add(xpathPane, LayoutBuilder.CONTROL_INSETS,
               2, true, true);
           
        lb.nl();
        lb.add(m_invokeNs, LayoutBuilder.CONTROL_INSETS,
               2, false, true,
               13, 0);
        
        lb.nl();
        lb.popPanel();

        lb.nl();
        lb.add(m_addAttr, LayoutBuilder.CONTROL_INSETS,
               1, false, false,
               13, 2);
        
        lb.addHGap(10);
        lb.add(m_delAttr, LayoutBuilder.CONTROL_INSETS,
               1, false, false,
               13, 2);
        

               
        lb.addToPanel(this);
        
        // Item order matters. Indices 0, 1 and 2 are the where values that onExit and
        // populateJTree map to request, response and fault.
        m_attrWhere.addItem(WebServicesArb.getString(1182));
        m_attrWhere.addItem(WebServicesArb.getString(1183));
        m_attrWhere.addItem(WebServicesArb.getString(1184));
        
        // Each check or uncheck event first adjusts m_loggedPorts and then updates the model, the
        // tree state and the wizard buttons.
        m_opTree.getTree().addTreeCellCheckedListener(new TreeCellCheckedListener() {
              public void cellChecked(TreeCellCheckedEvent treeCellCheckedEvent) {
                  m_loggedPorts++;
                  updateTreeState((JMutableTreeNode)treeCellCheckedEvent.getSource(), true);
              }

              public void cellUnchecked(TreeCellCheckedEvent treeCellCheckedEvent) {
                  m_loggedPorts--;
                  updateTreeState((JMutableTreeNode)treeCellCheckedEvent.getSource(), false);
              }

              // The event source is taken to be a port node whose user object is a Port.
              // setupModel must run before the tree is refreshed so the model already holds the
              // groups.
              public void updateTreeState(JMutableTreeNode tn, boolean enabled) {
                  Port port = (Port)tn.getModel().getUserObject();

                  setupModel(port, enabled);
                  
                  m_opTree.updateTreeState(new Object[][] {
                                           {port, enabled}});
                  if (m_wizardCallbacks != null) {
                      m_wizardCallbacks.wizardEnableButtons(null, null,
                          (m_reliabilityEnabled || m_auditingEnabled || m_loggedPorts > 0));
                  }
              }
        });
        
        // An event with no new lead path, such as a cleared selection, is ignored, so the previous
        // selection fields stay in force.
        m_opTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                if (e.getNewLeadSelectionPath() == null) {
                    return;
                }
                
                m_currentNode = (JMutableTreeNode)e.getPath().getLastPathComponent();
                JTreeCellData jtcd = 
                    (JTreeCellData)m_currentNode.getUserObject();
                
                Object o = jtcd.getUserObject();
                // m_currentOp is reset on each event, so selecting a port node leaves it null.
                // That makes m_currentLog null and disables editing.
                m_currentOp = null;
                if (o instanceof PortOperation) {
                    m_currentOp = (PortOperation)o;
                    // m_currentAttr is cleared before updateControls empties the text fields. The
                    // document listeners then return early and do not wipe the name or xpath of
                    // the attribute selected before.
                    m_currentAttr = null;
                }
                else if (o instanceof AttributeWrapper) {
                    m_currentAttr = (AttributeWrapper)o;
                    JMutableTreeNode par = 
                        (JMutableTreeNode)m_currentNode.getParent();
                    
                    // An attribute node with no parent is treated as if no attribute were
                    // selected.
                    if (par == null) {
                        m_currentAttr = null;
                    }
                    else {
                        JTreeCellData parCd = (JTreeCellData)par.getUserObject();
                        m_currentOp = (PortOperation)parCd.getUserObject();
                    }
                }
                else {   
                    m_currentAttr = null;
                }
                    
                if (m_currentOp != null) {
                    m_currentLog = 
                        (LoggingProperties)m_currentOp.getPropertyGroup("WS_LOGGING");
                }
                else {
                    m_currentLog = null;
                }
                                
                updateControls();
            }
        });
        
        // The new attribute is tied to m_currentLog, and its where value comes from the combo box.
        // Its node goes under the operation node: the selected node itself, or the parent of a
        // selected attribute. Selecting the new node fires the selection listener, which fills the
        // detail fields through updateControls.
        m_addAttr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CustomJTree tree = m_opTree.getTree();
                TreePath path = tree.getSelectionPath();
                JTreeCellData data = m_currentNode.getModel();
                
                Object userObj = data.getUserObject();
                JMutableTreeNode parent;
                if (userObj instanceof PortOperation) {
                    parent = m_currentNode;
                }
                else {
                    parent = (JMutableTreeNode)m_currentNode.getParent();
                }
                
                LoggingAttributeType attr = s_fac.createLoggingAttributeType();
                int where = m_attrWhere.getSelectedIndex();
                // The new attribute has no name yet, so getName returns the fallback label and the
                // node shows it until the user types a name.
                AttributeWrapper wrap = new AttributeWrapper(m_currentLog, attr, where, true);
                m_attrWrappers.add(wrap);

                JMutableTreeNode newNode = 
                        new JMutableTreeNode(new JTreeCellData(wrap.getName()));
                newNode.getModel().setUserObject(wrap);

                DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
                model.insertNodeInto(newNode, parent, parent.getChildCount());

                IdeUtil.expandAllTreeRows(tree);
                
                if (userObj instanceof PortOperation) {
                    tree.setSelectionPath(path.pathByAddingChild(newNode));
                }
                else {
                    // When an attribute is selected, the new node is its sibling, so the new path
                    // branches from the parent path.
                    tree.setSelectionPath(path.getParentPath().pathByAddingChild(newNode));
                }
                m_attrName.requestFocusInWindow();
            }
        });
        
        // The node before this one is found before removal, because a detached node no longer has
        // a parent to ask. Selection then moves to that previous sibling, or to the operation node
        // if there is none.
        m_delAttr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                CustomJTree tree = m_opTree.getTree();
                TreePath path = tree.getSelectionPath();
                JMutableTreeNode parent = 
                    (JMutableTreeNode)m_currentNode.getParent();
                
                JMutableTreeNode prev = (JMutableTreeNode)
                    parent.getChildBefore(m_currentNode);
                
                DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
                model.removeNodeFromParent(m_currentNode);

                // Dropping the wrapper is what keeps onExit from adding the attribute back after
                // it empties the lists of checked ports.
                m_attrWrappers.remove(m_currentAttr);
                
                if (prev != null) {
                    tree.setSelectionPath(path.getParentPath().pathByAddingChild(prev));
                }
                else {
                    tree.setSelectionPath(path.getParentPath());
                }
            }
        });
        
        // Every insert or removal writes the trimmed text into the selected attribute and relabels
        // its tree node. setText in updateControls also fires these events, which writes the same
        // value back.
        m_attrName.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void changedUpdate(DocumentEvent e) {
                if (m_currentAttr == null) {
                    return;
                }
               
                // nodeChanged runs nodeStructureChanged on the node, so the new label is shown on
                // screen.
                m_currentAttr.getAttribute().setName(m_attrName.getText().trim());

                ((JTreeCellData)m_currentNode.getUserObject()).setText(m_currentAttr.getName());
                m_opTree.nodeChanged(m_currentNode);                
            }
        });

        // setSelectedIndex in updateControls also fires this listener, which writes back the value
        // just read. Only a user change actually moves the attribute to another message list at
        // onExit.
        m_attrWhere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (m_currentAttr == null) {
                    return;
                }
                
                m_currentAttr.setWhere(m_attrWhere.getSelectedIndex());
            }
        });
        
        // The xpath is stored exactly as typed, without trimming.
        final Document xpathDoc = m_attrXpath.getDocument();
        xpathDoc.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void changedUpdate(DocumentEvent e) {
                if (m_currentAttr == null) {
                    return;
                }
                
                try {
                    // The range from 0 to getLength always lies inside the document, so the
                    // ignored exception is not expected here.
                    m_currentAttr.getAttribute().setXpath(
                                xpathDoc.getText(0, xpathDoc.getLength()));
                }
                catch (BadLocationException ex) {
                    // ignore
                }
            }
        });
        
        // This button is enabled only while an attribute under an operation is selected, so
        // m_currentOp is set. The dialog finds the operation's port in the context under the Port
        // class name key.
        m_invokeNs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NamespaceDialog nsd = new NamespaceDialog();
                m_traversableContext.put(Port.class.getName(), 
                                          m_currentOp.getPort());
                nsd.invoke(LoggingPanel.this, 
                           m_traversableContext);
            }
        });
    }
    /**
     * Besides the detail fields, this refreshes the wizard button flag from the reliability,
     * auditing and logged-port state.
     */
    private void enableAllComponents(boolean enable) {
        enableDetailComponents(enable);

        if (m_wizardCallbacks != null) {
            m_wizardCallbacks.wizardEnableButtons(null, null,
                (m_reliabilityEnabled || m_auditingEnabled || m_loggedPorts > 0));
        }
    }
    private void enableDetailComponents(boolean enable) {
        m_attrNameLabel.setEnabled(enable);
        m_attrName.setEnabled(enable);
        m_attrWhere.setEnabled(enable);
        m_attrWhereLabel.setEnabled(enable);
        m_attrXpath.setEnabled(enable);
        m_attrXpathLabel.setEnabled(enable);
        m_invokeNs.setEnabled(enable);
    }

    
    /**
     * There are three states. With no logging group, or when generation is not J2EE, everything is
     * disabled and cleared. With an operation selected, only Add is enabled. With an attribute
     * selected, Add, Delete and the detail fields are enabled and filled from the attribute.
     */
    private void updateControls() {
        if (m_currentLog == null || 
            m_model != null && !m_model.getGenerationOption().isJ2EE()) {
            // we're  not operation node
            m_addAttr.setEnabled(false);
            m_delAttr.setEnabled(false);
            
            enableDetailComponents(false);
            clearDetailFields();
        }
        else {
            m_addAttr.setEnabled(true);
            
            if (m_currentAttr != null) {
                m_delAttr.setEnabled(true);
                enableAllComponents(true);
                
                // These setters fire the field listeners, which write the same values back into
                // m_currentAttr, the attribute just selected.
                m_attrName.setText(m_currentAttr.getAttribute().getName());
                m_attrWhere.setSelectedIndex(m_currentAttr.getWhere());
                m_attrXpath.setText(m_currentAttr.getAttribute().getXpath());
            }
            else {
                // we're an operation node
                m_delAttr.setEnabled(false);

                clearDetailFields();
                enableDetailComponents(false);
            }
        }
     }
    
    private void clearDetailFields() {
        m_attrName.setText(null);
        m_attrXpath.setText(null);        
    }

    /**
     * Unchecking disables existing groups without removing them, so their attributes survive a
     * later recheck. Checking creates any missing WS_LOGGING group, re-enables existing ones, and
     * makes sure the port has a WSM_NAMESPACE_PROPERTIES group.
     */
    private void setupModel(Port port, boolean enabled) {
        if (!enabled) {
            List ops = port.getPortOperations();
            
            for (int j = 0; j < ops.size(); j++) {
                PortOperation op = (PortOperation)ops.get(j);
                LoggingProperties props =
                    (LoggingProperties)op.getPropertyGroup("WS_LOGGING");
                if (props != null) {
                    props.setEnabled(false);
                }
            }
        }
        else {
            List ops = port.getPortOperations();
            
            for (int j = 0; j < ops.size(); j++) {
                PortOperation op = (PortOperation)ops.get(j);
                LoggingProperties props =
                    (LoggingProperties)op.getPropertyGroup("WS_LOGGING");
                if (props == null) {
                    ((PortOperation)ops.get(j)).setPropertyGroup("WS_LOGGING",
                                                                 new LoggingProperties());
                }
                else {
                  // Already added, just enable it again
                  props.setEnabled(true);
                }
            }
            if (port.getPropertyGroup("WSM_NAMESPACE_PROPERTIES") == null) {
                port.setPropertyGroup("WSM_NAMESPACE_PROPERTIES", new NamespaceProperties());
            }
        }
    }
    
    /**
     * Inside this class, m_model and m_tree are the inherited tree model and tree, not the outer
     * WebService. Java resolves an inherited field before an enclosing one, so nodeChanged and
     * populateJTree work on the DefaultTreeModel.
     */
    private class AttributeTreePanel extends OperationTreePanel {
        public AttributeTreePanel(String label) {
            super(label);
        }
        
        protected JMutableTreeNode addNode(AttributeWrapper attr, JMutableTreeNode parent) {
           return super.addNode(attr.getName(), attr, parent, false);
        }
        
        private void nodeChanged(JMutableTreeNode node) {
            m_model.nodeStructureChanged(node);
        }
        
        /**
         * Removes every grandchild of the root. The inner loop counts down so that each removal
         * does not shift the indices still to be visited.
         */
        private void removeAllAttributes() {
            Object root = m_model.getRoot();
            
            for (int rootChildren = m_model.getChildCount(root), i = 0; 
                 i < rootChildren; 
                 i++) {
                Object child = m_model.getChild(root, i);

                for (int j = m_model.getChildCount(child) - 1; j >= 0; j--) {
                    Object grandchild = m_model.getChild(child, j);
                    m_model.removeNodeFromParent((JMutableTreeNode)grandchild);
                }
            }
        }
        
        /**
         * Builds a new model in which only SOAPPort ports get nodes. For each operation, existing
         * attributes are wrapped in request, response, fault order and added as child nodes. For
         * example, two request attributes and one fault attribute give three child nodes with
         * where values 0, 0 and 2.
         */
        public void populateJTree(WebService service) {
            JMutableTreeNode rootNode = new JMutableTreeNode("tree root");
            m_model = new DefaultTreeModel(rootNode);
            // The wrapper list is refilled from scratch so that it matches the new tree one node
            // per wrapper.
            m_attrWrappers.clear();
            
            List ports = service.getPorts();
            
            for (int i = 0; i < ports.size(); i++) {
                Port next = (Port)ports.get(i);
                if (next instanceof SOAPPort) {
                    JMutableTreeNode portRoot = 
                        addNode(next.getName(), next, rootNode, true, true);
                    
                    List ops = next.getPortOperations();
                
                    for (int j = 0; j < ops.size(); j++) {
                        List newWrappers = new ArrayList();
                        PortOperation operation = (PortOperation)ops.get(j);
                        JMutableTreeNode opNode = 
                            addNode(operation.getOperationBinding().getOperation().toString(), 
                                    operation, 
                                    portRoot, 
                                    true);
                       
                        LoggingProperties lp = 
                            (LoggingProperties)operation.getPropertyGroup("WS_LOGGING");
                        if (lp != null) {
                            LoggingMessageType lmt = lp.getRequest();
                            if (lmt != null) {
                                LoggingAttributesType lat = lmt.getAttributes();
                                if (lat != null) {
                                    List lats = lat.getAttribute();
                                    
                                    for (int k = 0; k < lats.size(); k++) {
                                        newWrappers.add(new AttributeWrapper(lp, 
                                                             (LoggingAttributeType)lats.get(k),
                                                             0, // request
                                                             true));
                                    }
                                }
                            }
                            
                            lmt = lp.getResponse();
                            if (lmt != null) {
                                LoggingAttributesType lat = lmt.getAttributes();
                                if (lat != null) {
                                    List lats = lat.getAttribute();
                                    
                                    for (int k = 0; k < lats.size(); k++) {
                                        newWrappers.add(new AttributeWrapper(lp, 
                                                             (LoggingAttributeType)lats.get(k), 
                                                             1, // response
                                                             true));
                                    }
                                }
                            }

                            lmt = lp.getFault();
                            if (lmt != null) {
                                LoggingAttributesType lat = lmt.getAttributes();
                                if (lat != null) {
                                    List lats = lat.getAttribute();
                                    
                                    for (int k = 0; k < lats.size(); k++) {
                                        newWrappers.add(new AttributeWrapper(lp, 
                                                             (LoggingAttributeType)lats.get(k),
                                                             2, // fault
                                                             true));
                                    }
                                }
                                
                            }
                                
                            for (int k = 0; k < newWrappers.size(); k++) {
                                AttributeWrapper attr = (AttributeWrapper)newWrappers.get(k);
                             
                                addNode(attr, opNode);
                            }
                            m_attrWrappers.addAll(newWrappers);
                        }
                    }
                }
            }
            
            // The root is hidden, so the ports appear as top-level rows.
            m_tree.setModel(m_model);
            m_tree.setRootVisible(false);
            IdeUtil.expandAllTreeRows(m_tree);
        }
    }
    
    /**
     * Links one LoggingAttributeType to the LoggingProperties it belongs to and to its message
     * list index (0 request, 1 response, 2 fault). It is the user object of each attribute node.
     */
    private class AttributeWrapper {
        private LoggingProperties m_onWhat;
        private LoggingAttributeType m_lat;
        private int m_where;
        private boolean m_enabled;
        
        private AttributeWrapper(LoggingProperties onWhat, 
                                 LoggingAttributeType attribute, 
                                 int where,
                                 boolean enabled) {
            m_onWhat = onWhat;
            m_lat = attribute;
            m_where = where;
            m_enabled = enabled;
        }
        /**
         * A null or blank name is shown as resource string 1185, so a new, unnamed node still has
         * a label.
         */
        public String getName() {
            String attrName = getAttribute().getName();

            if (attrName == null || attrName.trim().length() == 0) {
                attrName = WebServicesArb.getString(1185);
            }
            return attrName;
        }
        public LoggingProperties getOnWhat() {
            return m_onWhat;
        }
        public LoggingAttributeType getAttribute() {
            return m_lat;
        }
        /**
         * Only the index changes here. The attribute moves to another list when onExit rebuilds
         * the lists of checked ports.
         */
        public void setWhere(int where) {
            m_where = where;
        }
        public int getWhere() {
            return m_where;
        }
        public boolean isEnabled() {
            return m_enabled;
        }
    }
}
