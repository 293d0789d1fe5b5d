/*
 * Lists the web services deployed on the server as child bindings of the webservices context.
 * listBindingsImpl opens two presentations from the connection and builds the server's base
 * address. It gathers one name-and-WSDL map per service with getWebServicesDetails and turns each
 * map into an RCWsdlContext binding with getBoundObject. The bindings fill the result set and the
 * cache. On failure a naming exception is recorded and the cache is rolled back. Every
 * presentation that was obtained is released in the finally block.
 */
package oracle.jdevimpl.webservices.rescat;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.naming.NamingException;

import oracle.ide.net.URLFactory;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.ConnectionException;
import oracle.rc.asadapter.connection.Presentation;
import oracle.rc.asadapter.context.spi.AbstractContextProvider;
import oracle.rc.asadapter.context.spi.AppServerContext;
import oracle.rc.asadapter.context.spi.ExtendedBinding;
import oracle.rc.asadapter.context.spi.ProviderSpiContext;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;

import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ApplicationRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WseePortRuntimeMBean;
import weblogic.management.runtime.WseeRuntimeMBean;

/**
 * List all WSDLs in use by a weblogic 10 server
 *
 */
public class RCWsdlProvider extends AbstractContextProvider {

  /**
   * Keys of the per-service maps that getWebServicesDetails builds and getBoundObject reads.
   */
  private static String SERVICE_NAME = "SERVICE_NAME";
  private static String WSDL_URL = "WSDL_URL";

  public RCWsdlProvider() {
    super();
  }

  /**
   * List bindings implementation
   */
  protected void listBindingsImpl(ProviderSpiContext context) {
    AppServerConnection conn = context.getAppServerConnection();
   
    // Both presentations start as null so the finally block releases only those actually obtained.
    Presentation<WeblogicServerMBeanModel> pres = null;
    Presentation<MBeanServerConnection> genericPres = null;
    
    try {
      pres =
      conn.getPresentationManager().getPresentation(WeblogicPresentationType.SERVER_MBEAN_MODEL);
      
      WeblogicServerMBeanModel model = pres.get();

      genericPres =
      conn.getPresentationManager().getPresentation(WeblogicPresentationType.JSR160_RUNTIME);
      MBeanServerConnection bsConnection = genericPres.get();

      // return all webservice Runtime MBeans
       
      final int initialCapacity = Math.min(127, context.getCache().size());
      // the later LinkedHashMap{Set} objects will have the same order as the
      // 'fetched' LinkedHashMap.
      Map<String, ExtendedBinding> fetched =
        new LinkedHashMap<String, ExtendedBinding>(initialCapacity);

      // The fetched map is sized to the cache's current count, capped at 127: a cache of 40 gives
      // 40, and a cache of 500 gives 127. It keeps the bindings in listing order.
      String serverAddress = getServerAddress(conn.getAppServerProvider());
      if(serverAddress != null){
        List<Map<String, String>> wsList = 
        getWebServicesDetails(model.getRuntimeService(), bsConnection, serverAddress);
        // A null list means collection failed part way. It becomes a NamingException so that the
        // catch below records it and rolls the cache back.
        if (wsList == null) {
          throw new NamingException("Unable to list the web services deployed on the server");
        }
      
        for (Map<String, String> wsMap : wsList) {
          ExtendedBinding eb = getBoundObject(context, wsMap);
          if (eb != null) {
            // Keyed by binding name, so a repeated service name replaces the earlier binding but
            // keeps its original position in the map.
            fetched.put(eb.getName(), eb);
          }
        }
      }
      context.getResultSet().addAll(fetched.values());
      // The cache is set and committed only after every binding has been built.
      context.getCache().set(fetched);
      context.getCache().commit(true);
    } catch (ConnectionException e) {
      // The connection failure is wrapped in a NamingException whose getRootCause returns the
      // original, so the result set receives only naming exceptions.
      context.getResultSet().addNamingException(new NamingException(e.getMessage()){
        public Throwable getRootCause() {
          return e;
        }
        });
      context.getCache().rollback();
    } catch (NamingException e) {
      context.getResultSet().addNamingException(e);
      context.getCache().rollback();
    } finally {
      if (pres != null) {
        conn.getPresentationManager().releasePresentation(pres);
      }
      if (genericPres != null) {
        conn.getPresentationManager().releasePresentation(genericPres);
      }
    }
  }

  /**
   * Only RCWebServicesContext instances qualify, so WSDL bindings appear only under the
   * webservices context that RCWebServicesProvider adds.
   */
  protected boolean isProviderForContext(AppServerContext context) {
    return context instanceof RCWebServicesContext &&
    isManageableContext(context);
  }

