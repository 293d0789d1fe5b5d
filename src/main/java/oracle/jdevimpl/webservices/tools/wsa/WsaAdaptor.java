/*
 * Implements WebServiceToolsApi by passing each request to the object returned by
 * Assembler.getAssembler(), which does the WSDL, interface, proxy, descriptor and validation work.
 * Every API method except portNameToUri follows the same order. It installs the caller's
 * FileSystem on the assembler and converts WebServiceToolsApi argument types into their WSA
 * counterparts. It then makes the call, converts any result back, and resets the file system to
 * null in a finally block. WSA validation exceptions are rewrapped as the WebServiceToolsApi
 * exception types. Static helpers convert ports, port types, handlers, message formats and configs
 * in both directions, and convert() resolves the small two-column lookup tables.
 */
package oracle.jdevimpl.webservices.tools.wsa;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.common.tools.api.AsyncServiceConfig;
import oracle.j2ee.ws.common.tools.api.DBPortType;
import oracle.j2ee.ws.common.tools.api.EjbPort;
import oracle.j2ee.ws.common.tools.api.ExceptionInfo;
import oracle.j2ee.ws.common.tools.api.GenAsyncMethodOption;
import oracle.j2ee.ws.common.tools.api.GenDeploymentDescriptorConfig;
import oracle.j2ee.ws.common.tools.api.GenInterfaceConfig;
import oracle.j2ee.ws.common.tools.api.JavaToWSDLConfig;
import oracle.j2ee.ws.common.tools.api.JmsEndpointPortType;
import oracle.j2ee.ws.common.tools.api.Method;
import oracle.j2ee.ws.common.tools.api.Parameter;
import oracle.j2ee.ws.common.tools.api.SoapPort;
import oracle.j2ee.ws.common.tools.api.ValidationDescription;
import oracle.j2ee.ws.common.tools.api.WSDLToJavaConfig;
import oracle.j2ee.ws.common.tools.api.WSIFDbPort;
import oracle.j2ee.ws.common.tools.api.WSIFEjbPort;
import oracle.j2ee.ws.common.tools.api.WSIFJavaPort;
import oracle.j2ee.ws.common.tools.api.WebServiceClientType;
import oracle.j2ee.ws.common.tools.wsdeploy.EJBRef;
import oracle.j2ee.ws.tools.wsa.WSAResourceRef;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.tools.DependentTypeValidationException;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.SeiValidationException;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceToolsApi;
import oracle.jdeveloper.webservices.tools.WsdlValidationException;
import oracle.jdeveloper.webservices.tools.types.ClientType;
import oracle.jdeveloper.webservices.tools.types.CustomTypeMapping;
import oracle.jdeveloper.webservices.tools.types.DbPortType;
import oracle.jdeveloper.webservices.tools.types.Handler;
import oracle.jdeveloper.webservices.tools.types.JmsPortType;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.ResourceRef;
import oracle.jdeveloper.webservices.tools.types.SeiInfo;
import oracle.jdeveloper.webservices.tools.types.StatefulConfig;
import oracle.jdeveloper.webservices.tools.types.Type;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;
import oracle.jdeveloper.webservices.tools.types.WsifDbPort;
import oracle.jdeveloper.webservices.tools.types.WsifEjbPort;
import oracle.jdeveloper.webservices.tools.types.WsifJavaPort;

/**
 * Holds no instance state of its own. The only working state is the file system on the assembler,
 * which each method sets before its call and clears after it.
 */
