package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Element;
import oracle.ide.model.Recognizer;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.tcpmonitor.HTTPDataNode;

/**
 * Registers SOAPMessageEditor to provide editing capabilities for the
 * HTTPDataNode node type.
 */
public class SOAPMessageEditorAddin extends EditorAddin {

    /**
     * Registers this addin as the editor for HTTPDataNode and
     * registers the document info of that node type.
     */
    public void initialize() {
        EditorManager editorManager = EditorManager.getEditorManager();
        // Makes this addin the editor for HTTPDataNode documents.
        editorManager.register(this, new Class[] { HTTPDataNode.class});
        DocumentInfo di = new DocumentInfo(EditorArb.getString(10));
        // The document info carries the display name of the HTTPDataNode document type.
        Recognizer.registerDocumentInfo(HTTPDataNode.class, di);        
    }
    
    /**
     * @return SOAPMessageEditor.class
     */
    public Class getEditorClass() {
        return SOAPMessageEditor.class;
    }
    
    /** 
     * Returns the MenuSpec used to generate the Edit menu item for the
     * SOAP message editor.
     * @return MenuSpec object containing the edit menu info.
     */
    public MenuSpec getMenuSpecification() {
        return new MenuSpec(EditorArb.getString(3), null, null);        
    }
    
    /**
     * Editor weight used to register an additional editor for an item.
     *
     * @param element   The item to check.
     * @return editor weighting.
     */
    public float getEditorWeight(Element element) {
        // The same weight is returned for every element.
        return 1.0f;
    }
    
    /**
     *  Returns true if this editor should be displayed by default when opening
     *  the node noted above
     */
    public boolean isDefault() {
        // Opening an HTTPDataNode shows this editor by default.
        return true;
    }

    /**
     *  Returns false as this editor does not allow duplication.
     */
    public boolean isDuplicable() {
        return false;
    }
    
    /**
     * Returns false as this editor is not restored when the IDE starts up.
     */
    public boolean restoreAtStartup() {
        return false;
    }
}
