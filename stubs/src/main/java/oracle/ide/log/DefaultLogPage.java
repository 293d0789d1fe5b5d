// Stand-in for the IDE host API (oracle.ide.log.DefaultLogPage): only the members the plug-in calls.
package oracle.ide.log;

import javax.swing.Icon;

import oracle.ide.layout.ViewId;

/** A log page whose entries can be activated (here: printed). */
public class DefaultLogPage extends LogPage {
  public DefaultLogPage(String title) { super(title); }
  public DefaultLogPage(ViewId id) { super(id); }
  public DefaultLogPage(ViewId id, Icon icon, boolean closeable) { super(id); }

  private final javax.swing.JTree tree = new javax.swing.JTree(new javax.swing.tree.DefaultMutableTreeNode());

  /** The page's tree of entries. */
  public javax.swing.JTree getTree() { return tree; }

  /** Called when the user activates an entry. */
  protected void activateObject(Object obj) {}
}
