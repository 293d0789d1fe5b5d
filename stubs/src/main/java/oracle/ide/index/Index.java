// Stand-in for the IDE host API (oracle.ide.index.Index): only the members the plug-in calls.
package oracle.ide.index;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.ide.index.keyword.KeywordCriteria;
import oracle.ide.index.task.BackgroundTask;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Element;

/** The entries recorded for the files under one folder of a project. */
public class Index {
    private final IndexManager _manager;
    private final Project _project;
    private final File _root;
    private final ReentrantLock _lock = new ReentrantLock();
    private volatile Map<URL, Map<String, List<Integer>>> _data;
    /** When each file was last indexed (its modification time then); entries of unchanged files are kept. */
    private final Map<URL, Long> _stamps = new HashMap<URL, Long>();

    Index(IndexManager manager, Project project, File root) {
        _manager = manager;
        _project = project;
        _root = root;
    }

    Project getProject() {
        return _project;
    }

    File getRoot() {
        return _root;
    }

    /** The file changed in memory or on disk: it is indexed again on the next build. */
    synchronized void invalidate(URL url) {
        _stamps.remove(url);
    }

    public void lock() throws InterruptedException, LockFailedException {
        if (!_lock.tryLock(60, TimeUnit.SECONDS))
            throw new LockFailedException("index busy");
    }

    public void unlock() {
        if (_lock.isHeldByCurrentThread())
            _lock.unlock();
    }

    public void release() {
    }

    public synchronized void blockingBuild() throws InterruptedException {
        Map<URL, Map<String, List<Integer>>> old = _data;
        Map<URL, Map<String, List<Integer>>> data = new HashMap<URL, Map<String, List<Integer>>>();
        List<File> files = new ArrayList<File>();
        collect(_root, files);
        for (File f : files) {
            try {
                URL url = f.toURI().toURL();
                Long stamp = _stamps.get(url);
                if (old != null && old.containsKey(url) && stamp != null && stamp.longValue() == f.lastModified()) {
                    data.put(url, old.get(url));
                    continue;
                }
                _stamps.put(url, Long.valueOf(f.lastModified()));
                Map<String, List<Integer>> entries = new HashMap<String, List<Integer>>();
                indexBuiltIn(f, entries);
                indexWithIndexers(url, entries);
                data.put(url, entries);
            } catch (Exception e) {
                // a file that cannot be read is left out
            }
        }
        _data = data;
    }

    /** The files matching the criteria; the index is first brought up to date (files changed, added or removed since). */
    public URL[] blockingQuery(QueryCriteria criteria) throws InterruptedException, QueryFailedException {
        blockingBuild();
        List<URL> result = new ArrayList<URL>();
        try {
            for (Map.Entry<URL, Map<String, List<Integer>>> e : _data.entrySet()) {
                if (matches(e.getKey(), e.getValue(), criteria))
                    result.add(e.getKey());
            }
        } catch (Exception ex) {
            throw new QueryFailedException(ex.getMessage(), ex);
        }
        return result.toArray(new URL[result.size()]);
    }