  /**
   * generate an Bound object from the environment and name specified
   * 
   * @param spiCtx
   * @param wsMap
   * @return
   * @throws NamingException
   */
  protected ExtendedBinding getBoundObject(ProviderSpiContext spiCtx,
                                           Map<String, String> wsMap) throws NamingException {
    // Returns null when the map has no WSDL_URL, or when building the URL, context or binding
    // throws. listBindingsImpl skips null results, so such services are left out of the listing.
    AppServerContext ctx = spiCtx.getAppServerContext();
    Hashtable newEnv = new Hashtable(ctx.getEnvironment());
    String svcName = wsMap.get(SERVICE_NAME);
    String wsdl = wsMap.get(WSDL_URL);
    ExtendedBinding eb = null;
    
    if (wsdl != null) {
      try {
        URL wsdlUrl = URLFactory.newURL(wsdl);
        RCWsdlContext wsdlCtx = 
          new RCWsdlContext(ctx, newEnv, svcName, wsdlUrl);
        spiCtx.getConfigurator().configure(wsdlCtx);
       
        eb = ExtendedBinding.newInstance(svcName,
                                         RCWsdlContext.class.getName(), 
                                         wsdlCtx, 
                                         wsdlCtx.getAttributes((String[])null));
       
      } catch (Exception ex) {
        // ignore, no binding for this service
      }
    }
    return eb;
  }

  /**
   * retrieve all Web Services Runtime MBeans in server
   * 
   * @param runtimeSvcBean references a WLS Runtime Service MBean
   * @param bsConnection
   * @param serverAddress
   * @return List of service names with corresponding WSDL locations, if
   * any
   */
  private List<Map<String, String>> getWebServicesDetails(RuntimeServiceMBean runtimeSvcBean,
                                                                                    MBeanServerConnection bsConnection, 
                                                                                    String serverAddress) {
    // Collects from two sources: WebLogic runtime MBeans, then a JMX query for port configuration
    // MBeans. Any exception ends collection and returns null, since the list would be incomplete.
    List<Map<String, String>> wsList = new ArrayList<Map<String, String>>();

    // With no server runtime, the method returns an empty list rather than null.
    ServerRuntimeMBean serverRT = runtimeSvcBean.getServerRuntime();
    if (serverRT != null && serverAddress != null) {
      try {
        ApplicationRuntimeMBean[] appRTs = serverRT.getApplicationRuntimes();
        for (ApplicationRuntimeMBean appRT : appRTs) {
          WseeRuntimeMBean[] wseeRTs = appRT.getWseeRuntimes();
          for (WseeRuntimeMBean wseeRT : wseeRTs) {
            String appName = appRT.getApplicationName();
            String desName = wseeRT.getWebserviceDescriptionName();
            String uri = wseeRT.getURI();
            Map<String, String> wsMap = new HashMap<String, String>();
            // The name joins the application and description names: application shop with
            // description OrderService gives shop/OrderService.
            wsMap.put(SERVICE_NAME, appName + "/" + desName);

            WseePortRuntimeMBean[] portRTs = wseeRT.getPorts();
            for (WseePortRuntimeMBean portRT : portRTs) {
              String protocol = portRT.getTransportProtocolType();
              if (protocol != null && "http".equalsIgnoreCase(protocol.trim())) {
                wsMap.put(WSDL_URL, serverAddress + uri + "?WSDL");
                break;
              }
            }

            wsList.add(wsMap);
          }
        }

        // Each MBean matching the port-configuration pattern adds an entry named by its WebModule
        // key and its Name attribute, joined by a slash. Its WSDLURI attribute is used as the WSDL
        // location as it stands.
        Set<ObjectName> results =
          bsConnection.queryNames(new ObjectName("oracle.j2ee.config:type=WebServicesConfig.WebServiceConfig.WebServicePortConfig,*"),
                                  null);
        Iterator<ObjectName> iter = results.iterator();
        while (iter.hasNext()) {
          ObjectName wsport = iter.next();
          String moduleName = wsport.getKeyProperty("WebModule");
          String wsdluri =
            (String)bsConnection.getAttribute(wsport, "WSDLURI");
          String portName =
            (String)bsConnection.getAttribute(wsport, "Name");

            Map<String, String> wsMap = new HashMap<String, String>();
            wsMap.put(SERVICE_NAME, moduleName + "/" + portName);
            wsMap.put(WSDL_URL, wsdluri);
            wsList.add(wsMap);
        }

      } catch (Exception ex) {
        // collection failed part way; null tells the caller the list is incomplete
        return null;
      }
    }
    return wsList;
  }

  private String getServerAddress(AppServerProvider asp) {
    StringBuffer sb = new StringBuffer();

    if (asp != null) {
      String host =
        asp.getProperty("JMX_CONNECTOR_HOST");
      String port =
        asp.getProperty("JMX_CONNECTOR_PORT");
      String isSSL = asp.getProperty("USE_SSL");
      String sslPort =
        asp.getProperty("JMX_CONNECTOR_SSL_PORT");
      if (isSSL != null && isSSL.equals("true"))
        sb.append("https://").append(host).append(":").append(sslPort);
      else
        sb.append("http://").append(host).append(":").append(port);
    }
    return sb.toString();
  }
}
