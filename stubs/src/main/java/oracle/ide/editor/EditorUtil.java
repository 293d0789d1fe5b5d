// Stand-in for the IDE host API (oracle.ide.editor.EditorUtil): only the members the plug-in calls.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.model.Node;

/** Opens editors through the editor manager, in the active project (no editor windows: it says which document is shown). */
public class EditorUtil {
  public static void openDefaultEditorInFrame(Node node) {
    EditorManager.getEditorManager().openDefaultEditorInFrame(
        new Context(oracle.ide.Ide.getActiveWorkspace(), oracle.ide.Ide.getActiveProject(), node));
  }

  public static void openDefaultEditorInFrame(oracle.ide.model.Element element) {
    if (element instanceof Node) openDefaultEditorInFrame((Node) element);
    else System.out.println("[host] open editor: " + element);
  }

  public static void openExplicitDefaultEditorInFrame(Node node) {
    openDefaultEditorInFrame(node);
  }

  public static void openExplicitEditorInFrame(Class editorClass, Context context) {
    openDefaultEditorInFrame(context == null ? null : context.getNode());
  }
}