    public QueryProgress query(final QueryCriteria criteria, final ResultCallback<URL> callback) {
        final QueryProgress progress = new QueryProgress();
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    for (URL url : blockingQuery(criteria)) {
                        if (progress.isCancelled())
                            break;
                        callback.result(url);
                    }
                } catch (Exception e) {
                } finally {
                    progress.setProgress(100);
                    callback.done();
                }
            }
        }, "index query");
        t.setDaemon(true);
        t.start();
        return progress;
    }

    public BackgroundTask<URL[]> query(final QueryCriteria criteria) {
        return new BackgroundTask<URL[]>("Searching " + _root.getName(), new Callable<URL[]>() {
            public URL[] call() throws Exception {
                return blockingQuery(criteria);
            }
        }).start();
    }

    /**
     * Where a file holds an entry: one row with the offset of each entry under the key whose value
     * matches ("" matches any); the row is empty when there is none.
     */
    public int[][] locate(URL url, String key, String value) {
        if (_data == null) {
            try {
                blockingBuild();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new int[][] { new int[0] };
            }
        }
        Map<String, List<Integer>> entries = _data.get(url);
        List<Integer> hashes = entries == null ? null : entries.get(key);
        int n = 0;
        if (hashes != null) {
            for (Integer h : hashes)
                if (value == null || value.length() == 0 || h.intValue() == value.hashCode())
                    n++;
        }
        return new int[][] { new int[n] };
    }

    private boolean matches(URL url, Map<String, List<Integer>> entries, QueryCriteria criteria) throws Exception {
        for (Map.Entry<String, String> c : criteria.entrySet()) {
            String value = c.getValue() == null ? "" : c.getValue();
            if (KeywordCriteria.KEY.equals(c.getKey())) {
                String text = new String(Files.readAllBytes(new File(url.toURI()).toPath()), StandardCharsets.UTF_8);
                if (!Pattern.compile("\\b" + Pattern.quote(value) + "\\b").matcher(text).find())
                    return false;
                continue;
            }
            List<Integer> hashes = entries.get(c.getKey());
            if (hashes == null)
                return false;
            if (value.length() == 0)
                continue;
            boolean any = false;
            for (String alt : value.split("\\|")) {
                any |= hashes.contains(alt.hashCode());
            }
            if (!any)
                return false;
        }
        return true;
    }

    private void indexWithIndexers(URL url, final Map<String, List<Integer>> entries) {
        List<Indexer> indexers = _manager.getIndexers();
        if (indexers.isEmpty())
            return;
        Node node;
        try {
            node = NodeFactory.findOrCreate(url);
        } catch (Exception e) {
            return;
        }
        if (node == null)
            return;
        IndexingContext context = new IndexingContext(node, _project);
        DataCollector collector = new DataCollector() {
            public void add(String key, int hash, int offset, int length, int flags) {
                put(entries, key, hash);
            }
        };
        for (Indexer indexer : indexers) {
            try {
                indexer.startIndexing(context);
                indexer.index(context, collector);
                indexer.endIndexing(context);
            } catch (RuntimeException e) {
                // an indexer failing on one file does not stop the others
            }
        }
    }

    private static void indexBuiltIn(File f, Map<String, List<Integer>> entries) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : "";
        put(entries, "file.extension", ext.hashCode());
        if (".java".equals(ext)) {
            try {
                CompilationUnit cu = StaticJavaParser.parse(f);
                for (AnnotationExpr a : cu.findAll(AnnotationExpr.class)) {
                    put(entries, "java.annotation", a.getName().getIdentifier().hashCode());
                }
                for (ClassOrInterfaceDeclaration c : cu.findAll(ClassOrInterfaceDeclaration.class)) {
                    for (ClassOrInterfaceType t : c.getExtendedTypes())
                        put(entries, "java.extends.or.implements", t.getName().getIdentifier().hashCode());
                    for (ClassOrInterfaceType t : c.getImplementedTypes())
                        put(entries, "java.extends.or.implements", t.getName().getIdentifier().hashCode());
                }
            } catch (Exception e) {
                // unparsable source: only its extension is recorded
            }
        } else if (f.length() < 4000000) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
                db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
                Element root = db.parse(f).getDocumentElement();
                put(entries, "xml.root.element", root.getLocalName().hashCode());
                put(entries, "xml.root.namespace", String.valueOf(root.getNamespaceURI()).hashCode());
            } catch (Exception e) {
                // not XML
            }
        }
    }

    private static void put(Map<String, List<Integer>> entries, String key, int hash) {
        List<Integer> l = entries.get(key);
        if (l == null) {
            l = new ArrayList<Integer>();
            entries.put(key, l);
        }
        l.add(hash);
    }

    private static void collect(File dir, List<File> files) {
        File[] list = dir.listFiles();
        if (list == null)
            return;
        for (File f : list) {
            if (f.getName().startsWith("."))
                continue;
            if (f.isDirectory())
                collect(f, files);
            else
                files.add(f);
        }
    }
}
