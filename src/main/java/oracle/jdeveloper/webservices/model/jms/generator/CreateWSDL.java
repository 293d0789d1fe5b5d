/*
 * Generates the WSDL for a JMS web service. createWSDL takes the JMS service from the shared
 * generator, adds the listed libraries to its target project, then generateWSDL builds a
 * document/literal WsdlConfig from the service's namespaces and URI. It calls
 * WebServiceTools.createWsdlRpc to write into the wsdl folder under the generator's WEB-INF path,
 * recording generated file details before and after. Any failure is rethrown as a
 * GenerationException, and a stray wsdl folder under the WSDL file root is removed whether
 * generation succeeds or not.
 */
package oracle.jdeveloper.webservices.model.jms.generator;

import java.io.File;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.JProjectUtil;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.generator.CommonCreateWSDL;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;

public class CreateWSDL extends CommonCreateWSDL {
  public CreateWSDL(boolean forceUpdate) {
    super(forceUpdate);
  }
    
  protected void createWSDL() throws GenerationException {
    JMSWebService service = (JMSWebService)m_generator.getModel();
    Project activeProject = service.getTargetProject();    
    // The libraries are added to the project before generation starts, so they stay added even if
    // generation then fails.
    JProjectUtil.addLibraries(activeProject,
                              new String [] {
                                              "AQJMS",
                                              "Oracle SOAP",
                                              "JAX-RPC Client",
                                              "Oracle JWSDL", });
    generateWSDL(service);
  }

  protected String getProgressMessage() {
    return GeneratorArb.getString(12);
  }

  private void generateWSDL(JMSWebService service) throws GenerationException {
    m_generator.getLogWriter().println(GeneratorArb.getString(19));

    // document/literal
    MessageFormat.Style style = MessageFormat.Style.DOCUMENT;
    MessageFormat.Use use = MessageFormat.Use.LITERAL;

    MessageFormat mf = new MessageFormat(style,use);
    File[] files = null;
    try {
        // The target namespace, type namespace and URI must all be non-null, or toString throws
        // NullPointerException, which the catch below reports as a GenerationException.
        WsdlConfig wsdlCfg = 
            new WsdlConfig(mf,service.getTargetNamespace().toString(),
                          service.getTypeNamespace().toString(),false,false,
                          service.getURI().toString(),null,
                          service.getQualifiedSchemaElements());
        File outputDir = 
          new File(URLFileSystem.
                     getPlatformPathName(m_generator.getWebInfPath()),
                     "wsdl");

        preStoreGeneratedFileDetails(false,service);
        FileSystem fileSystem = m_generator.getFileSystem();
        // The project's class path is passed as one string, and the mapping file may be null when
        // the service has none on disk.
        files =
            new WebServiceTools().createWsdlRpc(wsdlCfg,
                                          PathsConfiguration.
                                            getInstance(service.getTargetProject()).getClassPath().
                                            toString(),
                                          m_generator.getToolsPortTypes(),
                                          null,getMappingFile(service),null,null,
                                          outputDir,fileSystem);
        storeGeneratedFileDetails(files,false);
    } catch (Exception ex) {
        // Every exception from building the config or running the tools ends up here, so callers
        // see only GenerationException with the cause attached.
        throw new GenerationException(GeneratorArb.getString(22), ex);
    } finally {
      // make sure that we do not leave an extra wsdl folder in the WSDL file root
      URL extraWsdlUrl = URLFactory.newURL(URLFactory.newFileURL(getWSDLFileRoot()), "wsdl");
      // Runs on both success and failure; the folder is deleted only when its URL could be built
      // and it exists.
      if (extraWsdlUrl != null && URLFileSystem.exists(extraWsdlUrl)) {
        URLFileSystem.delete(extraWsdlUrl);
      }

    }   

  }

  /**
   * Returns null when the service has no mapping URL or the file it points to does not exist.
   */
  private File getMappingFile(JMSWebService service) {
    File rFile = null;
    URL url = service.getMappingFile();
    if (url != null && URLFileSystem.exists(url)) {
      rFile = new File(URLFileSystem.getPlatformPathName(url));
    }
    return rFile;
  }
  
}
