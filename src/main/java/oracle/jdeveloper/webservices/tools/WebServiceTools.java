package oracle.jdeveloper.webservices.tools;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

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
import oracle.jdevimpl.webservices.tools.jpub.JPubAdaptor;
import oracle.jdevimpl.webservices.tools.weblogic.WebLogicAdaptor;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;
import oracle.jdevimpl.webservices.util.Debug;

/**
 * Web service tools API.<p>
 * Every call is delegated to an adaptor, chosen per API method from system properties:
 * <ul><li> If neither -Dwsa_all nor -Dwsa_&lt;methodName&gt; is specified, or both are,
 * the WsaAdaptor is used. </li>
 * <li> If exactly one of -Dwsa_all and -Dwsa_&lt;methodName&gt; is specified, the
 * replacement code is used: the JPubAdaptor for processDbEndpoint and the
 * WebLogicAdaptor for all other methods. </li></ul>
 * Calls, their arguments, results and exceptions are traced through {@link Debug}.
 */
public class WebServiceTools implements WebServiceToolsApi {
  /**
   * This tracer is named after this class and traces at FINE. All public methods use it to record
   * calls, results and exceptions.
   */
  private Debug debug = 
    new Debug("oracle.jdeveloper.webservices.tools.WebServiceTools",
              Level.FINE, "", "    ", true);

  /**
   * Given a wsdl description for a web service, create client-side proxies and callback stubs.
   * @param configForProxy Configuration for the portType that will be implemented by the service
   * @param configForCallback Configuration for the portType that will be implemented by the client
   * @param fileSystem 
   * @return Array of the generated top-level files
   * @throws ValidationException
   * @throws IOException
   */
  @Override
  public File[] createAsyncClientForProcess(WsdlToJavaConfig configForProxy, 
                                            WsdlToJavaConfig configForCallback, 
                                            FileSystem fileSystem)
    throws ValidationException, IOException {
    try {
      // getAdaptor has to be reached from here without leaving this class. It finds the API method
      // name by walking the stack, and here that name is createAsyncClientForProcess.
      WebServiceToolsApi adaptor = getAdaptor();
      // The adaptor is traced first, so the log shows which implementation ran. The name string
      // must list the traced values in the same order. fileSystem is passed on but not traced.
      debug.call(adaptor, configForProxy, configForCallback, 
                 "adaptor, configForProxy, configForCallback");
      // The adaptor result goes through debug.ret, and whatever debug.ret returns is what the
      // caller receives.
      return debug.ret(adaptor.createAsyncClientForProcess(configForProxy, configForCallback, 
                                                           fileSystem));
    } catch (IOException e) {
      // Each declared checked exception has its own catch, so it can be traced and then thrown
      // again. What debug.exc returns is what the caller sees.
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      // Unchecked exceptions are traced the same way. Errors are not caught, so they are never
      // traced.
      throw debug.exc(e);
    }
  }

