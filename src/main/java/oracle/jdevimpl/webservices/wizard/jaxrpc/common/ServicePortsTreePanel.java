/*
 * Shows the ports of a web service, of a proxy, or of a plain set of names as children of one root
 * node in a labelled tree combo. Each populateJTree variant sets a new root on the shared model,
 * adds one child per port through addNode, installs the model and selects index 0. addNode wraps
 * the port object in a JTreeCellData that carries the display name and the common icon. The local
 * renderer draws the combo's list cells as tree cells, taking their text and icon from that
 * JTreeCellData. Callers react to choices through ActionListeners on the combo and read the choice
 * back by row.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.ui.combo.JTreeCombo;
import oracle.javatools.ui.combo.TreeComboRenderer;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

// this class is use as tree combo
// the popup panel of the combo contains a tree showing each port of the
// service with an appropriated icon.
// The displayed element (showed by renderer) is different
// from the one used to store the data.
public class ServicePortsTreePanel
  extends JPanel
{
  public static final int GAP_WIDTH = 12;

  private String m_label;

  /**
   * One combo and one model serve every populate call; each call replaces the model's root rather
   * than building a new model.
   */
  protected JTreeCombo m_tree = new JTreeCombo();
  protected DefaultTreeModel m_model = new DefaultTreeModel(null);

  /**
   * Every node that addNode creates shows this one icon, whatever kind of port it holds.
   */
  private Icon m_webMethodIcon = WebServicesArb.getIcon(5);

  // this component display label to the left of the tree combo
  private JLabel m_availableMethods = new JLabel();

  /**
   * Takes the label text from the resource table.
   */
  public ServicePortsTreePanel() {
    this(WebServicesArb.getString(881));
  }

  /**
   * m_label must be set before initUI, because doResources reads it to bind the label to the
   * combo.
   */
  public ServicePortsTreePanel(String label) {
    m_label = label;

    initUI();
  }

  private void initUI() {
    doResources();
    buildLayout();
  }

  private void doResources() {
    // Ties m_availableMethods to m_tree and gives it the text held in m_label.
    ResourceUtils.resLabel(m_availableMethods, m_tree, m_label);
  }

  private void buildLayout() {
   // Renderer interface construction for Tree JCombo popup
    class PortCellRenderer
      extends DefaultTreeCellRenderer
      implements TreeComboRenderer {
      /**
       * The combo asks for list cells, so this finds the JTree inside the popup: the popup is cast
       * to a JScrollPane, and the first child of its viewport is cast to JTree. The cell is then
       * drawn as a tree cell that is unselected, expanded, a leaf and without focus. If the popup
       * is built differently, these casts throw ClassCastException.
       */
      public Component getListCellRendererComponent(JList list,
                                                    Object value,
                                                    int index,
                                                    boolean isSelected,
                                                    boolean cellHasFocus) {
        JViewport jViewport = ((JScrollPane)m_tree.getPopupComponent()).getViewport();
        JTree tree = ( JTree)jViewport.getComponent( 0);

        // this we make a JTreeCell Renderer
        return getTreeCellRendererComponent(tree,
                                                     value,
                                                     false,
                                                     true,
                                                     true,
                                                     index,
                                                     false);
      }

      @Override
      public Component getTreeCellRendererComponent(JTree tree,
                                                    Object value,
                                                    boolean sel,
                                                    boolean expanded,
                                                    boolean leaf,
                                                    int row,
                                                    boolean hasFocus) {
        // Super sets the default text from value.toString(). Only nodes whose user object is a
        // JTreeCellData get that data's text and icon, so the root keeps its plain string label. A
        // non-null value that is not a JMutableTreeNode fails the cast.
        DefaultTreeCellRenderer d = (DefaultTreeCellRenderer)super.getTreeCellRendererComponent(tree,
                                                                                                value,
                                                                                                sel,
                                                                                                expanded,
                                                                                                leaf,
                                                                                                row,
                                                                                                hasFocus);
        if (value == null) {
          return d;
        }

        Object node = ((JMutableTreeNode)value).getUserObject();
        if (node instanceof JTreeCellData) {
          JTreeCellData tcd = (JTreeCellData)node;
          setText(tcd.getText());
          setIcon(tcd.getIcon());
        }

        return d;
      }
    }

    PortCellRenderer renderer = new PortCellRenderer();
    // The renderer must be installed on the combo, since the combo calls
    // getListCellRendererComponent to draw its cells.
    m_tree.setTreeComboRenderer(renderer);

    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_availableMethods, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.add(m_tree, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addToPanel(this);

    // The panel's minimum size follows the combo, so the label does not count toward it.
    setMinimumSize(m_tree.getMinimumSize());
  }

  /**
   * The root is labelled with the service URI. The loop stops at the first WSIFPort, so every
   * later port is dropped as well: ports [A, B, WSIF, C] give nodes A and B only.
   */
  public void populateJTree(WebService model) {
    JMutableTreeNode rootNode = new JMutableTreeNode(model.getURI().toString());
    rootNode.removeAllChildren();
    m_model.setRoot(rootNode);

    List ports = model.getPorts();
    Iterator portIterator = ports.iterator();

    while (portIterator.hasNext()) {
      Port port = (Port) portIterator.next();
      // Skip the WSIF port and stop processing.
      // For a WSIF shallow copy, port is set to a WSIFPort, however
      // there is no name and an error for "WSIF non-support" is in
      // the model already
      if (port instanceof WSIFPort)
        break;

      addNode(port.getName(), port, rootNode);
    }

    m_tree.setRootVisible(true);
    m_tree.setModel(m_model);
    // With the root visible, index 0 is the root row.
    m_tree.setSelectedIndex(0);
  }

  /**
   * Same as the WebService variant, but the root text comes from a resource, every ProxyPort is
   * added with no exception, and the combo is repainted afterwards.
   */
  public void populateJTree(WebServiceProxy proxyModel) {
    JMutableTreeNode rootNode =
      new JMutableTreeNode(WebServicesArb.getString(822));
    rootNode.removeAllChildren();
    m_model.setRoot(rootNode);

    List proxyPorts = proxyModel.getPorts();
    Iterator portIterator = proxyPorts.iterator();

    while (portIterator.hasNext()) {
      ProxyPort proxyPort = (ProxyPort)portIterator.next();
      addNode(proxyPort.getName(), proxyPort, rootNode);
    }

    m_tree.setRootVisible(true);
    m_tree.setModel(m_model);
    m_tree.setSelectedIndex(0);
    m_tree.repaint();
  }

  // Populate the tree using non-Port model objects
  // such that only names appear in the tree.
  public void populateJTree(Set<String> portNames) {
    // Each name serves as both the node label and its data object, so a selection yields a String.
    // Nodes follow the set's iteration order.
    JMutableTreeNode rootNode = new JMutableTreeNode(new String("Service"));
    rootNode.removeAllChildren();
    m_model.setRoot(rootNode);

    Iterator portIterator = portNames.iterator();

    while (portIterator.hasNext()) {
      String port = (String) portIterator.next();
      addNode(port, port, rootNode);
    }

    m_tree.setRootVisible(true);
    m_tree.setModel(m_model);
    m_tree.setSelectedIndex(0);
  }


  /**
   * Adds a node without a checkbox.
   */
  protected JMutableTreeNode addNode(String nodeName, Object dataModel,
                                     JMutableTreeNode parentNode) {
    return addNode(nodeName, dataModel, parentNode, false);
  }

  protected JMutableTreeNode addNode(String nodeName, Object dataModel,
                                     JMutableTreeNode parentNode,
                                     boolean hasCheckBox) {
    // The port object is stored as the user object of the JTreeCellData, not of the node. The
    // node's own user object is the JTreeCellData, which is what the renderer reads.
    JTreeCellData serviceData = new JTreeCellData(m_webMethodIcon, nodeName,
                                                  hasCheckBox);
    serviceData.setUserObject(dataModel);
    JMutableTreeNode serviceNode = new JMutableTreeNode(serviceData);
    parentNode.add(serviceNode);

    return serviceNode;
  }

  // Add any ActionListener to the tree
  public void addTreeSelectionListener(ActionListener listener) {
    // These listeners fire on combo actions, not on JTree selection events.
    m_tree.addActionListener(listener);
  }

  // Remove any ActionListener from the tree
  public void removeTreeSelectionListener(ActionListener listener) {
    m_tree.removeActionListener(listener);
  }

  @Override
  public void setEnabled(boolean enabled) {
      // Only the combo is enabled or disabled; the label and the panel keep their state.
      m_tree.setEnabled(enabled);
  }

  /**
   * Returns -1 when the combo holds no selected item.
   */
  public int getSelectedRow() {
    if (m_tree != null && m_tree.getSelectedItem() != null)
      return m_tree.getSelectedIndex();
    return -1;
  }

  /**
   * Only the upper bound of row is checked. The result is the combo model's element at that row,
   * not the port object inside it.
   */
  public Object getObject(int row) {
    if (m_tree != null && row < m_tree.getModel().getSize())
      return m_tree.getModel().getElementAt(row);
    return null;
  }

  public void setSelectedRow(int row) {
    if (m_tree != null) {
      m_tree.updateUI();
      // updateUI runs on the combo before the row is selected.
      m_tree.setSelectedIndex(row);
    }
  }

  public void setRootVisible(boolean flag) {
    if (m_tree != null)
      // Hide the root since only one service can be choosen
      m_tree.setRootVisible(false);
  }
}
