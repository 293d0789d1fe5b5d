/*
 * Registers HTTPHexEditor with the EditorManager for HTTPDataNode elements. Its menu label is
 * EditorArb entry 1.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;

public class HTTPHexEditorAddin extends EditorAddin {
    public void initialize() {
        EditorManager editorManager = EditorManager.getEditorManager();

        editorManager.register(this, new Class[] { HTTPDataNode.class });
    }

    public Class getEditorClass() {
        return HTTPHexEditor.class;
    }

    public MenuSpec getMenuSpecification() {
        return new MenuSpec(EditorArb.getString(EditorArb.HEX_EDITOR_MENU_SPEC), null, null);
    }

    /**
     * 0.1 is the lowest weight among the three HTTP editor addins in this package.
     */
    public float getEditorWeight(Element element) {
        return 0.1F;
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
