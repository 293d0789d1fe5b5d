package oracle.jdeveloper.webservices.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.jdeveloper.webservices.tools.types.CustomTypeMapping;
import oracle.jdeveloper.webservices.tools.types.DbPortType;
import oracle.jdeveloper.webservices.tools.types.JmsPortType;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.SeiInfo;
import oracle.jdeveloper.webservices.tools.types.StatefulConfig;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;

/**
 * <p>
 * Oracle JDeveloper WebService Tools API.
 * </p>
 * 
 * Most of the methods take a FileSystem object as a parameter. For
 * ejb/web applications, an implementation of the FileSystem interface can
 * provide access to a virtual filesystem of objects that exists only in memory.
 * In this case, there is no corresponding file on disk, and so the methods that
 * do not use a <code>FileSystem</code> cannot be used.
 */
public interface WebServiceToolsApi
{
  /**
   * Creates the necessary files and objects with which a client program can
   * invoke synchronous service/port operations asynchronously for the specified
   * service/ports.
   * 
   * The configuration information for the sync classes is the first required
   * argument and is used to determine the appropriate behavior of the
   * asynchronous client (e.g. same package, same service name, etc.). The
   * configuration for the async clients separates them from their synchronous
   * counterparts.
   * 
   * The filter is used to restrict the generated sei's to a particular set of
   * classes that have been updated and need to be re-generated. Passing null
   * indicates that no filter should be applied to the classes being generated.
   * <p />
   * 
   * NOTE: Specifying a different package name will cause unpredictable results.
   * 
   * @param syncConfig
   *          the configuration for the synchronous classes
   * @param asyncConfig
   *          the configuration for the asynchronous client
   * @param filter
   *          a file system that restricts the sei's to be created; usually
   *          represents a directory where sei have changed; may be
   *          <code>null</code>.
   * @return File[] a list of the files that were created; null if no files were
   *         created
   */
  public File[] createAsyncClientForProcess(
                  WsdlToJavaConfig syncConfig, 
                  WsdlToJavaConfig asyncConfig, 
                  FileSystem filter) 
                throws ValidationException, IOException;
  
  /**
   * Creates the necessary files and objects to support asynchronous webservice
   * calls for the specified classes.
   * 
   * The configuration information for the sync classes is the first required
   * argument and is used to determine the appropriate behavior of the
   * asynchronous client (e.g. same package, same service name, etc.). The
   * configuration for the async classes separates them from their synchronous
   * counterparts.
   * 
   * The filter is used to restrict the generated sei's to a particular set of
   * classes that have been updated and need to be re-generated. Passing null
   * indicates that no filter should be applied to the classes being generated.
   * <p>
   * 
   * NOTE: Specifying a different package name will cause unpredictable results.
   * 
   * @param syncConfig
   *          the configuration for the synchronous classes
   * @param asyncConfig
   *          the configuration for the asynchronous classes
   * @param filter
   *          a file system that restricts the sei's to be created; usually
   *          represents a directory where sei have changed
   * @return a list of the files that were created
   */
  public File[] createAsyncInterfaces(WsdlToJavaConfig syncConfig, 
                                      WsdlToJavaConfig asyncConfig, 
                                      FileSystem filter) 
                throws ValidationException, IOException;
                
  /**
   * <p>
   * Creates a concrete WSDL from the contents of an abstract WSDL. For
   * abstract WSDLs, the concrete wsdl is an output file. For concrete
   * WSDLs, no output file is created.
   * 
   * <p>
   * @param 
   *  wsdlUrl the url of the wsdl to process
   * @param 
   *  destDir the destination directory for the concrete wsdl to be created;
   *  ignored if the WSDL at wsdlUrl is concrete.
   * @param 
   *  filter the File System filter for the destination
   * @throws IOException
   *  if there is an IO problem accessing the source or destination wsdls
   * @throws WSDLException
   *  if there is a problem parsing the wsdl
   */
  public void createConcreteWsdl(URL wsdlUrl, File destDir, FileSystem filter) 
         throws WSDLException, IOException;
  
