// Stand-in for the XML editor library (oracle.bali.xml.editor.plugins.AutomaticEndTagProvider): installed only.
package oracle.bali.xml.editor.plugins;

import oracle.javatools.editor.EditorPlugin;

public class AutomaticEndTagProvider extends EditorPlugin {
}
