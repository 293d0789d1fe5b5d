// Stand-in for the IDE host API (oracle.ide.ceditor.LineNavigationPoint): only the members the plug-in calls.
package oracle.ide.ceditor;

public class LineNavigationPoint extends oracle.ide.navigation.NavigationPoint {
  private final oracle.ide.Context context;
  private final int line;
  private final int column;

  public LineNavigationPoint(oracle.ide.Context context, int line, int column, boolean select) {
    this.context = context;
    this.line = line;
    this.column = column;
  }

  /** Opens the context's node at the line (here: says where). */
  public void navigate() {
    oracle.ide.model.Node n = context == null ? null : context.getNode();
    System.out.println("[host] go to " + (n == null ? null : n.getURL()) + ":" + line + ":" + column);
  }
}
