/*
 * Shows a wizard's final page as a read-only tree in which each container node holds its operation
 * labels, under a hint label. The constructor builds the layout once. Each onEntry stores the
 * context and rebuilds the whole tree from getOperationContainers(), which subclasses supply. It
 * then moves the wizard's initial focus to the tree.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.IdeUtil;
import oracle.ide.wizard.FinishPanel;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;

public abstract class MethodPreviewPanel extends FinishPanel implements Traversable {
  public static final String NAME = "METHOD_PREVIEW_PANEL";

  private JLabel m_hintTextLabel = new JLabel();
  private JTree m_previewTree = new JTree();

  protected TraversableContext m_context;

  public MethodPreviewPanel(String title, String hintText) {
    super(title);
    // Wrapping the hint in HTML tags makes the JLabel render it as HTML, so markup inside hintText
    // is interpreted.
    m_hintTextLabel.setText("<HTML>" + hintText + "</HTML>");
    setFinishComponent(buildLayout());
  }

  @Override
  public void onEntry(TraversableContext ctx) {
    // Stored before updateTree runs, so a subclass's getOperationContainers can read values from
    // this context.
    m_context = ctx;
    // The tree is rebuilt on every entry, so choices changed on earlier pages show up when the
    // user comes back.
    updateTree();
    // The focus request is skipped when the context has no wizard callbacks.
    if (ctx.getWizardCallbacks() != null) {
      ctx.getWizardCallbacks().wizardSetInitialFocus(m_previewTree);
    }
  }

  @Override
  public Component getComponent() {
    return this;
  }

  @Override
  public void onExit(TraversableContext ctx) throws TraversalException {

  }

  public Object getExitTransition() {
    return null;
  }

  @Override
  public String getHelpID() {
    return null;
  }


  private JPanel buildLayout() {
    LayoutBuilder lb = new LayoutBuilder();
    JScrollPane previewPane = new JScrollPane(m_previewTree);

    DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
    // Container nodes use one icon whether open or closed, and operation leaves use another.
    renderer.setClosedIcon(WebServicesArb.getIcon(2));
    renderer.setOpenIcon(WebServicesArb.getIcon(2));
    renderer.setLeafIcon(WebServicesArb.getIcon(5));
    m_previewTree.setCellRenderer(renderer);

    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVGap(10);
    lb.nl();
    lb.add(previewPane, LayoutBuilder.CONTROL_INSETS, 1, true, true);
    lb.nl();

    JPanel target = new JPanel();
    lb.addToPanel(target);
    return target;
  }

  private void updateTree() {
    // The root has no label and is hidden below, so the containers appear as the top-level rows.
    DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
    rootNode.setAllowsChildren(true);
    DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);

    List containers = getOperationContainers();
    for (int i=0; i<containers.size(); i++) {
      OperationContainerDescriptor container = (OperationContainerDescriptor)containers.get(i);
      // Container nodes accept children, but operation nodes are created with allowsChildren
      // false.
      DefaultMutableTreeNode portNode = new DefaultMutableTreeNode(container.getLabel(), true);
      List operationLabels = container.getOperationLabels();
      for (int j=0; j<operationLabels.size(); j++) {
        String opLabel = (String)operationLabels.get(j);
        DefaultMutableTreeNode opNode = new DefaultMutableTreeNode(opLabel, false);
        portNode.add(opNode);
      }
      rootNode.add(portNode);
    }

    // Swapping in a fresh model replaces the previous tree entirely, and expanding afterwards
    // shows every operation without clicks.
    m_previewTree.setModel(treeModel);
    m_previewTree.setRootVisible(false);
    IdeUtil.expandAllTreeRows(m_previewTree);
  }

  /**
   * Each element must be an OperationContainerDescriptor and each operation label a String,
   * otherwise the casts in updateTree throw ClassCastException.
   */
  protected abstract List getOperationContainers();


  protected interface OperationContainerDescriptor {
    public String getLabel();
    public List getOperationLabels();
  }

}
