/*
 * Drives the extension host end to end: it creates a service from a class with WS_FAST_CREATE,
 * renames it through action 56 with a typed field value, saves all settings and then inspects the
 * files on disk. Dialogs is static shared state, a driver that answers each dialog plus queued
 * typed values, so reset clears both after each test.
 */
package oracle.jdeveloper.webservices.model.generator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import host.Dialogs;
import host.ExtensionHost;
import host.Settings;

import oracle.ide.Ide;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Renaming a service in its editor (56) leaves its files and descriptors under the new name only. */
class RenamedServiceTest {
  @TempDir
  File dir;

  @AfterEach
  void reset() {
    Dialogs.setDriver(null);
    Dialogs.type(new ArrayList<String[]>(), new ArrayList<String>());
  }

  /**
   * Writes UTF-8 text under the temporary folder, making parent folders first, and returns the
   * file.
   */
  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Reads a file under the temporary folder as UTF-8 text.
   */
  private String read(String path) throws Exception {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
  }

  /** A JAX-RPC service from a class in a 2.4 project, renamed as --action 56 --set WebServicesArb620=Ledger --accept does. */
  @Test
  void renamedJaxRpcServiceLeavesOneFileSet() throws Exception {
    // Host output goes to a buffer that nothing reads.
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
    // A web.xml in the j2ee namespace with version 2.4 marks the project as 2.4.
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
    File java = write("src/ledger/Accounts.java",
                      "package ledger;\npublic class Accounts {\n  public String balance(String id) { return id; }\n}\n");
    // Every dialog the fast create opens is accepted.
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(host.runAction("WS_FAST_CREATE", ExtensionHost.context(dir, Collections.singletonList(java))));
    // Waits up to 120000 ms, two minutes, for background work before the rename looks for its
    // files.
    ExtensionHost.awaitBackgroundWork(120000L);

    ArrayList<String[]> typed = new ArrayList<String[]>();
    // Queues setting field WebServicesArb620 to Ledger for the dialogs of the rename.
    typed.add(new String[] { "set", "WebServicesArb620", "Ledger" });
    Dialogs.type(typed, new ArrayList<String>());
    // Each dialog of the rename is now answered with true.
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    // The model file the fast create made: class name Accounts plus Service.
    File old = new File(dir, "src/ledger/AccountsService.jaxrpc");
    assertTrue(host.runAction("56", ExtensionHost.context(dir, Collections.singletonList(old))));
    ExtensionHost.awaitBackgroundWork(120000L);
    // Saves project and workspace so the descriptors are on disk before they are read.
    Settings.saveAll(Ide.getActiveProject(), Ide.getActiveWorkspace(), new PrintStream(new ByteArrayOutputStream(), true));

    assertFalse(old.exists(), "the old .jaxrpc is left");
    assertTrue(read("src/ledger/Ledger.jaxrpc").contains("<value n=\"WS_URI\" v=\"Ledger\"/>"));
    assertTrue(new File(dir, "public_html/WEB-INF/wsdl/Ledger.wsdl").isFile());
    assertFalse(new File(dir, "public_html/WEB-INF/wsdl/AccountsService.wsdl").exists());
    // Both deployment descriptors must name Ledger and keep no trace of AccountsService.
    for (String dd : new String[] { "public_html/WEB-INF/webservices.xml", "public_html/WEB-INF/weblogic-webservices.xml" }) {
      String text = read(dd);
      assertTrue(text.contains("<webservice-description-name>Ledger</"), text);
      assertFalse(text.contains("AccountsService"), text);
    }
  }
}
