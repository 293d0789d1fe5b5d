// Stand-in for the IDE host API (oracle.jdeveloper.java.JavaManager): only the members the plug-in calls.
// The Java source model of a project: source files on its source path, parsed with com.github.javaparser;
// other classes are read from the running class path.
package oracle.jdeveloper.java;

import java.io.File;
import java.net.URL;
import java.util.*;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.internal.jp.JpFile;
import oracle.javatools.parser.java.v2.internal.jp.JpTypes;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.model.PathsConfiguration;

public class JavaManager extends JavaModel
{
    private static final Map<Object, JavaManager> managers = new WeakHashMap<Object, JavaManager>();
    private static final Object NO_PROJECT = new Object();

    private final Project project;
    private final Map<URL, JpFile> files = new HashMap<URL, JpFile>();
    private final CacheSupport cache = new CacheSupport();

    private final URLPath sourcePath;

    protected JavaManager(Project project) { this.project = project; this.sourcePath = null; }

    protected JavaManager(URLPath sourcePath) { this.project = null; this.sourcePath = sourcePath; }

    /** A manager over the given source path; other classes come from the running class path. */
    public static JavaManager getJavaManager(URLPath sourcePath, URLPath classPath)
    {
        return new JavaManager(sourcePath == null ? new URLPath() : sourcePath);
    }

    private URLPath sourcePath()
    {
        if (sourcePath != null)
            return sourcePath;
        return project == null ? new URLPath() : PathsConfiguration.getInstance(project).getProjectSourcePath();
    }

    public static synchronized JavaManager getJavaManager(Project project)
    {
        Object key = project == null ? NO_PROJECT : project;
        JavaManager m = managers.get(key);
        if (m == null) {
            m = new JavaManager(project);
            managers.put(key, m);
        }
        return m;
    }

    public static JavaManager getInstance(Project project) { return getJavaManager(project); }

    public Project getProject() { return project; }

    /** The parsed source file at the URL, read again when the file changed; null when there is none. */
    public synchronized SourceFile getSourceFile(URL url)
    {
        if (url == null)
            return null;
        JpFile f = files.get(url);
        if (f != null && !f.isStale())
            return f;
        JpFile fresh = JpFile.read(url, this);
        if (f != null) {
            files.remove(url);
            f.expire();
        }
        if (fresh != null)
            files.put(url, fresh);
        return fresh;
    }

    public JavaFile getFile(URL url) { return getSourceFile(url); }

    /** A new, empty source file for the URL; written when its first transaction commits. */
    public synchronized SourceFile createSourceFile(URL url) throws java.io.IOException
    {
        JpFile f = JpFile.parse(url, "", this);
        files.put(url, f);
        return f;
    }

    public SourceTransaction beginTransaction(SourceFile file) { return file.beginTransaction(); }

    /** The class in the project's source path with the qualified name, or null. */
    public SourceClass getSourceClass(String qname)
    {
        if (qname == null || qname.isEmpty())
            return null;
        String[] parts = qname.split("\\.");
        for (URL root : sourcePath().asList()) {
            // Try a/b/C.java, then a/b/C.java holding member D for a.b.C.D, and so on.
            for (int n = parts.length; n >= 1; n--) {
                String path = String.join("/", Arrays.copyOfRange(parts, 0, n)) + ".java";
                URL u = URLFactory.newURL(root, path);
                if (u == null || !("file".equals(u.getProtocol()) ? new File(u.getPath()).isFile() : URLFileSystem.exists(u)))
                    continue;
                SourceFile sf = getSourceFile(u);
                if (sf == null)
                    continue;
                for (Object o : sf.getClasses()) {
                    SourceClass c = find((SourceClass)o, qname);
                    if (c != null)
                        return c;
                }
            }
        }
        return null;
    }

    private static SourceClass find(SourceClass c, String qname)
    {
        if (c.getQualifiedName().equals(qname))
            return c;
        if (!qname.startsWith(c.getQualifiedName() + "."))
            return null;
        for (SourceElement e : c.getContainedElements())
            if (e instanceof SourceClass) {
                SourceClass r = find((SourceClass)e, qname);
                if (r != null)
                    return r;
            }
        return null;
    }

    /** The class with the qualified name: from source first, then from the class path; null when unknown. */
    public JavaClass getClass(String qname)
    {
        int lt = qname == null ? -1 : qname.indexOf('<');
        if (lt > 0) {
            // a generic class with its type arguments, e.g. javax.xml.ws.Provider<javax.xml.transform.Source>
            Class<?> raw = JpTypes.load(qname.substring(0, lt).trim());
            return raw == null ? null : JpTypes.parameterized(raw, qname.substring(lt + 1, qname.lastIndexOf('>')).split(","));
        }
        JavaClass c = getSourceClass(qname);
        if (c != null)
            return c;
        Class<?> k = JpTypes.load(qname);
        if (k == null)
            return JpTypes.primitive(qname);
        return k.isPrimitive() ? null : (JavaClass)JpTypes.named(null, qname);
    }

    public CacheSupport getCacheSupport() { return cache; }

    public class CacheSupport
    {
        public void flushCache()
        {
            synchronized (JavaManager.this) {
                files.clear();
            }
        }
    }
}
