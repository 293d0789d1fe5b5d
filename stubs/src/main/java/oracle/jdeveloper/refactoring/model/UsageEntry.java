// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.UsageEntry): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;

/** One place in a text file a refactoring changes. */
public class UsageEntry {
    private final TextNode _node;
    private final int _offset;
    private final int _length;

    private UsageEntry(TextNode node, int offset, int length) {
        _node = node;
        _offset = offset;
        _length = length;
    }

    /** Null when the file has no text node. */
    public static UsageEntry createEntry(Project project, URL url, int offset, int length, int kind) {
        Node node = NodeFactory.find(url);
        if (!(node instanceof TextNode)) {
            try {
                node = NodeFactory.findOrCreate(url);
            } catch (Exception e) {
                return null;
            }
        }
        return node instanceof TextNode ? new UsageEntry((TextNode)node, offset, length) : null;
    }

    public TextNode getTextNode() {
        return _node;
    }

    public int getOffset() {
        return _offset;
    }

    public int getLength() {
        return _length;
    }
}
