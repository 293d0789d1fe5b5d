package oracle.jdeveloper.webservices.model.generator;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.j2ee.ws.common.tools.api.StatefulConfig;
import oracle.jdeveloper.webservices.model.BinaryEncoding;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.StatefulProperties;
import oracle.jdeveloper.webservices.tools.types.Port;
import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.SoapPort;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;

/**
 * Abstract parent of any WebServiceGenerator that needs to properly
 * create and set up the Webservice Tools Framework WSGenerator
 */
public abstract class ConfigureServiceGenerator extends ConfigureGenerator {
  
  public ConfigureServiceGenerator(boolean needsEventThread) {
    super(needsEventThread);
  }
  
  /**
   * Configures the WSGenerator
   */
  @Override
  protected void action() throws GenerationException {
    WebService.GenerationOption genOpt = ((WebService)m_generator.getModel()).getGenerationOption();
    // For MODEL and the two ANNOTATIONS options, the generator's port types and stateful config
    // are left unset.
    if (genOpt == WebService.GenerationOption.MODEL || genOpt == WebService.GenerationOption.ANNOTATIONS || genOpt == WebService.GenerationOption.ANNOTATIONS_SEI) {
      // Nothing to do
    } else {
      // A GenerationException is rethrown unchanged; any other exception is wrapped with its
      // message and cause kept.
      try {
        m_generator.setToolsPortTypes(createPortTypes());
      } catch (GenerationException gex) {
        throw gex;
      } catch (Exception ex) {
        throw new GenerationException(ex.getMessage(), ex);
      }
      m_generator.setStatefulConfig(createStatefulConfig());
    }
  }
 
  
  /**
   * @deprecated
   * 
   * Converts the model to a StatefulConfig object 
   * for use with the Webservice Tools Framework
   */
  @Deprecated
  protected StatefulConfig configureServiceState() {
    // The wrapped value comes from createStatefulConfig, which returns null when state is not
    // enabled.
    return WsaAdaptor.newWsaStatefulConfig(createStatefulConfig());
  }
  
  /**
   * Converts the model to a StatefulConfig object 
   * for use with the Webservice Tools Framework
   */
  protected oracle.jdeveloper.webservices.tools.types.StatefulConfig createStatefulConfig() {
    StatefulProperties props = (StatefulProperties)m_generator.getModel().getPropertyGroup("STATEFUL_PROPERTIES");
    if (props != null && props.isEnabled()) {
      int scopeId = props.getScope();
      // scope id 0 maps to call scope, 1 to session scope, anything else to endpoint scope
      oracle.jdeveloper.webservices.tools.types.StatefulConfig.Scope scope = (scopeId == StatefulProperties.STATEFUL_SCOPE_CALL)
          ? oracle.jdeveloper.webservices.tools.types.StatefulConfig.Scope.CALL
          : ((scopeId == StatefulProperties.STATEFUL_SCOPE_SESSION) ? oracle.jdeveloper.webservices.tools.types.StatefulConfig.Scope.SESSION
                            : oracle.jdeveloper.webservices.tools.types.StatefulConfig.Scope.ENDPOINT);
      // A timeout is passed only for session scope (id 1); call and endpoint scopes get 0. For
      // example, scope 1 with timeout 30 gives 30, and scope 2 gives 0.
      return new oracle.jdeveloper.webservices.tools.types.StatefulConfig(props.isRecoverable(), (scopeId == StatefulProperties.STATEFUL_SCOPE_SESSION) ? props.getTimeout() : 0, scope);
    }
    // Null means there is no STATEFUL_PROPERTIES group or it is disabled.
    return null;
  }
  
