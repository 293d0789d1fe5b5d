/*
 * Models a web service backed by PL/SQL. Its settings are kept in the inherited m_storage
 * structure, and getDefaultPortType builds one port type, an RPC-style SOAP binding and a SOAP
 * port the first time it finds none. getDefaultSOAPBinding and getDefaultPort work down from that
 * port type, and the target namespace, local WSDL location and URL pattern are derived from it and
 * the service URI. The type map, Java manager and generated wrapper class list are created lazily
 * and cached per instance. A rename through setURI keeps the old URI during the superclass call so
 * serviceRenamed can move the port type name to the new URI.
 */
package oracle.jdeveloper.webservices.model.plsql;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.ide.Context;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.OwnedByWebService;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.JavaXSDTypeMap;
import oracle.jdevimpl.webservices.util.URIUtil;

/**
 * Stores information about a JPublisher-generated web service.
 */
public class PLSQLWebService
  extends WebService implements Observer {
  /**
   * Filled once by the static initializer below and shared by every instance.
   */
  private static final Set RESERVED_JPUB_WORDS = new HashSet();
  private static final String PLSQL_WS_AUTO_LOAD_GEN_SQL_SCRIPTS =
    "PLSQL_WS_AUTO_LOAD_GEN_SQL_SCRIPTS";
  private static final String PLSQL_WS_GENERATED_JAVA =
    "PLSQL_WS_GENERATED_JAVA";
  /**
   * Shared across all instances and created lazily by getDefaultValidator.
   */
  private static Validator s_validator;
  private JavaManager m_javaManager;
  /**
   * Non-null only while setURI is running super.setURI; serviceRenamed does nothing when it is
   * null.
   */
  private URI m_oldURI;
  private JavaXSDTypeMap m_javaXSDTypeMap = null;
  /**
   * Cached copy of the stored class paths; null means the next getGeneratedJavaWrapperClasses call
   * rebuilds it from m_storage.
   */
  private List m_generatedJava;

  static {
    RESERVED_JPUB_WORDS.add("AS");
    RESERVED_JPUB_WORDS.add("GENERATE");
    RESERVED_JPUB_WORDS.add("IMPLEMENTS");
    RESERVED_JPUB_WORDS.add("PACKAGE");
    RESERVED_JPUB_WORDS.add("SQLSTATEMENTS_TYPE");
    RESERVED_JPUB_WORDS.add("SQLSTATEMENTS_METHOD");
    RESERVED_JPUB_WORDS.add("SQL");
    RESERVED_JPUB_WORDS.add("TRANSLATE");
    RESERVED_JPUB_WORDS.add("TOPLEVEL");
    RESERVED_JPUB_WORDS.add("TYPE");
    RESERVED_JPUB_WORDS.add("VERSION");
  }

  public PLSQLWebService() {
    super();
  }

  public PLSQLWebService(URI uri) {
    super(uri);
  }

  public PLSQLWebService(HashStructure storage) {
    super(storage);
  }

  public void setURI(URI uri) {
    // Holding the old URI here lets serviceRenamed compare the port type name against it during
    // the superclass call; clearing it afterwards makes a later rename notice do nothing.
    m_oldURI = getURI();
    super.setURI(uri);
    m_oldURI = null;
  }

  /**
   * @return the type map for the target project
   */
  public JavaXSDTypeMap getTypeMap() {
    // Built for the target project on first use and reused from then on; nothing else in this
    // class resets it.
    if (m_javaXSDTypeMap == null) {
      m_javaXSDTypeMap = new JavaXSDTypeMap(getTargetProject(), false);
    }
    return (m_javaXSDTypeMap);
  }

  public JavaManager getJavaManager() {
    if (m_javaManager == null) {
      m_javaManager = JavaManager.getJavaManager(getTargetProject());
    }

    return m_javaManager;
  }

  public List getGeneratedJavaWrapperClasses() {
    // The copy is made from storage once, and the cached list itself is returned, so edits to it
    // do not reach m_storage; only setGeneratedJavaWrapperClasses drops the cache.
    if (m_generatedJava == null) {
      m_generatedJava = new ArrayList();

      ListStructure javaClasses =
        m_storage.getListStructure(PLSQL_WS_GENERATED_JAVA);

      if (javaClasses != null) {
        for (int i = 0; i < javaClasses.size(); i++) {
          String classPath = (String)javaClasses.get(i);
          m_generatedJava.add(classPath);
        }
      }
    }
    return m_generatedJava;
  }

  public void setGeneratedJavaWrapperClasses(List javaClasses) {
    // A null list leaves both storage and cache untouched, while an empty list clears the stored
    // entries.
    if (javaClasses != null) {
      ListStructure classes =
        m_storage.getListStructure(PLSQL_WS_GENERATED_JAVA);
      if (classes == null) {
        classes = ListStructure.newInstance();
        m_storage.putListStructure(PLSQL_WS_GENERATED_JAVA, classes);

      }
      classes.clear();

      // Dropping the cache makes the next getter call rebuild it from the entries written below.
      m_generatedJava = null;
      for (int i = 0; i < javaClasses.size(); i++) {
        String classPath = (String)javaClasses.get(i);
        classes.add(classPath);
      }
    }
  }

  /**
   * Sets the flag telling whether the generated SQL scripts are loaded
   * automatically.
   * @param enabled
   */
  public void setJPubSqlScriptLoad(boolean enabled) {
    m_storage.putBoolean(PLSQL_WS_AUTO_LOAD_GEN_SQL_SCRIPTS, enabled);
  }

  public boolean getJPubSqlScriptLoad() {
    // Defaults to true when the flag was never stored.
    return m_storage.getBoolean(PLSQL_WS_AUTO_LOAD_GEN_SQL_SCRIPTS, true);
  }

  protected Validator getDefaultValidator() {
    if (s_validator == null) {
      s_validator = new PLSQLWebServiceValidator();
    }

    return s_validator;
  }

  public void update(Object observed,
                     UpdateMessage change) {
  }

  public boolean structureChanged(OwnedByWebService owned,
                                  int changeID) {
    // The superclass gets the change first; only a service-level rename (owned is null) that it
    // did not claim reaches serviceRenamed.
    if (super.structureChanged(owned, changeID)) {
      return true;
    }

    if (changeID == CHG_SERVICE_RENAMED && owned == null) {
      serviceRenamed();

      return true;
    }

    return false;
  }

  private void serviceRenamed() {
    if (m_oldURI != null) {
      // This can create the default port type if none exists yet.
      PLSQLPortType ppt = getDefaultPortType();
      QName name = ppt.getName();

      // Only a name still tied to the old URI is moved, and a name that no longer matches is kept.
      // For example, renaming Emp to Dept turns {tns}Emp into {USE_OWNER_TNS}Dept.
      if (name.getNamespaceURI().equals(getTargetNamespace().toString()) &&
          name.getLocalPart().equals(m_oldURI.toString())) {
        // Special marker to use owner's target namespace
        ppt.setName(new QName("USE_OWNER_TNS", getURI().toString()));
      }
    }
  }

  protected void copyTo(WebService target) {
    super.copyTo(target);
  }

  protected PortType[] createPortTypes(Iterator portTypes,
                                       boolean unwrappable) {
    // Returns no port types whatever the iterator holds; the port type is built by
    // getDefaultPortType instead.
    return (new PortType[] { });
  }

  // Where to model locally.
  public URL deriveLocalWSDL() {
    // Without a URI there is no local WSDL location.
    if (getURI() == null) {
      return null;
    }

    // For a service URI of Emp this yields wsdl/Emp.wsdl, resolved against getDDRoot().
    StringBuffer buf = new StringBuffer();
    buf.append("wsdl/");
    buf.append(getURI().toString());
    buf.append(".wsdl");
    return URLFactory.newURL(getDDRoot(), buf.toString());
  }

  /**
   * Derive the target namespace.
   */
  protected URI deriveTargetNamespace() {
    // Calling getDefaultPortType here can create the port type, binding and port as a side effect.
    PLSQLPortType pt = getDefaultPortType();
    StringBuffer tns = new StringBuffer();
    tns.append("http://");

    if ((pt.getJavaPackage() == null) || (getURI() == null)) {
      tns.append("tempuri.org");
    } else {
      tns.append(pt.getJavaPackage().replace('.', '/'));
      tns.append("/");
      tns.append(URIUtil.uriToJava(getURI()) + ".wsdl");
    }

    return URI.create(tns.toString());
  }

  /**
   * Get the default port type (top-level type declaration, there should be only one).
   * Creates it, with a SOAP binding and port, if there is none yet.
   */
  public PLSQLPortType getDefaultPortType() {
    List portTypes = getPortTypes();

    // The first call builds the port type, its SOAP binding and a port. This needs a non-null URI,
    // and a WebServiceException during setup is rethrown as an IllegalStateException.
    if (portTypes.isEmpty()) {
      try {
        PLSQLPortType pt = new PLSQLPortType();

        // USE_OWNER_TNS is the same namespace marker that serviceRenamed writes, with the service
        // URI as the local part.
        pt.setName(new QName("USE_OWNER_TNS", getURI().toString()));

        addPortType(pt);

        SOAPBinding soapBinding = new SOAPBinding(pt);
        soapBinding.setDefaultStyle(SOAPBinding.STYLE_RPC);
        addBinding(soapBinding);
        SOAPPort port = new SOAPPort();
        port.setBinding(soapBinding);
        addPort(port);
        port.setURL(getDefaultEndpointFromAppServer(null, true));
      } catch (WebServiceException ex) {
        throw new IllegalStateException("Cannot create the default port type", ex);
      }
    }

    // When several port types exist, only the first one is returned.
    return (PLSQLPortType)getPortTypes().get(0);
  }

  /**
   * Get the default SOAP binding (should be only one).
   */
  public SOAPBinding getDefaultSOAPBinding() {
    List allBindings = getBindingsFor(getDefaultPortType());

    // Returns the first SOAPBinding among the default port type's bindings, or null if there is
    // none.
    for (int i = 0; i < allBindings.size(); i++) {
      Object next = allBindings.get(i);

      if (next instanceof SOAPBinding) {
        return (SOAPBinding)next;
      }
    }

    return null;
  }

  /**
   * Fetches the PLSQL port for this service. There should be only one.
   */
  public Port getDefaultPort() {
    SOAPBinding binding = getDefaultSOAPBinding();

    List ports = getPorts();

    // Ports are matched with equals against the default binding. Null is returned when no port
    // uses that binding, including when there is no default SOAP binding.
    for (int i = 0; i < ports.size(); i++) {
      Port next = (Port)ports.get(i);

      if (next.getBinding().equals(binding)) {
        return next;
      }
    }

    return null;
  }

  /**
   * Obtain the service directory.
   * @return The URL of the parent folder, if any.
   */
  URL getServiceDirectory() {
    if (getModelLocation() != null) {
      return URLFileSystem.getParent(getModelLocation());
    }

    return null;
  }

  public Connection getConnection(String name) throws ConnectionException {
    DatabaseConnections connections;
    Connection conn = null;
    // Application connections are tried first. Any exception there is ignored so the IDE-wide
    // lookup still runs, while a ConnectionException from that second lookup reaches the caller.
    connections =
        AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());

    try {
      conn = connections.getConnection(name);
    } catch (Exception ex) {
    }

    if (conn == null) {
      // Fall back to the IDE-wide connections
      connections = DatabaseConnections.getInstance();
      conn = connections.getConnection(name);
    }

    return conn;
  }

  public void closeConnections() {
  }

  protected String getUrlPatternForPort(SOAPPort sp) {
    // Try to find in deployment descriptor.
    WebAppNode node = WebAppNode.findInElement(getTargetProject());

    try {
      if ((node != null) && (node.getWebApp() != null)) {
        Binding binding = sp.getBinding();
        boolean nonDefaultPort;
        // For a port that is not on the default SOAP binding, the servlet's name must also equal
        // the port name. The default port takes the first servlet whose class is the port type's
        // Java wrapper.
        nonDefaultPort = binding != getDefaultSOAPBinding();

        WebApp wa = node.getWebApp();

        PLSQLPortType pt = (PLSQLPortType)binding.getPortType();
        String impl = pt.getJavaWrapper();
        Iterator servlets = wa.getServlets().iterator();

        String servletName = null;

        // The loop stops at the first servlet that matches.
        while (servlets.hasNext() && (servletName == null)) {
          Servlet next = (Servlet)servlets.next();

          if ((impl != null) && impl.equals(next.getServletClass())) {
            String displayName = next.getServletName();
            String portName = sp.getName();

            if (nonDefaultPort && !displayName.equals(portName)) {
              continue;
            }

            servletName = next.getServletName();
          }
        }

        if (servletName != null) {
          Iterator mappings = wa.getServletMappings().iterator();

          while (mappings.hasNext()) {
            ServletMapping next = (ServletMapping)mappings.next();

            if (servletName.equals(next.getServletName()) &&
                ModelUtil.hasLength(next.getUrlPattern()) &&
                (!(next.getUrlPattern().indexOf("*") >= 0))) {
              return next.getUrlPattern();
            }
          }
        }
      }
    } catch (IOException ex) {
    }

    // Reached when no descriptor, servlet or usable mapping is found, or when reading the
    // descriptor throws IOException.
    return super.getUrlPatternForPort(sp);
  }


  /**
   * Return the Java name derived from the given PLSQL name.
   *
   * @param plsqlName   name of the PLSQL type
   * @param initialInitCap <code>true</code> or <code>false</code>, return the name
   * in initCap or not
   *
   * @return the Java name
   */
  public static String plsqlToJava(String plsqlName,
                                   boolean initialInitCap) {
    // Letters and digits are kept. Each separator is dropped and upper-cases the next kept
    // character, and every other kept character after the first is lower-cased. Leading characters
    // are skipped until the first letter, and they keep the initial case choice, so _emp with
    // false gives emp. Example: EMP_NAME_2 with initialInitCap true gives EmpName2, and with false
    // gives empName2. A name with no letter gives an empty string.
    StringBuffer sb = new StringBuffer();
    char[] chars = plsqlName.toCharArray();
    boolean nextLowerCase = !(initialInitCap);

    for (int i = 0; i < chars.length; i++) {
      if (sb.length() == 0) // at start...
      {
        // cannot start with a number, so don't append, don't switch
        // cases yet.
        if (Character.isLetter(chars[i])) {
          if (nextLowerCase) {
            sb.append(Character.toLowerCase(chars[i]));
          } else {
            sb.append(Character.toUpperCase(chars[i]));
          }
          // From now on, switch cases based on letter/digit...
          nextLowerCase = true;
        } else {
          // Appending nothing, keep the initial case choice.
          nextLowerCase = !(initialInitCap);
        }
      } else {
        // From now on, switch cases based on letter/digit...
        if (Character.isLetterOrDigit(chars[i])) {
          if (nextLowerCase) {
            sb.append(Character.toLowerCase(chars[i]));
          } else {
            sb.append(Character.toUpperCase(chars[i]));
          }
          // From now on, switch cases based on letter/digit...
          nextLowerCase = true;
        } else {
          nextLowerCase =
              false; // drop the separator and upper-case the next character
        }
      }
    }

    return sb.toString();
  }
}
