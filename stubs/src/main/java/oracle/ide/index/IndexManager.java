// Stand-in for the IDE host API (oracle.ide.index.IndexManager): only the members the plug-in calls.
package oracle.ide.index;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.model.Project;
import oracle.ideimpl.index.util.ContentSetRoot;

/**
 * Hands out the index of a project: the files under the project's folder, with built-in entries
 * (file.extension, java.annotation, java.extends.or.implements, xml.root.element,
 * xml.root.namespace, keywords) and those of the registered indexers.
 */
public class IndexManager {
    private static final IndexManager INSTANCE = new IndexManager();
    private final List<Indexer> _indexers = new CopyOnWriteArrayList<Indexer>();
    private final List<Index> _indexes = new CopyOnWriteArrayList<Index>();

    public static IndexManager getIndexManager() {
        return INSTANCE;
    }

    /** Registers an indexer (the manifest's index hook). */
    public void addIndexer(Indexer indexer) {
        _indexers.add(indexer);
    }

    public List<Indexer> getIndexers() {
        return _indexers;
    }

    public Index getIndex(Project project) {
        return getIndex(project, projectFolder(project));
    }

    /** The index of a project part; the part is a content set (the project folder is used) or a folder URL. */
    public Index getIndex(Project project, Object part) {
        File root = part instanceof URL && "file".equals(((URL)part).getProtocol()) ?
                    new File(((URL)part).getPath()) : projectFolder(project);
        for (Index index : _indexes) {
            if (index.getProject() == project && index.getRoot().equals(root))
                return index;
        }
        Index index = new Index(this, project, root);
        _indexes.add(index);
        return index;
    }

    public Collection<ContentSetRoot> getRoots() {
        List<ContentSetRoot> roots = new ArrayList<ContentSetRoot>();
        for (Index index : _indexes) {
            try {
                roots.add(new ContentSetRoot(index.getProject(), index.getRoot().toURI().toURL()));
            } catch (Exception e) {
            }
        }
        return roots;
    }

    /** A file changed: the indexes index it again on their next build. */
    public void fileChanged(URL url) {
        for (Index index : _indexes) {
            index.invalidate(url);
        }
    }

    private static File projectFolder(Project project) {
        URL url = project.getURL();
        File f = new File(url.getPath());
        return url.getPath().endsWith("/") || f.isDirectory() ? f : f.getParentFile();
    }
}
