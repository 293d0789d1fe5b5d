/*
 * Checks that running a class on a server instance gives a starter that opens the service tester
 * at the endpoint of a @WebService class, and no starter for a plain class. The test registers a
 * server instance on a free port, starts the host and asks it for a starter for each class in
 * turn.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import host.ExtensionHost;

import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdevimpl.runner.adrs.AdrsStarter;
import oracle.jdevimpl.runner.adrs.AdrsStarterWithUrl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StarterFactoryTest {
  /**
   * Creates missing parent directories, writes UTF-8 and returns a File.
   */
  private static File write(Path file, String text) throws Exception {
    Files.createDirectories(file.getParent());
    Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    return file.toFile();
  }

  /** Run on a server instance: an annotated service class gets a starter that tests the service at its endpoint. */
  @Test
  void serviceClassStartsWithTheTesterAtItsEndpoint(@TempDir Path dir) throws Exception {
    File service = write(dir.resolve("src/hello/Hello.java"),
        "package hello;\n@javax.jws.WebService\npublic class Hello { public String hi() { return \"hi\"; } }\n");
    File plain = write(dir.resolve("src/hello/Plain.java"), "package hello;\npublic class Plain { }\n");
    int port;
    // Port 0 lets the system choose a free port, and the socket is closed before the instance is
    // given that port.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    // The instance name includes the port, so each run registers a distinct name.
    AdrsInstance server = new AdrsInstance("TestServer" + port);
    server.getStartupPreferences().setHttpPort(port);
    AdrsInstanceFactory.getFactory().addAdrsInstance(server);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
    host.start();

    AdrsStarter starter = host.runOnServer(ExtensionHost.context(dir.toFile(), Collections.singletonList(service)), server);
    // The type is checked before the cast to AdrsStarterWithUrl.
    assertTrue(starter instanceof AdrsStarterWithWsTester, out.toString());
    URL url = ((AdrsStarterWithUrl) starter).getTargetURL();
    assertEquals(port, url.getPort());
    // The path ends with the class name Hello plus "Service".
    assertTrue(url.getPath().endsWith("/HelloService"), url.toString());

    // A class without the annotation gets null and no starter.
    assertNull(host.runOnServer(ExtensionHost.context(dir.toFile(), Collections.singletonList(plain)), server));
  }
}
