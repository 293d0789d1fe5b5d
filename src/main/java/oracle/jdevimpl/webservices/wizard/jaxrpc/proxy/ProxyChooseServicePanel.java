/*
 * Adapts the shared service-choosing panel to client proxies by passing its description and
 * validation hooks to the WebServiceProxy held in the traversal context. invokeAsDialog can also
 * show the panel alone in a dialog over a given namespace.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.net.URI;
import java.net.URL;

import javax.wsdl.WSDLException;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Namespace;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ChooseServicePanel;

/**
 * A designated proxy wizard panel that allows the user to choose to create client proxy for a service.
 *
 */

  public class ProxyChooseServicePanel
    extends ChooseServicePanel
  {    
    /**
     * Default constructor.
     */
    public ProxyChooseServicePanel()
    {
      super();               
    }
  
    public static boolean invokeAsDialog( Namespace data)
    {
      TDialogLauncher launcher =
          new TDialogLauncher(SwingUtils.getToplevelWindow(),
                              StringUtils.stripMnemonic(WebServicesArb.getString(867)),
                              new ProxyChooseServicePanel(), data);
      // Shows the panel in a dialog parented on the top-level window and returns the launcher's
      // result.
      return launcher.showDialog();
    }     
      
      
    protected void setDescription(URL wsdlURL, URL mappingURL, URI serviceName ) throws WebServiceException,
                                                                                        WSDLException
    {
      getModel().setDescription(wsdlURL, mappingURL, serviceName);
    }
    
    protected void validate(String[] properties) throws WebServiceException
    {
      getModel().validate(properties, false);
    }
    
    protected String[]  getPropertiesToValidate()
    {
      // Names of the proxy model properties that this panel asks the model to validate.
      return new String[] { "PROXY_WSDL_URL", "PROXY_MAPPING_URL", "PROXY_SERVICE_NAME", "PROXY_PORTS", "NAME" };
    }
    
    public Object getExitTransition()
    {
      // Null leaves the next page to the wizard's default order.
      return null;
    }
    
    private WebServiceProxy getModel()
    {
      // m_context comes from the base class; the model is looked up again on each call rather than
      // cached.
      return (WebServiceProxy)m_context.get(WebServiceProxy.class.getName());
    }      
  }
