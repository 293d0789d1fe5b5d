// Stand-in for the IDE host API (oracle.ide.cmd.CloseNodeCommand): only the members the plug-in calls.
package oracle.ide.cmd;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;

/** Closes nodes; asked to, removes them from the projects of the context and workspace, and deletes their files. */
public class CloseNodeCommand {
  private boolean needConfirm = true;
  private Context context;

  public void setNeedConfirm(boolean needConfirm) { this.needConfirm = needConfirm; }
  public void setContext(Context context) { this.context = context; }

  public boolean close(Node node) { return close(node, false, false); }
  public boolean close(Node node, boolean removeFromParent, boolean deleteFiles) {
    return close(Collections.singleton(node), removeFromParent, deleteFiles);
  }
  public boolean close(Collection nodes, boolean removeFromParent, boolean deleteFiles) {
    boolean done = true;
    for (Object o : nodes) {
      Node n = (Node) o;
      if (n == null) continue;
      try { n.close(); } catch (IOException e) { done = false; }
      if (removeFromParent) {
        java.util.Set<Folder> parents = new java.util.LinkedHashSet<Folder>();
        if (context != null && context.getProject() != null) parents.add(context.getProject());
        if (Ide.getActiveProject() != null) parents.add(Ide.getActiveProject());
        if (Ide.getActiveWorkspace() != null) parents.addAll(Ide.getActiveWorkspace().projects());
        for (Folder f : parents) f.remove(n);
      }
      if (deleteFiles && n.getURL() != null) done &= n.delete() || !URLFileSystem.exists(n.getURL());
      else if (removeFromParent && n.getURL() != null) NodeFactory.uncache(n.getURL());
    }
    return done;
  }
}
