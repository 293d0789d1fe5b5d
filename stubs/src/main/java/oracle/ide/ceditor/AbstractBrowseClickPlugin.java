// Stand-in for the IDE host API (oracle.ide.ceditor.AbstractBrowseClickPlugin): only the members the plug-in calls.
package oracle.ide.ceditor;

import java.awt.Point;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.EditorPlugin;
import oracle.javatools.editor.language.NumberRange;

/** Follows a link under the mouse on ctrl-click; subclasses say where the links are. */
public abstract class AbstractBrowseClickPlugin extends EditorPlugin {
  protected abstract void performDeclarationClick(Point clickPoint);

  protected abstract NumberRange getIdentifierAtOffset(int offset);

  /** The text of the pane the plugin is installed on. */
  protected TextBuffer getTextBuffer() {
    BasicDocument doc = getEditorPane() != null ? getEditorPane().getBasicDocument() : null;
    return doc != null ? doc.getTextBuffer() : new TextBuffer();
  }
}
