package oracle.jdevimpl.webservices.rescat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.util.Map;

import host.ExtensionHost;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;

import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ApplicationRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WseePortRuntimeMBean;
import weblogic.management.runtime.WseeRuntimeMBean;

import org.junit.jupiter.api.Test;

class AppServerNavigatorTest {
  /** A plain stand-in of a WebLogic server's runtime MBeans: one application with one service on an HTTP port. */
  private static WeblogicServerMBeanModel serverWith(final String app, final String service, final String uri) {
    final WseePortRuntimeMBean port = new WseePortRuntimeMBean() {
      public String getTransportProtocolType() { return "http"; }
    };
    final WseeRuntimeMBean wsee = new WseeRuntimeMBean() {
      public String getWebserviceDescriptionName() { return service; }
      public String getURI() { return uri; }
      public WseePortRuntimeMBean[] getPorts() { return new WseePortRuntimeMBean[] { port }; }
    };
    final ApplicationRuntimeMBean application = new ApplicationRuntimeMBean() {
      public String getApplicationName() { return app; }
      public WseeRuntimeMBean[] getWseeRuntimes() { return new WseeRuntimeMBean[] { wsee }; }
    };
    final ServerRuntimeMBean server = new ServerRuntimeMBean() {
      public ApplicationRuntimeMBean[] getApplicationRuntimes() { return new ApplicationRuntimeMBean[] { application }; }
    };
    return new WeblogicServerMBeanModel() {
      public RuntimeServiceMBean getRuntimeService() {
        return new RuntimeServiceMBean() {
          public ServerRuntimeMBean getServerRuntime() { return server; }
        };
      }
    };
  }

  /** A WebLogic connection shows a Web Services folder whose nodes are the deployed services' WSDLs. */
  @Test
  void navigatorListsTheServicesWsdlsOfAServer() throws Exception {
    final WeblogicServerMBeanModel model = serverWith("shop", "OrderService", "/shop/Orders");
    AppServerConnection.registerPresentation(WeblogicPresentationType.SERVER_MBEAN_MODEL,
        new AppServerConnection.Supplier<WeblogicServerMBeanModel>() {
          public WeblogicServerMBeanModel create(AppServerConnection c) { return model; }
        });
    AppServerConnection.registerPresentation(WeblogicPresentationType.JSR160_RUNTIME,
        new AppServerConnection.Supplier<javax.management.MBeanServerConnection>() {
          public javax.management.MBeanServerConnection create(AppServerConnection c) { return ManagementFactory.getPlatformMBeanServer(); }
        });
    AppServerProvider provider = new AppServerProvider();
    provider.setProperty("SERVER_TYPE", "weblogic10");
    provider.setProperty("JMX_CONNECTOR_HOST", "127.0.0.1");
    provider.setProperty("JMX_CONNECTOR_PORT", "7001");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
    host.start();

    Map<String, Element> top = host.browseAppServer(ExtensionHost.appServerRoot(new AppServerConnection(provider)));
    assertEquals(1, top.size(), out.toString());
    RCWebServicesFolder folder = (RCWebServicesFolder) top.values().iterator().next();
    Map<String, Element> services = host.browseAppServer(folder.getWebServicesContext());

    Element wsdl = services.get("shop/OrderService");
    assertTrue(wsdl instanceof RCWSDLArtifactNode, services + " " + out);
    assertEquals("http://127.0.0.1:7001/shop/Orders?WSDL", ((Node) wsdl).getURL().toString());
  }
}
