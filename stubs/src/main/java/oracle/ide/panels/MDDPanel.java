// Stand-in for the IDE host API (oracle.ide.panels.MDDPanel): plain Swing, only the members the plug-in calls.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Master-detail dialog page: a tree of Navigables on the left, the selected one's page on the
 * right. Selecting another node calls onExit on the shown page (a TraversalException keeps it) and
 * onEntry on the new one, all with the context given to onEntry. onExit of this panel calls onExit
 * of the page shown.
 */
public class MDDPanel extends JPanel implements Traversable
{
  private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
  private final JTree tree = new JTree(new DefaultTreeModel(root));
  private final JPanel detail = new JPanel(new BorderLayout());
  private final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), detail);
  private TraversableContext context;
  private Navigable current;
  private boolean switching;

  public MDDPanel()
  {
    super(new BorderLayout());
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    add(split, BorderLayout.CENTER);
    tree.addTreeSelectionListener(e -> {
      if (switching)
        return;
      Navigable n = navigableAt(e.getNewLeadSelectionPath());
      if (n != null && n != current && !show(n) && e.getOldLeadSelectionPath() != null)
      {
        switching = true;
        tree.setSelectionPath(e.getOldLeadSelectionPath());
        switching = false;
      }
    });
  }

  public MDDPanel(Navigable navigable)
  {
    this(new Navigable[] { navigable });
  }

  public MDDPanel(Navigable[] navigables)
  {
    this();
    setRootNavigables(navigables);
  }

  public void setRootNavigables(Navigable[] navigables)
  {
    root.removeAllChildren();
    if (navigables != null)
      for (Navigable n : navigables)
        if (n != null)
          root.add(node(n));
    refresh();
  }

  private static DefaultMutableTreeNode node(Navigable n)
  {
    DefaultMutableTreeNode t = new DefaultMutableTreeNode(n);
    for (Navigable c : n.getChildNavigables())
      t.add(node(c));
    return t;
  }

  public Navigable[] getRootNavigables()
  {
    List<Navigable> l = new ArrayList<Navigable>();
    for (int i = 0; i < root.getChildCount(); i++)
      l.add((Navigable) ((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject());
    return l.toArray(new Navigable[0]);
  }

  public void refresh()
  {
    ((DefaultTreeModel) tree.getModel()).reload();
  }

  private static Navigable navigableAt(TreePath p)
  {
    if (p == null)
      return null;
    Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
    return o instanceof Navigable ? (Navigable) o : null;
  }

  /** Shows a navigable's page; false when the page shown refused to be left. */
  private boolean show(Navigable n)
  {
    if (context == null)
    {
      current = n;
      return true;
    }
    if (current != null && current.getTraversableIfCreated() != null)
    {
      try
      {
        current.getTraversableIfCreated().onExit(context);
      }
      catch (TraversalException e)
      {
        e.showMessageDialog(this);
        return false;
      }
    }
    current = n;
    Traversable t = n.getTraversable();
    t.onEntry(context);
    detail.removeAll();
    Component c = t.getComponent();
    if (c != null)
      detail.add(c, BorderLayout.CENTER);
    detail.revalidate();
    detail.repaint();
    return true;
  }

  public Navigable getCurrentNavigable() { return current; }
  public Traversable getCurrentTraversable() { return current == null ? null : current.getTraversableIfCreated(); }

  /** Selects the navigable with these labels from the root; false if there is none or the page shown refused. */
  public boolean selectNavigable(String[] labels)
  {
    TreePath p = find(labels);
    if (p == null)
      return false;
    Navigable n = navigableAt(p);
    if (n == current)
      return true;
    if (!show(n))
      return false;
    switching = true;
    tree.setSelectionPath(p);
    switching = false;
    return true;
  }

  private TreePath find(String[] labels)
  {
    if (labels == null || labels.length == 0)
      return null;
    DefaultMutableTreeNode at = root;
    for (String label : labels)
    {
      DefaultMutableTreeNode next = null;
      for (int i = 0; i < at.getChildCount() && next == null; i++)
      {
        DefaultMutableTreeNode c = (DefaultMutableTreeNode) at.getChildAt(i);
        Object o = c.getUserObject();
        if (o instanceof Navigable && label != null && label.equals(((Navigable) o).getLabel()))
          next = c;
      }
      if (next == null)
        return null;
      at = next;
    }
    return new TreePath(at.getPath());
  }

  public void setTree1SelectionPath(String[] labels)
  {
    TreePath p = find(labels);
    if (p == null)
      return;
    if (context == null)
      current = navigableAt(p);
    switching = true;
    tree.setSelectionPath(p);
    switching = false;
  }

  public void expandTree1Path(String[] labels)
  {
    TreePath p = find(labels);
    if (p != null)
      tree.expandPath(p);
  }

  public void expandTree1ToDepth(int depth)
  {
    for (int row = 0; row < tree.getRowCount(); row++)
      if (tree.getPathForRow(row).getPathCount() - 1 < depth)
        tree.expandRow(row);
  }

  public void setTree1SelectionRow(int row)
  {
    if (row < 0 || row >= tree.getRowCount())
      return;
    TreePath p = tree.getPathForRow(row);
    if (context == null)
      current = navigableAt(p);
    switching = true;
    tree.setSelectionPath(p);
    switching = false;
  }

  /** The labels from the root to the selected node, or null. */
  public String[] getTree1SelectionPath()
  {
    TreePath p = tree.getSelectionPath();
    if (p == null)
      return null;
    List<String> l = new ArrayList<String>();
    for (Object o : p.getPath())
    {
      Object u = ((DefaultMutableTreeNode) o).getUserObject();
      if (u instanceof Navigable)
        l.add(((Navigable) u).getLabel());
    }
    return l.toArray(new String[0]);
  }

  /** A context over the same data as the one this panel was entered with. */
  protected TraversableContext newTraversableContext()
  {
    return context == null ? null : new TraversableContext(context.getDataNamespace(), context.getDirection(), context.getWizardCallbacks());
  }

  /** Rebuilds the tree and shows the selected page again with the context given. */
  public void refreshUI(TraversableContext ctx)
  {
    ((DefaultTreeModel) tree.getModel()).reload();
    if (ctx != null)
    {
      String[] sel = current == null ? null : new String[] { current.getLabel() };
      onEntry(ctx);
      if (sel != null)
        setTree1SelectionPath(sel);
    }
  }

  public void setDetailResizeWeight(double w) {}
  public void setMainResizeWeight(double w) { split.setResizeWeight(w); }
  public void setMainDividerLocation(double location) { split.setDividerLocation(location); }
  public void setMainDividerSize(int size) { split.setDividerSize(size); }

  // Traversable

  public void onEntry(TraversableContext ctx)
  {
    context = ctx;
    Navigable n = current;
    if (n == null && root.getChildCount() > 0)
      n = (Navigable) ((DefaultMutableTreeNode) root.getChildAt(0)).getUserObject();
    current = null;
    if (n != null)
    {
      show(n);
      TreePath p = pathOf(n);
      if (p != null)
      {
        switching = true;
        tree.setSelectionPath(p);
        switching = false;
      }
    }
  }

  private TreePath pathOf(Navigable n)
  {
    java.util.Enumeration<?> e = root.depthFirstEnumeration();
    while (e.hasMoreElements())
    {
      DefaultMutableTreeNode t = (DefaultMutableTreeNode) e.nextElement();
      if (t.getUserObject() == n)
        return new TreePath(t.getPath());
    }
    return null;
  }

  public void onExit(TraversableContext ctx) throws TraversalException
  {
    Traversable t = getCurrentTraversable();
    if (t != null)
      t.onExit(ctx);
  }

  public Component getComponent() { return this; }
  public Object getExitTransition() { return null; }
  public String getHelpID() { return current == null ? null : current.getHelpID(); }
}
