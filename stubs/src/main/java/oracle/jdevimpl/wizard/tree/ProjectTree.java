// Stand-in for the IDE host API (oracle.jdevimpl.wizard.tree.ProjectTree): only the members the plug-in calls.
package oracle.jdevimpl.wizard.tree;

import javax.swing.JTree;

/** A tree of a wizard's summary page. */
public class ProjectTree extends JTree {
    /** Expands every row. */
    public void expandTree() {
        for (int i = 0; i < getRowCount(); i++)
            expandRow(i);
    }
}
