/*
 * Registers the mapping file type and supplies the editor and layout settings used for it.
 * initialize maps java-wsdl-mapping elements in the j2ee namespace to MappingFileNode and adds an
 * editor listener to the editor manager. The addin names StandardXmlVisualEditor as its editor
 * class, builds its menu entry once from a resource string, and turns on the palette and inspector
 * both when a layout is first set up and when it is activated. When a code editor opens on a
 * MappingFileNode, the listener attaches a help topic and XML help support to it.
 */
package oracle.jdevimpl.webservices.mapping;

import javax.swing.Icon;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.help.XMLHelpSupport;
import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.Layout;
import oracle.ide.layout.PreferredLayoutEvent;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.Node;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.MappingFileNode;

public class MappingFileEditorAddin
  extends EditorAddin implements PreferredLayoutListener {
    
    private MenuSpec menuSpec = null;

    private static final HelpInfo _HELP_INFO =
        new HelpInfo("f1_jaxrpcmappingfileeditor_html");
    
    /**
     * One help support instance is shared by every editor the listener equips.
     */
    private static final XMLHelpSupport _helpSupport = new XMLHelpSupport();    
    //  addin.initialize()
    public void initialize() {
        XMLRecognizer.mapNamespaceElemToClass("http://java.sun.com/xml/ns/j2ee",
                                              "java-wsdl-mapping",
                                               MappingFileNode.class);
        EditorManager.getEditorManager().addEditorListener(new Listener());
    }

    //  EditorAddin implementation
    public boolean isDuplicable() { return false; }
    public boolean isDefault() { return false; }

    // File Menu
    public synchronized MenuSpec getMenuSpecification() {
        // The spec is built on the first call and cached, and the method is synchronized so
        // concurrent first calls still produce a single instance.
        if (menuSpec == null) {
            String fullName = WebServicesArb.getString(1249);
            String name = StringUtils.stripMnemonic(fullName);
            // The key code is read from the full resource string, so the stripped name drops the
            // mnemonic marker but the menu keeps the shortcut.
            Integer mnemo = new Integer(StringUtils.getMnemonicKeyCode(fullName));
            menuSpec = new MenuSpec(name, mnemo, getIcon());
        }
        return menuSpec;
    }

    // Class of Editor
    public Class getEditorClass() {
        return StandardXmlVisualEditor.class;
    }
 
    private Icon getIcon() {
        return null;
    }
    
    //  PreferedLayoutListener interface implementation
    public void onInitializeLayout(PreferredLayoutEvent e) {
        Layout layout = e.getLayout();
        // The same properties are set here and on activation, so they hold whether the layout is
        // newly created or reused.
        layout.setProperty("Layout.ShowPalette2", Boolean.TRUE.toString());
        layout.setProperty("Layout.ShowInspector", Boolean.TRUE.toString());
    }

    public void onPreferredLayoutActivate(PreferredLayoutEvent e) {
        Layout layout = e.getLayout();
        layout.setProperty("Layout.ShowPalette2", Boolean.TRUE.toString());
        layout.setProperty("Layout.ShowInspector", Boolean.TRUE.toString());
    }

    private class Listener implements EditorListener {
        public void editorOpened(Editor editor) {
            Context c = editor.getContext();
            if (c == null) {
                return;
            }
            Node d = c.getNode();
            // Both checks must pass. Other node types, and editors that are not CodeEditor
            // instances, get neither the help topic nor the help provider.
            if ((d instanceof MappingFileNode) && (editor instanceof CodeEditor)) {
                CodeEditor ce = (CodeEditor)editor;
                ce.setHelpInfo(_HELP_INFO);
                ce.addHelpableProvider(_helpSupport);
            }
        }
 
        private Editor _lastEditor;
        
        public void editorActivated(Editor editor) {
            _lastEditor = editor;
        }
 
        public void editorDeactivated(Editor editor) {
            // nothing
        }
 
        public void editorClosed(Editor editor) {
            // Forget the last activated editor once it is closed.
            if (_lastEditor == editor) {
                _lastEditor = null;
            }
        }
    }

}
