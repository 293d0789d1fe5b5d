// Stand-in for the IDE host API (oracle.ide.editor.Editor): only the members the plug-in calls.
package oracle.ide.editor;

public class Editor extends oracle.ide.view.View implements oracle.ide.model.Observer {
  /** Told when the edited node changes. */
  public void update(Object observed, oracle.ide.model.UpdateMessage change) {}

  private oracle.ide.Context context;

  /** The context (node) the editor edits; the editor manager sets it before open(). */
  public void setContext(oracle.ide.Context context) { this.context = context; }
  public oracle.ide.Context getContext() { return context != null ? context : super.getContext(); }
  /** The context of an action in the editor: its node, the editor as the view, and no selection (nothing is selected inside this host's editors). */
  public oracle.ide.Context getContext(java.util.EventObject event) {
    oracle.ide.Context c = new oracle.ide.Context(getContext());
    c.setSelection(null);
    c.setEvent(event);
    c.setView(this);
    return c;
  }

  /** Builds the editor for its context. */
  public void open() {}
  public void activate() {}
  public void deactivate() {}
  public void close() {}
  public Object getEditorAttribute(String attribute) { return null; }
  public void updateVisibleActions() {}
  /** The part the frame shows above the editor (its toolbar), or null. */
  public java.awt.Component getFixedTopMargin() { return null; }
}
