// Stand-in for the IDE host API (oracle.ide.ceditor.keymap.EditorFactory): only the members the plug-in calls.
package oracle.ide.ceditor.keymap;

public class EditorFactory {
  public static oracle.javatools.editor.BasicEditorPane createStandaloneEditorPane() {
    return new oracle.javatools.editor.BasicEditorPane();
  }
}