  /**
   * Creates the deployment descriptors for services in an ejbjar or a web application.
   * The creation of these deployment descriptors is based on the implementation of a
   * specific stack.
   * 
   * This method cannot be used if there is not a local file system for the webapp or ejb-jar.
   * 
   * @param wsdlUrl
   *          used to discover the wsdl for the service
   * @param portTypes
   *          the endpoint locations of the ports for the different PortTypes
   */
  public File[] createDeploymentDescriptors(URL wsdlUrl, String wsName, 
                     File wsWrapDir, String defPkg, StatefulConfig statefulCfg, 
                     CustomTypeMapping[] customTypeMappings, File ejbJar, 
                     File warDir, PortType[] portTypes, FileSystem webApp) 
         throws IOException, ValidationException;

  /**
   * Creates Java classes based on the supplied configuration. The details of how the classes
   * are created depends on the configuration passed in. This method may also create abstract
   * wsdls as a result, not just Java classes.
   * 
   * All implemntations of this method must provide a mechanism for resolving SEI names based
   * on the SEI mapping used during creation, @see WsdlConfig#getSeiMapping.
   * 
   * @param config a valid configuration for creating Java classes
   * @param dTypesFs the file system in which to look for dependent types, for use
   *        in determining if a type is a dependent type, @see DependentType
   */
  public void createInterface(WsdlToJavaConfig config, FileSystem dTypesFs) 
         throws ValidationException, IOException;
  
  /**
   * Creates the interface classes for a service and port. If a distinct port is
   * not need, it can be passed in as NULL (this can be the case when only one
   * port is present, or the ports have different types). The serviceName is
   * required for the determination of package names which, in turn, is needed
   * to locate the correct directory for the class files. Throws an exception
   * if anything doesn't line up correctly.
   * 
   */
  public File[] createInterfaceRpc(URL wsdlUrl, String serviceName, 
                   QName[] ports, File destDir, File configDir, 
                   CustomTypeMapping[] customMappings, String defPkgName, 
                   String defNamespace, String defEncode, boolean genAsync, 
                   boolean genWrapped, boolean genSei, boolean genAll, 
                   FileSystem filter) throws ValidationException;
  
  /**
   * Creates a Java proxy (a web service client) based on the supplied 
   * configuration. The details of how the classes are created depends on the 
   * configuration passed in. In the JAX-WS stack, SEI must have alrady been
   * provided based on the config.
   * 
   * All implemntations of this method must provide a mechanism for resolving SEI names based
   * on the SEI mapping used during creation, @see WsdlConfig#getSeiMapping.
   * 
   * @param config a valid configuration for creating a WS proxy
   * @param dTypesFs the file system in which to look for dependent types, for use
   *        in determining if a type is a dependent type, @see DependentType
   */
  public void createProxy(WsdlToJavaConfig config, FileSystem dTypesFs) 
         throws ValidationException, IOException;

  /**
   * Creates the client stubs for a service and port. If a distinct port is
   * not needed, it can be passed in as NULL (this can be the case when only one
   * port is present, or the ports have different types). The serviceName is
   * required for the determination of package names which, in turn, is needed
   * to locate the correct directory for the class files. Throws an exception
   * if anything doesn't line up correctly.
   */
  public File[] createProxyRpc(URL wsdlURL, String name, Port[] ports, 
                   File destFsRoot, String destPackage, String defNamespace, 
                   String defEncode, CustomTypeMapping[] customTypeMappings,
                   File ejbJar, File webApp, boolean genAsync, boolean genWrapped,
                   boolean genSei, boolean genAll, boolean testable, 
                   boolean deployable,  boolean processPort, FileSystem filter) 
         throws WSDLException, IOException, ValidationException;

  /**
   * @param ports
   *          the endpoint locations of the ports for the different PortTypes
   * @throws ValidationException
   */
  public File[] createWsdl(PortType[] ports, File dir, FileSystem destFsRoot) 
         throws ValidationException;

