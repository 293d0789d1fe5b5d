// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.RefactoringManager): only the members the plug-in calls.
package oracle.jdeveloper.refactoring;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.changes.RefactoringChange;
import oracle.jdeveloper.refactoring.changes.TextChange;
import oracle.jdeveloper.refactoring.criteria.RenameMethodCriteria;
import oracle.jdeveloper.refactoring.events.RefactoringEvent;
import oracle.jdeveloper.refactoring.events.RefactoringListener;
import oracle.jdeveloper.refactoring.model.MethodDescription;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.TextChangeBasedRefactoringHandler;
import oracle.jdeveloper.refactoring.model.UsageModel;

/**
 * Runs a refactoring: each registered handler chooses files, finds usages and gives text changes,
 * which are applied; listeners hear before and after.
 */
public class RefactoringManager {
    private static final RefactoringManager INSTANCE = new RefactoringManager();
    private final List<TextChangeBasedRefactoringHandler> _handlers = new ArrayList<TextChangeBasedRefactoringHandler>();
    private final List<RefactoringListener> _listeners = new ArrayList<RefactoringListener>();

    public static RefactoringManager getRefactoringManager() {
        return INSTANCE;
    }

    public void registerUrlHandler(TextChangeBasedRefactoringHandler handler, double priority) {
        _handlers.add(handler);
    }

    public void addRefactoringListener(RefactoringListener listener) {
        _listeners.add(listener);
    }

    public void renameMethod(Context context, String className, String methodName, String newName,
                             String[] parameterTypes) {
        refactor(new SearchOperation(context, new RenameMethodCriteria(
            new MethodDescription(className, methodName, parameterTypes), newName)));
    }

    /**
     * Moves each class of the criteria to its new package and name: the handlers find the
     * references first; then the source file is rewritten under the new path (package declaration
     * and class name changed), the old file removed, and the references updated.
     */
    public void moveClasses(Context context, final oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria criteria, boolean preview) {
        List<String> olds = new ArrayList<String>(), news = new ArrayList<String>();
        for (Object[] m : criteria.getMovesSequence()) {
            olds.add(qualify((String)m[1], (String)m[2]));
            news.add(qualify((String)m[3], (String)m[4]));
        }
        if (!olds.isEmpty())
            refactor(new SearchOperation(context, new oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria(
                olds.toArray(new String[0]), news.toArray(new String[0]), false)), new Runnable() {
                public void run() { moveSources(criteria); }
            });
    }

