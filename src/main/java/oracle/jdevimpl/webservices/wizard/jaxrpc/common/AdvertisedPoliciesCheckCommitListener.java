/*
 * Stops a wizard page from committing while a WSDL still carries WLS policies and no choice has
 * been made about them. checkCommit reads the WSDL model, the selected service QName and the
 * advertised-policy option from the traversable context. If the option is unset and PolicyUtils
 * finds WLS policies for that service, it reflectively calls invokeAsDialog(Namespace) on the
 * configured panel class. A Boolean false result shows an information message and throws
 * TraversalException to keep the wizard on the page; other reflection failures are printed and the
 * commit goes ahead.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.lang.reflect.Method;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.topdown.TDAdvertisedPolicyOptionsPanel;

public class AdvertisedPoliciesCheckCommitListener implements CommitListener {
  /**
   * Class name looked up with Class.forName on every check; the class needs a public
   * invokeAsDialog(Namespace) method callable with a null target, which means a static one.
   */
  private String m_panelClassName;

  public AdvertisedPoliciesCheckCommitListener(String panelName) {
    this.m_panelClassName = panelName;
  }

  public void checkCommit(ApplyEvent event) throws TraversalException {
    Object source = event.getSource();
    if (source instanceof TraversableContext) {
      TraversableContext ctx = (TraversableContext)source;
      Definition wsdlModel = (Definition)ctx.get("WSDL_MODEL");
      

      QName svcURI = (QName)ctx.get("SELECTED_SERVICE_URI");
      TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption rwp = (TDAdvertisedPolicyOptionsPanel.AdvertisedPolicyOption)ctx.get("REMOVE_WLS_POLICIES_FROM_WSDL");
      
      boolean bLaunchDialog = false;
      JavaWebService model = (JavaWebService)ctx.get(WebService.class.getName());

      PlatformUtils.Platform plat = (model == null) ? null : (PlatformUtils.Platform)model.getTargetPlatform();
      // When the platform reports is15(), the dialog also needs a model with either a local WSDL
      // or a non-empty WSDL location. With no model, no platform or any other platform, only the
      // unset option and the presence of policies decide.
      if ((plat != null) && plat.is15()) {
        if ((rwp == null) && (model != null) && ((model.getLocalWSDL() != null) || ((model.getWSDLLocation() != null) && (model.getWSDLLocation().length() > 0))) && PolicyUtils.wsdlHasWlsPolicies(wsdlModel,svcURI==null?null:svcURI.getLocalPart()))
        {

          bLaunchDialog = true;
        }
      }
      else if ((rwp == null) && PolicyUtils.wsdlHasWlsPolicies(wsdlModel,svcURI==null?null:svcURI.getLocalPart()))
      {
        
        bLaunchDialog = true;
      }
      
      if (bLaunchDialog) {
        // The context is passed as the single Namespace argument of invokeAsDialog.
        Object[] params = { ctx };
        
        try {
          Class<?> clazz = Class.forName(this.m_panelClassName);
          Method invokeMethod = clazz.getMethod("invokeAsDialog", Namespace.class);
          
          Object ret = invokeMethod.invoke(null, params);

          // Only an explicit Boolean false vetoes the commit; null, true or any non-Boolean result
          // lets it continue.
          if ((ret != null) && ((ret instanceof Boolean)) && (!((Boolean)ret).booleanValue()))
          {

            MessageDialog.information(SwingUtils.getToplevelWindow(), WebServicesArb.getString(783), WebServicesArb.getString(782), null);

            throw new TraversalException(null);
          }
        }
        catch (TraversalException te)
        {
          // Rethrown so the veto is not swallowed by the general catch below.
          throw te;
        }
        catch (Exception e) {
          // Lookup, access or invocation failures are only printed, so the commit proceeds without
          // the dialog.
          e.printStackTrace();
        }
      } } }
  
  public void commit(ApplyEvent event) {}
  
  public void rollback(ApplyEvent event) {}
  
  public void cancel(ApplyEvent event) {}
}
