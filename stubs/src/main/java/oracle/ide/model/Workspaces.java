// Stand-in for the IDE host API (oracle.ide.model.Workspaces): only the members the plug-in calls.
package oracle.ide.model;

/** The open applications. */
public class Workspaces extends DefaultContainer implements ObservableFolder {
  public Workspaces() {}
}
