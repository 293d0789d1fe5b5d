/*
 * Picks Java sources that carry a WebService annotation for an overview category. getQueryCriteria
 * asks the index for .java files with that annotation. accept first rejects any other suffix, then
 * looks the annotation up in the project's index for this URL while holding the file node's read
 * lock, and releases the index afterwards.
 */
package oracle.jdeveloper.appoverview;

import java.net.URL;
import java.util.concurrent.Callable;

import oracle.ide.category.URLDataProvider;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class WebServiceClassCategoryDataProvider extends URLDataProvider {
    public WebServiceClassCategoryDataProvider() {
        super();
    }

    public QueryCriteria getQueryCriteria() {
        QueryCriteria qc = new QueryCriteria();
        qc.put("file.extension",
               ".java");
        qc.put("java.annotation", "WebService");
        return qc;
    }

    public boolean accept(Project project, final URL url) {
        if (!URLFileSystem.getSuffix(url).equals(".java")) {
            return false;
        }
        int[][] result = null;
        try {

            Node fileNode = NodeFactory.findOrCreate(url);

            final Index i =
                IndexManager.getIndexManager().getIndex(project);
            try {
                result =
                        fileNode.callUnderReadLock(new Callable<int[][]>() {

                    @Override
                    public int[][] call() {
                        return i.locate(url,
                                        "java.annotation",
                                        "WebService");
                    }
                });
            } finally {
                // Runs in finally, so the index obtained from getIndex is released even when
                // locate throws.
                i.release();
            }
        }
        catch (Exception e) {
        }
        // Any exception leaves result null, so the file is rejected; otherwise it is accepted only
        // when the first row of located positions is non-empty.
        return (result != null) && (result[0].length > 0);
    }


}