public class WsaAdaptor
  implements WebServiceToolsApi
{
  public WsaAdaptor()
  {
  }

  // WebServiceToolsApi implementation

  @Override
  public File[] createAsyncClientForProcess( WsdlToJavaConfig configForProxy
                                           , WsdlToJavaConfig configForCallback
                                           , FileSystem       fileSystem
                                           ) throws ValidationException, IOException
  {
    final File[] files;
    // The file system is installed before the try, so the finally below only runs once it is set.
    // Every path through the try, including a thrown exception, ends with it reset to null.
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Both configs go through the same conversion, so each gets the JDEV_JAXB data binding,
      // binding-file priority and the enum mappings applied in newWsaWsdlToJavaConfig.
      final WSDLToJavaConfig proxyCfg = newWsaWsdlToJavaConfig( configForProxy );
      final WSDLToJavaConfig callbackCfg = newWsaWsdlToJavaConfig( configForCallback );
      // The generated files are returned to the caller exactly as the assembler reports them.
      files = Assembler.getAssembler().genClientForAsyncProcess( proxyCfg, callbackCfg );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      // A WSA ValidationException becomes the WebServiceToolsApi WsdlValidationException, keeping
      // the WSA message and using the WSA exception as its cause. IOException is not caught and
      // passes straight through.
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      // Resetting to null detaches the caller's file system from the assembler once this call is
      // over, whether the call returned or threw.
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }


  @Override
  public File[] createAsyncInterfaces( WsdlToJavaConfig serviceConfig
                                     , WsdlToJavaConfig callbackConfig
                                     , FileSystem       fileSystem
                                     ) throws ValidationException, IOException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Unlike createAsyncClientForProcess, the two converted configs are wrapped in one
      // AsyncServiceConfig. The service config becomes the async interface config and the callback
      // config becomes the callback interface config.
      final AsyncServiceConfig asyncWsdlToJavaConfig = new AsyncServiceConfig();
      final WSDLToJavaConfig serviceCfg = newWsaWsdlToJavaConfig( serviceConfig );
      final WSDLToJavaConfig callbackCfg = newWsaWsdlToJavaConfig( callbackConfig );

      asyncWsdlToJavaConfig.setAsyncInterfaceConfig( serviceCfg );
      asyncWsdlToJavaConfig.setCallbackInterfaceConfig( callbackCfg );

      // The assembler generates both interfaces from the combined config in a single call and
      // returns all files it produced.
      files = Assembler.getAssembler().genAsyncInterfaces( asyncWsdlToJavaConfig );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }

  @Override
  public File[] createDeploymentDescriptors( URL                     wsdl
                                           , String                  classpath
                                           , File                    outputDir
                                           , String                  contextRoot
                                           , StatefulConfig          statefulConfig
                                           , CustomTypeMapping[]     typeMappings
                                           , File                    oracleWebServices
                                           , File                    mappingFile
                                           , PortType[]              portTypes
                                           , FileSystem              fileSystem
                                           ) throws IOException, ValidationException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Fixed arguments for the descriptor call: a null service name, and false for the append
      // flag, so existing descriptors are not appended to.
      final String serviceName = null;
      final boolean appendToExistingDDs = false;

      // Context root, stateful settings and custom type mappings are folded into one
      // GenDeploymentDescriptorConfig. Its remaining fields get the fixed values chosen in
      // newWsaGenDeploymentDescriptorConfig.
      final GenDeploymentDescriptorConfig ddConfig
        = newWsaGenDeploymentDescriptorConfig(contextRoot, statefulConfig, typeMappings);

      // portTypes is converted element by element through newWsaPortTypeArray. A null array stays
      // null, and a DbPortType[] or JmsPortType[] keeps its matching WSA array type.
      files = Assembler.getAssembler().createDeploymentDescriptors
          (wsdl, serviceName, classpath, outputDir, ddConfig, oracleWebServices, mappingFile, newWsaPortTypeArray(portTypes), appendToExistingDDs);
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }


  @Override
  public void createConcreteWsdl( URL        wsdl
                                , File       output
                                , FileSystem fileSystem
                                ) throws WSDLException, IOException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Fixed flags for the concrete WSDL: true for single service and false for WSDL import. No
      // validation exception is declared here, so nothing is translated.
      final boolean singleService = true;
      final boolean importWsdl = false;

      // The assembler writes the result to output; this method returns nothing.
      Assembler.getAssembler().createConcreteWsdl(wsdl, output, singleService, importWsdl);
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public void createInterface( WsdlToJavaConfig wsdlToJavaConfig
                             , FileSystem       fileSystem
                             ) throws ValidationException, IOException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // A null WsdlToJavaConfig converts to a null WSA config, which is then passed on as is.
      final WSDLToJavaConfig cfg = newWsaWsdlToJavaConfig( wsdlToJavaConfig );
      // Unlike createInterfaceRpc, the files generated here are not returned; only a failure
      // reports back to the caller.
      Assembler.getAssembler().createInterface( cfg );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }



  @Override
  public File[] createInterfaceRpc( URL                     wsdl
                                  , String                  serviceName
                                  , QName[]                 ports
                                  , File                    mappingFile
                                  , File                    outputDir
                                  , CustomTypeMapping[]     typeMappings
                                  , String                  classpath
                                  , String                  packageName
                                  , String                  valueTypePackageName
                                  , boolean                 unwrapParameters
                                  , boolean                 dataBinding
                                  , boolean                 mapHeadersToParameters
                                  , boolean                 searchSchema
                                  , FileSystem              fileSystem
                                  ) throws ValidationException
  {
    File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // genImpl is passed as a null Boolean, not as an explicit true or false.
      final Boolean genImpl = null;
      // The four boolean options are bundled by newWsaGenInterfaceConfig, which also always turns
      // bean overwriting on. Custom type mappings are converted one by one, with a null array
      // staying null.
      files = Assembler.getAssembler().createInterface
                (wsdl
                ,serviceName
                ,ports
                ,mappingFile
                ,outputDir
                ,newWsaCustomTypeMappingArray(typeMappings)
                ,classpath
                ,genImpl
                ,packageName
                ,valueTypePackageName
                ,newWsaGenInterfaceConfig(unwrapParameters, dataBinding, mapHeadersToParameters, searchSchema)
                );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }

  @Override
  public void createProxy( WsdlToJavaConfig wsdlToJavaConfig
                         , FileSystem       fileSystem
                         ) throws ValidationException, IOException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Same conversion as createInterface; only the assembler operation differs.
      final WSDLToJavaConfig cfg = newWsaWsdlToJavaConfig( wsdlToJavaConfig );
      Assembler.getAssembler().createProxy( cfg );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public File[] createProxyRpc( URL                 wsdl
                              , String              serviceName
                              , Port[]              ports
                              , File                outputDirectory
                              , String              packageName
                              , String              valueTypePackageName
                              , String              classpath
                              , CustomTypeMapping[] typeMappings
                              , File                mappingFile
                              , File                oracleWebServices
                              , boolean             unwrapParameters
                              , boolean             dataBinding
                              , boolean             mapHeadersToParameters
                              , boolean             searchSchema
                              , boolean             bpCompliant
                              , boolean             createSampleClient
                              , boolean             useDimeEncoding
                              , FileSystem          fileSystem
                              ) throws WSDLException, IOException, ValidationException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // stateful is passed as null. genTest is autoboxed from false to Boolean.FALSE, so no test
      // code is requested.
      final Boolean stateful = null;
      final Boolean genTest = false;

      // Ports are converted by newWsaPortArray, which keeps the array kind. For example, an
      // EjbPort[] of two entries becomes a WSA EjbPort[] of two entries.
      files = Assembler.getAssembler().createProxy
                  ( wsdl
                  , serviceName
                  , newWsaPortArray( ports )
                  , outputDirectory
                  , packageName
                  , valueTypePackageName
                  , classpath
                  , newWsaCustomTypeMappingArray(typeMappings)
                  , mappingFile
                  , oracleWebServices
                  , newWsaGenInterfaceConfig(unwrapParameters, dataBinding, mapHeadersToParameters, searchSchema)
                  , stateful
                  , bpCompliant
                  , createSampleClient
                  , useDimeEncoding
                  , genTest
                  );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }


  @Override
  public File[] createWsdl( PortType[] portTypes
                          , File       outputDir
                          , FileSystem fileSystem
                          ) throws ValidationException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // The JavaToWSDLConfig carries only the converted port types and the output directory;
      // everything else keeps whatever the new config holds by default.
      final JavaToWSDLConfig javaToWSDLConfig = new JavaToWSDLConfig();
      final oracle.j2ee.ws.common.tools.api.PortType[] wsaPortTypes = newWsaPortTypeArray( portTypes );
      javaToWSDLConfig.setPortTypes( wsaPortTypes );
      javaToWSDLConfig.setOutputDir( outputDir );
      files = Assembler.getAssembler().genWSDL( javaToWSDLConfig );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }


  @Override
  public File[] createWsdlRpc( WsdlConfig           wsdlConfig
                             , String               classPath
                             , PortType[]           portTypes
                             , StatefulConfig       stateConfig
                             , File                 mappingFile
                             , CustomTypeMapping[]  typeMappings
                             , URL[]                schemas
                             , File                 outputDir
                             , FileSystem           fileSystem
                             ) throws ValidationException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // No oracleWebServices file is supplied when generating the WSDL.
      final File oracleWebServices = null;
      // Each argument object is converted on its own. A null wsdlConfig, stateConfig, portTypes or
      // typeMappings reaches the assembler as null.
      files = Assembler.getAssembler().createWSDL
                 ( newWsaWsdlConfig( wsdlConfig )
                 , classPath
                 , newWsaPortTypeArray( portTypes )
                 , newWsaStatefulConfig( stateConfig )
                 , mappingFile
                 , newWsaCustomTypeMappingArray(typeMappings)
                 , schemas
                 , outputDir
                 , oracleWebServices
                 );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }



  @Override
  public void deleteServiceFromDeploymentDescriptors( String   uri
                                                    , File     inputDir
                                                    , File     outputDir
                                                    , FileSystem fileSystem
                                                    ) throws IOException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Only IOException is declared, so there is no validation exception to translate. The
      // finally alone restores the assembler.
      Assembler.getAssembler().deleteServiceFromDeploymentDescriptors( uri, inputDir, outputDir );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public File[] fetchWsdlExt( URL        wsdl
                            , URL[]      bindingFiles
                            , File       outputDir
                            , FileSystem fileSystem
                            ) throws WSDLException
  {
    final File[] files;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Binding files and the output directory go through unconverted. Only WSDLException, or an
      // unchecked exception, can leave this method.
      files = Assembler.getAssembler().fetchWSDLExt( wsdl, bindingFiles, outputDir );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return files;
  }



  @Override
  public String getDefaultPackageName( URL       wsdl
                                     , FileSystem fileSystem
                                     )
  {
    final String name;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // The finally still resets the file system before the name is returned.
      name = Assembler.getAssembler().getDefaultPackageName( wsdl );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return name;
  }


  @Override
  public SeiInfo[] getSeiInfo( String    defaultPackageName
                             , String    defaultTypePackageName
                             , URL       wsdl
                             , boolean   unwrap
                             , URL[]     bindingFiles
                             , FileSystem fileSystem
                             ) throws WSDLException, WsdlValidationException, IOException
  {
    final SeiInfo[] seiInfo;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // By the argument order used in newWsaWsdlToJavaConfig, this passes "jaxb20" as the data
      // binding, a null base directory, and true for both the mime and annotation flags.
      WSDLToJavaConfig userConfig
        = new WSDLToJavaConfig(defaultPackageName, defaultTypePackageName, "jaxb20", null, wsdl, unwrap, true, true);
      // Binding files are set after construction, and given priority just as
      // newWsaWsdlToJavaConfig does.
      userConfig.setBindingFiles(bindingFiles);
      userConfig.setBindingFilePriority(true);

      // The JAX-WS SEI descriptions are converted with their methods, parameters and exceptions. A
      // null array from the assembler comes back as null.
      seiInfo = newSeiInfoArray( Assembler.getAssembler().getJaxWsSeiInfo( userConfig ));
    }
    catch ( final oracle.j2ee.ws.common.tools.api.WsdlValidationException wsaE )
    {
      // This catch comes before the ValidationException one, and its statically typed argument
      // selects the overload that copies each ValidationDescription message into the new
      // exception.
      throw newWsdlValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      // Any other WSA ValidationException keeps only its single message.
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return seiInfo;
  }




  @Override
  public SeiInfo[] getSeiInfoRpc( URL       wsdl
                                , String    serviceName
                                , File      mappingFile
                                , CustomTypeMapping[] typeMappings
                                , String    packageName
                                , String    valueTypePackageName
                                , boolean   unwrapParameters
                                , boolean   dataBinding
                                , boolean   mapHeadersToParameters
                                , FileSystem fileSystem
                                ) throws WSDLException
                                       , WsdlValidationException
                                       , IOException
  {
    final SeiInfo[] seiInfo;
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // bpCompliant is fixed to true, autoboxed to Boolean.TRUE, for RPC-style SEI introspection.
      final Boolean bpCompliant = true;

      // Custom type mappings are converted element by element, and the returned WSA SeiInfo array
      // is converted back through newSeiInfoArray.
      seiInfo = newSeiInfoArray( Assembler.getAssembler().getSeiInfo
                  ( wsdl
                  , serviceName
                  , mappingFile
                  , newWsaCustomTypeMappingArray(typeMappings)
                  , packageName
                  , valueTypePackageName
                  , bpCompliant
                  , unwrapParameters
                  , dataBinding
                  , mapHeadersToParameters
                  )
                );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.WsdlValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
    return seiInfo;
  }


  @Override
  public void makeWsdlSingleService( URL        wsdl
                                   , String     serviceName
                                   , File       outputWsdl
                                   , FileSystem fileSystem
                                   ) throws ValidationException
                                          , WSDLException
                                          , IOException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // The assembler writes a copy of the WSDL to outputWsdl, restricted to the named service.
      Assembler.getAssembler().makeWsdlSingleService( wsdl, serviceName, outputWsdl );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }



  @Override
  public String portNameToUri( String portName )
  {
    // Unlike every other method here, no file system is installed around this call, and nothing is
    // converted.
    return Assembler.getAssembler().portNameToUri( portName );
  }


  @Override
  public void processDbEndpoint( DbPortType  dbPortType
                               , String      classPath
                               , File        srcOutputDir
                               , File        classOutputDir
                               , FileSystem  fileSystem
                               ) throws ValidationException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // The cast holds because newWsaPortType builds a DBPortType for any DbPortType it receives.
      final DBPortType wsaDbPortType = (DBPortType) newWsaPortType( dbPortType );
      Assembler.getAssembler().processDBEndpoint( wsaDbPortType, classPath, srcOutputDir, classOutputDir );

      // The assembler's results are copied back onto the caller's object: resource refs are
      // converted into WebServiceToolsApi ResourceRefs, and the implementation is taken as is.
      // Without this step the caller would not see what processDBEndpoint filled in.
      dbPortType.setResourceRefs( newResourceRefs( wsaDbPortType.getResourceRefs() ) );
      dbPortType.setImpl( wsaDbPortType.getImpl() );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public void processJmsEndpoint( JmsPortType  jmsPortType
                                , String      targetNameSpace
                                , FileSystem  fileSystem
                                )
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // A JmsPortType converts to a JmsEndpointPortType, so the cast holds. Nothing is copied back
      // to jmsPortType afterwards, unlike processDbEndpoint.
      Assembler.getAssembler().processJmsEndpoint( (JmsEndpointPortType) newWsaPortType( jmsPortType ), targetNameSpace );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }



  @Override
  public void validateDependentTypes( WsdlConfig          wsdlConfig
                                    , String              classpath
                                    , File                mappingFile
                                    , CustomTypeMapping[] typeMappings
                                    , URL[]               schemas
                                    , FileSystem          fileSystem
                                    ) throws DependentTypeValidationException
                                           , ValidationException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // The WSDL config is completed with the fixed defaults in newWsaWsdlConfig before the types
      // are checked.
      Assembler.getAssembler().validateDependentTypes
        ( newWsaWsdlConfig( wsdlConfig )
        , classpath
        , mappingFile
        , newWsaCustomTypeMappingArray(typeMappings)
        , schemas
        );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.DependentTypeValidationException wsaE )
    {
      // Dependent type failures are caught before general validation failures, so the offending
      // parameters survive as Type objects.
      throw newDependentTypeValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }



  @Override
  public void validateSei( String      endpointIntf
                         , String      endpointImpl
                         , FileSystem  fileSystem
                         ) throws ValidationException
                                , SeiValidationException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Both the endpoint interface and the implementation are passed as strings; the JAX-WS
      // validation happens in the assembler.
      Assembler.getAssembler().validateJaxwsSEI( endpointIntf, endpointImpl );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.SeiValidationException wsaE )
    {
      // The specific SEI failure is translated first so its SeiInfo, with per-method invalid
      // reasons, reaches the caller.
      throw newSeiValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public void validateSeiRpc( String        sei
                            , String        classPath
                            , File          mappingFile
                            , CustomTypeMapping[] typeMappings
                            , URL[]         schemas
                            , MessageFormat messageFormat
                            , FileSystem    fileSystem
                            ) throws IOException
                                   , ValidationException
                                   , SeiValidationException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Strict JAX-RPC validation is always requested, autoboxed to Boolean.TRUE.
      final Boolean strictJaxrpcValidation = true;

      // The message format is converted through the string tables. For example,
      // Style.DOCUMENT_WRAPPED with Use.LITERAL becomes "document-wrapped" and "literal".
      Assembler.getAssembler().validateSEI
        (sei, classPath, mappingFile, newWsaCustomTypeMappingArray(typeMappings), schemas, newWsaMessageFormat(messageFormat), strictJaxrpcValidation);
    }
    catch ( final oracle.j2ee.ws.common.tools.api.SeiValidationException wsaE )
    {
      throw newSeiValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      Assembler.getAssembler().setFileSystem( null );
    }
  }


  @Override
  public void validateWsdl( URL       wsdlUrl
                          , FileSystem fileSystem
                          ) throws WSDLException
                                 , WsdlValidationException
  {
    Assembler.getAssembler().setFileSystem( fileSystem );
    try
    {
      // Validation failures with descriptions take the first catch, and other validation failures
      // take the second. A WSDLException passes through.
      Assembler.getAssembler().validate( wsdlUrl );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.WsdlValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    catch ( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
    {
      throw newWsdlValidationException( wsaE );
    }
    finally
    {
      // The nested try makes sure Assembler.cleanup() still runs even if resetting the file system
      // throws.
      try
      {
        Assembler.getAssembler().setFileSystem( null );
      }
      finally
      {
        // Only validateWsdl calls Assembler.cleanup() after its work; the other methods only reset
        // the file system.
        Assembler.cleanup();
      }
    }
  }


//
// utility methods to convert WSA exceptions into WebServiceToolsApi exceptions
//

  private static SeiValidationException newSeiValidationException( final oracle.j2ee.ws.common.tools.api.SeiValidationException wsaE )
  {
    // The WSA SeiInfo is converted with its methods, parameters, exceptions and invalid reasons.
    // The new exception keeps the WSA message and the WSA exception as cause.
    final SeiInfo seiInfo = newSeiInfo( wsaE.getSeiInfo() );
    return new SeiValidationException( wsaE.getMessage(), seiInfo, wsaE );
  }

  private static DependentTypeValidationException newDependentTypeValidationException( final oracle.j2ee.ws.common.tools.api.DependentTypeValidationException wsaE )
  {
    // The parameter array is read for its length, so it must be non-null. Each parameter becomes a
    // Type at the same index, with the same name and invalid reason. For example, three parameters
    // give three Types in the same order.
    final Parameter[] parameters = wsaE.getParameters();
    final Type[] types = new Type[parameters.length];
    for ( int i = parameters.length - 1; i >= 0; i-- )
    {
      types[i] = newType( parameters[i] );
    }
    return new DependentTypeValidationException( types, wsaE );
  }


  private static WsdlValidationException newWsdlValidationException( final oracle.j2ee.ws.common.tools.api.ValidationException wsaE )
  {
    // Only the message and the cause are carried over; no description list is built.
    return new WsdlValidationException( wsaE.getMessage(), wsaE );
  }


  private static WsdlValidationException newWsdlValidationException( final oracle.j2ee.ws.common.tools.api.WsdlValidationException wsaE )
  {
    final WsdlValidationException e;
    final ValidationDescription[] wsaDescriptions = wsaE.getDescriptions();
    // A null description array falls back to the plain message. An empty array gives an exception
    // with an empty description list rather than the message.
    if ( wsaDescriptions == null )
    {
      e = new WsdlValidationException( wsaE.getMessage(), wsaE );
    }
    else
    {
      final String[] descriptions = new String[wsaDescriptions.length];
      // Each description is reduced to its message text at the same index, so two WSA descriptions
      // give a two-element string array in the same order.
      for ( int i = wsaDescriptions.length - 1; i >= 0; i-- )
      {
        descriptions[i] = wsaDescriptions[i].getMessage();
      }
      e = new WsdlValidationException( descriptions, wsaE );
    }
    return e;
  }



//
// utility methods to build WebServiceToolsApi types out of their WSA counterparts
//

  private static SeiInfo[] newSeiInfoArray( final oracle.j2ee.ws.common.tools.api.SeiInfo[] wsaSeiInfoArray )
  {
    // A null array gives null. A null element becomes null in the result because newSeiInfo checks
    // for it.
    SeiInfo[] seiInfoArray = null;
    if ( wsaSeiInfoArray != null )
    {
      seiInfoArray = new SeiInfo[wsaSeiInfoArray.length];
      for ( int i = wsaSeiInfoArray.length - 1 ; i >= 0 ; i-- )
      {
        seiInfoArray[i] = newSeiInfo( wsaSeiInfoArray[i] );
      }
    }
    return seiInfoArray;
  }

  private static SeiInfo newSeiInfo( final oracle.j2ee.ws.common.tools.api.SeiInfo wsaSeiInfo )
  {
    SeiInfo seiInfo = null;
    if ( wsaSeiInfo != null )
    {
      // The SEI keeps the WSA name and port type name; validity becomes an enum reason through the
      // code table below.
      seiInfo = new SeiInfo( wsaSeiInfo.getName(), wsaSeiInfo.getPortTypeName() );
      seiInfo.setInvalidReason( getInvalidReasonSeiInfo( wsaSeiInfo.isValid(), wsaSeiInfo.getInvalidReasonCode() ) );

      // Methods are added in the order the WSA SeiInfo lists them, each converted through
      // newMethod.
      for ( final Method wsaMethod : wsaSeiInfo.getMethods() )
      {
        seiInfo.addMethod( newMethod( wsaMethod ) );
      }
    }
    return seiInfo;
  }


  /**
   * A valid SEI always gives null, whatever the code. For an invalid one, codes 0 to 5 map to the
   * enum values below and any other code gives null. For example, valid=false with code 4 gives
   * SEI_MUST_BE_INTERFACE.
   */
  private static SeiInfo.InvalidReason getInvalidReasonSeiInfo( boolean valid, int invalidResonCode )
  {
    SeiInfo.InvalidReason invalidReason = null;
    if ( !valid )
    {
      switch ( invalidResonCode )
      {
        case 0 :
          invalidReason = SeiInfo.InvalidReason.NOT_IN_CLASS_PATH;
          break;

        case 1 :
          invalidReason = SeiInfo.InvalidReason.INVALID_METHOD;
          break;

        case 2 :
          invalidReason = SeiInfo.InvalidReason.DOES_NOT_IMPLEMENT_REMOTE;
          break;

        case 3 :
          invalidReason = SeiInfo.InvalidReason.CONSTANTS_NOT_ALLOWED;
          break;

        case 4 :
          invalidReason = SeiInfo.InvalidReason.SEI_MUST_BE_INTERFACE;
          break;

        case 5 :
          invalidReason = SeiInfo.InvalidReason.SEI_MUST_BE_PUBLIC;
          break;
      }
    }
    return invalidReason;
  }


  private static oracle.jdeveloper.webservices.tools.types.Method newMethod( final Method wsaMethod )
  {
    oracle.jdeveloper.webservices.tools.types.Method method = null;
    if ( wsaMethod != null )
    {
      // The method keeps its name and the original method object, and its invalid reason comes
      // from the method code table.
      method = new oracle.jdeveloper.webservices.tools.types.Method( wsaMethod.getName() );
      method.setJavaMethod( wsaMethod.getOriginalMethod() );
      method.setInvalidReason( getInvalidReasonMethod( wsaMethod.isValid(), wsaMethod.getInvalidReasonCode() ) );

      // Parameters and declared exceptions are added in WSA order; each is converted by its own
      // helper, which maps its own invalid reason.
      for ( final Parameter wsaParameter : wsaMethod.getParameters() )
      {
        method.addParameter( newParameter( wsaParameter ) );
      }

      for ( final ExceptionInfo wsaExceptionInfo : wsaMethod.getExceptions() )
      {
        method.addException( newExceptionInfo( wsaExceptionInfo ) );
      }

      // A missing return type is stored as null; otherwise only its name is kept.
      final String returnType = ( wsaMethod.getReturnType() == null ) ? null : wsaMethod.getReturnType().getName();
      method.setReturnType( returnType );
    }
    return method;
  }


  /**
   * Uses a different table from SEIs and types. A valid method gives null, codes 0 to 5 map below,
   * and any other code gives null. For example, an invalid method with code 2 gives
   * MUST_THROW_REMOTE_EXCEPTION.
   */
  private static oracle.jdeveloper.webservices.tools.types.Method.InvalidReason getInvalidReasonMethod( boolean valid, int invalidResonCode )
  {
    oracle.jdeveloper.webservices.tools.types.Method.InvalidReason invalidReason = null;
    if ( !valid )
    {
      switch ( invalidResonCode )
      {
        case 0 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.INVALID_PARAMETER;
          break;

        case 1 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.MULTIPLE_PARTS_IN_DOC_LITERAL;
          break;

        case 2 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.MUST_THROW_REMOTE_EXCEPTION;
          break;

        case 3 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.INVALID_EXCEPTION;
          break;

        case 4 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.INVALID_RETURN_TYPE;
          break;

        case 5 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.Method.InvalidReason.INVALID_AMBIGUOUS_INPUT_ELEMENT_NAME;
          break;
      }
    }
    return invalidReason;
  }


  private static oracle.jdeveloper.webservices.tools.types.Parameter newParameter( final Parameter wsaParameter )
  {
    oracle.jdeveloper.webservices.tools.types.Parameter parameter = null;
    if ( wsaParameter != null )
    {
      // The tools Parameter keeps the WSA type name, the parameter name and the parameter index.
      parameter = new oracle.jdeveloper.webservices.tools.types.Parameter
                       ( wsaParameter.getName()
                       , wsaParameter.getParameterName()
                       , wsaParameter.getParamIndex()
                       );
      // Parameters share the type code table with newType, so a parameter and a dependent type
      // with the same code get the same reason.
      parameter.setInvalidReason( getInvalidReasonType( wsaParameter.isValid(), wsaParameter.getInvalidReasonCode() ) );
    }
    return parameter;
  }


  private static Type newType( final Parameter wsaParameter )
  {
    Type type = null;
    if ( wsaParameter != null )
    {
      // Only the name and invalid reason are carried over; the parameter name and index are
      // dropped.
      type = new Type( wsaParameter.getName() );
      type.setInvalidReason( getInvalidReasonType( wsaParameter.isValid(), wsaParameter.getInvalidReasonCode() ) );
    }
    return type;
  }

  /**
   * A valid type gives null. For an invalid one, only the listed codes map and any other code
   * gives null. For example, code 8 gives DUPLICATE_TYPE_NAME and code 11 gives ARRAY_BEAN.
   */
  private static Type.InvalidReason getInvalidReasonType( boolean valid, int invalidResonCode )
  {
    Type.InvalidReason invalidReason = null;
    if ( !valid )
    {
      switch ( invalidResonCode )
      {
        case 0 :
          invalidReason = Type.InvalidReason.IMPLEMENTS_REMOTE;
          break;

        case 1 :
          invalidReason = Type.InvalidReason.NEEDS_CUSTOM_SERIALIZER;
          break;

        case 2 :
          invalidReason = Type.InvalidReason.HOLDER_REQUIRED;
          break;

        case 4 :
          invalidReason = Type.InvalidReason.HOLDER_NOT_SUPPORTED;
          break;

        case 5 :
          invalidReason = Type.InvalidReason.UNEXPECTED_TYPE;
          break;

        case 6 :
          invalidReason = Type.InvalidReason.IMPLEMENTS_MORE_THAN_ONE_INTERFACE;
          break;

        case 7 :
          invalidReason = Type.InvalidReason.USED_AS_TWO_TYPES;
          break;

        case 8 :
          invalidReason = Type.InvalidReason.DUPLICATE_TYPE_NAME;
          break;

        case 9 :
          invalidReason = Type.InvalidReason.MULTIPLE_DIMENSION_ARRAY;
          break;

        case 10 :
          invalidReason = Type.InvalidReason.REFERENCES_BAD_TYPE;
          break;

        case 11 :
          invalidReason = Type.InvalidReason.ARRAY_BEAN;
          break;
      }
    }
    return invalidReason;
  }

  private static oracle.jdeveloper.webservices.tools.types.ExceptionInfo newExceptionInfo( final ExceptionInfo wsaExceptionInfo )
  {
    oracle.jdeveloper.webservices.tools.types.ExceptionInfo exceptionInfo = null;
    if ( wsaExceptionInfo != null )
    {
      // The exception keeps only its name, plus an invalid reason from the exception code table.
      exceptionInfo = new oracle.jdeveloper.webservices.tools.types.ExceptionInfo( wsaExceptionInfo.getName() );
      exceptionInfo.setInvalidReason
        (getInvalidReasonExceptionInfo(wsaExceptionInfo.isValid(), wsaExceptionInfo.getInvalidReasonCode()));
    }
    return exceptionInfo;
  }


  /**
   * Exception codes are sparse: only 1, 3, 10 and 100 map, and any other code gives null. For
   * example, an invalid exception with code 100 gives RUNTIME_EXCEPTION_NOT_ALLOWED, and a valid
   * one always gives null.
   */
  private static oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason getInvalidReasonExceptionInfo( boolean valid, int invalidResonCode )
  {
    oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason invalidReason = null;
    if ( !valid )
    {
      switch ( invalidResonCode )
      {
        case 1 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason.NEEDS_CUSTOM_SERIALIZER;
          break;

        case 3 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason.NOT_IN_CLASS_PATH;
          break;

        case 10 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason.REFERENCES_BAD_TYPE;
          break;

        case 100 :
          invalidReason = oracle.jdeveloper.webservices.tools.types.ExceptionInfo.InvalidReason.RUNTIME_EXCEPTION_NOT_ALLOWED;
          break;
      }
    }
    return invalidReason;
  }



  private static WebServiceClientType newWebServiceClientType( final ClientType clientType )
  {
    WebServiceClientType wsaClientType = null;
    if ( clientType != null )
    {
      // Both enums are mapped by constant name. Enum.valueOf throws IllegalArgumentException if
      // the WSA enum has no constant with the same name.
      final String callTypeName = clientType.getCallType().name();
      final WebServiceClientType.CallType wsaCallType = WebServiceClientType.CallType.valueOf( callTypeName );
      final String applicationTypeName = clientType.getApplicationType().name();
      final WebServiceClientType.ApplicationType wsaApplicationType = WebServiceClientType.ApplicationType.valueOf( applicationTypeName );
      wsaClientType = new WebServiceClientType( wsaCallType, wsaApplicationType );
    }
    return wsaClientType;
  }

//
// utility methods to build WSA classes from their WebServiceToolsApi counterparts
//

  public static oracle.j2ee.ws.common.tools.api.CustomTypeMapping newWsaCustomTypeMapping( final CustomTypeMapping customTypeMapping )
  {
    oracle.j2ee.ws.common.tools.api.CustomTypeMapping wsaCustomTypeMapping = null;
    if ( customTypeMapping != null )
    {
      // The three fields are copied straight across; the WebServiceToolsApi serializer class name
      // becomes the WSA serializer.
      wsaCustomTypeMapping = new oracle.j2ee.ws.common.tools.api.CustomTypeMapping();
      wsaCustomTypeMapping.setJavaClassName( customTypeMapping.getJavaClassName() );
      wsaCustomTypeMapping.setSerializer( customTypeMapping.getSerializerClassName() );
      wsaCustomTypeMapping.setXmlTypeQname( customTypeMapping.getXmlTypeQname() );
    }
    return wsaCustomTypeMapping;
  }


  public static oracle.j2ee.ws.common.tools.api.CustomTypeMapping[] newWsaCustomTypeMappingArray( final CustomTypeMapping[] typeMappings )
  {
    oracle.j2ee.ws.common.tools.api.CustomTypeMapping[] wsaTypeMappings = null;
    if ( typeMappings != null )
    {
      // The result has the same length as the input. Null entries stay null, and a null array
      // gives null.
      wsaTypeMappings = new oracle.j2ee.ws.common.tools.api.CustomTypeMapping[typeMappings.length];
      for ( int i = typeMappings.length - 1 ; i >= 0 ; i-- )
      {
        wsaTypeMappings[i] = newWsaCustomTypeMapping( typeMappings[i] );
      }
    }
    return wsaTypeMappings;
  }

  private static GenDeploymentDescriptorConfig newWsaGenDeploymentDescriptorConfig(String                      contextRoot,
                                                                                   StatefulConfig             statefulConfig,
                                                                                   CustomTypeMapping[]        typeMappings)
  {
    // Beyond the three caller values, the config gets fixed arguments: FALSE, TRUE, null, false
    // and false, in constructor order.
    return new GenDeploymentDescriptorConfig(contextRoot,
                                             newWsaStatefulConfig(statefulConfig),
                                             Boolean.FALSE,
                                             newWsaCustomTypeMappingArray(typeMappings),
                                             Boolean.TRUE,
                                             null,
                                             false,
                                             false);
  }

  /**
   * Unlike most helpers here this is an instance method. Bean overwriting is always on, and the
   * other four flags come straight from the caller.
   */
  private GenInterfaceConfig newWsaGenInterfaceConfig(boolean unwrapParameters, boolean dataBinding, boolean mapHeadersToParameters, boolean searchSchema)
  {
    GenInterfaceConfig config = new GenInterfaceConfig();
    config.setOverwriteBeans(Boolean.TRUE);
    config.setUnwrapParameters(unwrapParameters);
    config.setDataBinding(dataBinding);
    config.setMapHeadersToParameters(mapHeadersToParameters);
    config.setSearchSchema(searchSchema);

    return config;
  }
  private static Handler newHandler( final oracle.j2ee.ws.common.tools.api.Handler wsaHandler )
  {
    Handler handler = null;
    if ( wsaHandler != null )
    {
      // The WSA handler's name, class, init params, SOAP headers and SOAP roles are passed
      // straight to the WebServiceToolsApi Handler constructor.
      handler = new Handler
                     ( wsaHandler.getHandlerName()
                     , wsaHandler.getHandlerClass()
                     , wsaHandler.getInitParams()
                     , wsaHandler.getSoapHeaders()
                     , wsaHandler.getSoapRoles()
                     );
    }
    return handler;
  }

  private static Handler[] newHandlerArray( final oracle.j2ee.ws.common.tools.api.Handler[] wsaHandlers )
  {
    Handler[] handlers = null;
    if ( wsaHandlers != null )
    {
      // Same length as the input, each entry converted through newHandler, with null entries and a
      // null array staying null.
      handlers = new Handler[wsaHandlers.length];
      for ( int i = wsaHandlers.length - 1 ; i >= 0 ; i-- )
      {
        handlers[i] = newHandler( wsaHandlers[i] );
      }
    }
    return handlers;
  }

  public static oracle.j2ee.ws.common.tools.api.Handler newWsaHandler( final Handler handler )
  {
    oracle.j2ee.ws.common.tools.api.Handler wsaHandler = null;
    if ( handler != null )
    {
      // The reverse of newHandler: the same five values are set one by one on a new WSA Handler.
      wsaHandler = new oracle.j2ee.ws.common.tools.api.Handler();
      wsaHandler.setHandlerName( handler.getName() );
      wsaHandler.setHandlerClass( handler.getClassName() );
      wsaHandler.setInitParams( handler.getInitParams() );
      wsaHandler.setSoapHeaders( handler.getSoapHeaders() );
      wsaHandler.setSoapRoles( handler.getSoapRoles() );
    }
    return wsaHandler;
  }

  public static oracle.j2ee.ws.common.tools.api.Handler[] newWsaHandlerArray( final Handler[] handlers )
  {
    oracle.j2ee.ws.common.tools.api.Handler[] wsaHandlers = null;
    if ( handlers != null )
    {
      // Each slot is filled on its own, so walking the array from the end gives the same result as
      // walking it from the start.
      wsaHandlers = new oracle.j2ee.ws.common.tools.api.Handler[handlers.length];
      for ( int i = handlers.length - 1 ; i >= 0 ; i-- )
      {
        wsaHandlers[i] = newWsaHandler( handlers[i] );
      }
    }
    return wsaHandlers;
  }


//
// utility methods to build WebServiceToolsApi classes from their WSA counterparts
//

  /**
   * Pairs of equivalent values, the WebServiceToolsApi value first and its WSA string second,
   * used by convert() in either direction.
   */
  private static Object[][] messageFormatStyles =
    { {MessageFormat.Style.RPC,              "rpc"             }
    , {MessageFormat.Style.DOCUMENT,         "document"        }
    , {MessageFormat.Style.DOCUMENT_WRAPPED, "document-wrapped"}
    , {MessageFormat.Style.DOCUMENT_BARE,    "document-bare"   }
    };

  /**
   * Same layout as messageFormatStyles: the WebServiceToolsApi Use first and the WSA string
   * second.
   */
  private static Object[][] messageFormatUses =
    { {MessageFormat.Use.LITERAL,      "literal"}
    , {MessageFormat.Use.ENCODED,      "encoded"}
    };


  public static MessageFormat newMessageFormat( final oracle.j2ee.ws.common.tools.api.MessageFormat wsaMessageFormat )
  {
    MessageFormat messageFormat = null;
    if ( wsaMessageFormat != null )
    {
      // Column 1 is searched and column 0 returned. For example, "document-bare" gives
      // Style.DOCUMENT_BARE, while a string not in the table, or null, gives a null style.
      final MessageFormat.Style style = (MessageFormat.Style) convert( wsaMessageFormat.getWsdlStyle(), messageFormatStyles, 1, 0 );
      final MessageFormat.Use use = (MessageFormat.Use) convert( wsaMessageFormat.getWsdlUse(), messageFormatUses, 1, 0 );
      messageFormat = new MessageFormat( style, use );
    }
    return messageFormat;
  }



  public static oracle.j2ee.ws.common.tools.api.MessageFormat newWsaMessageFormat( final MessageFormat messageFormat )
  {
    oracle.j2ee.ws.common.tools.api.MessageFormat wsaMessageFormat = null;
    if ( messageFormat != null )
    {
      // The reverse lookup: column 0 is searched and the string in column 1 returned, so
      // Use.ENCODED gives "encoded".
      final String wsaStyle = (String) convert( messageFormat.getStyle(), messageFormatStyles, 0, 1 );
      final String wsaUse = (String) convert( messageFormat.getUse(), messageFormatUses, 0, 1 );
      wsaMessageFormat = new oracle.j2ee.ws.common.tools.api.MessageFormat( wsaStyle, wsaUse );
    }
    return wsaMessageFormat;
  }



  private static Port newPort( final oracle.j2ee.ws.common.tools.api.Port wsaPort )
  {
    Port port = null;
    if ( wsaPort != null )
    {
      // EjbPort is tested before SoapPort so that an EJB port keeps its EJB name and jar. Ports
      // matching none of the listed types fall through to a plain Port.
      if ( wsaPort instanceof EjbPort )
      {
        final EjbPort wsaEjbPort = (EjbPort) wsaPort;
        // An EJB port carries every SOAP port field plus the EJB name and EJB jar.
        port = new oracle.jdeveloper.webservices.tools.types.EjbPort
                      ( wsaEjbPort.getName()
                      , wsaEjbPort.getBindingName()
                      , wsaEjbPort.getEndpointAddress()
                      , newHandlerArray( wsaEjbPort.getHandlers() )
                      , wsaEjbPort.getUri()
                      , wsaEjbPort.getSoapVersion()
                      , wsaEjbPort.getUseDimeEncoding()
                      , wsaEjbPort.isRestSupport()
                      , wsaEjbPort.isMtomSupport()
                      , wsaEjbPort.getEjbName()
                      , wsaEjbPort.getEjbJar()
                      );
      }
      else if ( wsaPort instanceof SoapPort )
      {
        final SoapPort wsaSoapPort = (SoapPort) wsaPort;
        port = new oracle.jdeveloper.webservices.tools.types.SoapPort
                      ( wsaSoapPort.getName()
                      , wsaSoapPort.getBindingName()
                      , wsaSoapPort.getEndpointAddress()
                      , newHandlerArray( wsaSoapPort.getHandlers() )
                      , wsaSoapPort.getUri()
                      , wsaSoapPort.getSoapVersion()
                      , wsaSoapPort.getUseDimeEncoding()
                      , wsaSoapPort.isRestSupport()
                      , wsaSoapPort.isMtomSupport()
                      );
      }
      else if ( wsaPort instanceof WSIFJavaPort)
      {
        final WSIFJavaPort wsaJavaPort = (WSIFJavaPort) wsaPort;
        port = new WsifJavaPort
                      ( wsaJavaPort.getName()
                      , wsaJavaPort.getBindingName()
                      , wsaJavaPort.getClassName()
                      , wsaJavaPort.getClassLoader()
                      , wsaJavaPort.getClassPath()
                      );
      }
      else if ( wsaPort instanceof WSIFEjbPort )
      {
        final WSIFEjbPort wsaEjbPort = (WSIFEjbPort) wsaPort;
        port = new WsifEjbPort
                      ( wsaEjbPort.getName()
                      , wsaEjbPort.getBindingName()
                      , wsaEjbPort.getClassName()
                      , wsaEjbPort.getJndiProviderURL()
                      , wsaEjbPort.getInitialContextFactory()
                      , wsaEjbPort.getJndiName()
                      );
      }
      else if ( wsaPort instanceof WSIFDbPort )
      {
        final WSIFDbPort wsaDbPort = (WSIFDbPort) wsaPort;
        port = new WsifDbPort
                      ( wsaDbPort.getName()
                      , wsaDbPort.getBindingName()
                      , wsaDbPort.getClassName()
                      , wsaDbPort.getDataSource()
                      );
      }
      else
      {
        // A port of any unlisted WSA type keeps only its name and binding name.
        port = new Port
                      ( wsaPort.getName()
                      , wsaPort.getBindingName()
                      );
      }
    }
    return port;
  }



  public static Port[] newPortArray( final oracle.j2ee.ws.common.tools.api.Port[] wsaPorts )
  {
    Port[] ports = null;
    if ( wsaPorts != null )
    {
      final int length = wsaPorts.length;
      // The result array is created with the component type matching the input array's runtime
      // type. EjbPort[] is tested before SoapPort[], so each converted element fits its slot. For
      // example, a WSA SoapPort[] of three yields a tools SoapPort[] of three.
      ports = ( wsaPorts instanceof EjbPort[] ) ? new oracle.jdeveloper.webservices.tools.types.EjbPort[length]
            : ( wsaPorts instanceof SoapPort[] ) ? new oracle.jdeveloper.webservices.tools.types.SoapPort[length]
            : ( wsaPorts instanceof WSIFJavaPort[] ) ? new WsifJavaPort[length]
            : ( wsaPorts instanceof WSIFEjbPort[] ) ? new WsifEjbPort[length]
            : ( wsaPorts instanceof WSIFDbPort[] ) ? new WsifDbPort[length]
            : new Port[length];
      // Null entries stay null because newPort checks for them.
      for ( int i = ports.length - 1 ; i >= 0 ; i-- )
      {
        ports[i] = newPort( wsaPorts[i] );
      }
    }
    return ports;
  }


  public static oracle.j2ee.ws.common.tools.api.Port newWsaPort( final Port port )
  {
    oracle.j2ee.ws.common.tools.api.Port wsaPort = null;
    if ( port != null )
    {
      // A tools EjbPort can only reach its branch by also being a SoapPort. After the EJB-specific
      // fields are set, it then shares the SOAP field copying below.
      if ( port instanceof oracle.jdeveloper.webservices.tools.types.SoapPort )
      {
        if ( port instanceof oracle.jdeveloper.webservices.tools.types.EjbPort )
        {
          final oracle.jdeveloper.webservices.tools.types.EjbPort ejbPort = (oracle.jdeveloper.webservices.tools.types.EjbPort) port;
          final EjbPort wsaEjbPort = new EjbPort();
          wsaPort = wsaEjbPort;
          wsaEjbPort.setEjbName( ejbPort.getEjbName() );
          wsaEjbPort.setEjbJar( ejbPort.getEjbJar() );

          // The EJB reference is always built with version "2.1", linked by the same EJB name
          // given to the port.
          final EJBRef ejbRef = new EJBRef();
          ejbRef.setVersion( "2.1" );
          ejbRef.setLink( ejbPort.getEjbName() );
          wsaEjbPort.setEjbRef( ejbRef );
        }
        else // just soap/http
        {
          wsaPort = new SoapPort();
        }

        final oracle.jdeveloper.webservices.tools.types.SoapPort soapPort = (oracle.jdeveloper.webservices.tools.types.SoapPort) port;
        // wsaPort is either the new EjbPort or the new SoapPort; both are filled through this
        // SoapPort view.
        final SoapPort wsaSoapPort = (SoapPort) wsaPort;
        wsaSoapPort.setName( soapPort.getName() );

        // The binding name is only set when present, leaving whatever the new WSA port holds
        // otherwise. The non-SOAP branch below sets it unconditionally.
        final QName bindingName = soapPort.getBindingName();
        if ( bindingName != null )
          wsaSoapPort.setBindingName( bindingName );

        wsaSoapPort.setEndpointAddress( soapPort.getEndpointAddress() );
        wsaSoapPort.setHandlers( newWsaHandlerArray( soapPort.getHandlers() ) );
        wsaSoapPort.setUri( soapPort.getUri() );
        wsaSoapPort.setSoapVersion( soapPort.getSoapVersion() );
        wsaSoapPort.setUseDimeEncoding( soapPort.isUseDimeEncoding() );
        wsaSoapPort.setRestSupport( soapPort.isRestSupport() );
        wsaSoapPort.setMtomSupport( soapPort.isMtomSupport() );
      }
      else
      {
        // For the WSIF ports only their type-specific fields are copied here; name and binding
        // name are set after the if chain.
        if ( port instanceof WsifJavaPort )
        {
          final WsifJavaPort wsifJavaPort = (WsifJavaPort) port;
          final WSIFJavaPort wsaWsifJavaPort = new WSIFJavaPort();
          wsaPort = wsaWsifJavaPort;
          wsaWsifJavaPort.setClassName( wsifJavaPort.getClassName() );
          wsaWsifJavaPort.setClassLoader( wsifJavaPort.getClassLoader() );
          wsaWsifJavaPort.setClassPath( wsifJavaPort.getClassPath() );
        }
        else if ( port instanceof WsifEjbPort )
        {
          final WsifEjbPort wsifEjbPort = (WsifEjbPort) port;
          final WSIFEjbPort wsaWsifEjbPort = new WSIFEjbPort();
          wsaPort = wsaWsifEjbPort;
          wsaWsifEjbPort.setClassName( wsifEjbPort.getClassName() );
          wsaWsifEjbPort.setJndiProviderURL( wsifEjbPort.getJndiProviderUrl() );
          wsaWsifEjbPort.setInitialContextFactory( wsifEjbPort.getInitialContextFactory() );
          wsaWsifEjbPort.setJndiName( wsifEjbPort.getJndiName() );
        }
        else if ( port instanceof WsifDbPort )
        {
          final WsifDbPort wsifDbPort = (WsifDbPort) port;
          final WSIFDbPort wsaWisifDbPort = new WSIFDbPort();
          wsaPort = wsaWisifDbPort;
          wsaWisifDbPort.setClassName( wsifDbPort.getClassName() );
          wsaWisifDbPort.setDataSource( wsifDbPort.getDataSource() );
        }
        else // unknown port type
        {
          // Any other tools port becomes a generic WSA Port that carries only name and binding
          // name.
          wsaPort = new oracle.j2ee.ws.common.tools.api.Port();
        }

        wsaPort.setName( port.getName() );
        wsaPort.setBindingName( port.getBindingName() );
      }
    }
    return wsaPort;
  }


  public static oracle.j2ee.ws.common.tools.api.Port[] newWsaPortArray( final Port[] ports )
  {
    oracle.j2ee.ws.common.tools.api.Port[] wsaPorts = null;
    if ( ports != null )
    {
      final int length = ports.length;
      // Chooses the WSA array type from the input array's runtime type, the reverse of
      // newPortArray. A plain Port[] holding mixed port kinds gets a generic WSA Port[] that
      // accepts every converted element.
      wsaPorts = ( ports instanceof oracle.jdeveloper.webservices.tools.types.EjbPort[] ) ? new EjbPort[length]
               : ( ports instanceof oracle.jdeveloper.webservices.tools.types.SoapPort[] ) ? new SoapPort[length]
               : ( ports instanceof WsifJavaPort[] ) ? new WSIFJavaPort[length]
               : ( ports instanceof WsifEjbPort[] ) ? new WSIFEjbPort[length]
               : ( ports instanceof WsifDbPort[] ) ? new WSIFDbPort[length]
               : new oracle.j2ee.ws.common.tools.api.Port[length];
      for ( int i = ports.length - 1 ; i >= 0 ; i-- )
      {
        wsaPorts[i] = newWsaPort( ports[i] );
      }
    }
    return wsaPorts;
  }




  private static PortType newPortType( final oracle.j2ee.ws.common.tools.api.PortType wsaPortType )
  {
    PortType portType = null;
    if ( wsaPortType != null )
    {
      // A DB port type copies datasource, connection, interface, package, JPub properties, message
      // format, SQL and user. A JMS endpoint copies its messaging settings. Any other port type is
      // a plain PortType.
      if ( wsaPortType instanceof DBPortType )
      {
        final DBPortType wsaDbPortType = (DBPortType) wsaPortType;
        final DbPortType dbPortType = new DbPortType();
        portType = dbPortType;
        dbPortType.setDatasource( wsaDbPortType.getDatasource() );
        dbPortType.setDbConnection( wsaDbPortType.getDbConnection() );
        dbPortType.setInterfaceName( wsaDbPortType.getInterfaceName() );
        dbPortType.setJavaPackageName( wsaDbPortType.getJavaPackageName() );
        dbPortType.setJpubProps( wsaDbPortType.getJpubProps() );
        // The message format goes through the string tables, so an unknown WSA style or use
        // becomes a null enum.
        dbPortType.setMessageFormat( newMessageFormat( wsaDbPortType.getMessageFormat() ) );
        dbPortType.setSql( wsaDbPortType.getSql() );
        dbPortType.setUser( wsaDbPortType.getUser() );
      }
      else if ( wsaPortType instanceof JmsEndpointPortType )
      {
        final JmsEndpointPortType wsaJmsPortType = (JmsEndpointPortType) wsaPortType;
        final JmsPortType jmsPortType = new JmsPortType();
        portType = jmsPortType;
        // Unlike newWsaPortType, the delivery mode is copied as the value the WSA getter returns,
        // not through a string.
        jmsPortType.setDeliveryMode( wsaJmsPortType.getDeliveryMode() );
        jmsPortType.setExplicitJmsPropertyHeader( wsaJmsPortType.isExplicitJmsPropertyHeader() );
        jmsPortType.setJmsType( wsaJmsPortType.getJmsType() );
        jmsPortType.setLinkReceiveWithReplyTo( wsaJmsPortType.isLinkReceiveWithReplyTo() );
        jmsPortType.setNoDatabindingClassName( wsaJmsPortType.getNoDatabindingClassName() );
        jmsPortType.setPriority( wsaJmsPortType.getPriority() );
        jmsPortType.setReceiveConnectionFactory( wsaJmsPortType.getReceiveConnectionFactory() );
        jmsPortType.setReceiveQueue( wsaJmsPortType.getReceiveQueue() );
        jmsPortType.setReceiveTimeout( wsaJmsPortType.getReceiveTimeout() );
        jmsPortType.setReceiveTopic( wsaJmsPortType.getReceiveTopic() );
        jmsPortType.setReplyToConnectionFactory( wsaJmsPortType.getReplyToConnectionFactory() );
        jmsPortType.setReplyToQueue( wsaJmsPortType.getReplyToQueue() );
        jmsPortType.setReplyToTopic( wsaJmsPortType.getReplyToTopic() );
        jmsPortType.setSendConnectionFactory( wsaJmsPortType.getSendConnectionFactory() );
        jmsPortType.setSendQueue( wsaJmsPortType.getSendQueue() );
        jmsPortType.setSendTopic( wsaJmsPortType.getSendTopic() );
        jmsPortType.setTimeToLive( wsaJmsPortType.getTimeToLive() );
        jmsPortType.setTopicDurableSubscriptionName( wsaJmsPortType.getTopicDurableSubscriptionName() );
      }
      else
      {
        portType = new PortType();
      }
      // The fields shared by every kind of port type are copied after the branch, whichever kind
      // was created.
      portType.setSei( wsaPortType.getSei() );
      portType.setImpl( wsaPortType.getImpl() );
      // Ports and resource refs are converted with their own helpers, so a null list or array
      // stays null.
      portType.setPorts( newPortArray( wsaPortType.getPorts() ) );
      portType.setName( wsaPortType.getName() );
      portType.setInterfaceFile( wsaPortType.getInterfaceFile() );
      portType.setImplFileName( wsaPortType.getImplFileName() );
      portType.setResourceRefs( newResourceRefs( wsaPortType.getResourceRefs() ) );
    }
    return portType;
  }


  public static PortType[] newPortTypeArray( final oracle.j2ee.ws.common.tools.api.PortType[] wsaPortTypes )
  {
    PortType[] portTypes = null;
    if ( wsaPortTypes != null )
    {
      final int length = wsaPortTypes.length;
      // DBPortType[] and JmsEndpointPortType[] inputs get matching WebServiceToolsApi array types;
      // anything else becomes a plain PortType[].
      portTypes = ( wsaPortTypes instanceof DBPortType[] ) ? new DbPortType[length]
                : ( wsaPortTypes instanceof JmsEndpointPortType[] ) ? new JmsPortType[length]
                : new PortType[length];
      for ( int i = portTypes.length - 1 ; i >= 0 ; i-- )
      {
        portTypes[i] = newPortType( wsaPortTypes[i] );
      }
    }
    return portTypes;
  }


  private static oracle.j2ee.ws.common.tools.api.PortType newWsaPortType( final PortType portType )
  {
    oracle.j2ee.ws.common.tools.api.PortType wsaPortType = null;
    if ( portType != null )
    {
      // Mirrors newPortType in the other direction, building a DBPortType, a JmsEndpointPortType
      // or a plain WSA PortType.
      if ( portType instanceof DbPortType )
      {
        final DbPortType dbPortType = (DbPortType) portType;
        final DBPortType wsaDbPortType = new DBPortType();
        wsaPortType = wsaDbPortType;
        wsaDbPortType.setDatasource( dbPortType.getDatasource() );
        wsaDbPortType.setDbConnection( dbPortType.getDbConnection() );
        wsaDbPortType.setInterfaceName( dbPortType.getInterfaceName() );
        wsaDbPortType.setJavaPackageName( dbPortType.getJavaPackageName() );
        wsaDbPortType.setJpubProps( dbPortType.getJpubProps() );
        wsaDbPortType.setMessageFormat( newWsaMessageFormat( dbPortType.getMessageFormat() ) );
        wsaDbPortType.setSql( dbPortType.getSql() );
        wsaDbPortType.setUser( dbPortType.getUser() );
      }
      else if ( portType instanceof JmsPortType )
      {
        final JmsPortType jmsPortType = (JmsPortType) portType;
        final JmsEndpointPortType wsaJmsPortType = new JmsEndpointPortType();
        // Any delivery mode other than 2 is sent as NON_PERSISTENT. For example, a value of 1 or 0
        // gives "NON_PERSISTENT".
        wsaPortType = wsaJmsPortType;
        // delivery mode 2 is persistent delivery
        wsaJmsPortType.setDeliveryModeString( (jmsPortType.getDeliveryMode() == 2 ) ? "PERSISTENT" : "NON_PERSISTENT" );
        wsaJmsPortType.setExplicitJmsPropertyHeader( jmsPortType.isExplicitJmsPropertyHeader() );
        wsaJmsPortType.setJmsType( jmsPortType.getJmsType() );
        wsaJmsPortType.setLinkReceiveWithReplyTo( jmsPortType.isLinkReceiveWithReplyTo() );
        wsaJmsPortType.setNoDatabindingClassName( jmsPortType.getNoDatabindingClassName() );
        wsaJmsPortType.setPriority( jmsPortType.getPriority() );
        wsaJmsPortType.setReceiveConnectionFactory( jmsPortType.getReceiveConnectionFactory() );
        wsaJmsPortType.setReceiveQueue( jmsPortType.getReceiveQueue() );
        wsaJmsPortType.setReceiveTimeout( jmsPortType.getReceiveTimeout() );
        wsaJmsPortType.setReceiveTopic( jmsPortType.getReceiveTopic() );
        wsaJmsPortType.setReplyToConnectionFactory( jmsPortType.getReplyToConnectionFactory() );
        wsaJmsPortType.setReplyToQueue( jmsPortType.getReplyToQueue() );
        wsaJmsPortType.setReplyToTopic( jmsPortType.getReplyToTopic() );
        wsaJmsPortType.setSendConnectionFactory( jmsPortType.getSendConnectionFactory() );
        wsaJmsPortType.setSendQueue( jmsPortType.getSendQueue() );
        wsaJmsPortType.setSendTopic( jmsPortType.getSendTopic() );
        wsaJmsPortType.setTimeToLive( jmsPortType.getTimeToLive() );
        wsaJmsPortType.setTopicDurableSubscriptionName( jmsPortType.getTopicDurableSubscriptionName() );
      }
      else
      {
        wsaPortType = new oracle.j2ee.ws.common.tools.api.PortType();
      }
      // The shared fields are copied last, so they apply to every kind of port type built above.
      wsaPortType.setSei( portType.getSei() );
      wsaPortType.setImpl( portType.getImpl() );
      wsaPortType.setPorts( newWsaPortArray( portType.getPorts() ) );
      wsaPortType.setName( portType.getName() );
      wsaPortType.setInterfaceFile( portType.getInterfaceFile() );
      wsaPortType.setImplFileName( portType.getImplFileName() );
      wsaPortType.setResourceRefs( newWsaResourceRefs( portType.getResourceRefs() ) );
    }
    return wsaPortType;
  }


  public static oracle.j2ee.ws.common.tools.api.PortType[] newWsaPortTypeArray( final PortType[] portTypes )
  {
    oracle.j2ee.ws.common.tools.api.PortType[] wsaPortTypes = null;
    if ( portTypes != null )
    {
      final int length = portTypes.length;
      // The WSA array type follows the runtime type of the input array, so each converted element
      // can be stored without an ArrayStoreException.
      wsaPortTypes = ( portTypes instanceof DbPortType[] ) ? new DBPortType[length]
                   : ( portTypes instanceof JmsPortType[] ) ? new JmsEndpointPortType[length]
                   : new oracle.j2ee.ws.common.tools.api.PortType[length];
      for ( int i = portTypes.length - 1 ; i >= 0 ; i-- )
      {
        wsaPortTypes[i] = newWsaPortType( portTypes[i] );
      }
    }
    return wsaPortTypes;
  }


  private static List<ResourceRef> newResourceRefs( final List<WSAResourceRef> wsaResourceRefs )
  {
    List<ResourceRef> resourceRefs = null;
    if ( wsaResourceRefs != null )
    {
      // The list is presized to the input size and keeps the input order; each reference keeps its
      // description, name and type.
      resourceRefs = new ArrayList<ResourceRef>( wsaResourceRefs.size() );
      for ( final WSAResourceRef wsaResourceRef : wsaResourceRefs )
      {
        resourceRefs.add( new ResourceRef( wsaResourceRef.getDescription()
                                         , wsaResourceRef.getName()
                                         , wsaResourceRef.getType()
                                         )
                        );
      }
    }
    return resourceRefs;
  }


  private static List<WSAResourceRef> newWsaResourceRefs( final List<ResourceRef> resourceRefs )
  {
    List<WSAResourceRef> wsaResourceRefs = null;
    if ( resourceRefs != null )
    {
      // The reverse of newResourceRefs, with the same order and fields. A null list gives null,
      // and an empty list gives an empty list.
      wsaResourceRefs = new ArrayList<WSAResourceRef>( resourceRefs.size() );
      for ( final ResourceRef resourceRef : resourceRefs )
      {
        wsaResourceRefs.add( new WSAResourceRef( resourceRef.getDescription()
                                               , resourceRef.getName()
                                               , resourceRef.getType()
                                               )
                           );
      }
    }
    return wsaResourceRefs;
  }


  /**
   * Scope enum first and WSA string second. Only newStatefulConfig reads this table; the reverse
   * direction uses booleans instead.
   */
  private static Object[][] statefulConfigScopes =
    { {StatefulConfig.Scope.CALL,     "call"    }
    , {StatefulConfig.Scope.SESSION,  "session" }
    , {StatefulConfig.Scope.ENDPOINT, "endpoint"}
    };


  public static StatefulConfig newStatefulConfig( final oracle.j2ee.ws.common.tools.api.StatefulConfig wsaStatefulConfig )
  {
    StatefulConfig statefulConfig = null;
    if ( wsaStatefulConfig != null )
    {
      // The WSA scope string is looked up in column 1, so "session" gives Scope.SESSION and an
      // unknown string gives a null scope.
      final StatefulConfig.Scope scope = (StatefulConfig.Scope) convert( wsaStatefulConfig.getScope(), statefulConfigScopes, 1, 0 );
      statefulConfig = new StatefulConfig
                              ( wsaStatefulConfig.isRecoverable()
                              , wsaStatefulConfig.getTimeout()
                              , scope
                              );
    }
    return statefulConfig;
  }


  public static oracle.j2ee.ws.common.tools.api.StatefulConfig newWsaStatefulConfig( final StatefulConfig statefulConfig )
  {
    oracle.j2ee.ws.common.tools.api.StatefulConfig wsaStatefulConfig = null;
    if ( statefulConfig != null )
    {
      final StatefulConfig.Scope scope = statefulConfig.getScope();
      // The scope becomes two booleans, session then call. SESSION gives (true, false), CALL gives
      // (false, true), and ENDPOINT or null gives (false, false).
      wsaStatefulConfig = new oracle.j2ee.ws.common.tools.api.StatefulConfig
                                  ( statefulConfig.isRecoverable()
                                  , statefulConfig.getTimeout()
                                  , scope == StatefulConfig.Scope.SESSION
                                  , scope == StatefulConfig.Scope.CALL
                                  );
    }
    return wsaStatefulConfig;
  }


  private static oracle.j2ee.ws.common.tools.api.WsdlConfig newWsaWsdlConfig( final WsdlConfig cfg )
  {
    oracle.j2ee.ws.common.tools.api.WsdlConfig wsaCfg = null;
    if ( cfg != null )
    {
      wsaCfg = new oracle.j2ee.ws.common.tools.api.WsdlConfig();
      // The caller's values are copied first, with the message format converted through the string
      // tables.
      wsaCfg.setMessageFormat( newWsaMessageFormat( cfg.getMessageFormat() ) );
      wsaCfg.setTargetNamespace( cfg.getTargetNamespace() );
      wsaCfg.setTypeNamespace( cfg.getTypeNamespace() );
      wsaCfg.setCreateOneWayOperations( cfg.getCreateOneWayOperations() );
      wsaCfg.setUserSpecifiedServiceName( cfg.isUserSpecifiedServiceName() );
      wsaCfg.setServiceName( cfg.getServiceName() );
      wsaCfg.setDependentValueTypes( cfg.getDependentValueTypes() );
      wsaCfg.setQualifiedElement( cfg.isQualifiedElement() );
      // default values for completing the bean
      wsaCfg.setCreateWsdlCapabilityAssertions( false );
      wsaCfg.setEmptySoapAction( false );
      wsaCfg.setPrettyWsdlGen( true );
      // Strict JAX-RPC validation is always on for WSDL configs built here, just as validateSeiRpc
      // requests it.
      wsaCfg.setStrictJaxrpcValidation( true );
      wsaCfg.setUserSpecifiedEmptySoapAction( false );
    }
    return wsaCfg;
  }


  private static WSDLToJavaConfig newWsaWsdlToJavaConfig( final WsdlToJavaConfig cfg )
  {
    WSDLToJavaConfig wsaCfg = null;
    if ( cfg != null )
    {
      // The data binding is always the JDEV_JAXB factory name; the other constructor arguments
      // come from the caller's config in the order package, type package, base directory, WSDL,
      // unwrap, mime and annotations.
      wsaCfg = new WSDLToJavaConfig
                     ( cfg.getDefaultPackageName()
                     , cfg.getDefaultTypePackageName()
                     , WSDLToJavaProperties.DataBinding.JDEV_JAXB.getFactoryName()
                     , cfg.getBaseDir()
                     , cfg.getWsdl()
                     , cfg.getUnwrap()
                     , cfg.getMime()
                     , cfg.getEnableAnnotations()
                     );
      wsaCfg.setBindingFiles( cfg.getBindingFiles() );
      // Binding files always take priority, the same as in getSeiInfo.
      wsaCfg.setBindingFilePriority(true);
      wsaCfg.setWsdlLocation( cfg.getWsdlLocation() );

      // The async option and filter scope are mapped by enum constant name. Enum.valueOf throws
      // IllegalArgumentException if the WSA enum lacks that name.
      final String createAsyncName = cfg.getCreateAsync().name();
      final GenAsyncMethodOption wsaCreateAsync = GenAsyncMethodOption.valueOf( createAsyncName );
      wsaCfg.setGenAsyncMethodOption( wsaCreateAsync );

      final String filterScopeName = cfg.getFilterScope().name();
      final WSDLToJavaConfig.FilterScope wsaFilterScope = WSDLToJavaConfig.FilterScope.valueOf( filterScopeName );
      wsaCfg.setScope( wsaFilterScope );

      // Filters are passed in their string form.
      wsaCfg.setFilters( cfg.getFiltersString() );

      // A null sample client type gives a null WSA client type.
      final WebServiceClientType wsaClientType = newWebServiceClientType( cfg.getSampleClientType() );
      wsaCfg.setSampleClientType( wsaClientType );
    }

    return wsaCfg;
  }


//
// utility method for simple conversions between two equivalent objects
//
  private static Object convert( final Object from
                               , final Object[][] mappings
                               , final int fromIndex
                               , final int toIndex
                               )
  {
    // Scans the rows in order and returns the first value whose fromIndex column equals from.
    // Passing 1 and 0 converts a WSA string to the enum; passing 0 and 1 converts an enum to the
    // string. For example, from "call" with indexes 1 and 0 in statefulConfigScopes gives
    // Scope.CALL.
    Object to = null;
    for ( Object[] pair : mappings )
    {
      // The table value is the receiver of equals, so a null from never matches and the result
      // stays null.
      if ( pair[fromIndex].equals( from ) )
      {
        to = pair[toIndex];
        break;
      }
    }
    return to;
  }
}