    /** The Java part of a move: each class's source file written under its new package and name. */
    private static void moveSources(oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria criteria) {
        for (Object[] m : criteria.getMovesSequence()) {
            oracle.jdeveloper.java.JavaManager jm = (oracle.jdeveloper.java.JavaManager)m[0];
            String oldQ = qualify((String)m[1], (String)m[2]);
            oracle.javatools.parser.java.v2.model.SourceClass sc = jm == null ? null : jm.getSourceClass(oldQ);
            if (sc == null || sc.getURL() == null)
                continue;
            try {
                java.io.File oldFile = new java.io.File(sc.getURL().toURI());
                String text = new String(java.nio.file.Files.readAllBytes(oldFile.toPath()), "UTF-8");
                String pkgPath = ((String)m[1]).isEmpty() ? "" : ((String)m[1]).replace('.', '/') + "/";
                String path = oldFile.getPath().replace('\\', '/');
                String root = path.substring(0, path.length() - (pkgPath + m[2] + ".java").length());
                text = text.replaceFirst("(?m)^\\s*package\\s+[\\w.]+\\s*;", ((String)m[3]).isEmpty() ? "" : "package " + m[3] + ";");
                text = text.replaceAll("\\b" + m[2] + "\\b", (String)m[4]);
                java.io.File newFile = new java.io.File(root + (((String)m[3]).isEmpty() ? "" : ((String)m[3]).replace('.', '/') + "/") + m[4] + ".java");
                newFile.getParentFile().mkdirs();
                java.nio.file.Files.write(newFile.toPath(), text.getBytes("UTF-8"));
                if (!newFile.equals(oldFile)) {
                    oldFile.delete();
                    jm.getSourceFile(sc.getURL()); // the Java model drops the old file: its listeners hear it expire
                    // the class's node follows its file (services keep it as their child)
                    oracle.ide.model.Node node = oracle.ide.model.NodeFactory.find(sc.getURL());
                    URL newURL = oracle.ide.net.URLFactory.newFileURL(newFile.getPath());
                    if (node != null) {
                        oracle.ide.model.NodeFactory.recache(sc.getURL(), newURL, node, false);
                        node.setURL(newURL);
                        node.revert(); // its text is the moved file's
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String qualify(String pkg, String name) {
        return pkg == null || pkg.isEmpty() ? name : pkg + "." + name;
    }

    /**
     * The Java part of a method rename: the method's declarations (same name and parameter count)
     * in the class's source file get the new name; the file is written and its node reloaded.
     */
    private static void renameDeclaration(Project project, RenameMethodCriteria rename) {
        oracle.javatools.parser.java.v2.model.JavaClass jc =
            oracle.jdeveloper.java.JavaManager.getJavaManager(project).getClass(rename.getFqClassName());
        URL url = jc == null ? null : jc.getURL();
        if (url == null || !"file".equals(url.getProtocol()))
            return;
        try {
            java.io.File file = new java.io.File(url.toURI());
            com.github.javaparser.ast.CompilationUnit cu = com.github.javaparser.StaticJavaParser.parse(file);
            com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter.setup(cu);
            String simple = rename.getFqClassName().substring(rename.getFqClassName().lastIndexOf('.') + 1);
            String[] params = rename.getParameterTypes();
            boolean changed = false;
            for (com.github.javaparser.ast.body.ClassOrInterfaceDeclaration c :
                 cu.findAll(com.github.javaparser.ast.body.ClassOrInterfaceDeclaration.class)) {
                if (!c.getNameAsString().equals(simple))
                    continue;
                for (com.github.javaparser.ast.body.MethodDeclaration m :
                     c.getMethodsByName(rename.getMethodDescription().getMemberName())) {
                    if (params == null || m.getParameters().size() == params.length) {
                        m.setName(rename.getMemberNameAfter());
                        changed = true;
                    }
                }
            }
            if (!changed)
                return;
            java.nio.file.Files.write(file.toPath(),
                com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter.print(cu)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            oracle.ide.model.Node node = oracle.ide.model.NodeFactory.find(url);
            if (node != null && node.isOpen())
                node.revert();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one refactoring operation through the handlers; returns the changes applied. */
    public List<RefactoringChange> refactor(SearchOperation op) {
        return refactor(op, null);
    }

    /** The handlers search before anything changes; then their changes and the Java part are done. */
    private List<RefactoringChange> refactor(SearchOperation op, Runnable javaPart) {
        Project project = op.getContext().getProject();
        RefactoringEvent event = new RefactoringEvent(op);
        for (RefactoringListener l : _listeners)
            l.beforeRefactor(event);
        List<RefactoringChange> changes = new ArrayList<RefactoringChange>();
        for (TextChangeBasedRefactoringHandler h : _handlers) {
            HashSet urls = h.chooseURLs(op, project, null);
            if (urls == null || urls.isEmpty())
                continue;
            UsageModel usages = h.findUsages(op, project, (URL[])urls.toArray(new URL[urls.size()]), null);
            if (usages == null)
                continue;
            RefactoringChange[] c = h.getChanges(op, usages, project);
            if (c != null)
                changes.addAll(Arrays.asList(c));
        }
        for (RefactoringListener l : _listeners)
            l.beforeDo(event);
        // later offsets first, so earlier offsets in the same file stay valid
        RefactoringChange[] sorted = changes.toArray(new RefactoringChange[changes.size()]);
        Arrays.sort(sorted, new Comparator<RefactoringChange>() {
            public int compare(RefactoringChange a, RefactoringChange b) {
                int oa = a instanceof TextChange ? ((TextChange)a).getOffset() : 0;
                int ob = b instanceof TextChange ? ((TextChange)b).getOffset() : 0;
                return ob - oa;
            }
        });
        for (RefactoringChange c : sorted) {
            try {
                c.apply();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (javaPart != null)
            javaPart.run();
        if (op.getCriteria() instanceof RenameMethodCriteria)
            renameDeclaration(project, (RenameMethodCriteria)op.getCriteria());
        for (RefactoringListener l : _listeners)
            l.afterDo(event);
        return changes;
    }
}
