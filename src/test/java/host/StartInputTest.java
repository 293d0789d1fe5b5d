/*
 * Drives a started extension host with queued dialog input: each step is a string array such as
 * {"set", label, value} or {"press", button}. The tests cover preference pages and settings that
 * are saved and loaded again, gallery and settings checks that refuse bad input, and a UDDI
 * connection to a local registry server followed by proxy generation from its catalog node. They
 * also cover renaming a handler-chain file, an audit fix on a WSDL, and the overview's service
 * overlay.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import host.uddi.RegistryServer;

import oracle.ide.Context;
import oracle.ide.config.Preferences;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.util.PlatformUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start's typed input, preferences pages, settings kept between runs, rename and audit fixes. */
class StartInputTest {
  @TempDir
  File dir;
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  /**
   * JUnit creates a new test instance for each test method, so each test gets its own freshly
   * started host and its own out buffer.
   */
  private final ExtensionHost host = started();

  /**
   * A field initializer cannot throw a checked exception, so a failing start is rethrown as
   * IllegalStateException.
   */
  private ExtensionHost started() {
    try {
      ExtensionHost h = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
      h.start();
      return h;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Clears the dialog driver, the queued input and the preferences-file property, so typed steps
   * or a preference file from one test cannot reach the next.
   */
  @AfterEach
  void reset() {
    Dialogs.setDriver(null);
    Dialogs.type(new ArrayList<String[]>(), new ArrayList<String>());
    System.clearProperty("host.preferences.file");
  }

  /**
   * Replaces the whole input queue with the given steps and installs a driver that passes each
   * dialog to Dialogs.answer with true; with no arguments the queue is empty.
   */
  private static void type(String[]... in) {
    Dialogs.type(new ArrayList<String[]>(Arrays.asList(in)), new ArrayList<String>());
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
  }

  /**
   * Parent directories are created first, so nested paths such as src/demo/Svc.java can be written
   * under the temporary directory.
   */
  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  /**
   * Saves a policy-store location and a project library, then reads both back from storage as a
   * later run of the host would.
   */
  @Test
  void preferencesAndLibrariesSurviveASecondStart() throws Exception {
    System.setProperty("host.preferences.file", new File(dir, "prefs.xml").getPath());
    File store = new File(dir, "gmds");
    // The store directory gets an owsm/policies subfolder before its path is typed as the Override
    // Location.
    new File(store, "owsm/policies").mkdirs();
    ExtensionHost.context(dir, Collections.<File>emptyList());
    type(new String[] { "set", "Override Location", store.getPath() });
    assertTrue(host.showSettings("WS Policy Store"));
    Project project = Project.forDirectory(dir);
    JProjectLibraries.getInstance(project).addLibrary(PlatformUtils.Platform.J2EE_14_JSR_181_MR2.getAnnotationLibrary());
    Settings.saveSettings(project, null, new PrintStream(out, true));

    // Removing the key from the in-memory preferences means the next assertion only passes if
    // loadPreferences read the location back from prefs.xml.
    Preferences.getPreferences().getProperties().remove("oracle.jdeveloper.webservices.policy.ide");
    Settings.loadPreferences();
    assertEquals(store.getPath(), Preferences.getPreferences().getProperties().getString("oracle.jdeveloper.webservices.policy.ide/location"));
    // A fresh Project for the same directory must report the JSR 181 platform whose annotation
    // library was added before saveSettings.
    Project again = Project.forDirectory(dir);
    Settings.loadProject(again, null);
    assertEquals(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, PlatformUtils.getServicePlatform(again));
  }

  @Test
  void typedInputMeetsThePagesOwnChecks() throws Exception {
    // an emptied name: the dialog's key check turns OK off and nothing is written
    type(new String[] { "set", "WebServicesArb555", "" });
    // After the emptied name the dialog must report a refusal, and no .wsdl file may exist
    // anywhere under the temporary directory.
    host.runGallery("WSDLDoc", ExtensionHost.context(dir, Collections.<File>emptyList()));
    assertTrue(Dialogs.refused());
    assertTrue(Files.walk(dir.toPath()).noneMatch(p -> p.toString().endsWith(".wsdl")));
    // a label as printed, colon and all, names its field: the page refuses port 0
    System.setProperty("host.preferences.file", new File(dir, "prefs.xml").getPath());
    type(new String[] { "set", "Listen On Port:", "0" });
    assertFalse(host.showSettings("Http Analyzer"));
    // The queue is empty afterwards, so the port step was taken by the page rather than left
    // unused.
    assertTrue(Dialogs.unused().isEmpty());
  }

  @Test
  void aRegistryConnectionFromTypedInputAndAProxyFromItsCatalogNode() throws Exception {
    int port;
    // Port 0 makes the operating system choose a free port; the socket is closed at once so the
    // registry server can bind that port.
    try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
      port = free.getLocalPort();
    }
    File data = new File(getClass().getResource("/uddi/registry.xml").toURI());
    // The registry data's bare weather.wsdl reference becomes an http URL on the chosen port, and
    // the WSDL is copied next to it, so the catalog reads it from the test server.
    File reg = write("registry/registry.xml", read(data).replace(">weather.wsdl<", ">http://127.0.0.1:" + port + "/weather.wsdl<"));
    Files.copy(new File(data.getParentFile(), "weather.wsdl").toPath(), new File(reg.getParentFile(), "weather.wsdl").toPath());
    RegistryServer server = new RegistryServer(reg, port);
    PrintStream stdout = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    // System.out is redirected so the connection test's printed result can be checked; the finally
    // block restores it and stops the server.
    System.setOut(new PrintStream(shown, true));
    try {
      File project = new File(dir, "p");
      project.mkdirs();
      Context ctx = ExtensionHost.context(project, Collections.<File>emptyList());
      // a press prints what the page wrote: the registry's answer to the connection test
      type(new String[] { "set", "Connection Name", "typed" }, new String[] { "set", "Inquiry Endpoint URL", server.getInquiryURL() },
           new String[] { "press", "Test Connection" });
      assertTrue(host.runAction("UDDIController.NewConnection", ctx));
      assertTrue(shown.toString().contains("Successfully contacted"), shown.toString());
      // the editor's locked name takes no typed text
      type(new String[] { "set", "Connection Name", "other" });
      // Action "56" on the catalog node of the connection "typed": exactly one step stays in the
      // unused queue, the typed name, and the connection is still registered under "typed".
      assertTrue(host.runAction("56", Catalog.show(host, ctx, new ArrayList<String>(Collections.singletonList("UDDI Registry/typed")), System.out)));
      assertEquals(1, Dialogs.unused().size());
      assertTrue(oracle.jdeveloper.rescat2.nodes.RescatContext.getInstance().getConnectionContext().lookup("typed") != null);
      // the catalog's WSDL node, read over http, is the context's node: a proxy with the binding's endpoint
      type();
      assertTrue(host.runAction("WS_GEN_PROXY", Catalog.show(host, ctx, new ArrayList<String>(Collections.singletonList(
          "UDDI Registry/typed/Business View/Business Services/WeatherService/Binding Templates/UDDI Binding Template: Weather/Weather WSDL")), System.out)));
      File portType = new File(project, "src/example/weather/WeatherServicePortType.java");
      // Generation may finish after runAction returns, so the test polls up to 600 times at 100
      // ms, about 60 seconds, until the port type file contains getForecast.
      for (int i = 0; i < 600 && !(portType.exists() && read(portType).contains("getForecast")); i++)
        Thread.sleep(100L);
      assertTrue(read(portType).contains("getForecast"));
    } finally {
      System.setOut(stdout);
      server.stop();
    }
  }

  @Test
  void renamingAHandlerChainFileUpdatesTheAnnotation() throws Exception {
    File svc = write("src/demo/Svc.java", "package demo;\n@javax.jws.WebService\n@javax.jws.HandlerChain(file = \"handlers.xml\")\n"
                     + "public class Svc {\n  public String hi(String s) { return s; }\n}\n");
    File chain = write("src/demo/handlers.xml", "<handler-chains xmlns='http://java.sun.com/xml/ns/javaee'><handler-chain><handler>"
                       + "<handler-name>h</handler-name><handler-class>demo.H</handler-class></handler></handler-chain></handler-chains>");
    // Renaming handlers.xml must rewrite the file attribute of Svc's HandlerChain annotation to
    // the new name.
    assertTrue(host.rename(ExtensionHost.context(dir, Arrays.asList(chain)), "chain2.xml"));
    assertTrue(read(svc).contains("file = \"chain2.xml\""), read(svc));
  }

  @Test
  void auditFixLeavesAssists() throws Exception {
    // Port type PT declares operations a and b, while binding B only binds a.
    File wsdl = write("S.wsdl", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:t' "
        + "xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:t'><message name='m'><part name='p' element='xsd:string'/></message>"
        + "<portType name='PT'><operation name='a'><input message='tns:m'/></operation><operation name='b'><input message='tns:m'/></operation></portType>"
        + "<binding name='B' type='tns:PT'><operation name='a'><input/></operation></binding></definitions>");
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    assertTrue(ExtensionHost.runAudit(ExtensionHost.context(dir, Arrays.asList(wsdl)), Arrays.asList(wsdl), true, new PrintStream(log, true)));
    // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
    // number of "fixed: " occurrences; for example "fixed: x" splits into two parts, giving one.
    assertEquals(1, log.toString().split("fixed: ", -1).length - 1, log.toString());
    // The part's element reference must still be in the file, now written with double quotes.
    assertTrue(read(wsdl).contains("element=\"xsd:string\""), read(wsdl));
  }

  @Test
  void overviewShowsTheServiceOverlay() throws Exception {
    write("src/demo/Svc.java", "package demo;\n@javax.jws.WebService\npublic class Svc {\n  public String hi(String s) { return s; }\n}\n");
    host.printOverlays(ExtensionHost.context(dir, Collections.<File>emptyList()).getProject());
    // printOverlays must print a line pairing Svc.java with wsOverlayType for the annotated class.
    assertTrue(out.toString().contains("Svc.java: wsOverlayType"), out.toString());
  }
}
