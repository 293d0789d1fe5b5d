// Stand-in for the host's Java source model: a source file over com.github.javaparser.
package oracle.javatools.parser.java.v2.internal.jp;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.*;
import oracle.javatools.parser.java.v2.write.SourceFileListener;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;

public class JpFile extends JpElement implements SourceFile
{
    URL url;
    CompilationUnit cu;
    String text;
    JavaManager provider;
    long stamp;
    boolean expired;
    boolean parseErrors;
    final List<SourceFileListener> listeners = new ArrayList<SourceFileListener>();
    JpTransaction txn;
    /** The wrapper kept for each parser node of this file. */
    final Map<Node, JpElement> elements = new IdentityHashMap<Node, JpElement>();

    private JpFile() { super(null, null); }

    static com.github.javaparser.JavaParser parser()
    {
        ParserConfiguration pc = new ParserConfiguration();
        pc.setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_8);
        return new com.github.javaparser.JavaParser(pc);
    }

    /** Parses text into a source file; url may be null. */
    public static JpFile parse(URL url, String text, JavaManager provider)
    {
        JpFile f = new JpFile();
        f.url = url;
        f.provider = provider;
        f.load(text);
        return f;
    }

    /** Reads and parses a file on disk; null when it does not exist. */
    public static JpFile read(URL url, JavaManager provider)
    {
        File file = toFile(url);
        if (file == null && url != null && oracle.ide.net.URLFileSystem.exists(url)) {
            // a file of another scheme (a helper's, such as temporary sources): read through the URL file system
            try (java.io.InputStream in = oracle.ide.net.URLFileSystem.openInputStream(url)) {
                return parse(url, new String(in.readAllBytes(), StandardCharsets.UTF_8), provider);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        if (file == null || !file.isFile())
            return null;
        try {
            JpFile f = parse(url, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), provider);
            f.stamp = file.lastModified();
            return f;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static File toFile(URL url)
    {
        if (url == null || !"file".equals(url.getProtocol()))
            return null;
        try {
            return new File(url.toURI());
        } catch (Exception e) {
            return new File(url.getPath());
        }
    }

    /** A file made by the plug-in (empty when created): printed whole by the pretty printer. */
    boolean fresh;

    void load(String text)
    {
        this.text = text;
        if (text.trim().isEmpty())
            fresh = true;
        com.github.javaparser.ParseResult<CompilationUnit> r = parser().parse(text);
        parseErrors = !r.isSuccessful();
        cu = r.getResult().orElse(new CompilationUnit());
        try {
            LexicalPreservingPrinter.setup(cu);
        } catch (RuntimeException e) {
            // printed plainly on commit
        }
        node = cu;
        file = this;
    }

    /** True when the file on disk changed since it was read. */
    public boolean isStale()
    {
        File f = toFile(url);
        return f != null && f.lastModified() != stamp;
    }

    String print()
    {
        if (fresh)
            return cu.toString();
        try {
            return LexicalPreservingPrinter.print(cu);
        } catch (RuntimeException e) {
            return cu.toString();
        }
    }

    /** The buffer the file was parsed from, kept up to date on commit. */
    oracle.javatools.buffer.TextBuffer buffer;

    public void setTextBuffer(oracle.javatools.buffer.TextBuffer tb) { buffer = tb; }

    /** Written since parsed: nodes added by edits have no position in the text yet. */
    private boolean edited;

    void write(String newText)
    {
        text = newText;
        edited = true;
        if (buffer != null) {
            buffer.removeToEnd(0);
            buffer.append(newText);
        }
        File f = toFile(url);
        if (f == null && url != null) {
            try (java.io.OutputStream out = oracle.ide.net.URLFileSystem.openOutputStream(url)) {
                out.write(newText.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                // a scheme no helper writes keeps the text in the model only
            }
        }
        if (f != null) {
            try {
                if (f.getParentFile() != null)
                    f.getParentFile().mkdirs();
                Files.write(f.toPath(), newText.getBytes(StandardCharsets.UTF_8));
                stamp = f.lastModified();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JavaManager getProvider() { return provider; }
    public void setProvider(JavaManager p) { provider = p; }
    public URL getURL() { return url; }
    public boolean hasParseErrors() { return parseErrors; }
    public boolean isExpired() { return expired || isStale(); }
    public void expire()
    {
        expired = true;
        for (SourceFileListener l : new ArrayList<SourceFileListener>(listeners))
            l.expiredUpdate(this);
    }
    public void addSourceFileListener(SourceFileListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeSourceFileListener(SourceFileListener l) { listeners.remove(l); }

    public SourceTransaction beginTransaction()
    {
        txn = new JpTransaction(this);
        return txn;
    }
    public SourceTransaction getTransaction() { return txn; }
    public SourceFactory getFactory() { return new JpFactory(this); }

    public String getPackageName()
    {
        return cu.getPackageDeclaration().map(p -> p.getNameAsString()).orElse("");
    }
    public void setPackageName(String name)
    {
        if (name == null || name.isEmpty())
            cu.removePackageDeclaration();
        else
            cu.setPackageDeclaration(name);
    }

    public Collection getClasses()
    {
        List<JavaClass> l = new ArrayList<JavaClass>();
        for (TypeDeclaration<?> t : cu.getTypes())
            l.add(one(this, new JpClass(this, t)));
        return l;
    }
    public JavaClass getPrimaryClass() { return getSourcePrimaryClass(); }
    public SourceClass getSourcePrimaryClass()
    {
        TypeDeclaration<?> first = null;
        String base = null;
        if (url != null) {
            String p = url.getPath();
            base = p.substring(p.lastIndexOf('/') + 1).replaceFirst("\\.java$", "");
        }
        for (TypeDeclaration<?> t : cu.getTypes()) {
            if (t.getNameAsString().equals(base))
                return one(this, new JpClass(this, t));
            if (first == null || (t.isPublic() && !first.isPublic()))
                first = t;
        }
        return first == null ? null : one(this, new JpClass(this, first));
    }

    /** The innermost element at a character offset of the text the file was read from, or null. */
    public SourceElement getElementAt(int offset)
    {
        if (edited) {
            // positions are those of the text as written: parsed again, as the editor does
            edited = false;
            load(text);
        }
        int line = 1, col = 1;
        for (int i = 0; i < offset && i < text.length(); i++) {
            if (text.charAt(i) == '\n') { line++; col = 1; } else col++;
        }
        com.github.javaparser.Position p = new com.github.javaparser.Position(line, col);
        Node at = null;
        for (Node n = cu; n != null; ) {
            at = n;
            n = null;
            for (Node c : at.getChildNodes())
                if (c.getRange().map(r -> r.contains(p)).orElse(false)) { n = c; break; }
        }
        return at == null || at == cu ? null : wrap(at);
    }

    public ImportNames getSourceImportNames() { return new JpImportNames(this); }
    public List getSourceImports()
    {
        List l = new ArrayList();
        for (ImportDeclaration d : cu.getImports())
            l.add(wrap(d));
        return l;
    }

    public String getText() { return print(); }
    public SourceFile getOwningSourceFile() { return this; }
    public SourceElement getParent() { return null; }
    public JavaElement getOwner() { return null; }
    public JavaFile getFile() { return this; }
    public String getName() { return url == null ? null : url.getPath().substring(url.getPath().lastIndexOf('/') + 1); }

    /** The qualified name of a type name as written in this file. */
    public String resolve(String name)
    {
        if (name == null)
            return null;
        int gen = name.indexOf('<');
        if (gen >= 0)
            name = name.substring(0, gen);
        String dims = "";
        while (name.endsWith("[]")) {
            dims += "[]";
            name = name.substring(0, name.length() - 2);
        }
        name = name.trim();
        return resolveBare(name) + dims;
    }

    private String resolveBare(String name)
    {
        if (JpTypes.isPrimitive(name))
            return name;
        String first = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        String rest = name.substring(first.length());
        for (ImportDeclaration d : cu.getImports()) {
            if (!d.isAsterisk() && !d.isStatic() && d.getNameAsString().endsWith("." + first))
                return d.getNameAsString() + rest;
        }
        for (TypeDeclaration<?> t : cu.getTypes()) {
            if (t.getNameAsString().equals(first))
                return qualify(getPackageName(), name);
            for (com.github.javaparser.ast.body.BodyDeclaration<?> b : t.getMembers())
                if (b instanceof TypeDeclaration && ((TypeDeclaration<?>)b).getNameAsString().equals(first))
                    return qualify(getPackageName(), t.getNameAsString() + "." + name);
        }
        if (name.contains(".") && Character.isLowerCase(name.charAt(0)))
            return name;
        String pkg = getPackageName();
        if (JpTypes.exists(provider, qualify(pkg, first)))
            return qualify(pkg, name);
        for (ImportDeclaration d : cu.getImports()) {
            if (d.isAsterisk() && !d.isStatic() && JpTypes.exists(provider, d.getNameAsString() + "." + first))
                return d.getNameAsString() + "." + name;
        }
        if (JpTypes.exists(provider, "java.lang." + first))
            return "java.lang." + name;
        return name;
    }

    static String qualify(String pkg, String name)
    {
        return pkg == null || pkg.isEmpty() ? name : pkg + "." + name;
    }

    /** Wraps a parser node in the element type the model names. */
    public SourceElement wrap(Node n)
    {
        return JpElement.wrap(this, n);
    }

    /** The import names, read as a list or a set: adding or removing one edits the imports. */
    static class JpImportNames extends ImportNames
    {
        private final JpFile f;
        JpImportNames(JpFile f)
        {
            this.f = f;
            for (ImportDeclaration d : f.cu.getImports())
                super.add(d.getNameAsString() + (d.isAsterisk() ? ".*" : ""));
        }
        public boolean add(String s)
        {
            if (contains(s))
                return false;
            super.add(s);
            boolean star = s.endsWith(".*");
            f.cu.addImport(star ? s.substring(0, s.length() - 2) : s, false, star);
            return true;
        }
        public boolean remove(Object o)
        {
            boolean r = super.remove(o);
            for (ImportDeclaration d : new ArrayList<ImportDeclaration>(f.cu.getImports()))
                if ((d.getNameAsString() + (d.isAsterisk() ? ".*" : "")).equals(o))
                    d.remove();
            return r;
        }
    }
}
