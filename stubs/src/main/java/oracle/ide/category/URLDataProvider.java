// Stand-in for the IDE host API (oracle.ide.category.URLDataProvider): only the members the plug-in calls.
package oracle.ide.category;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.model.Project;

/**
 * Supplies the files of an application overview category: the project's index is queried with the
 * provider's criteria and each hit is offered to accept.
 */
public abstract class URLDataProvider {
    public abstract oracle.ide.index.QueryCriteria getQueryCriteria();

    public abstract boolean accept(Project project, URL url);

    /** The files of the category in the project. */
    public List<URL> getURLs(Project project) throws Exception {
        Index index = IndexManager.getIndexManager().getIndex(project);
        List<URL> result = new ArrayList<URL>();
        try {
            for (URL url : index.blockingQuery(getQueryCriteria())) {
                if (accept(project, url))
                    result.add(url);
            }
        } finally {
            index.release();
        }
        return result;
    }
}