  /**
   * Given the wsdl descriptions for a web service and client callback, create the java interfaces 
   * for the client-side sei.
   * @param serviceConfig Configuration for the portType that will be implemented by the service.
   * @param callbackConfig Configuration for the portType that will be implemented by the client.
   * @param fileSystem 
   * @return Array of the generated top-level files. 
   * @throws ValidationException
   * @throws IOException
   */
  @Override
  public File[] createAsyncInterfaces(WsdlToJavaConfig serviceConfig, 
                                      WsdlToJavaConfig callbackConfig, 
                                      FileSystem fileSystem)
    throws ValidationException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, serviceConfig, callbackConfig, 
                 "adaptor, serviceConfig, callbackConfig,");
      return debug.ret(adaptor.createAsyncInterfaces(serviceConfig, callbackConfig, 
                                                       fileSystem));
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Given a wsdl including portType definitions, generate a concrete wsdl.
   * @param wsdl Location of input portType file
   * @param output Output file
   * @param fileSystem
   * @throws WSDLException
   * @throws IOException
   */
  @Override
  public void createConcreteWsdl(URL wsdl, File output, FileSystem fileSystem) 
    throws WSDLException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, output, "adaptor, wsdl, output");
      adaptor.createConcreteWsdl(wsdl, output, fileSystem);
      // debug.ret() runs only after the adaptor returns normally, so a failed call traces an
      // exception rather than a return.
      debug.ret();
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Create the deployment descriptors for a web service.
   * @param wsdl Core wsdl location
   * @param classpath Classpath
   * @param outputDir Output directory
   * @param contextRoot
   * @param statefulConfig Stateful context configuration options
   * @param typeMappings Type mapping information
   * @param oracleWebServices Existing oracle web services descriptor
   * @param mappingFile Existing mapping file
   * @param portTypes
   * @param fileSystem
   * @return Array of the deployment descriptors generated
   * @throws IOException
   * @throws ValidationException
   */
  @Override
  public File[] createDeploymentDescriptors(URL wsdl, String classpath, 
                                            File outputDir, String contextRoot, 
                                            StatefulConfig statefulConfig, CustomTypeMapping[] typeMappings, 
                                            File oracleWebServices, File mappingFile, 
                                            PortType[] portTypes, FileSystem fileSystem)
    throws IOException, ValidationException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, classpath, outputDir, contextRoot, statefulConfig, typeMappings, 
                 oracleWebServices, mappingFile, portTypes, 
                 "adaptor, wsdl, classpath, outputDir, contextRoot," + 
                 "statefulConfig, typeMappings, oracleWebServices," + 
                 "mappingFile, portTypes");
      // The traced argument list includes statefulConfig, typeMappings and portTypes, while
      // fileSystem is left out as in the other methods.
      return debug.ret(adaptor.createDeploymentDescriptors(wsdl, classpath, outputDir, 
                                                             contextRoot, statefulConfig, typeMappings, 
                                                             oracleWebServices, mappingFile, 
                                                             portTypes, fileSystem));
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Create java interfaces for a server-side sei.
   * @param wsdlToJavaConfig Configuration for the services needed in wsdl2java
   * @param fileSystem
   * @throws ValidationException
   * @throws IOException
   */
  @Override
  public void createInterface(WsdlToJavaConfig wsdlToJavaConfig, FileSystem fileSystem) 
    throws ValidationException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdlToJavaConfig, "adaptor, wsdlToJavaConfig");
      adaptor.createInterface(wsdlToJavaConfig, fileSystem);
      debug.ret();
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Create rpc java interfaces from a wsdl, using the specified options.
   * @param wsdl Core wsdl file
   * @param serviceName
   * @param ports
   * @param mappingFile
   * @param outputDir
   * @param typeMappings Custom type mapping information
   * @param classpath wsdl2java classpath
   * @param packageName wsdl2java target package name
   * @param valueTypePackageName value type target package name
   * @param unwrapParameters Wrapper model
   * @param dataBinding
   * @param mapHeadersToParameters
   * @param searchSchema
   * @param fileSystem
   * @return Array of the generated top-level files
   * @throws ValidationException
   */
  @Override
  public File[] createInterfaceRpc(URL wsdl, String serviceName, QName[] ports, File mappingFile, 
                                   File outputDir, CustomTypeMapping[] typeMappings, String classpath,
                                   String packageName, String valueTypePackageName, boolean unwrapParameters, 
                                   boolean dataBinding, boolean mapHeadersToParameters,
                                   boolean searchSchema, FileSystem fileSystem)
    throws ValidationException {
    try {
      // Only ValidationException and unchecked exceptions are declared here, so only those are
      // caught and traced.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, serviceName, ports, mappingFile, 
                 outputDir, typeMappings, classpath, packageName, 
                 valueTypePackageName, unwrapParameters, dataBinding, mapHeadersToParameters, 
                 searchSchema, 
                 "adaptor, wsdl, serviceName, ports, mappingFile," + 
                 "outputDir, typeMappings, classpath, packageName," + 
                 "valueTypePackageName, unwrapParameters, dataBinding," + 
                 "mapHeadersToParameters, searchSchema");
      return debug.ret(adaptor.createInterfaceRpc(wsdl, serviceName, ports, mappingFile, 
                                                  outputDir, typeMappings, classpath, packageName, 
                                                  valueTypePackageName, unwrapParameters, dataBinding, mapHeadersToParameters, 
                                                  searchSchema, fileSystem));
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Given a wsdl, create a client-side proxy.
   * @param wsdlToJavaConfig Configuration for the services needed in wsdl2java
   * @param fileSystem
   * @throws ValidationException
   * @throws IOException
   */
  @Override
  public void createProxy(WsdlToJavaConfig wsdlToJavaConfig, FileSystem fileSystem) 
    throws ValidationException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdlToJavaConfig, "adaptor, wsdlToJavaConfig");
      adaptor.createProxy(wsdlToJavaConfig, fileSystem);
      debug.ret();
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Generate an rpc proxy from a wsdl, using the specified options.
   * @param wsdl Core wsdl file
   * @param serviceName
   * @param ports
   * @param outputDirectory
   * @param packageName wsdl2java target package name
   * @param valueTypePackageName value type target package name
   * @param classpath wsdl2java classpath
   * @param typeMappings Custom type mapping information
   * @param mappingFile
   * @param oracleWebServices
   * @param unwrapParameters Wrapper model
   * @param dataBinding
   * @param mapHeadersToParameters
   * @param searchSchema
   * @param bpCompliant
   * @param createSampleClient
   * @param useDimeEncoding
   * @param fileSystem
   * @return Array of the generated top-level files
   * @throws IOException
   * @throws ValidationException
   * @throws WSDLException
   */
  @Override
  public File[] createProxyRpc(URL wsdl, String serviceName, Port[] ports, File outputDirectory, 
                               String packageName, String valueTypePackageName, String classpath, 
                               CustomTypeMapping[] typeMappings, File mappingFile, File oracleWebServices, 
                               boolean unwrapParameters, boolean dataBinding, 
                               boolean mapHeadersToParameters, boolean searchSchema, boolean bpCompliant, 
                               boolean createSampleClient, boolean useDimeEncoding, FileSystem fileSystem)
    throws WSDLException, IOException, ValidationException {
    try {
      // This method declares three checked exceptions, and each is traced before it is thrown
      // again.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, serviceName, ports, outputDirectory, 
                 packageName, valueTypePackageName, classpath, typeMappings, 
                 mappingFile, oracleWebServices, unwrapParameters, dataBinding, 
                 mapHeadersToParameters, searchSchema, bpCompliant, 
                 createSampleClient, useDimeEncoding, 
                 "adaptor, wsdl, serviceName, ports, outputDirectory," + 
                 "packageName, valueTypePackageName, classpath," + 
                 "typeMappings, mappingFile, oracleWebServices," + 
                 "unwrapParameters, dataBinding, mapHeadersToParameters," + 
                 "searchSchema, bpCompliant, createSampleClient," + 
                 "useDimeEncoding");
      return debug.ret(adaptor.createProxyRpc(wsdl, serviceName, ports, outputDirectory, 
                                              packageName, valueTypePackageName, classpath, typeMappings, 
                                              mappingFile, oracleWebServices, unwrapParameters, dataBinding, 
                                              mapHeadersToParameters, searchSchema, bpCompliant, 
                                              createSampleClient, useDimeEncoding, fileSystem));
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Generate a wsdl based on the specified single or multiple portType definitions.
   * @param portTypes Service configurations for the generation of wsdl
   * @param outputDir Location of the output wsdl file
   * @param fileSystem
   * @return Array of generated wsdl
   * @throws ValidationException
   */
  @Override
  public File[] createWsdl(PortType[] portTypes, File outputDir, FileSystem fileSystem) 
    throws ValidationException {
    try {
      // With replacement on, createWsdl goes to the WebLogicAdaptor like every method other than
      // processDbEndpoint.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, portTypes, outputDir, "adaptor, portTypes, outputDir");
      return debug.ret(adaptor.createWsdl(portTypes, outputDir, fileSystem));
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Generate an RPC style wsdl based on the specified single or multiple portType structures.
   * @param wsdlConfig Configuration for wsdl generation
   * @param classPath Classpath
   * @param portTypes
   * @param stateConfig
   * @param mappingFile
   * @param typeMappings Custom type mapping information
   * @param schemas
   * @param outputDir Location of the output wsdl file
   * @param fileSystem
   * @return Array of generated wsdl
   * @throws ValidationException
   */
  @Override
  public File[] createWsdlRpc(WsdlConfig wsdlConfig, String classPath, PortType[] portTypes, 
                              StatefulConfig stateConfig, File mappingFile, 
                              CustomTypeMapping[] typeMappings, URL[] schemas, File outputDir, 
                              FileSystem fileSystem)
    throws ValidationException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdlConfig, classPath, portTypes, stateConfig, 
                 mappingFile, typeMappings, schemas, outputDir, 
                 "adaptor, wsdlConfig, classPath, portTypes, stateConfig," + 
                 "mappingFile, typeMappings, schemas, outputDir");
      return debug.ret(adaptor.createWsdlRpc(wsdlConfig, classPath, portTypes, stateConfig, 
                                             mappingFile, typeMappings, schemas, outputDir, fileSystem));
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Delete a service from the deployment descriptors.
   * @param uri Service uri
   * @param inputDir Deployment descriptor(s) input directory
   * @param outputDir Deployment descriptor(s) output directory
   * @param fileSystem
   * @throws IOException
   */
  @Override
  public void deleteServiceFromDeploymentDescriptors(String uri, File inputDir, 
                                                     File outputDir, FileSystem fileSystem)
    throws IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, uri, inputDir, outputDir, 
                 "adaptor, uri, inputDir, outputDir");
      adaptor.deleteServiceFromDeploymentDescriptors(uri, inputDir, outputDir, 
                                                     fileSystem);
      debug.ret();
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Fetch a wsdl together with its additional binding files.
   * @param wsdl Location of input portType file
   * @param bindingFiles Location of additional binding files
   * @param outputDir
   * @param fileSystem
   * @return Array of the fetched files
   * @throws WSDLException
   */
  @Override
  public File[] fetchWsdlExt(URL wsdl, URL[] bindingFiles, File outputDir, 
                             FileSystem fileSystem) throws WSDLException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, bindingFiles, outputDir, 
                 "adaptor, wsdl, bindingFiles, outputDir");
      return debug.ret(adaptor.fetchWsdlExt(wsdl, bindingFiles, outputDir, 
                                            fileSystem));
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Get a default package name for a given wsdl.
   * @param wsdl Location of top-level wsdl file
   * @param fileSystem
   * @return Default package name
   */
  @Override
  public String getDefaultPackageName(URL wsdl, FileSystem fileSystem) {
    try {
      // No checked exceptions are declared, so only unchecked ones are traced.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, "adaptor, wsdl");
      return debug.ret(adaptor.getDefaultPackageName(wsdl, fileSystem));
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Given a wsdl file, return SeiInfo objects containing the data structures needed 
   * to populate the sei(s).
   * @param defaultPackageName wsdl2java default package name
   * @param defaultTypePackageName wsdl2java default type package name
   * @param wsdl Location of top-level wsdl file
   * @param unwrap Wrapper model
   * @param bindingFiles Location of additional bindings
   * @param fileSystem
   * @return SeiInfo objects containing data structures needed to populate the sei(s)
   * @throws WSDLException
   * @throws IOException
   * @throws WsdlValidationException
   */
  @Override
  public SeiInfo[] getSeiInfo(String defaultPackageName, String defaultTypePackageName, URL wsdl, boolean unwrap, 
                              URL[] bindingFiles, FileSystem fileSystem)
    throws WSDLException, WsdlValidationException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, defaultPackageName, defaultTypePackageName, wsdl, unwrap, bindingFiles, 
                 "adaptor, defaultPackageName, defaultTypePackageName," + 
                 "wsdl, unwrap, bindingFiles");
      return debug.ret(adaptor.getSeiInfo(defaultPackageName, defaultTypePackageName, wsdl, unwrap, bindingFiles, 
                                          fileSystem));
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (WsdlValidationException e) {
      throw debug.exc(e);
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * RPC variant of {@link #getSeiInfo}.
   * @param wsdl Wsdl file
   * @param serviceName
   * @param mappingFile
   * @param typeMappings Custom type mapping information
   * @param packageName Rpc wsdl2java package name
   * @param valueTypePackageName Rpc value type package name
   * @param unwrapParameters Wrapper model
   * @param dataBinding
   * @param mapHeadersToParameters
   * @param fileSystem
   * @return SeiInfo objects containing data structures needed to populate the sei(s) 
   * @throws WSDLException
   * @throws IOException
   * @throws WsdlValidationException
   */
  @Override
  public SeiInfo[] getSeiInfoRpc(URL wsdl, String serviceName, File mappingFile, 
                                 CustomTypeMapping[] typeMappings, String packageName, 
                                 String valueTypePackageName, boolean unwrapParameters, 
                                 boolean dataBinding, boolean mapHeadersToParameters, 
                                 FileSystem fileSystem)
    throws WSDLException, WsdlValidationException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, serviceName, mappingFile, typeMappings, 
                 packageName, valueTypePackageName, unwrapParameters, dataBinding, 
                 mapHeadersToParameters, 
                 "adaptor, wsdl, serviceName, mappingFile, typeMappings," + 
                 "packageName, valueTypePackageName, unwrapParameters," + 
                 "dataBinding, mapHeadersToParameters");
      return debug.ret(adaptor.getSeiInfoRpc(wsdl, serviceName, mappingFile, typeMappings, 
                                           packageName, valueTypePackageName, unwrapParameters, 
                                           dataBinding, mapHeadersToParameters, fileSystem));
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (WsdlValidationException e) {
      throw debug.exc(e);
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Given a wsdl and one service name, write a wsdl containing only that service.
   * @param wsdl Location of the existing wsdl file
   * @param serviceName
   * @param outputWsdl
   * @param fileSystem
   * @throws ValidationException
   * @throws WSDLException
   * @throws IOException
   */
  @Override
  public void makeWsdlSingleService(URL wsdl, String serviceName, File outputWsdl, 
                                    FileSystem fileSystem)
    throws ValidationException, WSDLException, IOException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdl, serviceName, outputWsdl, 
                 "adaptor, wsdl, serviceName, outputWsdl");
      adaptor.makeWsdlSingleService(wsdl, serviceName, outputWsdl, fileSystem);
      debug.ret();
    } catch (IOException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Map a port name to a service uri.
   * @param portName 
   * @return The service uri
   */
  @Override
  public String portNameToUri(String portName) {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, portName, "adaptor, portName");
      // The uri comes from whichever adaptor the properties pick for portNameToUri, so the same
      // port name can map differently under -Dwsa_all.
      return debug.ret(adaptor.portNameToUri(portName));
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Process a DB endpoint.
   * @param dbPortType DB endpoint type
   * @param classPath Class path info
   * @param srcOutputDir Java source output directory
   * @param classOutputDir Class output directory
   * @param fileSystem
   * @throws ValidationException
   */
  @Override
  public void processDbEndpoint(DbPortType dbPortType, String classPath, File srcOutputDir, 
                                File classOutputDir, FileSystem fileSystem)
    throws ValidationException {
    try {
      // This is the only method that can be routed to the JPubAdaptor, and only when replacement
      // is on for it.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, dbPortType, classPath, srcOutputDir, classOutputDir, 
                 "adaptor, dbPortType, classPath, srcOutputDir, classOutputDir");
      adaptor.processDbEndpoint(dbPortType, classPath, srcOutputDir, classOutputDir, 
                                fileSystem);
      // This traces a return only after the adaptor call completes without throwing.
      debug.ret();
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Process a JMS endpoint.
   * @param jmsPortType JMS endpoint type
   * @param targetNameSpace
   * @param fileSystem
   */
  @Override
  public void processJmsEndpoint(JmsPortType jmsPortType, String targetNameSpace, 
                                 FileSystem fileSystem) {
    try {
      // No checked exceptions are declared, so any failure reaching the caller is unchecked and
      // traced first.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, jmsPortType, targetNameSpace, 
                 "adaptor, jmsPortType, targetNameSpace");
      adaptor.processJmsEndpoint(jmsPortType, targetNameSpace, fileSystem);
      debug.ret();
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Validate the dependent types used by a web service.
   * @param wsdlConfig Configuration for validation
   * @param classpath Classpath provided for validation process
   * @param mappingFile
   * @param typeMappings
   * @param schemas
   * @param fileSystem
   * @throws DependentTypeValidationException
   * @throws ValidationException
   */
  @Override
  public void validateDependentTypes(WsdlConfig wsdlConfig, String classpath, 
                                     File mappingFile, CustomTypeMapping[] typeMappings, 
                                     URL[] schemas, FileSystem fileSystem)
    throws DependentTypeValidationException, ValidationException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdlConfig, classpath, mappingFile, typeMappings, 
                 schemas, 
                 "adaptor, wsdlConfig,  classpath, mappingFile, typeMappings, schemas");
      adaptor.validateDependentTypes(wsdlConfig, classpath, mappingFile, 
                                     typeMappings, schemas, fileSystem);
      debug.ret();
    } catch (DependentTypeValidationException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Validate an SEI.
   * @param endpointIntf
   * @param endpointImpl
   * @param fileSystem
   * @throws ValidationException
   * @throws SeiValidationException
   */
  @Override
  public void validateSei(String endpointIntf, String endpointImpl, FileSystem fileSystem)
    throws ValidationException, SeiValidationException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, endpointIntf, endpointImpl, "adaptor, endpointIntf, " + 
                 "endpointImpl");
      adaptor.validateSei(endpointIntf, endpointImpl, fileSystem);
      debug.ret();
    } catch (SeiValidationException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Validate an RPC sei.
   * @param sei Full class name
   * @param classPath Classpath provided for validation process
   * @param mappingFile
   * @param typeMappings
   * @param schemas
   * @param messageFormat
   * @param fileSystem
   * @throws IOException
   * @throws ValidationException
   * @throws SeiValidationException
   */
  @Override
  public void validateSeiRpc(String sei, String classPath, File mappingFile, 
                             CustomTypeMapping[] typeMappings, URL[] schemas, 
                             MessageFormat messageFormat, FileSystem fileSystem)
    throws IOException, ValidationException, SeiValidationException {
    try {
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, sei, classPath, mappingFile, typeMappings, 
                 schemas, messageFormat, 
                 "adaptor, sei, classpath, mappingFile, typeMappings, schemas, messageFormat");
      adaptor.validateSeiRpc(sei, classPath, mappingFile, typeMappings, schemas, 
                             messageFormat, fileSystem);
      debug.ret();
    } catch (IOException e) {
      // IOException, SeiValidationException and ValidationException are each traced separately
      // before being thrown again.
      throw debug.exc(e);
    } catch (SeiValidationException e) {
      throw debug.exc(e);
    } catch (ValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /**
   * Validate a WSDL.
   * @param wsdlUrl WSDL file
   * @param fileSystem
   * @throws WSDLException
   * @throws WsdlValidationException
   */
  @Override
  public void validateWsdl(URL wsdlUrl, FileSystem fileSystem)
    throws WSDLException, WsdlValidationException {
    try {
      // As in every API method, the adaptor is chosen anew for this call from the current system
      // properties.
      WebServiceToolsApi adaptor = getAdaptor();
      debug.call(adaptor, wsdlUrl, "adaptor, wsdlUrl");
      adaptor.validateWsdl(wsdlUrl, fileSystem);
      debug.ret();
    } catch (WSDLException e) {
      throw debug.exc(e);
    } catch (WsdlValidationException e) {
      throw debug.exc(e);
    } catch (RuntimeException e) {
      throw debug.exc(e);
    }
  }

  /* ##########################################
   ##
   ##  P R I V A T E   M E T H O D S
   ##
   ########################################## */
  /*
   * Determine the adapter for the method.
   */
  private WebServiceToolsApi getAdaptor() {
    // Null here means no JPub method name has matched yet. The check after the loop relies on
    // that.
    WebServiceToolsApi adaptor = null;
    String methodName = getApiMethodName();

    // The property name is built from the Java method name and is case sensitive. Renaming an API
    // method therefore changes the switch users must set, for example from -Dwsa_createProxy to
    // -Dwsa_&lt;newName&gt;.
    if (useReplacementCode("wsa_" + methodName)) {
      // Matching is by method name only. Renaming processDbEndpoint silently sends it to the
      // WebLogicAdaptor instead.
      String[] topLinkMethods = { "processDbEndpoint" };
      for (String topLinkMethod : topLinkMethods) {
        if (topLinkMethod.equals(methodName)) {
          // JPub is only reached when replacement is on for this method. Otherwise
          // processDbEndpoint also goes to the WsaAdaptor.
          adaptor = new JPubAdaptor();
        }
      }

      // Every replacement-path method that is not listed above falls through to here.
      if (adaptor == null) {
        adaptor = new WebLogicAdaptor();
      }
    } else {
      // This is the default when neither property is set, or when both are.
      adaptor = new WsaAdaptor();
    }

    // A new adaptor is built on every call and never shared. System properties are read again each
    // time, so changing them at runtime affects the next call.
    return adaptor;
  }

  /*
   * Determine if replacement code should be used or not.
   */
  private boolean useReplacementCode(String systemProtertyName) {

    // Only the presence of a property is tested, never its value.
    boolean wsaAll = System.getProperty("wsa_all") != null;
    boolean named = System.getProperty(systemProtertyName) != null;

    // use the replacement code when exactly one of the two properties is set
    boolean useReplacement = (wsaAll && !named) || (!wsaAll && named);

    // This is an exclusive or. With -Dwsa_all alone every method uses replacement code. Adding
    // -Dwsa_createProxy as well sends only createProxy back to the WsaAdaptor. With
    // -Dwsa_createProxy alone, only createProxy switches.
    return useReplacement;
  }

  /**
   * Get the name of the outermost method of this class on the current call stack,
   * i.e. the API method that was called.
   * <p>
   * <b>WARNING:</b> May return an incorrect name if not called from a
   * method of this class.
   * <p>
   *
   * @return The name of the API method, or null if none is found.
   */
  protected String getApiMethodName() {
    String apiMethodName = null;

    String thisClassName = this.getClass().getName();
    // Thread.getStackTrace puts its own frame at index 0 and this method at index 1, which is why
    // the walk below starts at index 2. If the VM leaves frames out, the result can be null.
    StackTraceElement[] frames = Thread.currentThread().getStackTrace();

    // Skip getStackTrace and this method, then walk up while still inside this class.
    for (int i = 2; (i < frames.length) && thisClassName.equals(frames[i].getClassName());
         i++) { 
      // This is overwritten on every matching frame, so the value kept is the outermost
      // consecutive frame of this class. For example, with frames getStackTrace, getApiMethodName,
      // getAdaptor, createProxy and then an outside caller, frames 2 and 3 match and the result is
      // createProxy. If one API method of this class called another, the outer name would win.
      apiMethodName = frames[i].getMethodName();
    }

    // This is null when frame 2 already belongs to another class. getAdaptor then looks up the
    // property "wsa_null", and with replacement on it picks the WebLogicAdaptor.
    return apiMethodName;
  }
}
