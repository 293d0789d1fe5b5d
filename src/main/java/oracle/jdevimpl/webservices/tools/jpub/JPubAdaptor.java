/*
 * Implements the WebServiceToolsApi contract so that processDbEndpoint is the one working
 * operation. It passes its arguments unchanged to a new WsaAdaptor. Every other method ignores its
 * arguments and throws UnsupportedOperationException with the text "Should be using
 * WebLogicAdaptor". None of those methods reads from or writes to the FileSystem it is given. The
 * class holds no state, so the order of calls does not matter.
 */
package oracle.jdevimpl.webservices.tools.jpub;

import java.io.File;
import java.net.URL;

import javax.xml.namespace.QName;

import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceToolsApi;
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
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

/**
 * With no fields, one instance can be shared or a new one made for each use. A caller can only
 * find out which operations work by catching the unchecked exception at run time, because no
 * signature declares it.
 */
public class JPubAdaptor
  implements WebServiceToolsApi
{
  /**
   * Neither config is read, so null configs fail in the same way as valid ones. No client files
   * are generated and no array is returned.
   */
  public File[] createAsyncClientForProcess(WsdlToJavaConfig configForProxy,
                                            WsdlToJavaConfig configForCallback,
                                            FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The service and callback configs are never examined. A caller that expects generated interface
   * files gets the exception, not an empty array.
   */
  public File[] createAsyncInterfaces(WsdlToJavaConfig serviceConfig,
                                      WsdlToJavaConfig callbackConfig,
                                      FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * Nothing is written to the output path, so any file already there stays untouched.
   */
  public void createConcreteWsdl(URL wsdl, File output, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * None of the deployment inputs is inspected, including the type mappings, port types and
   * stateful config. An empty portTypes array fails in the same way as a populated one.
   */
  public File[] createDeploymentDescriptors(URL wsdl, String classpath,
                                            File outputDir, String contextRoot,
                                            StatefulConfig statefulConfig,
                                            CustomTypeMapping[] typeMappings,
                                            File oracleWebServices, File mappingFile,
                                            PortType[] portTypes,
                                            FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The WsdlToJavaConfig is not validated, so even a null config ends in the same
   * unsupported-operation exception.
   */
  public void createInterface(WsdlToJavaConfig wsdlToJavaConfig,
                              FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The many generation flags, such as unwrapParameters and dataBinding, have no effect here.
   * Every combination reaches the same throw.
   */
  public File[] createInterfaceRpc(URL wsdl, String serviceName, QName[] ports,
                                   File mappingFile, File outputDir,
                                   CustomTypeMapping[] typeMappings,
                                   String classpath, String packageName,
                                   String valueTypePackageName, boolean unwrapParameters,
                                   boolean dataBinding, boolean mapHeadersToParameters,
                                   boolean searchSchema, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * No proxy source is produced from the config, and the file system stays unchanged.
   */
  public void createProxy(WsdlToJavaConfig wsdlToJavaConfig,
                          FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * This is the widest signature in the class, and none of its eighteen arguments is read. Flags
   * like createSampleClient or useDimeEncoding therefore never cause any output.
   */
  public File[] createProxyRpc(URL wsdl, String serviceName, Port[] ports,
                               File outputDirectory, String packageName, String valueTypePackageName,
                               String classpath,
                               CustomTypeMapping[] typeMappings,
                               File mappingFile, File oracleWebServices, boolean unwrapParameters,
                               boolean dataBinding, boolean mapHeadersToParameters,
                               boolean searchSchema, boolean bpCompliant,
                               boolean createSampleClient, boolean useDimeEncoding,
                               FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The port types are not turned into WSDL, and no files appear in outputDir.
   */
  public File[] createWsdl(PortType[] portTypes, File outputDir,
                           FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The schema URLs and mapping file are never opened, so unreachable locations cause no I/O error
   * here, only the unsupported-operation exception.
   */
  public File[] createWsdlRpc(WsdlConfig wsdlConfig, String classPath,
                              PortType[] portTypes,
                              StatefulConfig stateConfig, File mappingFile,
                              CustomTypeMapping[] typeMappings,
                              URL[] schemas, File outputDir, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * Deployment descriptors in inputDir are neither read nor copied to outputDir. The service URI
   * is not looked up.
   */
  public void deleteServiceFromDeploymentDescriptors(String uri, File inputDir,
                                                     File outputDir,
                                                     FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * No WSDL is fetched, and the binding file URLs are not touched. Compare
   * JDevWsdlGetTool.copyFiles, which does rewrite its binding array.
   */
  public File[] fetchWsdlExt(URL wsdl, URL[] bindingFiles, File outputDir,
                             FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * No package name is derived from the WSDL, and no default string is returned.
   */
  public String getDefaultPackageName(URL wsdl, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The unwrap flag and binding files are ignored, so no SeiInfo array is ever produced, not even
   * an empty one.
   */
  public SeiInfo[] getSeiInfo(String defaultPackageName, String defaultTypePackageName, URL wsdl,
                              boolean unwrap, URL[] bindingFiles,
                              FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The serviceName is not matched against the WSDL, so an unknown name does not produce a
   * distinct error.
   */
  public SeiInfo[] getSeiInfoRpc(URL wsdl, String serviceName, File mappingFile,
                                 CustomTypeMapping[] typeMappings,
                                 String packageName, String valueTypePackageName,
                                 boolean unwrapParameters, boolean dataBinding,
                                 boolean mapHeadersToParameters, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The output WSDL is not created, and the serviceName is not checked.
   */
  public void makeWsdlSingleService(URL wsdl, String serviceName, File outputWsdl,
                                    FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * A pure string conversion would need no file system, yet it is unsupported too; a null portName
   * gets the same exception.
   */
  public String portNameToUri(String portName)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  public void processDbEndpoint(DbPortType dbPortType, String classPath,
                                File srcOutputDir, File classOutputDir,
                                FileSystem fileSystem)
    throws ValidationException
  {
    // A fresh WsaAdaptor is created on each call and then dropped, so no state carries over
    // between DB endpoints. A ValidationException from the delegate reaches the caller unchanged,
    // because nothing here catches it.
    new WsaAdaptor().processDbEndpoint(dbPortType, classPath, srcOutputDir, classOutputDir, fileSystem);
  }
  
  public void processJmsEndpoint(JmsPortType jmsPortType, String targetNameSpace,
                                 FileSystem fileSystem)
  {
    // Unlike the DB variant, JMS endpoints are not delegated. The port type and target namespace
    // are ignored.
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  public void validateDependentTypes(WsdlConfig wsdlConfig, String classpath,
                                     File mappingFile,
                                     CustomTypeMapping[] typeMappings,
                                     URL[] schemas, FileSystem fileSystem)
  {
    // No dependent types are checked, so a call here never confirms that types are valid.
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * Both class names are ignored, and no loading or checking of the endpoint classes happens.
   */
  public void validateSei(String endpointIntf, String endpointImpl,
                          FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The message format and schemas are not consulted before the exception.
   */
  public void validateSeiRpc(String sei, String classPath, File mappingFile,
                             CustomTypeMapping[] typeMappings,
                             URL[] schemas, MessageFormat messageFormat,
                             FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }

  /**
   * The WSDL URL is not opened, so calling this never tells the caller whether the WSDL is well
   * formed.
   */
  public void validateWsdl(URL wsdlUrl, FileSystem fileSystem)
  {
    throw new UnsupportedOperationException("Should be using WebLogicAdaptor");
  }
}
