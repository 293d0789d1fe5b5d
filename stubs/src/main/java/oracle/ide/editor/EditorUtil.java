// Stand-in for the IDE host API (oracle.ide.editor.EditorUtil): only the members the plug-in calls.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.model.Node;

/** Opens editors. This host has no editor windows: it says which document would be shown. */
public class EditorUtil {
  public static void openDefaultEditorInFrame(Node node) {
    System.out.println("[host] open editor: " + (node == null || node.getURL() == null ? node : node.getURL()));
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