  /**
   * Create the PortType list to be set in the generator.  This is the 
   * PortType and List of Ports description for each PortType in the WebService
   */
  protected abstract PortType[] createPortTypes() throws Exception;
  
  
  /** 
   * @deprecated - use createToolsPorts and the WsaAdaptor to create the WSAdaptor Port object
   * Places all the ports that are bound to the port type
   * into a list of th describe port objects
   */
  @Deprecated
  protected List createWSAPorts(oracle.jdeveloper.webservices.model.PortType portType) {
    List wsaPorts = new ArrayList();
    for (Port port:(List<Port>)createToolsPorts(portType))
      wsaPorts.add(WsaAdaptor.newWsaPort(port));
    return wsaPorts;
  }     
  
  /**
   * Places all the ports that are bound to the port type
   * into a list of th describe port objects
   */
  protected List createToolsPorts(oracle.jdeveloper.webservices.model.PortType portType) 
  {
      WebService service = (WebService)m_generator.getModel();       
      // Every SOAP port is marked REST-capable whenever a REST_PROPERTIES group exists, whatever
      // it contains.
      boolean restSupport = (service.getPropertyGroup("REST_PROPERTIES") != null);      
      List<Port> toolsPorts = new ArrayList<Port>();

      List bdgs = service.getBindingsFor(portType);
      for (int i=0; i < bdgs.size(); i++) {
          Object nextBdg = bdgs.get(i);
          // Only SOAP bindings produce tools ports; all other binding kinds are skipped here.
          if (nextBdg instanceof SOAPBinding) {
                  SOAPBinding bdg = (SOAPBinding)nextBdg;
                  List ports = service.getPortsFor(bdg);
                  for (int j=0; j < ports.size(); j++) {
                      SOAPPort port = (SOAPPort)ports.get(j);
                      // The port QName takes the binding's namespace and the port's own name. DIME
                      // and MTOM come from the service's single binary encoding, so at most one of
                      // them is true.
                      SoapPort toolsPort = new SoapPort(new QName(bdg.getName().getNamespaceURI(), port.getName()),
                                          bdg.getName(), port.getURL(), getToolsHandlerArray(service, port), service.getUriPath(),
                                          bdg.getVersion(), service.getBinaryEncoding() == BinaryEncoding.DIME, restSupport, service.getBinaryEncoding() == BinaryEncoding.MTOM);
                      toolsPorts.add(toolsPort);
                  }
          }     
      }
      return toolsPorts;
      
  }
  
  /**
   * @deprecated 
   * Places all the WSIF ports that are bound to the port type
   * into a list of the wsa describe port objects
   */
   @Deprecated
  protected List createWSAPortsForWSIF(oracle.jdeveloper.webservices.model.PortType pt) {
    List wsaPorts = new ArrayList();
    for (Port port:createToolsPortsForWSIF(pt))
      wsaPorts.add(WsaAdaptor.newWsaPort(port));
    return wsaPorts;
  }
  
  /**
   * Places all the WSIF ports that are bound to the port type
   * into a list of the describe port objects
   */
  protected List<Port> createToolsPortsForWSIF(oracle.jdeveloper.webservices.model.PortType pt) {
    WebService service = (WebService)m_generator.getModel(); 
    
    List<Port> toolsPorts = new ArrayList<Port>();
    
    List bdgs = service.getBindingsFor(pt);
    for (int i=0; i < bdgs.size(); i++) {
      Object nextBdg = bdgs.get(i);
      // Only WSIF bindings are considered, and ports for which handleWSIFPort returns null are
      // dropped.
      if (nextBdg instanceof WSIFBinding) {
        WSIFBinding bdg = (WSIFBinding)nextBdg;
        List ports = service.getPortsFor(bdg);
        for (int j=0; j < ports.size(); j++) {
          WSIFPort port = (WSIFPort)ports.get(j); 
          Port ret = handleWSIFPort(port);
          if (ret !=null)
            toolsPorts.add(ret);
        
        }
      }
    }
    return toolsPorts; 
  }
  
  /**
   * Handles a WSIF port.  The descending classes will need to either override this method
   * to create the tools port? 
   */
  protected Port handleWSIFPort(WSIFPort wsifPort) {    
    // With this default, the WSIF port list is always empty unless a subclass overrides this
    // method.
    return null;
  }
}
