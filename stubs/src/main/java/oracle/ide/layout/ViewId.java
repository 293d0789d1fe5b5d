// Stand-in for the IDE host API (oracle.ide.layout.ViewId): plain Swing, only the members the plug-in calls.
package oracle.ide.layout;

public class ViewId {
  private String id;

  public ViewId() { }
  public ViewId(String id) { this.id = id; }
  public ViewId(String id, String name) { this.id = id; }

  public String getId() { return id; }
}
