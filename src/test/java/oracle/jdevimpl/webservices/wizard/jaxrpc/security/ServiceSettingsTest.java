/*
 * Runs the service and proxy editor actions in a started extension host, answers each dialog from
 * a scripted list of field values and page selections, and then reads the descriptor or source
 * files the tools wrote. Most tests first create an OC4J JAX-RPC service from a class with
 * WS_FAST_CREATE, then run WS_SECURE_SERVICE or WS_ADD_SERVICE_MANAGEMENT on its .jaxrpc file. The
 * policy test builds a file policy store, points the shared policy options at it, and covers both
 * a service and a generated proxy in a second project. Host output collects in a buffer that
 * assertion messages print. After each test, the policy location, the dialog driver and the
 * scripted input are put back.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import host.Dialogs;
import host.ExtensionHost;
import host.Settings;

import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.webservices.policy.config.IdePolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Security, management and policies chosen in the service and proxy editors, as the user types them. */
class ServiceSettingsTest
{
  @TempDir
  File dir;
  /**
   * Host output collects here; the PrintStreams autoflush, so the buffer is up to date when
   * assertion messages read it.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  /**
   * The policy options come from getInstance and are shared across tests, so their location and
   * type are saved here and restored in reset.
   */
  private final IdePolicyOptions policies = IdePolicyOptions.getInstance();
  /**
   * JUnit makes a new instance for each test method by default, so these values are captured
   * before the test changes them.
   */
  private final String location = policies.getLocation(), type = policies.getLocationType();

  @AfterEach
  void reset()
  {
    policies.setLocation(location);
    policies.setLocationType(type);
    Dialogs.setDriver(null);
    // Empty lists clear the scripted input that run left behind.
    Dialogs.type(new ArrayList<String[]>(), new ArrayList<String>());
  }

  private ExtensionHost host() throws Exception
  {
    // The host is started before any action runs; its output goes to the shared buffer.
    ExtensionHost h = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
    h.start();
    return h;
  }

  private File write(String path, String text) throws Exception
  {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
  }

  /** Runs the action on the file, answering its dialog with the typed input ({"set", L, V} or {"select", ITEM}). */
  private void run(ExtensionHost h, String action, File file, String[]... in) throws Exception
  {
    // The project defaults to the test's temp folder.
    run(h, dir, action, file, in);
  }

  private void run(ExtensionHost h, File project, String action, File file, String[]... in) throws Exception
  {
    // Select entries are also collected on their own list, while the full list keeps both kinds in
    // order; for example, {"select","Auditing"},{"set","HelloPort","true"} gives the selects
    // ["Auditing"].
    ArrayList<String> selects = new ArrayList<String>();
    for (String[] i : in)
      if (i[0].equals("select"))
        selects.add(i[1]);
    Dialogs.type(new ArrayList<String[]>(Arrays.asList(in)), selects);
    // The driver answers every dialog the action opens with Dialogs.answer(d, true).
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    // The action must report success; on failure the message is the host's output. The context
    // opens the project with just this file.
    assertTrue(h.runAction(action, ExtensionHost.context(project, Collections.singletonList(file))), out.toString());
    // Waits up to 60000 ms for background work so the generated files exist before a test reads
    // them.
    ExtensionHost.awaitBackgroundWork(60000);
  }

  /** A JAX-RPC service on the OC4J platform (a J2EE 1.4 project with oracle-webservices.xml), made from a class. */
  private File oc4jService(ExtensionHost h) throws Exception
  {
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
    // The empty oracle-webservices.xml is the descriptor that the security and management actions
    // later fill.
    write("public_html/WEB-INF/oracle-webservices.xml", "<oracle-webservices/>");
    File cls = write("src/p/Hello.java", "package p;\npublic class Hello {\n  public String greet(String n) { return n; }\n}\n");
    run(h, "WS_FAST_CREATE", cls);
    // The path is where the service file made from p.Hello is expected, src/p/HelloService.jaxrpc;
    // it is not checked here, so a later action on it fails if it is absent.
    return new File(dir, "src/p/HelloService.jaxrpc");
  }

  /** The port's security is saved into the operations the tools listed in the service's descriptor. */
  @Test
  void secureServiceSavesTheChosenSecurity() throws Exception
  {
    ExtensionHost h = host();
    // The port is ticked and integrity and confidentiality are cleared; the assertion then expects
    // security enabled with username-token verification.
    run(h, "WS_SECURE_SERVICE", oc4jService(h), new String[] { "set", "HelloPort", "true" },
        new String[] { "set", "m_integrity", "false" }, new String[] { "set", "m_confidentiality", "false" });
    String ows = read("public_html/WEB-INF/oracle-webservices.xml");
    assertTrue(ows.contains("<runtime enabled=\"security\">") && ows.contains("<verify-username-token"), ows + out);
  }

