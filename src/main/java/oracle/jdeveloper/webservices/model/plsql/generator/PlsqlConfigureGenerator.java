/*
 * Produces the configuration, Java wrappers and SQL scripts for a PL/SQL web service.
 * getDbPortTypes turns each model port type into a DbPortType carrying the connection URL, the
 * credentials, the SEI name, the ports and the message format. createPortTypes then adds the SQL
 * argument and JPub options to each and runs the tools' database endpoint processing. It also
 * moves generated SQL scripts into the project resources location and records newly appeared files
 * on the service and as generator nodes. action runs the inherited configuration first and then
 * writes the handler chain file.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ResourcePaths;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.model.JProjectUtil;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.generator.ConfigureServiceGenerator;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.plsql.PLSQLOperation;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.plsql.WSIFPLSQLPort;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.DbPortType;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.WsifDbPort;

//-------------------------------------------------------------------------------
/**
 * This class generates the configuration files and classes associated with
 * within a given PLSQLWebService model.
 */
public class PlsqlConfigureGenerator extends ConfigureServiceGenerator {
  /**
   * Jar names that checkClasspath looks for as substrings of java.class.path; when either is
   * missing, both are appended under a relative sqlj/lib folder.
   */
  private static final String RUNTIME12JAR = "runtime12.jar";
  private static final String TRANSLATORJAR = "translator.jar";

  public PlsqlConfigureGenerator(boolean needsEventThread) {
    super(needsEventThread);
  }

  @Override
  protected void action() throws GenerationException {

    // The inherited configuration runs first; the handler chain file is written afterwards, using
    // the generator's transaction token.
    super.action();

    PLSQLWebService service = (PLSQLWebService) m_generator.getModel();

    HandlerChainIO io = HandlerChainIO.newInstance(service, m_generator.getTransactionToken());
    io.writeChainFile(service);
  }

  @Override
  protected String getProgressMessage() {
    return GeneratorArb.getString(55);
  }

