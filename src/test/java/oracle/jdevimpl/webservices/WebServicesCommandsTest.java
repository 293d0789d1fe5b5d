package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.DatabaseNavigator;
import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.log.LogPage;
import oracle.ide.net.URLChooser;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web-service commands as the host runs them: a project folder, a node in the context and an
 * action id dispatched to WebServicesAddin (update, then handleEvent). Dialogs never open a window:
 * a driver answers them in place of the user (the host's --accept: Next through a wizard, then Finish).
 */
class WebServicesCommandsTest {
  private static ExtensionHost host;
  private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private static PrintStream stdout;

  @TempDir
  File dir;

  @BeforeAll
  static void startHost() throws Exception {
    System.setProperty("host.window", "false");
    host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
  }

  @BeforeEach
  void captureOutput() {
    stdout = System.out;
    out.reset();
    System.setOut(new PrintStream(new OutputStream() {
      public void write(int b) {
        synchronized (out) { out.write(b); }
        stdout.write(b);
      }
    }, true));
  }

  @AfterEach
  void restore() {
    System.setOut(stdout);
    Dialogs.setDriver(null);
  }

  private static String output() {
    synchronized (out) { return new String(out.toByteArray(), StandardCharsets.UTF_8); }
  }

  /** Waits until the output shows the pattern (the command goes on in other threads); returns the match. */
  private static Matcher awaitOutput(String regex) throws InterruptedException {
    Pattern p = Pattern.compile(regex);
    for (long end = System.currentTimeMillis() + 60000L; System.currentTimeMillis() < end; Thread.sleep(50L)) {
      Matcher m = p.matcher(output());
      if (m.find()) return m;
    }
    throw new AssertionError("no " + regex + " in:\n" + output());
  }

  private boolean run(String action, File project, File... open) {
    return host.runAction(action, ExtensionHost.context(project, Arrays.asList(open)));
  }

  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private static final String WSDL =
      "<definitions name='Greeter' targetNamespace='urn:greeter' xmlns='http://schemas.xmlsoap.org/wsdl/'\n"
      + "  xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:greeter' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
      + " <types><xsd:schema targetNamespace='urn:greeter'><xsd:element name='greet' type='xsd:string'/>"
      + "<xsd:element name='greetResponse' type='xsd:string'/></xsd:schema></types>\n"
      + " <message name='in'><part name='p' element='tns:greet'/></message>\n"
      + " <message name='out'><part name='p' element='tns:greetResponse'/></message>\n"
      + " <portType name='Greeter'><operation name='greet'><input message='tns:in'/><output message='tns:out'/></operation></portType>\n"
      + " <binding name='B' type='tns:Greeter'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>\n"
      + "  <operation name='greet'><soap:operation soapAction=''/><input><soap:body use='literal'/></input>"
      + "<output><soap:body use='literal'/></output></operation></binding>\n"
      + " <service name='GreeterService'><port name='P' binding='tns:B'><soap:address location='http://127.0.0.1:7101/g'/></port></service>\n"
      + "</definitions>\n";

  /** An annotated class in a project whose web.xml (2.5) fixes the service platform. */
  private File annotatedClass() throws Exception {
    write("public_html/WEB-INF/web.xml",
          "<web-app xmlns='http://java.sun.com/xml/ns/javaee' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
          + " xsi:schemaLocation='http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd'"
          + " version='2.5'/>");
    return write("src/hello/Greeter.java",
                 "package hello;\n\nimport javax.jws.WebMethod;\nimport javax.jws.WebService;\n\n"
                 + "@WebService(serviceName = \"GreeterService\")\npublic class Greeter {\n"
                 + "  @WebMethod\n  public String greet(String name) { return \"Hello, \" + name; }\n}\n");
  }

  /** The log shows a valid WSDL as such, and lists the faults of a broken one. */
  @Test
  void validateWsdlLogsGoodAndBrokenWsdl() throws Exception {
    File good = write("Greeter.wsdl", WSDL);
    assertTrue(run("WS_VALIDATE_WSDL", dir, good));
    awaitOutput(Pattern.quote("[Messages] " + WebServicesArb.getString(108)));

    File broken = write("Broken.wsdl", WSDL.replace("type='tns:Greeter'", "type='tns:NoSuchPortType'"));
    out.reset();
    assertTrue(run("WS_VALIDATE_WSDL", dir, broken));
    awaitOutput(Pattern.quote("[Messages] " + WebServicesArb.getString(109)));
    awaitOutput("Broken\\.wsdl, \\[.*NoSuchPortType");
  }

  /** The WSDL is copied into the folder the user chooses; off a WSDL the command is disabled. */
  @Test
  void copyWsdlLocallyIntoChosenFolder() throws Exception {
    File wsdl = write("Greeter.wsdl", WSDL);
    final File target = new File(dir, "copy");
    target.mkdirs();
    Dialogs.setDriver(d -> {
      ((URLChooser) d).setSelectedURL(URLFactory.newDirURL(target.getPath()));
      return true;
    });
    assertTrue(run("WS_WSDL_COPY_LOCAL", dir, wsdl));
    assertTrue(new File(target, "Greeter.wsdl").isFile(), Arrays.toString(target.list()));

    File java = write("src/hello/Hello.java", "package hello;\npublic class Hello {}\n");
    assertFalse(run("WS_WSDL_COPY_LOCAL", dir, java));
  }

  /** Testing the service of a WSDL starts the HTTP Analyzer and opens its message editor. */
  @Test
  void testServiceOpensHttpAnalyzerEditor() throws Exception {
    assertTrue(run("WS_TEST_SERVICE", dir, write("Greeter.wsdl", WSDL)));
    awaitOutput("open editor: ide\\.display\\.httpanalyzer:");
    assertEquals(-1, output().indexOf("Exception"), output());
  }

  /**
   * The WS-I analysis of a WSDL runs its wizard, then starts the WS-I tools of the folder the user set with an
   * analyzer configuration for the WSDL (the tools are not here: their setenv script keeps what it is given).
   */
  @Test
  void analyzeWsdlHandsConfigurationToWsiTools() throws Exception {
    File wsiHome = new File(dir, "wsi-test-tools");
    write("wsi-test-tools/java/bin/setenv.sh", "cp -- \"$2\" '" + wsiHome.getPath() + "/given-config.xml'\n");
    AnalyzerOptions options = AnalyzerOptions.getInstance();
    options.setWSIHome(wsiHome.getPath());
    options.setVersion("1.1");
    Dialogs.setDriver(ExtensionHost::accept);
    File wsdl = write("Greeter.wsdl", WSDL);
    assertTrue(run("WS_ANALYZE_WSDL", dir, wsdl));
    awaitOutput("dialog WizardDialog accepted");
    File config = new File(wsiHome, "given-config.xml");
    awaitFile(config);
    String text = read(config);
    assertTrue(text.contains("wsi-analyzerConfig:configuration") && text.contains("Greeter.wsdl"), text);
  }

  /** The WS-I analysis of a WS-I log hands the log to the tools in the analyzer configuration. */
  @Test
  void analyzeWsiLogHandsLogToWsiTools() throws Exception {
    File wsiHome = new File(dir, "wsi-test-tools");
    write("wsi-test-tools/java/bin/setenv.sh", "cp -- \"$2\" '" + wsiHome.getPath() + "/given-config.xml'\n");
    AnalyzerOptions.getInstance().setWSIHome(wsiHome.getPath());
    AnalyzerOptions.getInstance().setVersion("1.1");
    Dialogs.setDriver(ExtensionHost::accept);
    com.sun.net.httpserver.HttpServer server =
        com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/g", x -> {
      byte[] b = WSDL.getBytes(StandardCharsets.UTF_8);
      x.sendResponseHeaders(200, b.length);
      x.getResponseBody().write(b);
      x.close();
    });
    server.start();
    String text;
    try {
      File log = write("wsi-log.xml", "<log xmlns='http://www.ws-i.org/testing/2003/03/log/'><messageEntry>"
                       + "<receiverHostAndPort>127.0.0.1:" + server.getAddress().getPort() + "</receiverHostAndPort>"
                       + "<httpHeaders>POST /g HTTP/1.1</httpHeaders></messageEntry></log>");
      assertTrue(run("WS_ANALYZE_WSI_LOG", dir, log));
      File config = new File(wsiHome, "given-config.xml");
      awaitFile(config);
      text = read(config);
    } finally {
      server.stop(0);
    }
    assertTrue(text.matches("(?s).*<wsi-analyzerConfig:logFile[^>]*>[^<]*wsi-log\\.xml</.*"), text);
  }

  /** A JAX-RPC service from a class, moved to WebLogic's JAX-RPC (where its services are editable): EDIT_MAPPING_FILE
   *  opens the mapping file the tools wrote, a child of the service. */
  @Test
  void editMappingFileOfJaxRpcService() throws Exception {
    jaxRpcProject();
    assertTrue(run("WS_FAST_CREATE", dir, write("src/hello/Hello.java",
        "package hello;\n\npublic class Hello {\n  public String greet(String name) { return name; }\n}\n")));
    File service = new File(dir, "src/hello/HelloService.jaxrpc");
    awaitOutput("open editor: \\S*HelloService\\.wsdl");
    out.reset();
    assertTrue(run("WS_MIGRATE_TO_WLS_JAXRPC", dir, service));
    awaitOutput(Pattern.quote(oracle.jdeveloper.webservices.model.res.GeneratorArb.getString(
        oracle.jdeveloper.webservices.model.res.GeneratorArb.LOG_BASEGEN_FINISHED)));
    assertTrue(run("WS_EDIT_MAPPING_FILE", dir, service));
    awaitOutput("open editor: \\S*/WEB-INF/HelloService-java-wsdl-mapping\\.xml");
  }

  /** A project whose web.xml is version 2.4, where services are made for JAX-RPC; the wizards are accepted. */
  private void jaxRpcProject() throws Exception {
    write("public_html/WEB-INF/web.xml",
          "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
          + " xsi:schemaLocation='http://java.sun.com/xml/ns/j2ee http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd'"
          + " version='2.4'/>");
    Dialogs.setDriver(ExtensionHost::accept);
  }

  /** Publishing a PL/SQL package chosen in the database navigator runs the PL/SQL wizard on its connection and
   *  package: the service of the sample package (stubs/db/pgstart.sh starts the database or finds it running). */
  @Test
  void publishPackageFromDatabaseNavigator() throws Exception {
    navigatorConnection();
    java.util.List<String> selects = new java.util.ArrayList<String>(Arrays.asList("hrdb/HR/EMP_PKG"));
    Dialogs.type(new java.util.ArrayList<String[]>(Arrays.asList(new String[] { "set", "m_serviceName", "EmpService" },
                                                                 new String[] { "press", "m_selectAllButton" })), selects);
    oracle.ide.Context ctx = DatabaseNavigator.select(ExtensionHost.context(dir, java.util.Collections.<File>emptyList()), selects, System.out);
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(host.runAction("WS_PUBLISH_PACKAGE", ctx));
    File wsdl = new File(dir, "public_html/WEB-INF/wsdl/EmpService.wsdl");
    awaitFile(wsdl);
    for (long end = System.currentTimeMillis() + 30000L; System.currentTimeMillis() < end && !read(wsdl).contains("definitions>"); ) Thread.sleep(100L);
    assertTrue(read(wsdl).contains("operation name=\"getSalary\"") && read(wsdl).contains("operation name=\"raiseSalary\""), read(wsdl));
    assertTrue(new File(dir, "src/hrdb/EmpServiceUser.java").isFile());
  }

  /** A package the dictionary lists as invalid (a table it reads was dropped): its context menu item is disabled. */
  @Test
  void invalidPackageIsNotPublished() throws Exception {
    String url = navigatorConnection();
    try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "hr", "hr"); java.sql.Statement st = c.createStatement()) {
      st.execute("CREATE SCHEMA IF NOT EXISTS stale_pkg");
      st.execute("CREATE TABLE IF NOT EXISTS stale_rates (rate numeric)");
      st.execute("CREATE OR REPLACE FUNCTION stale_pkg.rate_of() RETURNS numeric LANGUAGE sql AS $$ SELECT max(rate) FROM stale_rates $$");
      st.execute("DROP TABLE stale_rates");
    }
    try {
      java.util.List<String> selects = new java.util.ArrayList<String>(Arrays.asList("hrdb/HR/STALE_PKG"));
      Dialogs.type(new java.util.ArrayList<String[]>(), selects);
      oracle.ide.Context ctx = DatabaseNavigator.select(ExtensionHost.context(dir, java.util.Collections.<File>emptyList()), selects, System.out);
      Dialogs.setDriver(ExtensionHost::accept);
      assertFalse(host.runAction("WS_PUBLISH_PACKAGE", ctx));
      assertFalse(new File(dir, "public_html/WEB-INF/wsdl").exists());
    } finally {
      try (java.sql.Connection c = java.sql.DriverManager.getConnection(url, "hr", "hr"); java.sql.Statement st = c.createStatement()) {
        st.execute("DROP SCHEMA stale_pkg CASCADE");
      }
    }
  }

  /** The hrdb connection of the navigator, on the database stubs/db/pgstart.sh starts or finds running; its JDBC URL. */
  private static String navigatorConnection() throws Exception {
    Process p = new ProcessBuilder("bash", "stubs/db/pgstart.sh").redirectErrorStream(true).start();
    java.io.ByteArrayOutputStream started = new java.io.ByteArrayOutputStream();
    for (int c; (c = p.getInputStream().read()) >= 0; ) started.write(c);
    assertEquals(0, p.waitFor(), "the test database did not start: " + started);
    Matcher m = Pattern.compile("connection=hrdb=(\\S+)").matcher(started.toString("UTF-8"));
    assertTrue(m.find(), started.toString("UTF-8"));
    java.util.Properties login = new java.util.Properties();
    login.setProperty("user", "hr");
    login.setProperty("password", "hr");
    oracle.jdeveloper.db.DatabaseConnections.getInstance().addConnection(
        new oracle.jdeveloper.db.adapter.DatabaseProvider("hrdb", m.group(1), null, login));
    return m.group(1);
  }

  /** A temporary WSDL is generated from the class's annotations and opened. */
  @Test
  void temporaryWsdlFromAnnotatedClass() throws Exception {
    assertTrue(run("WS_CREATE_TEMP_WSDL_FROM_ANNOTATION", dir, annotatedClass()));
    Matcher m = awaitOutput("open editor: (file:\\S*GreeterService\\.wsdl)");
    String wsdl = new String(Files.readAllBytes(new File(new java.net.URL(m.group(1)).toURI()).toPath()),
                             StandardCharsets.UTF_8);
    assertTrue(wsdl.contains("greet"), wsdl);
  }

  /** An endpoint publisher class that publishes the service at the local address. */
  @Test
  void endpointPublisherFromAnnotatedClass() throws Exception {
    assertTrue(run("WS_CREATE_PUBLISHER_FROM_WEBSERVICE", dir, annotatedClass()));
    File publisher = new File(dir, "src/hello/GreeterPublisher.java");
    assertTrue(publisher.isFile());
    String text = new String(Files.readAllBytes(publisher.toPath()), StandardCharsets.UTF_8);
    assertTrue(text.contains("Endpoint.publish(\"http://127.0.0.1:6789/greeter\", new Greeter())"), text);
    assertTrue(text.contains("public static void main(String[] args)"), text);
  }

  /** A client (proxy) for the service the annotated class describes. */
  @Test
  void clientFromAnnotatedClass() throws Exception {
    File greeter = annotatedClass();
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(run("WS_CREATE_CLIENT_FROM_ANNOTATION", dir, greeter));
    awaitFile(new File(dir, "src/hello/GreeterServiceProxy.proxy"));
    assertTrue(new File(dir, "src/hello/GreeterService.java").isFile());
  }

  /** The wizard makes the class a web service (on a JAX-WS platform: the class is annotated). */
  @Test
  void fastCreateServiceFromJavaClass() throws Exception {
    annotatedClass();
    File hello = write("src/hello/Hello.java", "package hello;\npublic class Hello {\n  public String hi(String s) { return s; }\n}\n");
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(run("WS_FAST_CREATE", dir, hello));
    for (long end = System.currentTimeMillis() + 30000L; System.currentTimeMillis() < end; Thread.sleep(100L)) {
      if (new String(Files.readAllBytes(hello.toPath()), StandardCharsets.UTF_8).contains("@WebService")) return;
    }
    throw new AssertionError(new String(Files.readAllBytes(hello.toPath()), StandardCharsets.UTF_8) + output());
  }

  /** SOAP 1.2 and RPC literal chosen on the message format page: the class gets both. */
  @Test
  void fastCreateTakesTheMessageFormatWithSoap12() throws Exception {
    annotatedClass();
    File hello = write("src/hello/Hello.java", "package hello;\npublic class Hello {\n  public String hi(String s) { return s; }\n}\n");
    Dialogs.type(new java.util.ArrayList<String[]>(Arrays.asList(new String[] { "set", WebServicesArb.getString(627), "true" },
        new String[] { "set", WebServicesArb.getString(656), WebServicesArb.getString(657) })), new java.util.ArrayList<String>());
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(run("WS_FAST_CREATE", dir, hello));
    ExtensionHost.awaitBackgroundWork(60000);
    assertTrue(read(hello).contains("SOAP12HTTP_BINDING") && read(hello).contains("SOAPBinding.Style.RPC"), read(hello) + output());
  }

  /** A service from the WSDL; its WSDL opens in the editor; a new WSDL operation is brought into the
   *  implementation (resync); its properties editor opens; deleting the service removes it. */
  @Test
  void serviceFromWsdlThenEditResyncAndDelete() throws Exception {
    annotatedClass();
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(run("WS_FAST_CREATE", dir, write("Greeter.wsdl", WSDL)));
    File service = new File(dir, "src/greeter/GreeterService.jaxrpc");
    File impl = new File(dir, "src/greeter/GreeterImpl.java");
    awaitFile(service);
    assertTrue(impl.isFile());
    assertTrue(new File(dir, "public_html/WEB-INF/wsdl/Greeter.wsdl").isFile());
    awaitOutput("open editor: file:\\S*/public_html/WEB-INF/wsdl/Greeter\\.wsdl");
    out.reset();
    assertTrue(run("WS_EDIT_WSDL", dir, service));
    awaitOutput("open editor: file:\\S*/public_html/WEB-INF/wsdl/Greeter\\.wsdl");

    // a new operation in the service's WSDL reaches the implementation class
    write("public_html/WEB-INF/wsdl/Greeter.wsdl", WSDL
          .replace("</xsd:schema>", "<xsd:element name='wave' type='xsd:string'/><xsd:element name='waveResponse' type='xsd:string'/></xsd:schema>")
          .replace(" <portType", " <message name='wIn'><part name='p' element='tns:wave'/></message>\n"
                   + " <message name='wOut'><part name='p' element='tns:waveResponse'/></message>\n <portType")
          .replace("</portType>", "<operation name='wave'><input message='tns:wIn'/><output message='tns:wOut'/></operation></portType>")
          .replace("</binding>", "<operation name='wave'><soap:operation soapAction=''/><input><soap:body use='literal'/></input>"
                   + "<output><soap:body use='literal'/></output></operation></binding>"));
    out.reset();
    assertTrue(run("WS_RESYNC_WS_FROM_WSDL", dir, service));
    for (long end = System.currentTimeMillis() + 30000L; System.currentTimeMillis() < end && !read(impl).contains(" wave("); ) Thread.sleep(100L);
    assertTrue(read(impl).contains(" wave("), read(impl) + output());

    // the service's properties: the editor opens on it, and OK regenerates the service
    out.reset();
    assertTrue(run("56", dir, service));
    awaitOutput("dialog TDialogLauncher accepted");

    assertTrue(run("20", dir, service));
    for (long end = System.currentTimeMillis() + 30000L; service.exists() && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertFalse(service.exists(), output());
  }

  /** No data binding chosen on the mapping page: the service from the WSDL keeps that choice. */
  @Test
  void serviceFromWsdlWithoutDataBinding() throws Exception {
    annotatedClass();
    Dialogs.type(new java.util.ArrayList<String[]>(Arrays.asList(new String[][] { { "set", WebServicesArb.getString(807), WebServicesArb.getString(808) } })),
                 new java.util.ArrayList<String>());
    Dialogs.setDriver(ExtensionHost::accept);
    try {
      assertTrue(run("WS_FAST_CREATE", dir, write("Greeter.wsdl", WSDL)));
      ExtensionHost.awaitBackgroundWork(60000);
    } finally {
      Dialogs.type(new java.util.ArrayList<String[]>(), new java.util.ArrayList<String>());
    }
    String service = read(new File(dir, "src/greeter/GreeterService.jaxrpc"));
    assertTrue(service.contains("\"WSDL2JAVA_GENERATE_DATA_BINDING\" t=\"boolean\" v=\"false\""), service);
  }

  /** A client from the WSDL (proxy file and classes); regenerating restores its classes; deleting removes it. */
  @Test
  void generateProxyFromWsdlThenDeleteProxy() throws Exception {
    annotatedClass();
    Dialogs.setDriver(ExtensionHost::accept);
    assertTrue(run("WS_GEN_PROXY", dir, write("Greeter.wsdl", WSDL)));
    File proxy = new File(dir, "src/greeter/GreeterServiceProxy.proxy");
    awaitFile(proxy);
    File generated = new File(dir, "src/greeter/GreeterService.java");
    assertTrue(generated.isFile());
    awaitOutput("open editor: file:\\S*/PClient\\.java");

    assertTrue(generated.delete());
    assertTrue(run("WS_REGEN_PROXY", dir, proxy));
    awaitFile(generated);

    assertTrue(run("20", dir, proxy));
    for (long end = System.currentTimeMillis() + 30000L; proxy.exists() && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertFalse(proxy.exists(), output());
  }

  private static String read(File f) throws java.io.IOException {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  private static void awaitFile(File f) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60000L; !f.isFile() && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertTrue(f.isFile(), "no " + f + " in:\n" + output());
  }

  /** WS_VALIDATE_WSDL in a JAX-RPC project (web.xml 2.4), which validates through the Assembler, not wsimport. */
  private void validate(File wsdl) throws Exception {
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
    out.reset();
    assertTrue(host.runAction("WS_VALIDATE_WSDL", ExtensionHost.context(dir, Arrays.asList(wsdl))));
  }

  /** The request's element comes from an imported schema; the response's element is the WSDL's own. */
  private static String wsdl(String responseElement) {
    return "<definitions targetNamespace='urn:greeter' xmlns='http://schemas.xmlsoap.org/wsdl/'\n"
        + "  xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:greeter' xmlns:t='urn:types' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>\n"
        + " <types><xsd:schema targetNamespace='urn:greeter'><xsd:import namespace='urn:types' schemaLocation='types.xsd'/>"
        + "<xsd:element name='greetResponse' type='xsd:string'/></xsd:schema></types>\n"
        + " <message name='in'><part name='p' element='t:greet'/></message>\n"
        + " <message name='out'>\n  <part name='r' element='tns:" + responseElement + "'/>\n </message>\n"
        + " <portType name='Greeter'><operation name='greet'><input message='tns:in'/><output message='tns:out'/></operation></portType>\n"
        + " <binding name='B' type='tns:Greeter'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>\n"
        + "  <operation name='greet'><soap:operation soapAction=''/><input><soap:body use='literal'/></input>"
        + "<output><soap:body use='literal'/></output></operation></binding>\n"
        + " <service name='GreeterService'><port name='P' binding='tns:B'><soap:address location='http://127.0.0.1:7101/g'/></port></service>\n"
        + "</definitions>\n";
  }

  /** A part naming an element no schema of the WSDL declares is listed with the part, the element and its line. */
  @Test
  void undefinedPartElementIsListed() throws Exception {
    write("types.xsd", "<xsd:schema targetNamespace='urn:types' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
        + "<xsd:element name='greet' type='xsd:string'/></xsd:schema>");
    validate(write("Greeter.wsdl", wsdl("greetResponse")));
    awaitOutput(Pattern.quote("[Messages] " + WebServicesArb.getString(108)));

    validate(write("Missing.wsdl", wsdl("missingElt")));
    awaitOutput(Pattern.quote("[Messages] " + WebServicesArb.getString(109)));
    awaitOutput("Missing\\.wsdl, \\[\\[ERROR\\] Schema descriptor \\{urn:greeter\\}missingElt in message part \"r\" .*\n"
                + "  line 6 of file:\\S*Missing\\.wsdl\\]\\]");
  }

  /** The fault of a WSDL that isn't well-formed keeps the line and column the log page jumps to. */
  @Test
  void brokenWsdlFaultCarriesItsLine() throws Exception {
    validate(write("Broken.wsdl", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'>\n <message name='in'>\n </portType>\n"));
    awaitOutput("\\[ValidateWSDLLogPage\\] .*Broken\\.wsdl");
    Field page = WebServicesAddin.class.getDeclaredField("_validateLogPage");
    page.setAccessible(true);
    List<?> logged = ((LogPage) page.get(host.instance(WebServicesAddin.class.getName()))).getMessages();
    Object fault = ((List<?>) ((List<?>) logged.get(logged.size() - 1)).get(1)).get(0);
    Field line = fault.getClass().getDeclaredField("lineNumber");
    line.setAccessible(true);
    assertEquals(3, line.getInt(fault), String.valueOf(fault));
  }
}
