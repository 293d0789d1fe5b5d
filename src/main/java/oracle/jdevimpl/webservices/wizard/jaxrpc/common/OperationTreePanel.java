/*
 * Displays a labelled, scrollable tree of service ports and their operations. The tree is built
 * either from a WebService model, where only SOAP ports are listed and port nodes carry
 * checkboxes, or from a WebServiceProxy model. Every node wraps a JTreeCellData whose user object
 * is the model element it shows. updateTreeState and disablePortTree later walk the top-level port
 * nodes to change their enabled and checkbox state. Those methods read the root of m_model, which
 * starts as null, so a populate call must come first.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

import oracle.ide.controls.tree.CustomJTree;
import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

public class OperationTreePanel extends JPanel 
{
    public static final Dimension PREFERRED_TREE_SIZE = new Dimension(160, 0);
    public static final Dimension MINIMUM_TREE_SIZE = new Dimension(120, 0);
    public static final int GAP_WIDTH = 12;

    private JScrollPane m_scrollPane1 = new JScrollPane();
    private String m_label;
    protected CustomJTree m_tree = new CustomJTree();

    /**
     * One model instance is reused, and each populate call replaces its root.
     */
    protected DefaultTreeModel m_model = new DefaultTreeModel(null);
    /**
     * Shared by every node created with hasIcon true.
     */
    protected Icon m_webMethodIcon = WebServicesArb.getIcon(5);
    private JLabel m_availableMethods = new JLabel();
  
    public OperationTreePanel() {
        this(WebServicesArb.getString(392));
    }
    
    public OperationTreePanel(String label) {
        m_label = label;
        initUI();
    }
    
    private void initUI() {
        doResources();
        buildLayout();
    }

    private void doResources() {
        ResourceUtils.resLabel(m_availableMethods,
                               m_tree,
                               m_label);
    }

    private void buildLayout() {
        // The tree becomes the scroll pane's view, so long port lists scroll.
        m_scrollPane1.getViewport().add(m_tree, null);
        LayoutBuilder lb = new LayoutBuilder();
    
        lb.add(m_availableMethods, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_scrollPane1, LayoutBuilder.CONTROL_INSETS, 1, true, true);
    
        lb.addToPanel(this);
    }
    
    /**
     * Any model that is not a WebService is cast to WebServiceProxy, so another Model subtype
     * throws ClassCastException.
     */
    public void populateJTree(Model model) {
        if (model instanceof WebService) {
            populateJTreeWithWebService((WebService) model);
        }
        else {
            populateJTreeWithProxy((WebServiceProxy) model);
        }
    }


    protected void populateJTreeWithWebService(WebService model) {
        // Detaching the model while the nodes are built means the tree only sees the finished root
        // when the model is set again at the end.
        m_tree.setModel(null);
        JMutableTreeNode rootNode = 
            new JMutableTreeNode(WebServicesArb.getString(822));

        // clear the nodes from the services if any
        rootNode.removeAllChildren();

        // now add the new node
        m_model.setRoot(rootNode);

        // we get the ports and add to the tree view of Services
        List ports = model.getPorts();

        Port port;
        Iterator portIterator = ports.iterator();
        while (portIterator.hasNext()) {
            port = (Port) portIterator.next();

            // skip non soapports
            if (!(port instanceof SOAPPort)) {
                continue;
            }
            
            // Port nodes get a checkbox and an icon, while operation nodes use the shorter
            // overload and have no checkbox.
            JMutableTreeNode portNode = addNode(port.getName(), port, 
                                                rootNode, true, true);
            List portOperations = port.getPortOperations();

            for (int i = 0; i < portOperations.size(); i++) {
               PortOperation portOperation = 
                   (PortOperation) portOperations.get(i);
               // The operation label is the toString of the binding's operation object.
               addNode(portOperation.getOperationBinding().
                       getOperation().toString(), portOperation, portNode, true);
            }
        }

        // With the root hidden, row 0 is the first port, so it becomes selected and selection
        // listeners see it; an empty tree has no row 0 to select.
        m_tree.setRootVisible(false);
        m_tree.setModel(m_model);
        m_tree.setSelectionRow(0);
        IdeUtil.expandAllTreeRows(m_tree);
    }

    protected void populateJTreeWithProxy(WebServiceProxy proxyModel) {
        m_tree.setModel(null);
        JMutableTreeNode rootNode = 
            new JMutableTreeNode(WebServicesArb.getString(822));

        // clear the nodes from the services if any
        rootNode.removeAllChildren();

        // now add the new node
        m_model.setRoot(rootNode);

        // we get the ports and add to the tree view of Services
        List proxyPorts = proxyModel.getPorts();

        ProxyPort proxyPort;
        Iterator portIterator = proxyPorts.iterator();
        while (portIterator.hasNext()) {
            proxyPort = (ProxyPort) portIterator.next();

            // Unlike web service ports, proxy ports get no checkbox.
            JMutableTreeNode portNode = addNode(proxyPort.getName(), proxyPort,
                                                rootNode, true);
            List proxyOperations = proxyPort.getOperations();
            ProxyOperation proxyOperation;

            for(int i=0;i<proxyOperations.size();i++)  { 
                proxyOperation = (ProxyOperation) proxyOperations.get(i);
                addNode(proxyOperation.toString(), proxyOperation, portNode, true);
            }
        }

        m_tree.setRootVisible(false);
        m_tree.setModel(m_model);
        m_tree.setSelectionRow(0);
        m_tree.repaint();
        IdeUtil.expandAllTreeRows(m_tree);
    }


    
    /**
     * Shorthand for a node without a checkbox.
     */
    protected JMutableTreeNode addNode(String nodeName, Object dataModel,
                                       JMutableTreeNode parentNode,
                                       boolean hasIcon) {
        return addNode(nodeName, dataModel, parentNode, false, hasIcon);
    }

    protected JMutableTreeNode addNode(String nodeName, Object dataModel,
                                       JMutableTreeNode parentNode,
                                       boolean hasCheckBox,
                                       boolean hasIcon) {
        JTreeCellData serviceData =
            new JTreeCellData(hasIcon ? m_webMethodIcon : null, nodeName,
                              hasCheckBox);
        // The model element is kept as the user object, which updateTreeState compares by equals
        // to find the matching port.
        serviceData.setUserObject(dataModel);
        
        JMutableTreeNode serviceNode = new JMutableTreeNode(serviceData);
        parentNode.add(serviceNode);

        return serviceNode;
    }

    public CustomJTree getTree() {
       return m_tree;
    }

    public void addTreeSelectionListener(TreeSelectionListener listener) {
        m_tree.addTreeSelectionListener(listener);
    }

    public void removeTreeSelectionListener(TreeSelectionListener listener) {
        m_tree.removeTreeSelectionListener(listener);
    }

    public void saveChanges() {}

    @Override
    public void setEnabled(boolean enabled) {
        m_tree.setEnabled(enabled);
    }

    /**
     * Each row holds a model object in [0] and a Boolean in [1]. Only top-level port nodes are
     * compared, and the first row whose object equals a port's user object decides that port. For
     * example, {{portA, Boolean.FALSE}} unticks and disables portA and greys out its operations.
     * Ports not listed stay as they are.
     */
    public void updateTreeState(Object[][] objectsAndStates) {

        // we need to iterate through the top level nodes, match the ones we
        // put in this array and update them and their children to the given state
        Object root = m_model.getRoot();
        int numChildren = m_model.getChildCount(root);
        for (int i = 0; i < numChildren; i++) {
          JMutableTreeNode treeNode = (JMutableTreeNode)m_model.getChild(root, i);
          JTreeCellData cellData = treeNode.getModel();
          Object data = cellData.getUserObject();
          for (int j=0; j<objectsAndStates.length; j++) {
            if (objectsAndStates[j][0].equals(data)) {
              // A second element that is not a Boolean throws ClassCastException.
              boolean enabled = ((Boolean)objectsAndStates[j][1]).booleanValue();
              updateNodeAndChildren(treeNode, cellData, enabled);
              break;
            }
          }
        }
        m_tree.repaint();
    }

    /**
     * Disable all ports in the tree when there are annotations,
     * otherwise enable the tree
     *
     */
    public void disablePortTree(boolean hasAnnotations) {
      // With annotations, every port's checkbox becomes unselectable and the whole tree is
      // disabled. The other branch only re-enables the tree, and per-node selectable flags keep
      // their current values.
      if (hasAnnotations) {
        Object root = m_model.getRoot();
        int numChildren = m_model.getChildCount(root);
        for (int i = 0; i < numChildren; i++) {
          JMutableTreeNode treeNode = (JMutableTreeNode)m_model.getChild(root, i);
          JTreeCellData cellData = treeNode.getModel();
          cellData.setCheckBoxSelectable(false);
        }
        // Disable the tree checkboxes
        m_tree.setEnabled(false);
      }
      // Or else enable the tree checkboxes
      else {
        m_tree.setEnabled(true);
      }
    }

    private void updateNodeAndChildren(JMutableTreeNode treeNode, JTreeCellData cellData, boolean enabled) {
      // A node with a checkbox has its text, tick and checkbox enabled together; a node without
      // one has its whole cell enabled or disabled.
      if (cellData.getHasCheckBox()) {
        cellData.setTextEnabled(enabled);
        cellData.setCheckBoxState(enabled);
        cellData.setCheckBoxEnabled(enabled);
      }
      else {
        cellData.setEnabled(enabled, true);
      }
      // A preorder enumeration starts with the node itself, which has already been handled above,
      // so that first element is skipped.
      Enumeration children = treeNode.preorderEnumeration();
      // Get the same node to skip
      children.nextElement();
      while (children.hasMoreElements()) {
        JMutableTreeNode child = (JMutableTreeNode) children.nextElement();
        // Every descendant gets the same enabled value and checkbox state, whether or not it shows
        // a checkbox.
        child.getModel().setEnabled(enabled, true);
        child.getModel().setCheckBoxState(enabled);
      }
    }

}
