// Stand-in for the IDE host's audit service (the part that runs analyzers; no plug-in class names it).
package oracle.jdeveloper.audit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.java.JavaSourceModelAdapter;
import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.audit.xml.XmlModelAdapter;

/**
 * Audits one file: parses it (Java through the Java source model, anything else through the XML
 * model), walks its constructs depth first and calls each analyzer's public
 * enter(AuditContext, T) before and exit(AuditContext, T) after a construct's children, for every
 * T the construct is an instance of. The reports of enabled rules are collected.
 */
public class Auditor {
    private static final List<Class> s_analyzers = new CopyOnWriteArrayList<Class>();

    public static void register(Class analyzerClass) {
        if (!s_analyzers.contains(analyzerClass))
            s_analyzers.add(analyzerClass);
    }

    public static List<Class> getAnalyzerClasses() {
        return s_analyzers;
    }

    /** Audits the file with new instances of the registered analyzers. */
    public static List<ViolationReport> audit(URL url, Project project, Workspace workspace) throws Exception {
        List<Analyzer> analyzers = new ArrayList<Analyzer>();
        for (Class c : s_analyzers)
            analyzers.add((Analyzer)c.getDeclaredConstructor().newInstance());
        return audit(url, project, workspace, analyzers.toArray(new Analyzer[analyzers.size()]));
    }

    public static List<ViolationReport> audit(URL url, Project project, Workspace workspace,
                                              Analyzer... analyzers) throws Exception {
        ModelAdapter model = createModel(url, project, workspace);
        List<ViolationReport> reports = new ArrayList<ViolationReport>();
        if (model == null)
            return reports;
        Context ide = new Context(workspace, project, model.getNode());
        AuditContext context = new AuditContext(model, ide, reports);
        for (Analyzer a : analyzers) {
            a.getRules(); // the analyzers enable their rules when asked for them
        }
        walk(context, analyzers, model.getRoot());
        return reports;
    }

    /** The audit model of a file: Java files through the Java source model, others as XML. */
    public static ModelAdapter createModel(URL url, Project project, Workspace workspace) {
        Node node = NodeFactory.find(url);
        if (node == null) {
            try {
                node = NodeFactory.findOrCreate(url);
            } catch (Exception e) {
                return null;
            }
        }
        if (url.getPath().endsWith(".java")) {
            SourceFile file = JavaManager.getJavaManager(project).getSourceFile(url);
            return file == null ? null : new JavaSourceModelAdapter(file, node, project, workspace);
        }
        return new XmlModelAdapter(XmlModel.getModel(node), node, project, workspace);
    }

    private static void walk(AuditContext context, Analyzer[] analyzers, Object construct) throws Exception {
        if (construct == null)
            return;
        dispatch("enter", context, analyzers, construct);
        for (Object child : children(construct))
            walk(context, analyzers, child);
        dispatch("exit", context, analyzers, construct);
    }

    private static List<Object> children(Object construct) {
        List<Object> list = new ArrayList<Object>();
        if (construct instanceof org.w3c.dom.Node) {
            for (org.w3c.dom.Node c = ((org.w3c.dom.Node)construct).getFirstChild(); c != null;
                 c = c.getNextSibling()) {
                if (c.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
                    list.add(c);
            }
        } else if (construct instanceof SourceElement) {
            for (Object c : ((SourceElement)construct).getChildren())
                list.add(c);
        }
        return list;
    }

    private static void dispatch(String name, AuditContext context, Analyzer[] analyzers, Object construct)
        throws Exception {
        for (Analyzer a : analyzers) {
            for (Method m : a.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (m.getName().equals(name) && p.length == 2 && p[0] == AuditContext.class && p[1].isInstance(construct)) {
                    try {
                        m.invoke(a, context, construct);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof Exception)
                            throw (Exception)e.getCause();
                        throw e;
                    }
                }
            }
        }
    }
}
