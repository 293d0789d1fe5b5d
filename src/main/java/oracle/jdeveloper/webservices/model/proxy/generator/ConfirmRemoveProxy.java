/*
 * Builds the list of nodes to delete when a web service proxy is removed. The list holds the proxy
 * node, its non-Java children, any class-less package-info.java child, and the nodes of the Java
 * classes declared in its Java children that pass a usage check. getFilesToRemove gathers those
 * classes into a shared set and runs findClassesSafeToRemove inside a progress bar. It waits for
 * the progress bar to finish before reading the set. The check drops each class still referenced
 * by name from the web root or from META-INF files, and any lock or query failure empties the set
 * so that no class nodes are deleted.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.index.keyword.KeywordCriteria;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.generator.ConfirmRemoveService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.MappingFileNode;

public class ConfirmRemoveProxy extends ConfirmRemoveService {

    /**
     * Created in getFilesToRemove and read back by its Runnable to mark the progress bar done.
     */
    private ProgressBar m_progress;

    public ConfirmRemoveProxy(boolean promptBeforeRemove) {
        super(promptBeforeRemove);
    }

    /**
     * The proxy node always comes first in a non-empty result, and getFileText reads its label
     * from index 0.
     */
    public List getFilesToRemove() {
        WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
        URL proxyNodeUrl = proxy.getModelLocation();
        Node proxyNode = null;
        if (proxyNodeUrl!=null)
            proxyNode = NodeFactory.find(proxyNodeUrl);
        // Falls back to the proxy file URL when the model location is unset or has no node.
        if (proxyNode == null)
            proxyNode = NodeFactory.find(proxy.getProxyFileURL());
        // Without a proxy node nothing is removed.
        if (proxyNode == null)
            return new ArrayList();

        List toRemove = new ArrayList();
        toRemove.add(proxyNode);
        Iterator it = proxyNode.getChildren();
        // Final so the anonymous Runnable can fill it. Being a set, a class reached twice is
        // checked only once.
        final Set classesToRemove = new HashSet();
        final JavaManager jm =
            JavaManager.getJavaManager(proxy.getTargetProject());
        while (it.hasNext()) {
            Node next = (Node)it.next();
            if (next instanceof JavaSourceNode) {
                URL nextURL = next.getURL();
                // Java children are not added directly; only their declared classes are collected,
                // and their nodes are added later if they survive the check.
                Iterator classes = jm.getFile(nextURL).getClasses().iterator();
                if (classes.hasNext()) {
                    while (classes.hasNext()) {
                        JavaClass cls = (JavaClass)classes.next();
                        classesToRemove.add(cls);
                    }
                } else if ("package-info.java".equals(URLFileSystem.getFileName(nextURL))) {
                    toRemove.add(next);
                }
            } else {
                // Every child that is not a Java source node is removed without any check.
                toRemove.add(next);
            }
        }
        m_progress =
                new ProgressBar(Ide.getMainWindow(), GeneratorArb.getString(63),
                                new Runnable() {
                public void run() {
                    try {
                        findClassesSafeToRemove(classesToRemove, proxy.getTargetProject(),
                                                jm);
                    } finally {
                        // Marking done in finally lets waitUntilDone return even when the check
                        // throws.
                        m_progress.setDoneStatus();
                    }
                }
            }, true);
        m_progress.start(GeneratorArb.getString(63),
                         null);
        // Blocks until the check completes, so the loop below sees the filtered set.
        m_progress.waitUntilDone();
        it = classesToRemove.iterator();
        while (it.hasNext()) {
            JavaClass jc = (JavaClass)it.next();
            Node jcNode = NodeFactory.find(jc.getURL());
            // A class whose node cannot be found is skipped. The contains check stops duplicates:
            // for example, two classes declared in one file map to the same node, which is added
            // once.
            if (jcNode !=null &&  !toRemove.contains(jcNode))
                toRemove.add(jcNode);
        }
        return toRemove;
    }

    protected String getTitle() {
        return WebServicesArb.getString(89);
    }

    protected String getFileText(List toRemove) {
        // Names the proxy node, the first entry of the list, in the confirmation text.
        return WebServicesArb.format(90,
                                     ((Node)toRemove.get(0)).getShortLabel());
    }

    protected String getListText() {
        return WebServicesArb.getString(91);
    }

    protected String getHelpID() {
        return "f1_wsdeletewsproxy_html";
    }

    /**
     * A class is kept in the set only if none of its usages are found, and the superclass check
     * then runs on whatever is left. Any lock or query failure clears the set and returns without
     * calling the superclass.
     */
    protected void findClassesSafeToRemove(Set classesToRemove,
                                              Project project,
                                              JavaManager jm) {
        URL webRoot =
            J2eeSettings.getInstance(project).getHtmlRootDirectory();
        List srcPath =
            PathsConfiguration.getInstance(project).getProjectSourcePath().asList();
        URL ejbRoot = null;
        // Takes the first source root that has a META-INF directory. For example, with roots src
        // and gen where only gen/META-INF exists, ejbRoot is gen/META-INF.
        for (int i = 0; ejbRoot == null && i < srcPath.size(); i++) {
            URL next = URLFactory.newDirURL((URL)srcPath.get(i), "META-INF");
            if (URLFileSystem.exists(next)) {
                ejbRoot = next;
            }
        }
        IndexManager imgr = IndexManager.getIndexManager();
        // Released by the outermost finally on every path. It is unlocked only after its lock has
        // succeeded.
        Index webRootIndex = imgr.getIndex(project, webRoot);
        try {
            try {
                // If this lock fails, the inner finally that unlocks is never entered, so the
                // index is only released.
                webRootIndex.lock();
            } catch (InterruptedException ie) {
                classesToRemove.clear();
                return;
            } catch (LockFailedException lfe) {
                classesToRemove.clear();
                return;
            }
            try {
                Index srcIndex = null;
                // The project's Java index is consulted only when a META-INF directory was found.
                if (ejbRoot != null) {
                    ContentSet content = PathsConfiguration.getInstance(project).getJavaContentSet();
                    srcIndex = imgr.getIndex(project, content);
                    try {
                        srcIndex.lock();
                    } catch (InterruptedException ie) {
                        // Released here because the finally that unlocks and releases it belongs
                        // to the later try, which has not been entered yet.
                        srcIndex.release();
                        classesToRemove.clear();
                        return;
                    } catch (LockFailedException lfe) {
                        srcIndex.release();
                        classesToRemove.clear();
                        return;
                    }
                }
                try {
                    for (Iterator classIt = classesToRemove.iterator();
                         classIt.hasNext(); ) {
                        JavaClass classToRemove =
                            (JavaClass)classIt.next();
                        String name = classToRemove.getQualifiedName();
                        String shortName = JotNames.getShortClassName(name);
                        List used = new ArrayList();
                        // Usages are matched by keyword on the short class name. For example,
                        // com.acme.Foo is searched as Foo.
                        QueryCriteria criteria = KeywordCriteria.get(shortName);
                        // Every web root hit counts as a possible usage.
                        used.addAll(Arrays.asList(webRootIndex.blockingQuery(criteria)));
                        if (ejbRoot != null) {
                            URL[] found = srcIndex.blockingQuery(criteria);
                            for (int i = 0; i < found.length; i++) {
                                // A source hit counts only when it can be expressed relative to
                                // the META-INF directory.
                                if (URLFileSystem.toRelativeSpec(found[i],
                                                                 ejbRoot,
                                                                 true) !=
                                    null) {
                                    used.add(found[i]);
                                }
                            }
                        }
                        // The class is taken out of the removal set at the first hit whose node is
                        // not a MappingFileNode. A hit with no node also counts, since null is not
                        // an instance. Hits that are mapping files alone do not keep the class.
                        for (int i = 0; i < used.size(); i++) {
                            Node usedNode = NodeFactory.find((URL)used.get(i));
                            if (!(usedNode instanceof MappingFileNode)) {
                                classIt.remove();
                                break;
                            }
                        }
                    }
                } catch (InterruptedException ie) {
                    classesToRemove.clear();
                    return;
                } catch (QueryFailedException qfe) {
                    classesToRemove.clear();
                    return;
                } finally {
                    // The source index exists only when ejbRoot is set, so it is unlocked and
                    // released under the same condition.
                    if (ejbRoot != null) {
                        srcIndex.unlock();
                        srcIndex.release();
                    }
                }
            } finally {
                webRootIndex.unlock();
            }
        } finally {
            webRootIndex.release();
        }

        // Reached only when both index checks completed without failure.
        super.findClassesSafeToRemove(classesToRemove, project, jm);
    }
}
