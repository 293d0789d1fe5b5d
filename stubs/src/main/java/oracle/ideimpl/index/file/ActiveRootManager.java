// Stand-in for the IDE host API (oracle.ideimpl.index.file.ActiveRootManager): only the members the plug-in calls.
package oracle.ideimpl.index.file;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.ide.index.IndexManager;
import oracle.ide.index.file.FileChange;
import oracle.ideimpl.index.util.ContentSetRoot;

/** Knows the folders the index covers; file changes mark the indexes for rebuilding. */
public class ActiveRootManager {
    private static final ActiveRootManager INSTANCE = new ActiveRootManager();

    public static ActiveRootManager getInstance() {
        return INSTANCE;
    }

    public Collection<ContentSetRoot> getRootsContaining(URL url) {
        List<ContentSetRoot> roots = new ArrayList<ContentSetRoot>();
        String spec = url.toExternalForm();
        for (ContentSetRoot root : IndexManager.getIndexManager().getRoots()) {
            if (spec.startsWith(root.getRoot().toExternalForm())) {
                roots.add(root);
            }
        }
        return roots;
    }

    public void notifyRoots(FileChange change) {
        IndexManager.getIndexManager().fileChanged(change.getURL());
    }
}
