package oracle.jdeveloper.webservices.model.java;

import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class EJB30WebService
  extends EJBWebService
{
  public EJB30WebService()
  {
    super(EJB30PortType.class);
  }

  public EJB30WebService(HashStructure storage)
  {
    super(storage);

  }

  /**
   * Called by the ctx menu EJBMethodGatherer.
   * 
   * @param uri
   * @param ejbID
   * @param openFiles
   * @param sourceRoot
   * @param errorWriter
   * @return a {@link JavaWebService}
   * @throws GenerationException if we have errors during model generation
   * @throws WebServiceException
   */
  public static JavaWebService createWebServiceFromClass(URI uri,
                                                         String ejbID,
                                                         boolean openFiles,
                                                         URL sourceRoot,
                                                         PrintWriter errorWriter)
    throws GenerationException, WebServiceException
  {
      // Same flow as EJB21WebService: configure, validate, check warnings, then save with
      // validation off.
      EJB30WebService svc = configureDefaultService(uri, ejbID);
      
      try
      {
        svc.validate(null /*no handler*/, false /* no live links*/);
      } catch(WebServiceException ex)
      {
        List allErrors = new ArrayList();
        String[] msgs = ex.getAllMessages();
        for (int i=0; i<msgs.length; i++)
          allErrors.add(msgs[i]);
        
        List opBds = svc.getDefaultSOAPBinding().getOperationBindings();

        logErrorsInGroups(errorWriter, allErrors, opBds);
        
        // Detailed messages have already been written to errorWriter. Only a summary is thrown.
        throw new WebServiceException(ModelArb.getString(6));
      }

      // go thru the checker now
      BottomUpWarningChecker wc = new BottomUpWarningChecker(svc);
      List warnings = wc.getWarnings();
      for (int i=0; i<warnings.size(); i++)
      {
        Warning warning = (Warning)warnings.get(i);
        // Any unapproved warning returns null without saving.
        if (!warning.isApproved())
          return null;
      }

      Map config = new HashMap();
      config.put("DO_VALIDATION", Boolean.FALSE);
      config.put("OPEN_FILES", openFiles);
      config.put("SOURCE_PATH", sourceRoot);
      svc.saveEdit(config);

      return svc;
  }



  /**
   * Called by the new wizard's EJBDefaultPanel
   * Default it only for <b>Java First</b>
   * @param uri
   * @param ejbID
   * @return
   */
  public static EJB30WebService configureDefaultService(URI uri,
                                                        String ejbID) throws WebServiceException
  {
    EJB30WebService svc = new EJB30WebService();

    svc.beginEdit();
    svc.setURI(uri);
    EJB30PortType pt = (EJB30PortType)svc.getDefaultPortType();
    try
    {
      pt.setEjbID(ejbID);
    } catch (IllegalArgumentException ex)
    {
      throw new WebServiceException(ex.getMessage());
    }
    // After setEjbID this is the EJB's ejb-class.
    String className = pt.getClassName();
    
    // deduce the tns from the name of the class
    String tns = getDefaultTargetNamespaceFromClassRpc(className);

    // An existing target namespace is kept. The type namespace is always overwritten from the
    // deduced tns, so the two can differ.
    if (!svc.isTargetNamespaceDefined())
      svc.setTargetNamespace(URI.create(tns));
    // The type namespace is tns with "types/" appended: a tns ending "/pkg/" gives one ending
    // "/pkg/types/". URI.create throws IllegalArgumentException if the result is not a valid URI.
    svc.setTypeNamespace(URI.create(tns + "types/"));

    // default the soap binding
    SOAPBinding binding = svc.getDefaultSOAPBinding();
    binding.setDefaultStyle(SOAPBinding.STYLE_DOCUMENT);
    binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
    binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);

    if (!pt.seiExists())
      svc.addAllPublishableMethods(svc.getDefaultPortType(), svc.getDefaultSOAPBinding(), new HashMap());
    else
    {
      // ok, iterate over and look for errors
      List opBds = svc.getDefaultSOAPBinding().getOperationBindings();
      for (int i=0; i<opBds.size(); i++)
        ((OperationBinding)opBds.get(i)).isValid();
    }
     
    return svc;
  }
  
  public GenerationOption getGenerationOption()
  {
    // An unset option defaults to ANNOTATIONS_WSDL_SEI. valueOf throws IllegalArgumentException
    // for an unknown stored name.
    String goString = m_storage.getString("GENERATION_OPTION");
    if (goString == null)
      return WebService.GenerationOption.ANNOTATIONS_WSDL_SEI;
    return WebService.GenerationOption.valueOf(goString);
  }

  @Override
  protected JavaPortType createPortTypeAndMarkAsCreatedFromWsdl(QName ptName)
  {
    return EJB30PortType.createFromWSDL(ptName);
  }

  @Override
  protected void setupObservers()
  {
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType javaPt = (JavaPortType)portTypes.get(i);
      // EJB 3.0 port types observe their source, while EJB 2.1 ones attach to the EJB container.
      javaPt.attachToSource();
    }
  }

  /**
   * Return a URL reflecting where this web service can be deployed on the
   * given server. The URL is the one computed by the superclass.
   * @param appServer the name of the default application server.
   * @param forceProjectContextRoot if true,
   * the context root assumed is the project context root.
   * @return base URL.
   */
  public URL getDefaultEndpointFromAppServer
    (String appServer, boolean forceProjectContextRoot)
  {
    URL base = super.getDefaultEndpointFromAppServer(appServer, forceProjectContextRoot);
    String baseString = base.toExternalForm();

    baseString.lastIndexOf("/");
    String ejbString = baseString;

    return URLFactory.newURL(ejbString);
  }

  /**
   * Return a local absolute URL to the WSDL file if we can.
   * Algorithm:
   * <ul>
   * <li>Return the stored WSDL file
   * <li>Else return the reference WSDL file
   * <li>Else return the <code>URI</code>.<code>wsdl</code> file under the
   * <code>WSDL Location</code>, or the default location value if no
   * <code>WSDL Location</code> is set
   * <li>If all of the above fail, derive the file from the project source path
   * </ul>
   * @return WSDL file as URL if it exists and is local.
   */
  @Override public URL getLocalWSDL()
  {
    // Candidates are tried in order: stored file, reference WSDL, WSDL location, then derived
    // path.
    URL wsdlFile = m_storage.getURL("WS_WSDL_FILE");
    if (wsdlFile == null)
    {
      wsdlFile = getReferenceWSDL();
      if (wsdlFile == null)
      {
        String wsdlLoc = getWSDLLocation();
        // The default location value is used as-is. Only an explicit location gets the URI
        // appended, e.g. "gen/wsdl" with URI "Svc" gives "gen/wsdl/Svc.wsdl". An explicit location
        // with no URI gives nothing.
        if (wsdlLoc == null)
          wsdlLoc = getWSDLLocationValue();
        else if (getURI() == null)
          wsdlLoc = null;
        else
        {
          if (!wsdlLoc.endsWith("/"))
            wsdlLoc = wsdlLoc + "/";
          wsdlLoc = wsdlLoc + getURI().toString() + ".wsdl";
        }
        if (wsdlLoc != null)
        wsdlFile = URLFactory.newURL(wsdlLoc);
      }
      // Derived only when every earlier candidate is null.
      if (wsdlFile == null)
        wsdlFile = deriveLocalWSDL();
    }
    // A chosen candidate that does not exist, or lies outside the project source path, yields
    // null. There is no fallback to a later candidate.
    if (wsdlFile != null && !URLFileSystem.exists(wsdlFile))
      wsdlFile = null;
    // wsdl file must be local
    if (wsdlFile != null && !checkWSDLFileLocal(wsdlFile))
      wsdlFile = null;
    return wsdlFile;
  }

  /**
   * Attempts to determine if the referenced wsdl is local to the project or
   * not.
   * @param wsdlFile
   * @return
   */
  @Override
  protected boolean checkWSDLFileLocal(URL wsdlFile)
  {
    // if wsdl file is relative to source path, then it's local
    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(getTargetProject());
    // A null relative path means the file is not under the project source path.
    String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(wsdlFile);
    if (rel == null)
      return false;

    return true;
  }

  /*
   * Derives wsdl/<URI>.wsdl under the first project source path entry.
   */
  @Override
  public URL deriveLocalWSDL()
  {
    // Without a URI no file name can be derived. With URI "Svc" the result is wsdl/Svc.wsdl under
    // the first source path entry, and existence is not checked here.
    if (getURI() == null)
      return null;
    StringBuffer buf = new StringBuffer();
    buf.append("wsdl/");
    buf.append(getURI().toString());
    buf.append(".wsdl");

    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(getTargetProject());
    return URLFactory.newURL(pathsConfiguration.getProjectSourcePath().getFirstEntry(), buf.toString());

  }

}
