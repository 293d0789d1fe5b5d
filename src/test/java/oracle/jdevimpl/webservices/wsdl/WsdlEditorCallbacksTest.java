/*
 * Checks two WSDL editor callbacks after a full ExtensionHost start with the default manifest,
 * with the host's output written into an unread byte buffer. The first test writes a web.xml that
 * declares the JAX-WS RI servlet class and expects ProjectPlatformCallBack to report JAX_WS_RI for
 * that project's context. The second test copies a sample WSDL into a temporary project, then
 * saves a proxy node whose description points at that WSDL. It expects the related-artifacts
 * analyzer to list exactly that proxy, with OK severity. Both tests wrap the IDE context in a
 * JDevXmlContext, because that is the type the callbacks take.
 */
package oracle.jdevimpl.webservices.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.ExtensionHost;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;
import oracle.jdevimpl.webservices.wsdl.relationship.AIPCallBack;
import oracle.jdevimpl.webservices.wsdl.panel.ProjectPlatformCallBack;
import oracle.jdevimpl.webservices.wsdl.panel.WebServicePlatform;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WsdlEditorCallbacksTest {
  /** After the host starts the addins, the WSDL editor learns a project's service platform from its web.xml. */
  @Test
  void editorAsksTheProjectPlatform(@TempDir Path dir) throws Exception {
    // web.xml goes under public_html/WEB-INF in the project folder, where the platform lookup is
    // expected to find it. The folders are created first because Files.write does not create
    // missing parent folders.
    Path webXml = dir.resolve("public_html/WEB-INF/web.xml");
    Files.createDirectories(webXml.getParent());
    // The only servlet declared is com.sun.xml.ws.transport.http.servlet.WSServlet, which the test
    // expects to map to JAX_WS_RI.
    Files.write(webXml, ("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\""
        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"2.5\""
        + " xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd\">"
        + "<servlet><servlet-name>s</servlet-name><servlet-class>com.sun.xml.ws.transport.http.servlet.WSServlet</servlet-class></servlet>"
        + "</web-app>").getBytes(StandardCharsets.UTF_8));
    // Starting the host comes before the static callback is read below, and assertNotNull checks
    // that the field holds a value by then.
    new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
    Context ctx = ExtensionHost.context(dir.toFile(), Collections.<File>emptyList());

    ProjectPlatformCallBack callback = ProjectPlatformCallBack.PLATFROM_UTILS;
    assertNotNull(callback);
    WebServicePlatform platform = callback.getWebServicePlatform(new JDevXmlContext(ctx));
    assertEquals(WebServicePlatform.PLATFORM.JAX_WS_RI, platform.getPlatform());
  }

  /** The editor's related-artifacts panel of a WSDL lists the proxy made from it. */
  @Test
  void editorListsTheProxyOfTheWsdl(@TempDir Path dir) throws Exception {
    File wsdl = dir.resolve("Quote.wsdl").toFile();
    // The sample WSDL comes from the test classpath. getResourceAsStream gives null when it is
    // missing, and Files.copy then throws.
    try (InputStream in = getClass().getResourceAsStream("/oracle/jdeveloper/webservices/model/Quote.wsdl")) {
      Files.copy(in, wsdl.toPath());
    }
    new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
    // Unlike the first test, the WSDL is passed in the context's file list.
    Context ctx = ExtensionHost.context(dir.toFile(), Arrays.asList(wsdl));
    Project project = ctx.getProject();
    WebServiceProxy proxy = new WebServiceProxy();
    proxy.setTargetProject(project);
    // The proxy's description is the WSDL's file URL, which is what ties this proxy to the WSDL.
    proxy.setDescription(URLFactory.newFileURL(wsdl.getPath()), null, URI.create("QuoteService"));
    URL proxyURL = URLFactory.newFileURL(dir.resolve("QuoteService.proxy").toString());
    WebServiceProxyNode proxyNode = (WebServiceProxyNode) NodeFactory.findOrCreate(WebServiceProxyNode.class, proxyURL);
    proxyNode.setWebServiceProxy(proxy);
    // Saving writes QuoteService.proxy into the project folder, and this saved proxy is the record
    // the analyzer is expected to return.
    proxyNode.save();

    List<AIPRecord> records = AIPCallBack.DAF_ANALYZER.convertDafListToAIPRecord(new JDevXmlContext(ctx), false);
    // The record list is passed as the failure message, so an unexpected count shows what was
    // found.
    assertEquals(1, records.size(), String.valueOf(records));
    assertEquals(proxyURL, records.get(0).getURL());
    assertEquals(Severity.OK, records.get(0).getSeverity());
  }
}
