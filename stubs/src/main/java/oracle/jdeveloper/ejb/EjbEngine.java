// Stand-in for the IDE host API (oracle.jdeveloper.ejb.EjbEngine): only the members the plug-in calls.
package oracle.jdeveloper.ejb;

import oracle.jdeveloper.xml.j2ee.ejb.Session;

/** One EJB: its name, classes and web service endpoint interface. */
public class EjbEngine
{
    private String ejbName;
    private String ejbClass;
    private String remote;
    private String home;
    private String webService;
    private int ejbType;
    private int ejbVersionId;
    private EjbContainer container;
    private Session session;

    public String getEjbName() { return ejbName; }
    public void setEjbName(String ejbName) { this.ejbName = ejbName; }
    public String getEjbClass() { return ejbClass; }
    public void setEjbClass(String ejbClass) { this.ejbClass = ejbClass; }
    public String getBean() { return ejbClass; }
    public String getRemote() { return remote; }
    public void setRemote(String remote) { this.remote = remote; }
    public String getHome() { return home; }
    public void setHome(String home) { this.home = home; }
    public String getWebService() { return webService; }
    public void setWebService(String webService) { this.webService = webService; }
    public int getEjbType() { return ejbType; }
    public void setEjbType(int ejbType) { this.ejbType = ejbType; }
    public int getEjbVersionId() { return ejbVersionId; }
    public void setEjbVersionId(int ejbVersionId) { this.ejbVersionId = ejbVersionId; }
    public EjbContainer getEjbContainer() { return container; }
    public void setEjbContainer(EjbContainer container) { this.container = container; }
    public Session getSession() { return session; }
    public void setSession(Session session) { this.session = session; }
    private final EjbComponentEngine webServiceEngine = new EjbComponentEngine();
    private oracle.ide.model.Node ejbJarNode;
    /** The EJB's id in its module: its name. */
    public String getEjbId() { return ejbName; }
    private String ejbVersion;
    /** The schema location of the ejb-jar.xml that declares this EJB. */
    public String getEjbVersion() { return ejbVersion; }
    public void setEjbVersion(String ejbVersion) { this.ejbVersion = ejbVersion; }
    public oracle.ide.model.Node getEjbJarNode() { return ejbJarNode; }
    public void setEjbJarNode(oracle.ide.model.Node n) { ejbJarNode = n; }
    /** Methods a component interface may not declare (those of EJBObject / EJBLocalObject). */
    public java.util.Collection getEjbReservedMethods()
    {
        return java.util.Arrays.asList("getEJBHome", "getEJBLocalHome", "getHandle", "getPrimaryKey", "isIdentical", "remove");
    }
    /** The methods of a component interface (32: the web service endpoint interface). */
    public EjbMethodInfo[] getMethods(int kind) { return kind == 32 ? webServiceEngine.getMethods() : new EjbMethodInfo[0]; }
    public EjbComponentEngine getWebServiceEngine() { return webServiceEngine; }
    public void addComponentInterfaces(int kind, String name, Object options) throws oracle.jdeveloper.engine.EngineException
    {
        if (kind == 32) webService = name;
    }
    public SessionEngine getSessionEngine() { return session == null ? null : new SessionEngine(this); }
}
