// Stand-in for the IDE host API (oracle.ide.Context): only the members the plug-in calls.
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/** What a command acts on: workspace, project, node and the selection, plus named properties. */
public class Context {
  private Workspace workspace;
  private Project project;
  private Node node;
  private Element[] selection = new Element[0];
  private EventObject event;
  private oracle.ide.view.View view;
  private final Map<String, Object> properties = new HashMap<String, Object>();

  public Context() {}

  public Context(Node node) {
    this.node = node;
    if (node != null) selection = new Element[] { node };
    this.workspace = Ide.getActiveWorkspace();
    this.project = node instanceof Project ? (Project) node : Ide.getActiveProject();
  }

  public Context(Workspace workspace, Project project) {
    this.workspace = workspace;
    this.project = project;
    this.node = project;
  }

  public Context(Workspace workspace, Project project, Node node) {
    this(workspace, project);
    this.node = node;
    if (node != null) selection = new Element[] { node };
  }

  public Context(Context other) {
    if (other != null) {
      workspace = other.workspace;
      project = other.project;
      node = other.node;
      selection = other.selection;
      event = other.event;
      view = other.view;
      properties.putAll(other.properties);
    }
  }

  public static Context newIdeContext() {
    return new Context(Ide.getActiveWorkspace(), Ide.getActiveProject());
  }

  public static Context newIdeContext(Node node) { return newIdeContext((Element) node); }

  public static Context newIdeContext(Element element) {
    Context c = newIdeContext();
    if (element instanceof Node) c.setNode((Node) element);
    if (element != null) c.setSelection(new Element[] { element });
    return c;
  }

  public Workspace getWorkspace() { return workspace; }
  public void setWorkspace(Workspace w) { workspace = w; }
  public Project getProject() { return project; }
  public void setProject(Project p) { project = p; }
  public Node getNode() { return node; }
  public void setNode(Node n) { node = n; }
  public Element getElement() { return selection.length > 0 ? selection[0] : node; }
  public void setElement(Element e) { selection = e == null ? new Element[0] : new Element[] { e }; }
  public Element[] getSelection() { return selection; }
  public void setSelection(Element[] s) { selection = s == null ? new Element[0] : s; }
  public EventObject getEvent() { return event; }
  public void setEvent(EventObject e) { event = e; }
  public oracle.ide.view.View getView() { return view; }
  public void setView(oracle.ide.view.View v) { view = v; }

  public Object getProperty(String name) { return properties.get(name); }
  public Object getProperty(String name, Object dflt) {
    Object v = properties.get(name);
    return v == null ? dflt : v;
  }
  public void setProperty(String name, Object value) { properties.put(name, value); }
}
