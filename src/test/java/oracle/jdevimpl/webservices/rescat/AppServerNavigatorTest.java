/*
 * Builds shop.war holding one servlet-based web service, installs host.WebLogicServer over the
 * directory that holds it, and browses an app server connection through a started ExtensionHost.
 * The top level is expected to hold one Web Services folder. Browsing that folder's context is
 * expected to give a WSDL node keyed shop/OrderService. The node's URL is built from the
 * connection's host and port, the war name and the servlet's url-pattern.
 */
package oracle.jdevimpl.webservices.rescat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import host.ExtensionHost;
import host.WebLogicServer;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppServerNavigatorTest {
  /** A WebLogic connection shows a Web Services folder whose nodes are the WSDLs of the services deployed to the server. */
  @Test
  void navigatorListsTheServicesWsdlsOfAServer(@TempDir Path dir) throws Exception {
    // The war's file name gives the "shop" part of both the expected key and the expected URL.
    try (ZipOutputStream war = new ZipOutputStream(new FileOutputStream(dir.resolve("shop.war").toFile()))) {
      // Servlet OrdersPort is mapped to /Orders.
      entry(war, "WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee'><servlet><servlet-name>OrdersPort</servlet-name>"
            + "<servlet-class>shop.Orders</servlet-class></servlet><servlet-mapping><servlet-name>OrdersPort</servlet-name>"
            + "<url-pattern>/Orders</url-pattern></servlet-mapping></web-app>");
      // The service description OrderService links to servlet OrdersPort by name.
      entry(war, "WEB-INF/webservices.xml", "<webservices xmlns='http://java.sun.com/xml/ns/j2ee'><webservice-description>"
            + "<webservice-description-name>OrderService</webservice-description-name><port-component><service-impl-bean>"
            + "<servlet-link>OrdersPort</servlet-link></service-impl-bean></port-component></webservice-description></webservices>");
    }
    // The property is set before the server is installed and cleared in finally.
    System.setProperty("host.server.dir", dir.toString());
    WebLogicServer.install();
    AppServerProvider provider = new AppServerProvider();
    provider.setProperty("SERVER_TYPE", "weblogic10");
    provider.setProperty("JMX_CONNECTOR_HOST", "127.0.0.1");
    provider.setProperty("JMX_CONNECTOR_PORT", "7001");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
    host.start();

    try {
      Map<String, Element> top = host.browseAppServer(ExtensionHost.appServerRoot(new AppServerConnection(provider)));
      // The host output is the failure message.
      assertEquals(1, top.size(), out.toString());
      RCWebServicesFolder folder = (RCWebServicesFolder) top.values().iterator().next();
      Map<String, Element> services = host.browseAppServer(folder.getWebServicesContext());

      // The key is the war name followed by the description name: shop + OrderService.
      Element wsdl = services.get("shop/OrderService");
      assertTrue(wsdl instanceof RCWSDLArtifactNode, services + " " + out);
      assertEquals("http://127.0.0.1:7001/shop/Orders?WSDL", ((Node) wsdl).getURL().toString());
    } finally {
      System.clearProperty("host.server.dir");
    }
  }

  /**
   * Writes one UTF-8 entry and closes it, so the next putNextEntry starts cleanly.
   */
  private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
    zip.putNextEntry(new ZipEntry(name));
    zip.write(text.getBytes(StandardCharsets.UTF_8));
    zip.closeEntry();
  }
}
