/*
 * Runs the EclipseLink DBWS builder for a database web service and writes what it produces into
 * the project. action picks operation models by generation option: a fixed demo query, PL/SQL
 * procedures, one SQL query, or CRUD on a table. It passes them with connection properties to
 * DBWSBuilder, which fills one in-memory stream per artifact. Non-empty streams are written by
 * makeFileReal, which also registers each file's node as a project child of the generator. The
 * finally block closes the streams and adds a library whether or not generation succeeded.
 */
package oracle.jdeveloper.webservices.model.toplink.dbws.generator;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.model.JProjectUtil;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.plsql.PLSQLOperation;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.util.Parameter;
import oracle.jdeveloper.webservices.util.TopLinkProgramUnit;

import org.eclipse.persistence.tools.dbws.DBWSBuilder;
import org.eclipse.persistence.tools.dbws.JDevPackager;
import org.eclipse.persistence.tools.dbws.OperationModel;
import org.eclipse.persistence.tools.dbws.PLSQLProcedureOperationModel;
import org.eclipse.persistence.tools.dbws.ProcedureOperationModel;
import org.eclipse.persistence.tools.dbws.SQLOperationModel;
import org.eclipse.persistence.tools.dbws.TableOperationModel;

public class TopLinkDBInvokeBuilder extends GeneratorAction {  
  /**
   * One buffer per artifact kind. build fills them, and action writes each non-empty one to its
   * fixed location under the deployment-descriptor root or the source path.
   */
  private ByteArrayOutputStream DBWS_SERVICE_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_SESSION_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_SCHEMA_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_OR_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_OX_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_WSDL_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_WEB_XML_STREAM = new ByteArrayOutputStream();
  private ByteArrayOutputStream DBWS_PROVIDER_SOURCE_STREAM = new ByteArrayOutputStream();
  
  /**
   * Type names matching java.sql.Types constant names, which isJdbcType compares exactly and
   * case-sensitively. A procedure whose return and parameter types are all listed here gets a
   * plain procedure model.
   */
  private String[] m_jdbcTypes = {"CHAR", "VARCHAR", "LONGVARCHAR", "NUMERIC", "DECIMAL",
    "BIT", "BOOLEAN", "TINYINT", "SMALLINT", "INTEGER", "BIGINT", "REAL",
    "FLOAT", "DOUBLE", "BINARY", "VARBINARY", "LONGVARBINARY", "DATE", "TIME",
    "TIMESTAMP", "CLOB", "BLOB", "ARRAY", "DISTINCT", "STRUCT",
    "REF", "DATALINK", "JAVA_OBJECT"};
  
  public TopLinkDBInvokeBuilder() {
    super( false);
  }

