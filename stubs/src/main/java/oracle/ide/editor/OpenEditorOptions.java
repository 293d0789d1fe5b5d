// Stand-in for the IDE host API (oracle.ide.editor.OpenEditorOptions): only the members the plug-in calls.
package oracle.ide.editor;

/** Which node to open (the context's) and, optionally, in which editor class. */
public class OpenEditorOptions {
  private final oracle.ide.Context context;
  private final Class editorClass;

  public OpenEditorOptions(oracle.ide.Context context) { this(context, null); }

  public OpenEditorOptions(oracle.ide.Context context, Class editorClass) {
    this.context = context;
    this.editorClass = editorClass;
  }

  public oracle.ide.Context getContext() { return context; }
  public Class getEditorClass() { return editorClass; }
}
