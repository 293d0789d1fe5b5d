/*
 * Starts an extension host from the default manifest with its log captured in memory, then checks
 * that the mapping-file addin is both in the list that start returns and named in an "initialized"
 * log line. A minimal java-wsdl-mapping document is then written to a temporary directory, and the
 * node factory must hand back a MappingFileNode for it.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.ide.MappingFileNode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtensionHostTest {
  private static final String MAPPING_ADDIN = "oracle.jdevimpl.webservices.mapping.MappingFileEditorAddin";

  /** The host initializes the manifest's addins; the mapping addin then makes mapping files open as its node. */
  @Test
  void startInitializesAddinsOfTheManifest(@TempDir Path dir) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));

    List<String> initialized = host.start();

    // The captured log is the failure message, so a missing addin shows everything the host
    // printed.
    assertTrue(initialized.contains(MAPPING_ADDIN), out.toString());
    assertTrue(out.toString().contains("initialized " + MAPPING_ADDIN));
    Path mapping = dir.resolve("echo-mapping.xml");
    Files.write(mapping, ("<java-wsdl-mapping xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.1\"/>")
                .getBytes(StandardCharsets.UTF_8));
    Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(mapping.toString()));
    // The message names the node's class, or null when no node came back.
    assertTrue(node instanceof MappingFileNode, String.valueOf(node == null ? null : node.getClass()));
  }
}
