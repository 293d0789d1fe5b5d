// Stand-in for the IDE host API (oracle.ide.model.DefaultDirtyable): only the members the plug-in calls.
package oracle.ide.model;

public class DefaultDirtyable {
  /** The label with a leading '*' while the node has unsaved changes. */
  public static String dirtyLabel(Object node, String label) {
    return (node instanceof Node && ((Node) node).isDirty()) ? "*" + label : label;
  }
}
