/*
 * Writes a small project of one annotated service class, one plain class, a WSDL and a text file,
 * then checks that the host's application overview lists only the WSDL under "Web Services" and
 * only the annotated class under "Web Service Classes". After both class URLs are passed to
 * WebServiceManager.addServiceURL, the icon overlay cache must return a service overlay for the
 * annotated class's node and none for the plain class.
 */
package oracle.jdeveloper.appoverview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import host.ExtensionHost;

import oracle.ide.Context;
import oracle.ide.explorer.IconOverlayCache;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.WebServiceManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppOverviewTest {
  /**
   * Creates missing directories and returns the written file's URL, the form in which the overview
   * lists entries.
   */
  private static URL write(Path file, String text) throws Exception {
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    return URLFactory.newFileURL(file.toString());
  }

  /** The overview lists a project's service class and WSDL; the service class's node gets the overlay. */
  @Test
  void overviewListsServicesAndTheNavigatorMarksThem(@TempDir Path dir) throws Exception {
    URL service = write(dir.resolve("src/hello/Hello.java"),
        "package hello;\n@javax.jws.WebService\npublic class Hello { public String hi() { return \"hi\"; } }\n");
    URL plain = write(dir.resolve("src/hello/Plain.java"), "package hello;\npublic class Plain { }\n");
    URL wsdl = write(dir.resolve("src/hello/Hello.wsdl"), "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\"/>");
    // The text file is neither a service class nor a WSDL, so it must appear in neither list.
    write(dir.resolve("src/hello/notes.txt"), "x");
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
    Context ctx = ExtensionHost.context(dir.toFile(), Arrays.asList(new File(service.getPath()), new File(plain.getPath())));

    Map<String, List<URL>> overview = host.appOverview(ctx.getProject());
    assertEquals(Collections.singletonList(wsdl), overview.get("Web Services"));
    assertEquals(Collections.singletonList(service), overview.get("Web Service Classes"));

    Node serviceNode = NodeFactory.find(service);
    Node plainNode = NodeFactory.find(plain);
    // Both URLs are registered, so only the annotation can explain why the two nodes get different
    // overlays.
    WebServiceManager.addServiceURL(service);
    WebServiceManager.addServiceURL(plain);
    assertNotNull(IconOverlayCache.getInstance().getOverlay("wsOverlayType.wsID", serviceNode));
    assertNull(IconOverlayCache.getInstance().getOverlay("wsOverlayType.wsID", plainNode));
  }
}
