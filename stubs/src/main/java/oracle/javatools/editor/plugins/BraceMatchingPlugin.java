// Stand-in for the host's code editor (oracle.javatools.editor.plugins.BraceMatchingPlugin): installed only.
package oracle.javatools.editor.plugins;

import oracle.javatools.editor.EditorPlugin;

public class BraceMatchingPlugin extends EditorPlugin {
}
