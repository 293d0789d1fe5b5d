/*
 * Registers HTTPContentEditor with the IDE EditorManager as an editor for HTTPDataNode elements.
 * Its menu label is EditorArb entry 0.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;

public class HTTPContentEditorAddin extends EditorAddin {
    public void initialize() {
        EditorManager editorManager = EditorManager.getEditorManager();

        editorManager.register(this, new Class[] { HTTPDataNode.class });
    }

    public Class getEditorClass() {
        return HTTPContentEditor.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(EditorArb.getString(EditorArb.CONTENT_EDITOR_MENU_SPEC), null, null);
    }

    /**
     * Weight 0.9 equals the raw editor's and is above the hex editor's 0.1.
     */
    public float getEditorWeight(Element element) {
        return 0.9F;
    }

    /**
     * Not the default editor, cannot be duplicated, and is not reopened at startup.
     */
    public boolean isDefault() {
        return false;
    }

    public boolean isDuplicable() {
        return false;
    }

    public boolean restoreAtStartup() {
        return false;
    }
}
