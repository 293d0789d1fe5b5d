// Stand-in for the IDE host API (oracle.ide.editor.EditorAddin): only the members the plug-in calls.
package oracle.ide.editor;

public class EditorAddin implements oracle.ide.Addin {
  /** Registers the editor with the host. */
  public void initialize() {}

  /** The editor class this addin provides. */
  public Class getEditorClass() { return null; }
}
