// Stand-in for the IDE host API (oracle.ide.cmd.CloseNodeCommand): only the members the plug-in calls.
package oracle.ide.cmd;

import java.util.Collection;

import oracle.ide.Context;
import oracle.ide.model.Node;

/** Closes nodes in the IDE; here no editors or navigators hold them, so nothing is left to do. */
public class CloseNodeCommand {
  private boolean needConfirm = true;
  private Context context;

  public void setNeedConfirm(boolean needConfirm) { this.needConfirm = needConfirm; }
  public void setContext(Context context) { this.context = context; }

  public boolean close(Node node) { return true; }
  public boolean close(Node node, boolean removeFromParent, boolean deleteFiles) { return true; }
  public boolean close(Collection nodes, boolean removeFromParent, boolean deleteFiles) { return true; }
}