  @Override
  protected PortType[] createPortTypes() throws Exception {
    final PLSQLWebService service = (PLSQLWebService) m_generator.getModel();
    final Project activeProj = service.getTargetProject();

    // The first resource path entry is where generated .sql scripts end up, and it is scanned for
    // .sql files both before and after generation.
    final URL deployLocation = ResourcePaths.getInstance(activeProj).getProjectResourcesPath().getFirstEntry();

    List dbPortTypes = getDbPortTypes(service);

    for (int i = 0; i < dbPortTypes.size(); i++) {
      List javaNodes = null;

      DbPortType dbPortType = (DbPortType) dbPortTypes.get(i);
      PLSQLPortType portType =
        (PLSQLPortType) service.getPortType(new QName("USE_OWNER_TNS",
                                                      dbPortType.getName()));

      // Builds the JPub SQL argument as schema."package"(unit,unit,...). For example, user app/pw,
      // package EMP_PKG and operations GET_EMP and SET_EMP give app."EMP_PKG"(GET_EMP,SET_EMP).
      // getDbPortTypes sets the user as user/password, so the slash is present.
      StringBuffer sb = new StringBuffer();
      String user = dbPortType.getUser();
      sb.append("");
      // the user string is "name/password"; the schema is the name part
      sb.append(user.substring(0, user.indexOf("/")));
      sb.append(".\"");
      sb.append(portType.getDBPackage());
      sb.append("\"(");
      List programUnits = portType.getOperations();
      for (int j = 0; j < programUnits.size(); j++) {
        if (j > 0)
          sb.append(',');
        sb.append(((PLSQLOperation) programUnits.get(j)).getPLSQLName());
      }
      sb.append(")");
      dbPortType.setSql(sb.toString());

      // pass the IDE's default encoding on to JPub
      String encoding = Ide.getEnvironOptions().getEncoding();

      // nextProp counts the options added so far. Each add at that index is an append, so the
      // array built at the end is exactly sized.
      int nextProp = 0;
      List props = new ArrayList();

      // do not allow JPub to compile
      props.add(nextProp++, "compile=false");
      props.add(nextProp++, "driver=" + portType.getJDBCDriver());
      props.add(nextProp++, "numbertypes=" + portType.getNumericTypes());
      props.add(nextProp++, "lobtypes=jdbc");
      props.add(nextProp++, "usertypes=" + portType.getUserDefinedTypes());
      props.add(nextProp++, "builtintypes=" + portType.getBuiltinTypes());
      props.add(nextProp++, "case=mixed");
      props.add(nextProp++, "methods=always,unique,retry");
      props.add(nextProp++, "plsqlmap=true");
      props.add(nextProp++, "transitive=true");
      props.add(nextProp++, "omit_schema_names");
      // always generate bean for each type/table.
      props.add(nextProp++, "generatebean=true");
      props.add(nextProp++,
                "plsqlload=" + (service.getJPubSqlScriptLoad() ? "true" : "false"));

      // The encoding option is added only when the IDE environment encoding is non-empty.
      if (ModelUtil.hasLength(encoding))
        props.add(nextProp++, "encoding=" + encoding);

      // Custom SQL-to-Java and user type maps are split by getMaps into one option per addtypemap
      // entry and appended after the fixed options.
      String sToJDM = portType.getSqlToJavaDataMaps();

      if (sToJDM != null && sToJDM.length() > 0) {
        String[] maps = getMaps(sToJDM);
        if (maps != null && maps.length > 0) {
          for (int mIndex = 0; mIndex < maps.length; mIndex++) {
            props.add(nextProp++, maps[mIndex]);
          }
        }
      }

      String sUTM = portType.getSqlUserTypeMaps();

      if (sUTM != null && sUTM.length() > 0) {
        String[] maps = getMaps(sUTM);
        if (maps != null && maps.length > 0) {
          for (int mIndex = 0; mIndex < maps.length; mIndex++) {
            props.add(nextProp++, maps[mIndex]);
          }
        }
      }

      dbPortType.setJpubProps((String[]) props.toArray(new String[nextProp]));

      // The output directory, and the source directory if absent, are created with mkdir, which
      // creates only the last path level.
      File src = new File(URLFileSystem.getPlatformPathName(m_generator.getSourcePath()));
      File output =
              new File(URLFileSystem.getPlatformPathName(JavaProject.getInstance(activeProj).getOutputDirectory()));

      if (!output.exists()) {
        output.mkdir();
      }

      // existingFiles snapshots the .java files under src and the .sql files under the resources
      // location. It is taken after the previously recorded wrapper files are deleted. When src is
      // new it stays null, so every file found afterwards counts as generated.
      List existingFiles = null;

      if (!src.exists()) {
        src.mkdir();
      } else {
        PLSQLGeneratorUtils.deleteGeneratedWrapperClasses(service);
        existingFiles = new ArrayList();
        findFiles(src, ".java", existingFiles);
        findFiles(new File(URLFileSystem.getPlatformPathName(deployLocation)), ".sql",
                  existingFiles);
      }

      m_generator.getLogWriter().println(GeneratorArb.getString(55));

      // If either jar name is missing from java.class.path, ../../sqlj/lib paths to both jars are
      // appended to that system property, relative to the working directory. This changes the
      // property for the whole JVM, so later calls find both names and skip this step.
      if (!checkClasspath()) {
        // Set up the classpath with jars that we know exist.
        StringBuffer sqljPath = new StringBuffer("..");
        sqljPath.append(File.separator);
        sqljPath.append("..");
        sqljPath.append(File.separator);
        sqljPath.append("sqlj");
        sqljPath.append(File.separator);
        sqljPath.append("lib");
        sqljPath.append(File.separator);
        sqljPath.append(RUNTIME12JAR);
        sqljPath.append(File.pathSeparator);
        sqljPath.append("..");
        sqljPath.append(File.separator);
        sqljPath.append("..");
        sqljPath.append(File.separator);
        sqljPath.append("sqlj");
        sqljPath.append(File.separator);
        sqljPath.append("lib");
        sqljPath.append(File.separator);
        sqljPath.append(TRANSLATORJAR);

        StringBuffer sysClassPath =
          new StringBuffer(System.getProperties().getProperty("java.class.path"));
        sysClassPath.append((File.pathSeparator + sqljPath));

        System.setProperty("java.class.path", sysClassPath.toString());
      }
      try {
        FileSystem fileSystem = m_generator.getFileSystem();

        // Runs the tools on this DbPortType with the project class path, writing sources into src
        // and classes into output. A ValidationException removes the recorded wrappers and becomes
        // a GenerationException; the finally block still runs before that exception propagates.
        new WebServiceTools().processDbEndpoint(dbPortType,
                                                PathsConfiguration.getInstance(activeProj).getClassPath().toString(),
                                                src, output, fileSystem);
      } catch (ValidationException vex) {
        PLSQLGeneratorUtils.deleteGeneratedWrapperClasses(service);
        throw new GenerationException(vex.getMessage(), vex);
      } finally {

        // Cleanup and bookkeeping run whether or not the tool succeeded; first, every .mig file
        // found under src is deleted.
        List extraMigFiles = new ArrayList();
        findFiles(src, ".mig", extraMigFiles);
        if (extraMigFiles != null) {
          Iterator itMigFiles = extraMigFiles.iterator();
          while (itMigFiles.hasNext())
            ((File) itMigFiles.next()).delete();
        }

        List sqlFiles = new ArrayList();
        findFiles(src, ".sql", sqlFiles);
        if (sqlFiles != null) {
          int sqlSize = sqlFiles.size();
          for (int iSql = 0; iSql < sqlSize; iSql++) {
            // Each .sql file under src is renamed into the resources location by appending its
            // bare file name to that location's path, and its list entry is replaced by the moved
            // file.
            String fileName = ((File) sqlFiles.get(iSql)).getPath();
            int index = fileName.lastIndexOf(File.separatorChar);
            URL newUrl =
              URLFactory.newFileURL(deployLocation.getPath() + fileName.substring(index +
                                                                                  1,
                                                                                  fileName.length()));
            URLFileSystem.renameTo(((File) sqlFiles.get(iSql)).toURI().toURL(), newUrl);
            sqlFiles.set(iSql,
                         new File(URLFileSystem.getPlatformPathName(newUrl)));
          }
        }

        // After the move, .java files in src and .sql files in the resources location are
        // gathered. A file counts as generated only if it was not in the earlier snapshot, and
        // File equality compares path names.
        List currentFiles = new ArrayList();
        findFiles(src, ".java", currentFiles);
        findFiles(new File(URLFileSystem.getPlatformPathName(deployLocation)),
                  ".sql", currentFiles);

        if (currentFiles != null) {
          boolean bWereExistingFiles = false;
          if (existingFiles != null && existingFiles.size() > 0)
            bWereExistingFiles = true;

          List generatedFilesForSaving = new ArrayList();
          javaNodes = new ArrayList();
          Iterator itFiles = currentFiles.iterator();
          while (itFiles.hasNext()) {
            File file = (File) itFiles.next();
            if (bWereExistingFiles && existingFiles.contains(file))
              continue;
            // Every new file path is saved, but only .java files also become IDE nodes attached to
            // the generator. The service's wrapper list is replaced only when at least one new
            // file was found, so an empty result keeps the previous list.
            generatedFilesForSaving.add(file.getPath());
            if (file.getPath().endsWith(".java")) {
              Node javaNode = NodeFactory.findOrCreate(URLFactory.newFileURL(file));
              javaNodes.add(javaNode);
              m_generator.addNodeChild(javaNode);
            }
          }
          if (generatedFilesForSaving.size() > 0)
            service.setGeneratedJavaWrapperClasses(generatedFilesForSaving);
        }
      }

      // When this port type produced Java nodes, the listed SQLJ, JDBC, SOAP and XML libraries are
      // added to the project inside a batch change. This step is not reached if the tool threw.
      if (javaNodes != null && javaNodes.size() > 0) {
        activeProj.applyBatchChanges(new Runnable() {
            @Override
            public void run() {
              JProjectUtil.addLibraries(activeProj,
                                        new String[] {"SQLJ Runtime",
                                                      "Oracle JDBC", 
                                                      "Oracle SOAP",
                                                      "JAX-RPC Client",
                                                      "Oracle JWSDL",
                                                      "Oracle XML SQL Utility"});
            }
          });
      }

    }

    // Every port type built by getDbPortTypes is returned.
    return (PortType[]) dbPortTypes.toArray(new DbPortType[dbPortTypes.size()]);
  }