  /** SAML confirmation methods stored with holder-of-key first are all kept when the port's security is saved again. */
  @Test
  void secureServiceKeepsEachSamlConfirmationMethod() throws Exception
  {
    ExtensionHost h = host();
    File service = oc4jService(h);
    run(h, "WS_SECURE_SERVICE", service, new String[] { "set", "HelloPort", "true" }, new String[] { "set", "m_integrity", "false" },
        new String[] { "set", "m_confidentiality", "false" }, new String[] { "set", "m_textAuth", "false" },
        new String[] { "set", "m_samlAuth", "true" });
    // Saving writes the SAML settings to the descriptor before it is edited by hand below.
    Settings.saveAll(Ide.getActiveProject(), Ide.getActiveWorkspace(), new PrintStream(out, true));
    // replace changes every SENDER-VOUCHES confirmation method so that a HOLDER-OF-KEY method
    // comes before it.
    File ows = write("public_html/WEB-INF/oracle-webservices.xml", read("public_html/WEB-INF/oracle-webservices.xml").replace(
        "<confirmation-method>SENDER-VOUCHES", "<confirmation-method>HOLDER-OF-KEY</confirmation-method><confirmation-method>SENDER-VOUCHES"));
    // a later session: the service and its descriptor are read again from the files
    NodeFactory.uncache(ows.toURI().toURL());
    NodeFactory.uncache(service.toURI().toURL());
    // Only the Authentication page is selected and nothing is changed, so the saved descriptor
    // must still hold the hand-added HOLDER-OF-KEY method.
    run(h, "WS_SECURE_SERVICE", service, new String[] { "select", "Authentication" });
    Settings.saveAll(Ide.getActiveProject(), Ide.getActiveWorkspace(), new PrintStream(out, true));
    assertTrue(read("public_html/WEB-INF/oracle-webservices.xml").contains("HOLDER-OF-KEY"), out.toString());
  }

  /** Auditing checked on the port is saved for each of its operations. */
  @Test
  void serviceManagementSavesTheAuditing() throws Exception
  {
    ExtensionHost h = host();
    // The Auditing page is selected, the port is ticked and fault auditing is cleared; the
    // expected element keeps request and response auditing on.
    run(h, "WS_ADD_SERVICE_MANAGEMENT", oc4jService(h), new String[] { "select", "Auditing" },
        new String[] { "set", "HelloPort", "true" }, new String[] { "set", "m_auditFaults", "false" });
    String ows = read("public_html/WEB-INF/oracle-webservices.xml");
    assertTrue(ows.contains("<auditing fault=\"false\" request=\"true\" response=\"true\"/>"), ows + out);
  }

  /** Back on the reliability page, the settings of the port checked there can still be edited. */
  @Test
  void serviceManagementEditsTheReliabilityOnReturn() throws Exception
  {
    ExtensionHost h = host();
    // The script sets two fields on the Reliability page, goes to Auditing, comes back and sets
    // the second field to 999; max-age 999 in the descriptor shows the field could still be edited
    // after the return.
    run(h, "WS_ADD_SERVICE_MANAGEMENT", oc4jService(h), new String[] { "select", "Reliability" },
        new String[] { "set", "HelloPort", "true" }, new String[] { "set", "WebServicesArb1147", "jdbc/rm" },
        new String[] { "select", "Auditing" }, new String[] { "select", "Reliability" },
        new String[] { "set", "WebServicesArb1149", "999" });
    String ows = read("public_html/WEB-INF/oracle-webservices.xml");
    assertTrue(ows.contains("<max-age value=\"999\"/>"), ows + out);
  }

  /** The policy pages list the store's policies; the chosen ones go into the service class and the proxy's descriptor. */
  @Test
  void policyPagesWriteTheStorePolicyChosen() throws Exception
  {
    // The policies sit in dir/gmds/owsm/policies; two getParent steps give dir/gmds as the store
    // location.
    File store = new File(dir, "gmds/owsm/policies");
    for (String side : new String[] { "service", "client" })
      write("gmds/owsm/policies/t_" + side + ".xml", "<Policy Name='t/" + side + "' category='security' attachTo='binding."
            + (side.equals("service") ? "server" : "client") + ".soap'/>");
    policies.setLocation(store.getParentFile().getParent());
    policies.setLocationType(PolicyOptions.LocationType.FILE_STORE.getLocationType());
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'/>");
    File wsdl = write("wsdl/Greeter.wsdl", new String(Files.readAllBytes(Paths.get("sample/wsdl/Greeter.wsdl")), StandardCharsets.UTF_8));
    ExtensionHost h = host();
    // The service is generated from the copied Greeter WSDL under src/hello/greeter, where the
    // next action edits it.
    run(h, "WS_FAST_CREATE", wsdl);
    run(h, "WS_EDIT_POLICY", new File(dir, "src/hello/greeter/GreeterService.jaxrpc"), new String[] { "select", "WebServicesArb1117" },
        new String[] { "set", "WebServicesArb1119", "true" }, new String[] { "set", "t/service", "true" });
    // The chosen service policy must show up as a @SecurityPolicy annotation on the generated
    // implementation class.
    assertTrue(read("src/hello/greeter/GreeterImpl.java").contains("@SecurityPolicy({ \"t/service\" })"), out.toString());
    File client = new File(dir, "client");
    // The client folder becomes a second project with the same Java EE 5 web.xml, so the proxy is
    // generated outside the service's project.
    write("client/public_html/WEB-INF/web.xml", read("public_html/WEB-INF/web.xml"));
    run(h, client, "WS_GEN_PROXY", wsdl);
    run(h, client, "WS_EDIT_PROXY_POLICY", new File(client, "src/hello/greeter/GreeterServiceProxy.proxy"),
        new String[] { "set", "t/client", "true" });
    // The proxy's descriptor must reference the chosen client policy.
    assertTrue(read("client/src/hello/greeter/GreeterService.xml").contains("uri=\"t/client\""), out.toString());
  }
}