  /**
   * This function reads the wsdl and decides whether it contains a
   * concrete wsdl, then either updates and writes back the wsdl or
   * keeps the original wsdl. Then the wsdl file is split by namespace
   * into corresponding files named according to the wsdl file and its
   * target namespace.
   * 
   * @param auxWsdls
   *          PortType[] of ports which are extensions of 'major' protocols
   */
  public File[] createWsdlRpc(WsdlConfig config, String defNS, 
                  PortType[] auxWsdls, StatefulConfig statefulConfig, 
                  File destFsRoot, CustomTypeMapping[] customTypeMappings, 
                  URL[] depWsdlUrls, File warDir, FileSystem filter) 
         throws ValidationException;
  
  /**
   * Processes the deployment descriptors for ejb jar and web ejb as part of the stateful clean up.
   * 
   * This method cannot be used if there is not a local file system for the webapp or ejb-jar.
   * 
   * @throws IOException
   */
  public void deleteServiceFromDeploymentDescriptors( String svcName, File ejbJar, 
               File warDir, FileSystem filter ) throws IOException;
  
  /**
   * Fetchs nested resources from the specified WSDL.
   * 
   * @param wsdlUrl the wsdl which contains the resources
   * @param resourceUrls the URLs of the resources to fetch
   * @param outputDir if specified, the dir to store the nested resources
   * @return File[] the output files, or null if no output dir was specified
   * @throws WSDLException
   */
  public File[] fetchWsdlExt(URL wsdlUrl, URL[] resourceUrls, File outputDir, 
                             FileSystem outputFs) 
      throws WSDLException;

  /**
   * Returns the default package for WSDL. The package is based on the targetNamespace and
   * primary specified in the WSDL. If there are dependent classes that are
   * based on targetNamespaces, these are ignored.
   * 
   * The filter is used to discover the location of the WSDL for reading when said wsdl
   * has been modified in the workspace on the file system. 
   */
  public String getDefaultPackageName(URL wsdlUrl, FileSystem filter);
  
  /**
   * Determines the sei classes that would be generated for a given service
   * and package name. This method may return a subset of the original classes
   * based on the content of the filter file system. It is up to the
   * implementation to determine whether the same set of classes should be created,
   * or an updated subset.
   * 
   * The wsdlUrl and package name are used to map PortTypes to SEI to see
   * whether the filter contains any possible SEI. The wsdlUrl and importUrls
   * are used to compute the default mapping from a Java class name to a port
   * location URL, so that we can map the Java classes back to WSDL PortType
   * locations. Note that the importUrls must be in the same order that they
   * would appear in the Java classes (that is, in same order as the schema
   * includes and imports appear).
   * 
   * If any of the above are not applicable for the implementation of the
   * webservices stack, then they can be null or empty, and will be ignored.
   * 
   * @param jaxwsPort
   *          the port to process
   * @param packageName
   *          the target package for the sei
   * @param wsdlUrl
   *          the wsdl for the service/port
   * @param generateAll
   *          whether sei should be generated for classes other than those
   *          that are in the filter.
   * @param importUrls
   *          the URLs of the imports used by the primary wsdl
   * @param fsFilter
   *          the filter representing the set of changed sei files; may be
   *          <code>null</code>.
   * 
   * @return SeiInfo[] a list of WSDL namespace, local name, port location
   *         triples, to map the sei back to the WSDL
   * 
   * @throws WSDLException
   *           if a problem occurs reading the WSDL
   * @throws WsdlValidationException
   *           if a warning or error occurs reading the WSDL
   */
  public SeiInfo[] getSeiInfo(String jaxwsPort, String packageName, URL wsdlUrl, 
              boolean generateAll, URL[] importUrls, FileSystem fsFilter)
          throws WSDLException, WsdlValidationException, IOException;
  
  /**
   * Determines the sei classes that would be generated/regenerated based on
   * the specified filter and starting service.
   * 
   */
  public SeiInfo[] getSeiInfoRpc(URL wsdlUrl, String name, File outputDir, 
                   CustomTypeMapping[] customMappings, String defPkgName, 
                   String defNamespace, boolean genAsync, boolean genWrapped, 
                   boolean genSei, FileSystem types) 
         throws WSDLException, WsdlValidationException, IOException;

