// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbAppManager): only the members the plug-in calls.
// A project's EJB module is built from the project, as the IDE's is: the session beans of its
// META-INF/ejb-jar.xml and the classes of its sources annotated @Stateless or @Stateful.
package oracle.jdeveloper.ejb;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode;
import oracle.jdeveloper.xml.j2ee.ejb.Session;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EjbAppManager
{
    private static final String EJB30 = "http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd";
    /** The engines made so far, by project and EJB name, so what the plug-in sets on them is kept. */
    private static final Map<Project, Map<String, EjbEngine>> s_engines = new WeakHashMap<Project, Map<String, EjbEngine>>();

    /** The project's EJB module as it now is (empty when the project has no EJBs). */
    public static synchronized EjbModuleEngine getEjbModuleEngine(Project project)
    {
        EjbModuleEngine module = new EjbModuleEngine();
        if (project == null)
            return module;
        Map<String, EjbEngine> known = s_engines.get(project);
        if (known == null)
            s_engines.put(project, known = new HashMap<String, EjbEngine>());
        EjbJarNode jar = EjbJarNode.findInElement(project);
        if (jar != null && jar.getXmlModel().getDocument() != null) {
            Element root = jar.getXmlModel().getDocument().getDocumentElement();
            String loc = root.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation").trim();
            String version = loc.indexOf(' ') > 0 ? loc.substring(loc.lastIndexOf(' ') + 1)
                             : "2.1".equals(root.getAttribute("version")) ? "http://java.sun.com/xml/ns/j2ee/ejb-jar_2_1.xsd" : EJB30;
            NodeList sessions = root.getElementsByTagNameNS("*", "session");
            for (int i = 0; i < sessions.getLength(); i++) {
                Element s = (Element) sessions.item(i);
                EjbEngine e = engine(known, text(s, "ejb-name"), text(s, "ejb-class"), text(s, "session-type"), version);
                e.setRemote(text(s, "remote"));
                e.setHome(text(s, "home"));
                if (text(s, "service-endpoint") != null)
                    e.setWebService(text(s, "service-endpoint"));
                e.setEjbJarNode(jar);
                module.getEjbEngines().add(e);
            }
        }
        JavaManager jm = JavaManager.getInstance(project);
        for (Iterator it = project.getChildren(); it.hasNext(); ) {
            Object o = it.next();
            URL url = o instanceof Node ? ((Node) o).getURL() : null;
            if (url == null || !url.getPath().endsWith(".java"))
                continue;
            SourceFile sf = jm.getSourceFile(url);
            SourceClass sc = sf == null ? null : sf.getSourcePrimaryClass();
            String kind = EjbUtils.getAnnotatedEjbClassType(sc);
            if (("Stateless".equals(kind) || "Stateful".equals(kind)) && module.getEjb30Engine(url) == null)
                module.getEjbEngines().add(engine(known, sc.getName(), sc.getQualifiedName(), kind, EJB30));
        }
        return module;
    }

    /** The project's EJB module, or null when it has no EJBs. */
    public static EjbModuleEngine findEjbModuleEngine(Project project)
    {
        EjbModuleEngine module = getEjbModuleEngine(project);
        return module.getEjbEngines().isEmpty() ? null : module;
    }

    public static EjbJarNode findEjbJarNode(Project project) { return EjbJarNode.findInElement(project); }

    /** The EJB of the context's node: an EJB node's, or the one whose bean class is the node's source. */
    public static EjbEngine findEjbEngine(oracle.ide.Context context)
    {
        if (context == null || context.getNode() == null)
            return null;
        if (context.getNode() instanceof EjbContainer)
            return ((EjbContainer) context.getNode()).getEjbEngine();
        return getEjbModuleEngine(context.getProject()).getEjb30Engine(context.getNode().getURL());
    }

    /** The EJB module settings of a project. */
    public static EjbModuleContainer getEjbModuleContainer(Project project) { return EjbModuleContainer.getInstance(project); }

    private static EjbEngine engine(Map<String, EjbEngine> known, String name, String cls, String sessionType, String version)
    {
        EjbEngine e = known.get(name);
        if (e == null)
            known.put(name, e = new EjbEngine());
        e.setEjbName(name);
        e.setEjbClass(cls);
        e.setEjbType(1);
        e.setEjbVersion(version);
        Session s = new Session();
        s.setEjbClass(cls);
        s.setSessionType(sessionType == null ? "Stateless" : sessionType.trim());
        e.setSession(s);
        return e;
    }

    private static String text(Element parent, String name)
    {
        NodeList l = parent.getElementsByTagNameNS("*", name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }
}
