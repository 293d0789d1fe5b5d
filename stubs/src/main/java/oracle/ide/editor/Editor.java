// Stand-in for the IDE host API (oracle.ide.editor.Editor): only the members the plug-in calls.
package oracle.ide.editor;

public class Editor extends oracle.ide.view.View implements oracle.ide.model.Observer {
  /** Told when the edited node changes. */
  public void update(Object observed, oracle.ide.model.UpdateMessage change) {}

  private oracle.ide.Context context;

  /** The context (node) the editor edits; the editor manager sets it before open(). */
  public void setContext(oracle.ide.Context context) { this.context = context; }
  public oracle.ide.Context getContext() { return context != null ? context : super.getContext(); }

  /** Builds the editor for its context. */
  public void open() {}
  public void activate() {}
  public void deactivate() {}
  public void close() {}
  public Object getEditorAttribute(String attribute) { return null; }
  public void updateVisibleActions() {}
}