  protected void action() throws GenerationException {
    TopLinkDBWebService svc = (TopLinkDBWebService) m_generator.getModel();
    Project activeProj = svc.getTargetProject();
    // An anonymous packager whose start only prints a line. The builder is given it before build,
    // and its close methods release the streams in the finally block.
    JDevPackager packager = new JDevPackager() {
      public void start() {
        System.out.println( "started");
      }
    };
    // Set only in the DEMO branch, so the finally block closes only that connection.
    Connection demoCon = null;
    try {
      TopLinkDBWebService.TopLinkGenerationOption tOption = svc.getTopLinkGenerationOption();
      DBWSBuilder builder = new DBWSBuilder();
      // DEMO ignores the service's port types and uses fixed properties, a DriverManager
      // connection and a single count query named countEmployees.
      if (tOption == TopLinkDBWebService.TopLinkGenerationOption.DEMO) {
        builder.quiet = true;
        Map<String,String> dbwsProperties = new HashMap<String,String>();
        dbwsProperties.put("projectName", "demo");
        dbwsProperties.put("contextRoot", "/demo");
        dbwsProperties.put("dataSource", "jdbc/DemoDS");
        dbwsProperties.put("driver", "oracle.jdbc.OracleDriver");
        dbwsProperties.put("logLevel", "fine");
        dbwsProperties.put("username", "WSERV");
        dbwsProperties.put("platformClassname","org.eclipse.persistence.platform.database.oracle.Oracle10Platform");
        dbwsProperties.put("wsdlLocationURI", "http://localhost:7001/demo/demo?wsdl");
        builder.setProperties(dbwsProperties);
        Connection con = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:demo",
            "wserv", "<password>");
        demoCon = con;
        builder.setConnection(con);

        setUpQueryBuilder(builder, "countEmployees", "SELECT COUNT(*) from EMP");
      } else {
        List portTypes = svc.getPortTypes();
        // Exactly one port type is required. This exception is thrown inside the try, so the catch
        // below wraps it in a generic generation failure with this one as its cause.
        if (portTypes.size() != 1)
          throw new GenerationException("generation failed - port type badly configured");
        PLSQLPortType portType = (PLSQLPortType) portTypes.get(0);

        DatabaseProvider dbpro = null;
        // The connection is looked up first among the application's connections, ignoring any
        // lookup error, then among the IDE-wide connections. Generation stops only if both give
        // null.
        DatabaseConnections conns = AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());
        try {
          dbpro = (DatabaseProvider) conns.getReferenceable( portType.getDBConnection());
        } catch (Exception ex) {
          // ignore
        }
        if (dbpro == null) {
          conns = DatabaseConnections.getInstance();
          dbpro = (DatabaseProvider) conns.getReferenceable( portType.getDBConnection());
        }
        if (dbpro == null)
          throw new GenerationException("generation failed - no database provider");

        String user = dbpro.getProperty( "user");
        String password = dbpro.getProperty( "password");
        builder.quiet = true;
        Map<String,String> dbwsProperties = new HashMap<String,String>();
        // A trailing "Service" is stripped from the URI. "HelloService" gives lastIndexOf 5 and
        // the project name "Hello", while a URI of exactly "Service" gives index 0 and is kept
        // whole.
        String serviceName = svc.getURI().toString();
        if (serviceName.endsWith( "Service")) {
          int index = serviceName.lastIndexOf( "Service");
          if (index > 0)
            serviceName = serviceName.substring( 0, index);
        }
        dbwsProperties.put("projectName", serviceName);
        // Cuts at the last ".wsdl" and drops everything after it, so "Hello.wsdl" becomes "Hello".
        // A namespace that starts with ".wsdl" (index 0) or lacks it is unchanged.
        String tns = svc.getTargetNamespace().toString();
        int tnsIndex = tns.lastIndexOf( ".wsdl");
        if (tnsIndex > 0)
          tns = tns.substring( 0, tnsIndex);
        dbwsProperties.put("targetNamespace", tns);
        dbwsProperties.put("contextRoot", "/" + svc.getURI().toString());
        dbwsProperties.put("dataSource", "java:comp/env/" + portType.getJNDILocation());
        dbwsProperties.put("driver", "oracle.jdbc.OracleDriver");
        dbwsProperties.put("logLevel", "fine");
        dbwsProperties.put("username", user.toUpperCase());
        dbwsProperties.put("password", password);
        dbwsProperties.put("platformClassname","org.eclipse.persistence.platform.database.oracle.Oracle10Platform");
        dbwsProperties.put("wsdlLocationURI", "http://localhost:7101" + svc.getContextRoot() +
            "/" + svc.getURI().toString());
        builder.setProperties(dbwsProperties);

        Connection con = svc.getConnection( portType.getDBConnection());
        builder.setConnection(con);
        
        // Each option fills the builder's operations differently. QUERY names its single SQL
        // operation after the service URI.
        switch (tOption) {
        case PLSQL:
          setUpPlsqlBuilder(builder, user, portType);
          break;
        case QUERY:
          setUpQueryBuilder(builder, svc.getURI().toString(), svc.getSQLText());
          break;
        case CRUD:
          setUpCrudBuilder(builder, user, portType);
          break;
          
        default:
          assert(false);
        }
      }
      builder.setPackager( packager);
      // build writes each artifact into its stream. A stream the builder leaves empty is skipped
      // below rather than written as an empty file.
      builder.build( DBWS_SCHEMA_STREAM, DBWS_SESSION_STREAM, DBWS_SERVICE_STREAM, DBWS_OR_STREAM, DBWS_OX_STREAM,
          DBWS_WSDL_STREAM, DBWS_WEB_XML_STREAM, DBWS_PROVIDER_SOURCE_STREAM);
      URL ddRoot = svc.getDDRoot();
      if (DBWS_WEB_XML_STREAM.size() > 0) {
        makeFileReal( svc.getWebXMLFile(), DBWS_WEB_XML_STREAM);
      }
      if (DBWS_WSDL_STREAM.size() > 0) {
        URL wsdlUrl = URLFactory.newURL( ddRoot, "wsdl/eclipselink-dbws.wsdl");
        makeFileReal( wsdlUrl, DBWS_WSDL_STREAM);
      }
      if (DBWS_SCHEMA_STREAM.size() > 0) {
        URL schemaUrl = URLFactory.newURL( ddRoot, "wsdl/eclipselink-dbws-schema.xsd");
        makeFileReal( schemaUrl, DBWS_SCHEMA_STREAM);
      }
      if (DBWS_SESSION_STREAM.size() > 0) {
        URL sessionUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-sessions.xml");
        makeFileReal( sessionUrl, DBWS_SESSION_STREAM);
      }
      if (DBWS_SERVICE_STREAM.size() > 0) {
        URL serviceUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws.xml");
        makeFileReal( serviceUrl, DBWS_SERVICE_STREAM);
      }
      // The OR and OX mapping files are also deleted when their stream is empty, so a file from a
      // previous generation does not remain beside the new artifacts.
      URL orSessionUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-or.xml");
      if (DBWS_OR_STREAM.size() > 0) {
        makeFileReal( orSessionUrl, DBWS_OR_STREAM);
      } else if (URLFileSystem.exists( orSessionUrl)) {
        URLFileSystem.delete( orSessionUrl);
      }
      URL oxServiceUrl = URLFactory.newURL( ddRoot, "classes/META-INF/eclipselink-dbws-ox.xml");
      if (DBWS_OX_STREAM.size() > 0) {
        makeFileReal( oxServiceUrl, DBWS_OX_STREAM);
      } else if (URLFileSystem.exists( oxServiceUrl)) {
        URLFileSystem.delete( oxServiceUrl);
      }
      // The provider source goes under the first source-path entry only, while the remove service
      // looks for it under every entry.
      if (DBWS_PROVIDER_SOURCE_STREAM.size() > 0) {
        PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance( activeProj);
        URL projectRoot = pathsConfiguration.getProjectSourcePath().getFirstEntry();
        URL providerUrl = URLFactory.newURL( projectRoot, "_dbws/DBWSProvider.java");
        makeFileReal( providerUrl, DBWS_PROVIDER_SOURCE_STREAM);
      }
    } catch (Exception ex) {
      throw new GenerationException("generation failed", ex);
    } finally {
      // Runs on success and failure alike. Every stream goes to the packager's close methods, the
      // demo connection is closed with close errors ignored, and the library batch change below is
      // applied.
      packager.closeSchemaStream(DBWS_SCHEMA_STREAM);
      packager.closeSessionsStream(DBWS_SESSION_STREAM);
      packager.closeServiceStream(DBWS_SERVICE_STREAM);
      packager.closeOrStream(DBWS_OR_STREAM);
      packager.closeOxStream(DBWS_OX_STREAM);
      packager.closeWebXmlStream(DBWS_WEB_XML_STREAM);
      packager.closeWSDLStream(DBWS_WSDL_STREAM);
      packager.closeProviderSourceStream(DBWS_PROVIDER_SOURCE_STREAM);
      if (demoCon != null) {
        try {
          demoCon.close();
        } catch (SQLException e) {
          // ignore
        }
      }
      // add the Java EE library so the generated java source compiles
      activeProj.applyBatchChanges(new Runnable() {
        public void run() {
          JProjectUtil.addLibraries(activeProj, new String[] {"Java EE 1.5"});
        }});
    }
  }

  /**
   * os must be a ByteArrayOutputStream: its toString returns the buffered bytes decoded with the
   * platform default charset. Those are re-encoded in the IDE's configured encoding, or in the
   * default if that encoding is unsupported.
   */
  private void makeFileReal( URL url, OutputStream os) throws Exception {
    OutputStream nodeOs = URLFileSystem.openOutputStream( url);
    OutputStreamWriter osw;
    try {
      osw = new OutputStreamWriter( nodeOs, Ide.getEnvironOptions().getEncoding());
    } catch (UnsupportedEncodingException uee) {
      osw = new OutputStreamWriter( nodeOs);
    }
    try {
      osw.write( os.toString());
    } finally {
      osw.close();
    }
    // findOrCreate gives a node even for a newly written file, and adding it as a project child
    // puts it in the generator's set of new nodes.
    Node node = NodeFactory.findOrCreate( url);
    if (node != null)
      m_generator.addProjectChild( node);
  }

  /**
   * Builds one procedure model per port-type operation and replaces the builder's operations with
   * them. A unit returning VARCHAR with NUMERIC parameters gets ProcedureOperationModel, while one
   * with any type not in m_jdbcTypes gets PLSQLProcedureOperationModel.
   */
  private void setUpPlsqlBuilder(DBWSBuilder builder, String user, PLSQLPortType portType) {
    ArrayList<OperationModel> procs = new ArrayList<OperationModel>();
    String dbPackage = portType.getDBPackage();
    List programUnits = portType.getOperations();
    for (int i=0; i<programUnits.size(); i++) {
      TopLinkProgramUnit pu = (TopLinkProgramUnit) (((PLSQLOperation) programUnits.get( i)).getProgramUnit());
      boolean allJdbcTypes = true;
      if (pu.getReturn() != null) {
        Parameter ret = pu.getReturn();
        if (!isJdbcType( ret.getQualifiedType())) {
          allJdbcTypes = false;
        }
      }
      if (allJdbcTypes) {
        Parameter[] params = pu.getParameters();
        // Parameters are checked only if the return type passed, and the loop stops at the first
        // non-JDBC parameter.
        for (int j=0; allJdbcTypes && j<params.length; j++) {
          Parameter param = params[j];
          if (!isJdbcType( param.getQualifiedType())) {
            allJdbcTypes = false;
          }
        }
      }
      Object o;
      if (allJdbcTypes)
        o = new ProcedureOperationModel();
      else
        o = new PLSQLProcedureOperationModel();
      ((ProcedureOperationModel) o).setCatalogPattern(dbPackage);
      ((ProcedureOperationModel) o).setSchemaPattern(user.toUpperCase());
      ((ProcedureOperationModel) o).setProcedurePattern(pu.getName());
      ((ProcedureOperationModel) o).setOverload( pu.getOverloaded());
      // The collection and simple-XML flags come from the service, so every operation built here
      // shares them.
      TopLinkDBWebService svc = (TopLinkDBWebService) m_generator.getModel();
      ((ProcedureOperationModel) o).setIsCollection( svc.isCollection());
      ((ProcedureOperationModel) o).setIsSimpleXMLFormat( svc.isSimpleXmlFormat());
      procs.add( (OperationModel) o);
    }
    builder.setOperations(procs);
  }

  /**
   * Adds a single SQL operation named name that runs query, carrying the service's collection and
   * simple-XML flags.
   */
  private void setUpQueryBuilder( DBWSBuilder builder, String name, String query) {
    SQLOperationModel sqlModel = new SQLOperationModel();
    sqlModel.setSQLText( query);
    sqlModel.setName( name);
    TopLinkDBWebService svc = (TopLinkDBWebService) m_generator.getModel();
    sqlModel.setIsCollection( svc.isCollection());
    sqlModel.setIsSimpleXMLFormat( svc.isSimpleXmlFormat());
    builder.addSqlOperation(sqlModel);
  }

  /**
   * Replaces the builder's operations with one table model. The schema is the uppercased user, the
   * table pattern is the port type's DB package value, the catalog is empty, and no extra
   * operations are set.
   */
  private void setUpCrudBuilder(DBWSBuilder builder, String user, PLSQLPortType portType) {
    TableOperationModel tabModel = new TableOperationModel();
    tabModel.setSchemaPattern(user.toUpperCase());
    tabModel.setTablePattern(portType.getDBPackage());
    tabModel.setCatalogPattern("");
    tabModel.additionalOperations = new ArrayList<>();
    TopLinkDBWebService svc = (TopLinkDBWebService) m_generator.getModel();
    tabModel.setIsCollection( svc.isCollection());
    tabModel.setIsSimpleXMLFormat( svc.isSimpleXmlFormat());
    ArrayList<OperationModel> tabs = new ArrayList<OperationModel>();
    tabs.add(tabModel);
    builder.setOperations(tabs);
  }

  /**
   * A linear exact match against m_jdbcTypes; a null type matches nothing and returns false.
   */
  private boolean isJdbcType( String type) {
    for (int i=0; i<m_jdbcTypes.length; i++) {
      if (m_jdbcTypes[i].equals( type))
        return true;
    }
    return false;
  }
}