  /**
   * Pull out the named service from the WSDL at wsdlURL into a
   * single WSDL file which is placed in destFs.  If there are dependent WSDLs
   * they also will be placed in destFs.
   */
  public void makeWsdlSingleService(URL wsdlURL, String name, File destFs, 
                  FileSystem filter) 
         throws ValidationException, WSDLException, IOException;


  /**
   * Create a port name from a WSDL port name.
   */
  public String portNameToUri(String portName);
  
  /**
   * Sets the necessary properties and property values to do appropriate
   * processing for a PortType which has a <code>http://schemas.oracle.com/bpel/db</code>
   * extensibility element.
   *  
   * @param port
   *    the WSDL wsdl:port element representing the PortType
   * @param defPackage
   *    the default package in which to place any Java artifacts including
   *    JPublisher artifacts; may be null
   * @param destDir
   *    the base directory to use when creating artifacts.
   * @param filter
   *    a filter to identify changed resources and potential duplicate
   *    resources.
   * @throws ValidationException
   */
  public void processDbEndpoint(DbPortType port, String defPackage,
         File destDir, File filter, FileSystem project)
         throws ValidationException;

  /**
   * Sets the necessary properties and property values to do appropriate
   * processing for a PortType which has a <code>http://schemas.oracle.com/bpel/jms</code>
   * extensibility element.
   *  
   * @param port
   *    the WSDL wsdl:port element representing the PortType
   * @param defPackage
   *    the default package in which to place any Java artifacts including
   *    JPublisher artifacts; may be null
   * @param filter
   *    a filter to identify changed resources and potential duplicate
   *    resources.
   */
  public void processJmsEndpoint(JmsPortType port, String defPackage,
                                 FileSystem filter);

  /**
   * Verifies that dependent classes are set accordingly in sei classes.
   * The sei validation process is independent of restrictions on the set of
   * sei classes that is accessible. As such, as long as the sei for a
   * given service was previously valid, then this validation step provides
   * additional assurances that the sei will always yield valid proxy class.
   * 
   * Given the filter, each service/port will be checked for the availability
   * of types which will be used as dependent types that should be marked
   * needing a custom serializer, handler, or whatever.
   * 
   * @param config
   *          the configuration from which the dependent wsdls are determined
   * @param packageName
   *          the target package for the sei classes
   * @param importUrls
   *          the wsdl URLs of all dependent wsdls
   * @param filter
   *          arbitrary filter of all resources that should be analyzed.
   * 
   * @throws DependentTypeValidationException
   *           if dependent classes are not properly registered.
   */
  public void validateDependentTypes(WsdlConfig config, String packageName,
                 File dtypes, CustomTypeMapping[] customTypes, 
                 URL[] importUrls, FileSystem filter)
         throws  DependentTypeValidationException,ValidationException;
  
  /**
   * Given a list of classes, ensures that they are all present and related
   * properly. If the base package name is provided, then it is expected that
   * any missing classes would be found in this package. This ensures that if
   * the sei classes are out of date, they will be compiled. If they are not
   * available in a filesystem yet, this will flag errors.
   */
  public void validateSei(String seiName, String packageName,
                          FileSystem destFsRoot)
          throws ValidationException, SeiValidationException;

  /**
   * Validates the SEI file, generating appropriate exceptions as required.
   */
  public void validateSeiRpc(String seiName, String defNS, 
                     File destFsRoot, CustomTypeMapping[] customTypeMappings,
                     URL[] wsdlUrls, MessageFormat encoding, FileSystem filter)
         throws IOException, ValidationException, SeiValidationException;

  /**
   * Checks the validity of the WSDL. If a
   * problem occurs, then a WSDLException or a WsdlValidationException is
   * thrown, depending on the type of problem encountered.
   * 
   * @throws WSDLException
   *           for simple errors.
   * @throws WsdlValidationException
   *           for more detailed checks.
   */
  public void validateWsdl(URL wsdlURL, FileSystem filter) 
    throws WSDLException, WsdlValidationException ;

}
