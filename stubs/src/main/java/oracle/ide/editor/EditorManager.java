// Stand-in for the IDE host API (oracle.ide.editor.EditorManager): only the members the plug-in calls.
package oracle.ide.editor;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

/**
 * Opens editors: an instance of the editor class (the one asked for, else the one registered for
 * the node's type) gets the context, is opened and activated, and becomes the current editor.
 */
public class EditorManager {
  private static final EditorManager INSTANCE = new EditorManager();

  private final Map<Class, Class> editorsByNodeType = new LinkedHashMap<Class, Class>();
  private Editor current;
  private final java.util.List<Editor> opened = new java.util.ArrayList<Editor>();
  private ContextMenu contextMenu;
  private final java.util.List<EditorListener> listeners = new java.util.ArrayList<EditorListener>();

  public static EditorManager getEditorManager() { return INSTANCE; }

  /** The editor addin's editor class becomes the default one for the node types. */
  public void register(EditorAddin addin, Class[] nodeTypes) {
    for (Class type : nodeTypes) {
      if (!editorsByNodeType.containsKey(type)) editorsByNodeType.put(type, addin.getEditorClass());
    }
  }

  public Editor getCurrentEditor() { return current; }

  public void addEditorListener(EditorListener listener) { listeners.add(listener); }

  public synchronized ContextMenu getContextMenu() {
    if (contextMenu == null) contextMenu = new ContextMenu(new Context());
    return contextMenu;
  }

  public Editor openEditor(OpenEditorOptions options) {
    return open(options.getEditorClass(), options.getContext());
  }

  public Editor openEditorInFrame(Class editorClass, Context context) {
    return open(editorClass, context);
  }

  public Editor openDefaultEditorInFrame(Context context) {
    return open(null, context);
  }

  public Editor openDefaultEditorInFrame(URL url) {
    Node node = NodeFactory.findOrCreateOrFail(url);
    return node == null ? null : open(null, new Context(node));
  }

  private Editor open(Class editorClass, Context context) {
    Node node = context != null ? context.getNode() : null;
    if (editorClass == null && node != null) {
      for (Map.Entry<Class, Class> e : editorsByNodeType.entrySet()) {
        if (e.getKey().isInstance(node) && e.getValue() != null) { editorClass = e.getValue(); break; }
      }
    }
    // no editor of the node's type registered: the host's own (code, XML, WSDL editor)
    if (editorClass == null && node != null) editorClass = host.Editors.defaultEditor(node);
    System.out.println("[host] open editor: " + (node == null || node.getURL() == null ? node : node.getURL()));
    if (editorClass == null) return null;
    try {
      // a node already open in an editor of that kind: that editor is brought to the front
      Editor editor = null;
      for (Editor open : opened) if (open.getClass() == editorClass && node != null && open.getContext().getNode() == node) editor = open;
      if (editor == null) {
        editor = (Editor) editorClass.newInstance();
        editor.setContext(context);
        editor.open();
        editor.getGUI(); // the frame shows the editor's component before it is activated
        opened.add(editor);
        for (EditorListener l : listeners) l.editorOpened(editor);
      }
      if (current != null && current != editor) {
        current.deactivate();
        for (EditorListener l : listeners) l.editorDeactivated(current);
      }
      current = editor;
      editor.activate();
      for (EditorListener l : listeners) l.editorActivated(editor);
      return editor;
    } catch (InstantiationException e) {
      throw new IllegalStateException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
