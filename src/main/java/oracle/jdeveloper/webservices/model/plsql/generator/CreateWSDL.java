/*
 * Generates the WSDL for the PL/SQL web service model held by the shared generator. createWSDL
 * logs a start message and hands off to generateWSDL. generateWSDL derives a message format from
 * the service's default SOAP binding, bundles it with the service's namespaces and URI into a
 * WsdlConfig, and runs the web service tools into WEB-INF/wsdl. On failure the wrapper classes
 * recorded on the service are deleted and a GenerationException is raised. On every exit a stray
 * wsdl entry under the WSDL file root is removed.
 */
package oracle.jdeveloper.webservices.model.plsql.generator;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.CommonCreateWSDL;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;

//-------------------------------------------------------------------------------
/**
 * This class generates the WSDL document corresponding to and within a given
 * PLSQLWebService model.
 */
public class CreateWSDL extends CommonCreateWSDL {
  /**
     * Constructor. Passing true to this constructor will force update of the
     * generated WSDL document.
     * 
     * @param forceUpdate force update of the generated WSDL
     */
  public CreateWSDL(boolean forceUpdate) {
    super(forceUpdate);
  }

  /**
   * Creates the WSDL document for the PLSQLWebService model object.
   * 
   * @throws GenerationException is thrown if there was a problem creating the
   * WSDL document.
   */
  @Override
  protected void createWSDL() throws GenerationException {
    m_generator.getLogWriter().println(GeneratorArb.getString(54));

    // The generator's model must be a PLSQLWebService; any other model fails this cast with a
    // ClassCastException.
    PLSQLWebService service = (PLSQLWebService) m_generator.getModel();
    if (!generateWSDL(service))
      PLSQLGeneratorUtils.deleteGeneratedWrapperClasses(service);
  }

  @Override
  protected String getProgressMessage() {
    return GeneratorArb.getString(12);
  }

  //-------------------------------------------------------------------------------
  @Override
  protected void preservePreviousChildNodes(WebService svc, boolean alwaysPreserveWSDL) {
    // do nothing
  }

  //--------------------------------------------------------------------------------------
  // PRIVATE METHODS
  //--------------------------------------------------------------------------------------
  private boolean generateWSDL(PLSQLWebService service) throws GenerationException {
    m_generator.getLogWriter().println(GeneratorArb.getString(19));

    MessageFormat mf = new MessageFormat();
    // With no default SOAP binding, the MessageFormat keeps whatever style and use its constructor
    // sets. Otherwise an RPC-styled binding gives RPC, and any other style gives document wrapped
    // or bare according to the wrapped flag. Use is literal only for USE_LITERAL input and encoded
    // otherwise.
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

    File[] files = null;

    try {
      WsdlConfig wsdlCfg =
              new WsdlConfig(mf, service.getTargetNamespace().toString(),
                             service.getTypeNamespace().toString(), false, false,
                             service.getURI().toString(), null, service.getQualifiedSchemaElements());

      File outputDir = new File(URLFileSystem.getPlatformPathName(m_generator.getWebInfPath()), "wsdl");

      // Must run before createWsdlRpc; storeGeneratedFileDetails runs after it with the files the
      // tool returned.
      preStoreGeneratedFileDetails(false, service);

      FileSystem fileSystem = m_generator.getFileSystem();
      // The class path string comes from the target project's paths configuration. The mapping
      // file is passed only when it exists on disk, otherwise null.
      files =
              new WebServiceTools().createWsdlRpc(wsdlCfg,
                                                  PathsConfiguration.getInstance(service.getTargetProject()).getClassPath().toString(),
                                                  m_generator.getToolsPortTypes(), null, getMappingFile(service),
                                                  null, null, outputDir, fileSystem);

      storeGeneratedFileDetails(files, false);
      return true;
    } catch (Exception ex) {
      // Any exception here, whether from the tool or from the file detail calls, removes the
      // recorded wrapper class files and is then rethrown as a GenerationException with the
      // original as its cause.
      PLSQLGeneratorUtils.deleteGeneratedWrapperClasses(service);
      throw new GenerationException(GeneratorArb.getString(22),
                                    ex);
    } finally {
      try {
        // Runs on success and failure alike. An entry named wsdl beneath the WSDL file root is
        // deleted if present, and any error from this cleanup is swallowed so it does not replace
        // the outcome above.
        URL extraWsdlUrl = URLFactory.newURL(getWSDLFileRoot().toURI().toURL(), "wsdl");
        if (extraWsdlUrl != null) {
          if (URLFileSystem.exists(extraWsdlUrl))
            URLFileSystem.delete(extraWsdlUrl);
        }
      } catch (Exception ex) {
        // ignore
      }
    }
  }

  //-------------------------------------------------------------------------------
  private File getMappingFile(PLSQLWebService service) {
    File rFile = null;

    // Returns null when the model has no mapping URL or the URL points at nothing that exists;
    // otherwise returns the platform path of that URL as a File.
    URL url = service.getMappingFile();
    if (url != null)
      if (URLFileSystem.exists(url))
        rFile = new File(URLFileSystem.getPlatformPathName(url));

    return rFile;
  }
}
