package oracle.jdeveloper.webservices.model.java;

import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class EJB21WebService
  extends EJBWebService
{
  public EJB21WebService()
  {
    super(EJB21PortType.class);
  }

  public EJB21WebService(HashStructure storage)
  {
    super(storage);
  }

  /**
   * EJB 2.1 port types observe their EJB container, not source files.
   */
  protected void setupObservers()
  {
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      EJB21PortType ejbPt = (EJB21PortType)portTypes.get(i);
      ejbPt.attachToContainer();
    }
  }

  /**
   * Called when observers want to make this entity meet up with source.
   * Clears the operations of every port type.
   */
  protected void refreshFromSource()
  {
    List portTypes = getPortTypes();
    for (int i = portTypes.size() - 1; i >= 0; i--)
    {
      EJBPortType pt = (EJBPortType)portTypes.get(i);
      pt.clearOperations();
    }
  }

  /**
   * Called by the ctx menu EJBMethodGatherer.
   * @param uri
   * @param ejbID
   * @param openFiles
   * @param sourceRoot
   * @param errorWriter
   * @throws GenerationException
   * @throws WebServiceException
   */
  public static JavaWebService createWebServiceFromClass(URI uri,
                                                         String ejbID,
                                                         boolean openFiles,
                                                         URL sourceRoot,
                                                         PrintWriter errorWriter)
    throws GenerationException, WebServiceException
  {
    // configureDefaultService leaves the service in edit mode. saveEdit below ends it on success.
    EJB21WebService svc = configureDefaultService(uri, ejbID);

    try
    {
      // All validation messages are written to errorWriter, grouped by operation binding. The
      // caller only receives a generic WebServiceException.
      svc.validate(null /*no handler*/, false /* no live links*/);
    }
    catch (WebServiceException ex)
    {
      List allErrors = new ArrayList();
      String[] msgs = ex.getAllMessages();
      for (int i = 0; i < msgs.length; i++)
        allErrors.add(msgs[i]);

      List opBds = svc.getDefaultSOAPBinding().getOperationBindings();

      logErrorsInGroups(errorWriter, allErrors, opBds);

      throw new WebServiceException(ModelArb.getString(6));
    }

    // go thru the checker now
    BottomUpWarningChecker wc = new BottomUpWarningChecker(svc);
    // Any unapproved warning returns null without saving, so callers must treat null as "not
    // created".
    List warnings = wc.getWarnings();
    for (int i = 0; i < warnings.size(); i++)
    {
      Warning warning = (Warning)warnings.get(i);
      if (!warning.isApproved())
        return null;
    }

    Map config = new HashMap();
    // Validation already ran above, so saveEdit is told to skip it.
    config.put("DO_VALIDATION", Boolean.FALSE);
    config.put("OPEN_FILES", openFiles);
    config.put("SOURCE_PATH", sourceRoot);
    svc.saveEdit(config);

    return svc;
  }

  /**
   * Called by the new wizard's EJBDefaultPanel
   * @param uri
   * @param ejbID
   * @return
   */
  public static EJB21WebService configureDefaultService
    (URI uri, String ejbID) throws WebServiceException
  {
    EJB21WebService svc = new EJB21WebService();
    svc.beginEdit();
    svc.setURI(uri);
    EJB21PortType pt = (EJB21PortType)svc.getDefaultPortType();
    // For EJB2.1 there is only one PortType, so we do this here.
    try
    {
      // A rejected EJB id surfaces as a WebServiceException carrying the same message.
      pt.setEjbID(ejbID);
    }
    catch (IllegalArgumentException ex)
    {
      throw new WebServiceException(ex.getMessage());
    }
    
    // default the soap binding
    SOAPBinding binding = svc.getDefaultSOAPBinding();
    // Same binding defaults as EJB30WebService.configureDefaultService.
    binding.setDefaultStyle(SOAPBinding.STYLE_DOCUMENT);
    binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
    binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);

    // Without an existing SEI, every publishable method is added. With one, no methods are added
    // and each existing binding is only checked.
    if (!pt.seiExists())
      svc.addAllPublishableMethods(svc.getDefaultPortType(), svc.getDefaultSOAPBinding(), new HashMap());
    else
    {
      // ok, iterate over and look for errors
      List opBds = svc.getDefaultSOAPBinding().getOperationBindings();
      for (int i = 0; i < opBds.size(); i++)
        ((OperationBinding)opBds.get(i)).isValid();
    }
     
    return svc;
  }

}
