// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.changes.TextChange): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.changes;

import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;

/** Replaces oldText at offset of a text node's buffer with newText and saves the node. */
public class TextChange implements RefactoringChange {
    private final TextNode _node;
    private final int _offset;
    private final String _oldText;
    private final String _newText;

    public TextChange(TextNode node, int offset, String oldText, String newText) {
        _node = node;
        _offset = offset;
        _oldText = oldText;
        _newText = newText;
    }

    public TextNode getTextNode() {
        return _node;
    }

    public int getOffset() {
        return _offset;
    }

    public void apply() throws Exception {
        TextBuffer buffer = _node.acquireTextBuffer();
        try {
            buffer.remove(_offset, _oldText.length());
            buffer.insert(_offset, _newText);
        } finally {
            _node.releaseTextBuffer();
        }
        _node.save();
    }
}
