/*
 * Checks project migration through a started extension host. One test migrates a version 905
 * project, whose web service container file must come back with its published methods under the
 * newer element and in their old order. The other migrates two 10.1.3 projects and checks that the
 * J2EE library is dropped only from the one that also uses the JAX-RPC client. Each test starts
 * its own host before building projects, since the projects come from the host's context.
 */
package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import host.ExtensionHost;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.JProjectLibraries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServicesMigratorHelperTest {
  private static ExtensionHost startedHost() throws Exception {
    // The host's output goes to an in-memory stream that is never read, so the log is discarded.
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
    return host;
  }

  /** A project of version 905: its web service container's published methods take the newer element, in their order. */
  @Test
  void previewContainerIsRewritten(@TempDir Path dir) throws Exception {
    Path container = dir.resolve("src/Hello.webservice");
    Files.createDirectories(container.getParent());
    // Two published methods in a set order, so the rewrite can be checked for both the element and
    // the order.
    Files.write(container, ("<webservices><JAXRPCModel><methodsPublished><string>hi</string><string>bye</string></methodsPublished>"
        + "</JAXRPCModel></webservices>").getBytes(StandardCharsets.UTF_8));
    ExtensionHost host = startedHost();
    Project project = ExtensionHost.context(dir.toFile(), Collections.<File>emptyList()).getProject();

    // The migration edits the container file on disk, so the result is read back from the file.
    host.migrateProject(project, "905");

    String text = new String(Files.readAllBytes(container), StandardCharsets.UTF_8);
    assertFalse(text.contains("<methodsPublished"), text);
    // (?s) lets the dots span lines, and \s* allows any whitespace between elements, so only the
    // element, its class attribute and the hi-then-bye order are checked.
    assertTrue(text.matches("(?s).*<untaggedMethodsPublished class=\"java.util.ArrayList\">\\s*<string>hi</string>\\s*<string>bye</string>\\s*</untaggedMethodsPublished>.*"), text);
  }

  /** A 10.1.3 project using the JAX-RPC client loses the J2EE libraries; without that client it keeps them. */
  @Test
  void j2eeLibrariesGoOnlyWithTheJaxRpcClient(@TempDir Path dir) throws Exception {
    ExtensionHost host = startedHost();
    Project client = ExtensionHost.context(dir.resolve("client").toFile(), Collections.<File>emptyList()).getProject();
    JProjectLibraries.getInstance(client).addLibrary("JAX-RPC Client");
    JProjectLibraries.getInstance(client).addLibrary("J2EE");
    Project other = ExtensionHost.context(dir.resolve("other").toFile(), Collections.<File>emptyList()).getProject();
    JProjectLibraries.getInstance(other).addLibrary("J2EE");

    host.migrateProject(client, "10.1.3");
    host.migrateProject(other, "10.1.3");

    // Exactly one library left means J2EE was removed and nothing else was added.
    assertEquals(1, JProjectLibraries.getInstance(client).getLibraries().length);
    assertTrue(JProjectLibraries.getInstance(client).hasLibrary("JAX-RPC Client"));
    assertTrue(JProjectLibraries.getInstance(other).hasLibrary("J2EE"));
  }
}
