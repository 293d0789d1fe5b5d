/*
 * Registers HTTPRawEditor with the EditorManager for HTTPDataNode elements. Its menu label is
 * EditorArb entry 2.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;

public class HTTPRawEditorAddin extends EditorAddin {
    public void initialize() {
        EditorManager editorManager = EditorManager.getEditorManager();

        editorManager.register(this, new Class[] { HTTPDataNode.class });
    }

    public Class getEditorClass() {
        return HTTPRawEditor.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(EditorArb.getString(EditorArb.RAW_EDITOR_MENU_SPEC), null, null);
    }

    /**
     * Same weight as the content editor, above the hex editor's 0.1.
     */
    public float getEditorWeight(Element element) {
        return 0.9F;
    }

    /**
     * Not default, not duplicable and not reopened at startup.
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
