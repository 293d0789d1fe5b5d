// Stand-in for the host's code editor (oracle.javatools.editor.EditorPlugin): only the members the plug-in calls.
package oracle.javatools.editor;

/** A behaviour installed on an editor pane. */
public abstract class EditorPlugin {
  private BasicEditorPane pane;

  public void install(BasicEditorPane pane) { this.pane = pane; }

  public BasicEditorPane getEditorPane() { return pane; }
}