  private List getDbPortTypes(PLSQLWebService service) {
    // create tools wrappers for the PLSQLPortType parts of the service,
    // computing the message format and user for each

    List portTypes = service.getPortTypes();
    // Builds one DbPortType per model port type, in the same order as service.getPortTypes().
    List dbPortTypes = new ArrayList(portTypes.size());

    // Any exception while building one port type, such as a connection found nowhere leaving dbpro
    // null, is rethrown and stops generation.
    for (int i = 0; i < portTypes.size(); i++) {
      PLSQLPortType portType = (PLSQLPortType) portTypes.get(i);

      try {

        // The connection is first resolved by name among the application's database connections,
        // with lookup errors ignored, and then among the IDE-wide connections.
        DatabaseConnections conns =
          AppDatabaseConnections.getAppDatabaseConnections(Context.newIdeContext());

        DatabaseProvider dbpro = null;

        try {
          dbpro =
            (DatabaseProvider) conns.getReferenceable(portType.getDBConnection());
        } catch (Exception ex) {
          // ignore
        }

        if (dbpro == null) {
          // go through the connection Manager (Prefs)
          conns = DatabaseConnections.getInstance();
          dbpro =
              (DatabaseProvider) conns.getReferenceable(portType.getDBConnection());
        }
        // These are joined as user/password for the DbPortType, the form that createPortTypes
        // later splits to get the schema name.
        String user = dbpro.getProperty("user");
        String pass = dbpro.getProperty("password");

        // The SEI name is the local part with its first character upper-cased, e.g. "empService"
        // in package "p" gives "p.EmpService" and wrapper "p.EmpServiceUser". An empty local part
        // throws and generation stops.
        StringBuffer javaInterface = new StringBuffer(portType.getName().getLocalPart());
        // make sure the 1st char. is capital for SEI
        javaInterface.setCharAt(0,
                                Character.toString(javaInterface.charAt(0)).toUpperCase().charAt(0));
        String s_javaInterface;
        if (portType.getJavaPackage() == null)
          s_javaInterface = javaInterface.toString();
        else
          s_javaInterface =
                  portType.getJavaPackage() + "." + javaInterface.toString();

        // As a side effect, the model port type's Java wrapper name is set to the SEI name
        // followed by User.
        portType.setJavaWrapper(s_javaInterface + "User");

        // Derives the message format from the default SOAP binding by the same rules CreateWSDL
        // uses.
        MessageFormat mf = new MessageFormat();
        SOAPBinding bd = service.getDefaultSOAPBinding();
        if (bd != null) {
          if (bd.getDefaultStyle() == SOAPBinding.STYLE_RPC)
            mf.setStyle(MessageFormat.Style.RPC);
          else
            mf.setStyle(bd.isDefaultDocumentWrapped()
                        ? MessageFormat.Style.DOCUMENT_WRAPPED : MessageFormat.Style.DOCUMENT_BARE);
          mf.setUse(bd.getDefaultInputUse() == SOAPBinding.USE_LITERAL
                    ? MessageFormat.Use.LITERAL : MessageFormat.Use.ENCODED);
        }

        DbPortType dbPortType = new DbPortType();

        dbPortType.setSei(s_javaInterface);
        dbPortType.addPorts(createToolsPorts(portType));
        dbPortType.setName(portType.getName().getLocalPart());
        dbPortType.setInterfaceName(s_javaInterface);
        dbPortType.setDbConnection(dbpro.getConnectionURL());
        dbPortType.setUser(user + "/" + pass);
        dbPortType.setDatasource(portType.getJNDILocation());
        dbPortType.setJavaPackageName(portType.getJavaPackage());
        dbPortType.addPorts(createToolsPortsForWSIF(portType));
        dbPortType.setMessageFormat(mf);
        dbPortTypes.add(dbPortType);

      } catch (Exception ex) {
        // The cause is wrapped unchecked as an IllegalStateException, which createPortTypes lets
        // propagate.
        throw new IllegalStateException(ex);
      }
    }
    return dbPortTypes;
  }

