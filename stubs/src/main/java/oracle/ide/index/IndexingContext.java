// Stand-in for the IDE host API (oracle.ide.index.IndexingContext): only the members the plug-in calls.
package oracle.ide.index;

import oracle.ide.model.Node;
import oracle.ide.model.Project;

/** The file (as its node) an indexer is asked to index. */
public class IndexingContext {
    private final Node _node;
    private final Project _project;

    public IndexingContext(Node node, Project project) {
        _node = node;
        _project = project;
    }

    public Node getNode() {
        return _node;
    }

    public Project getProject() {
        return _project;
    }
}
