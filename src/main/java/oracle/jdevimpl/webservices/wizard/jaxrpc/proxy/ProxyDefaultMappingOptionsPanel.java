/*
 * Adapts the shared default-mapping options panel to client proxies by answering its hooks from
 * the WebServiceProxy held in the traversal context. The platform stored under the
 * selected-platform key is captured on each entry and decides the next page. For JAX-RPC WLS the
 * next page is left to the wizard's default; every other platform goes to the endpoint panel.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.DefaultMappingOptionsPanel;

/**
 * Panel to show and if necessary change the default type mappings used when the mapping file is not present or specified. <HR>
 */
public class ProxyDefaultMappingOptionsPanel extends DefaultMappingOptionsPanel
{
    // The calling platform to distinguish between JAX-WS, JAX-RPC JWS, and JAX-RPC WLS.
    private Object  m_platform;
  
    /**
     * Constructor. <BR>
     */
    public ProxyDefaultMappingOptionsPanel()
    {
        // The third argument is the message 816 with string 815 inserted into it.
        super(WebServicesArb.getString(797), 
              WebServicesArb.getString(798), 
              WebServicesArb.format(816, 
              WebServicesArb.getString(815)));
    }

    /**
     * See Traversable.getExitTransition(). <BR>
     * 
     * @return See Traversable.getExitTransition().
     */
    public Object getExitTransition()
    {
      // JAX-RPC WLS clients do not transition to the endpoint panel.
      if(isRpcWLS()) return null;
      return "ENDPOINT_PANEL";
    }
    
    protected WSDLToJavaProperties getWSDLToJavaProperties()
    {
      return getModel().getWSDLToJavaProperties();
    }
    
    protected Project getTargetProject()
    {
      return (getModel().getTargetProject());
    }
    
    protected boolean isMappingFileProvided()
    {
      return (getModel().getMappingURL() != null);
    }
    
    /**
     * Returns true as soon as any port accesses a doc-wrapped operation, and false when no port
     * does or there are no ports; for example, ports [rpc-encoded, doc-wrapped] return true on the
     * second port.
     */
    protected boolean isUnwrappable()
    {
      List<ProxyPort> ports = getModel().getPorts();
      for (ProxyPort next : ports)
      {
        if (next.isAccessingDocWrapped())
          return true;
      }
      return false;
    }

    /**
     * Uses the same any-port test for rpc-encoded access; an empty port list gives false.
     */
    protected boolean isRpcEncoded()
    {
      List<ProxyPort> ports = getModel().getPorts();
      for (ProxyPort next : ports)
      {
        if (next.isAccessingRpcEncoded())
          return true;
      }
      return false;
    }

    protected boolean requiresSDOLocation()
    {      
      // A fixed answer: the proxy panel always asks for an SDO location.
      return true;      
    }    

    protected boolean isServiceAsync()
    {
      return getModel().isServiceAsync();
    }
    
    protected void setServiceAsync(boolean async)
    {
      getModel().setServiceAsync(async);
    }
    
    protected boolean hasServiceAsyncFeatures()
    {
      return (getModel().hasServiceAsyncFeatures());
    }
    
    protected boolean isAsyncImplemented()
    {
      // A fixed answer: asynchrony is always treated as implemented for proxies.
      return true;
    }

    protected boolean isRpcWLS()
    {
      // The platform captured from the context wins; only when none was stored does the target
      // project's client style decide. For example, with nothing stored and a JAX_RPC_WLS project,
      // the result is true.
      Object platform = m_platform;
      if(platform == null)
        platform = PlatformUtils.getClientStyle(getModel().getTargetProject());
      return platform == PlatformUtils.ClientStyle.JAX_RPC_WLS;
    }
    
    private WebServiceProxy getModel()
    {
      return (WebServiceProxy)m_context.get(WebServiceProxy.class.getName());
    }    

    /**
     * See TraversablePanel.onEntry(). <BR>
     * 
     * @param ctx See TraversablePanel.onEntry().
     */
    public void onEntry(TraversableContext ctx)
    {
      // Read again on each entry, so isRpcWLS reflects the platform from this run, or falls back
      // to the project when the value is null.
      m_platform = ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
      super.onEntry(ctx);
      
      String sdoLoc = getModel().getSDOSchemaLocation();
      // Only a non-empty stored SDO location replaces what the base panel shows.
      if(sdoLoc != null && sdoLoc.length() > 0)
        setSDOLocation(sdoLoc);
    }


    public void onExit(TraversableContext ctx)
      throws TraversalException
    {
      super.onExit(ctx);
    }
}