  //-------------------------------------------------------------------------------
  // use WsifDbPort instead of standard WSIFPort
  //-------------------------------------------------------------------------------
  @Override
  protected Port handleWSIFPort(WSIFPort wsifPort) {
    // Only PL/SQL WSIF ports map to a tools port; any other WSIF port yields null.
    if (wsifPort instanceof WSIFPLSQLPort)
      return createWSIFPLSQLPort((WSIFPLSQLPort) wsifPort);
    return null;
  }

  private WsifDbPort createWSIFPLSQLPort(WSIFPLSQLPort jdevPort) {
    Binding bdg = jdevPort.getBinding();
    // The port's QName takes the binding's namespace and the port's own name; the binding name,
    // class name and data source are passed through unchanged.
    return new WsifDbPort(new QName(bdg.getName().getNamespaceURI(), jdevPort.getName()),
                     bdg.getName(), jdevPort.getClassName(),
                                    jdevPort.getDataSource());
  }

  /**
   * Splits option text into one entry per addtypemap occurrence. The search starts at offset 10,
   * the length of addtypemap, so a leading occurrence does not cause a split. For example,
   * 'addtypemap A:B addtypemap C:D' finds the second occurrence at 15, giving 'addtypemap A:B' and
   * 'addtypemap C:D'. Text with no later occurrence comes back as a single trimmed entry.
   */
  private String[] getMaps(String text) {

    List stArr = new ArrayList();
    String strTemp = text.trim();
    String strSeed = "addtypemap";

    int constLength = "addtypemap".length();
    int index = strTemp.indexOf(strSeed, constLength);

    if (index == -1)
      stArr.add(strTemp);

    else {
      while (index > -1) {
        stArr.add(strTemp.substring(0, index).trim());
        strTemp = strTemp.substring(index);
        index = strTemp.indexOf(strSeed, constLength);
      }

      stArr.add(strTemp);
    }
    return (String[]) stArr.toArray(new String[stArr.size()]);

  }

  /**
   * Recursively collects into found every entry whose path ends with suffix and descends into
   * anything else. listFiles gives null for plain files and unreadable directories, so recursion
   * stops there. A null root or list does nothing.
   */
  private void findFiles(File root, String suffix, List found) {

    if (root == null || found == null)
      return;

    File[] files = null;
    try {
      files = root.listFiles();
    } catch (Exception ex) {
      // unreadable directory; skip it
    }
    if (files == null)
      return;
    for (int i = 0; i < files.length; i++)
      if (files[i].getPath().endsWith(suffix))
        found.add(files[i]);
      else
        findFiles(files[i], suffix, found);
  }


  /**
   * True only when both jar names occur anywhere in java.class.path as substrings, not necessarily
   * as whole entries.
   */
  private static boolean checkClasspath() {
    String sysClassPath = System.getProperties().getProperty("java.class.path");
    return (sysClassPath.indexOf(RUNTIME12JAR) > -1 &&
            sysClassPath.indexOf(TRANSLATORJAR) > -1);
  }
}
