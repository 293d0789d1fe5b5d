package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.SeiValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.Method;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Service and proxy generation from the start's commands, on small projects of the tests' own. */
class GenerationJobsTest {
  private static ExtensionHost host;

  @TempDir
  File dir;

  @BeforeAll
  static void startHost() throws Exception {
    System.setProperty("host.window", "false");
    host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
  }

  @AfterEach
  void restore() { Dialogs.setDriver(null); }

  private Context run(String action, File... open) {
    Context ctx = ExtensionHost.context(dir, Arrays.asList(open));
    assertTrue(host.runAction(action, ctx), action);
    return ctx;
  }

  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /** The text as the IDE holds it: the node's buffer (unsaved edits included), else the file. */
  private static String text(File f) throws Exception {
    Node n = NodeFactory.find(URLFactory.newFileURL(f.getPath()));
    return n instanceof TextNode ? ((TextNode) n).getText() : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  private static void await(File f) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60000L; !f.isFile() && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertTrue(f.isFile(), "no " + f);
  }

  private void webXml(String version) throws Exception {
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee'"
          + " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://java.sun.com/xml/ns/j2ee"
          + " http://java.sun.com/xml/ns/j2ee/web-app_" + version.replace('.', '_') + ".xsd' version='" + version + "'/>");
    Dialogs.setDriver(ExtensionHost::accept);
  }

  private static final String WSDL = "<definitions targetNamespace='urn:g' xmlns='http://schemas.xmlsoap.org/wsdl/'"
      + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:g' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
      + "<types><xsd:schema targetNamespace='urn:g' elementFormDefault='qualified'><xsd:element name='greet' type='xsd:string'/>"
      + "<xsd:element name='greetResponse' type='xsd:string'/></xsd:schema></types>"
      + "<message name='in'><part name='p' element='tns:greet'/></message><message name='out'><part name='p' element='tns:greetResponse'/></message>"
      + "<portType name='Greeter'><operation name='greet'><input message='tns:in'/><output message='tns:out'/></operation></portType>"
      + "<binding name='B' type='tns:Greeter'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
      + "<operation name='greet'><soap:operation soapAction=''/><input><soap:body use='literal'/></input><output><soap:body use='literal'/></output>"
      + "</operation></binding><service name='GreeterService'><port name='GreeterPort' binding='tns:B'>"
      + "<soap:address location='http://localhost:7101/g'/></port></service></definitions>";

  /** A JAX-RPC service from a class: its servlet in web.xml, its WSDL port under the port's name, and no
   *  OC4J descriptor in a WebLogic project (which would turn the project into an OC4J one). */
  @Test
  void jaxRpcServiceFromClass() throws Exception {
    webXml("2.4");
    run("WS_FAST_CREATE", write("src/hello/Hello.java", "package hello;\npublic class Hello {\n  public String hi(String s) { return s; }\n}\n"));
    File wsdl = new File(dir, "public_html/WEB-INF/wsdl/HelloService.wsdl");
    await(wsdl);
    String web = text(new File(dir, "public_html/WEB-INF/web.xml"));
    assertTrue(web.matches("(?s).*<servlet-name>HelloPort</servlet-name>\\s*<servlet-class>hello.Hello</servlet-class>.*"
                           + "<url-pattern>/HelloPort</url-pattern>.*"), web);
    assertTrue(text(wsdl).contains("name=\"HelloPort\""), text(wsdl));
    assertFalse(new File(dir, "public_html/WEB-INF/oracle-webservices.xml").exists());
  }

  /** A WebLogic JAX-RPC proxy: clientgen writes the client classes, the plug-in its port client. */
  @Test
  void weblogicJaxRpcProxy() throws Exception {
    webXml("2.4");
    run("WS_GEN_PROXY", write("Greeter.wsdl", WSDL));
    await(new File(dir, "src/g/GreeterPortClient.java"));
    assertTrue(text(new File(dir, "src/g/GreeterServiceLocator.java")).contains("extends weblogic.wsee.jaxrpc.ServiceImpl"));
  }

  /** A stateless session bean becomes an EJB web service: annotated, with no servlet. */
  @Test
  void ejbServiceFromSessionBean() throws Exception {
    write("src/META-INF/ejb-jar.xml", "<ejb-jar xmlns='http://java.sun.com/xml/ns/javaee' version='3.0'/>");
    File bean = write("src/hello/CalcBean.java",
                      "package hello;\n@javax.ejb.Stateless\npublic class CalcBean {\n  public int add(int a, int b) { return a + b; }\n}\n");
    Dialogs.setDriver(ExtensionHost::accept);
    run("WS_FAST_CREATE", bean);
    for (long end = System.currentTimeMillis() + 30000L; !text(bean).contains("@WebService") && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertTrue(text(bean).contains("@WebService(name = \"CalcBeanService\""), text(bean));
    assertFalse(new File(dir, "public_html/WEB-INF/web.xml").exists());
  }

  /** The files under src, relative; waits (up to 30 s) until they are the expected ones. */
  private TreeSet<String> srcFilesOnceThey(TreeSet<String> expected) throws Exception {
    Path src = dir.toPath().resolve("src");
    TreeSet<String> files = new TreeSet<String>();
    for (long end = System.currentTimeMillis() + 30000L; System.currentTimeMillis() < end && !files.equals(expected); Thread.sleep(100L)) {
      try (Stream<Path> s = Files.walk(src)) {
        files = s.filter(Files::isRegularFile).map(p -> src.relativize(p).toString()).collect(Collectors.toCollection(TreeSet::new));
      }
    }
    return files;
  }

  /** Deleting a proxy removes the classes it generated (the catalog and the WSDL it was made from stay) and takes
   *  its nodes out of the project (the nodes are closed with removeFromParent). */
  @Test
  void deletedProxyLeavesProject() throws Exception {
    webXml("2.5");
    File wsdl = write("greeting.wsdl", WSDL);
    run("WS_GEN_PROXY", wsdl);
    File proxy = new File(dir, "src/g/GreeterServiceProxy.proxy");
    await(new File(dir, "src/g/GreeterPortClient.java"));
    Context ctx = ExtensionHost.context(dir, Arrays.asList(proxy));
    Project project = ctx.getProject();
    assertTrue(project.getListOfChildren().size() > 2);
    assertTrue(host.runAction("20", ctx));
    TreeSet<String> left = new TreeSet<String>(Arrays.asList("META-INF/jax-ws-catalog.xml"));
    assertEquals(left, srcFilesOnceThey(left));
    assertTrue(wsdl.isFile());
    for (Element e : project.getListOfChildren())
      assertTrue(!(e instanceof Node) || new File(((Node) e).getURL().getPath()).exists(), String.valueOf(e));
  }

  /** Deleting a JAX-RPC service made from a class removes its service interface, though the class names it in a string. */
  @Test
  void deletedJaxRpcServiceLeavesOnlyTheClass() throws Exception {
    webXml("2.4");
    File cls = write("src/p/Hello.java", "package p;\npublic class Hello {\n  public String hi(String n) { return n; }\n}\n");
    run("WS_FAST_CREATE", cls);
    TreeSet<String> made = new TreeSet<String>(Arrays.asList("p/Hello.java", "p/HelloPortType.java", "p/HelloService.jaxrpc"));
    assertEquals(made, srcFilesOnceThey(made));
    // the node the tools' stand-in opened for the WebLogic project's unwritten oracle-webservices.xml
    // (GenerateDescriptors marks it undead) would fail the removal; a later run of the start has none
    NodeFactory.uncache(URLFactory.newFileURL(new File(dir, "public_html/WEB-INF/oracle-webservices.xml").getPath()));
    run("20", new File(dir, "src/p/HelloService.jaxrpc"));
    TreeSet<String> before = new TreeSet<String>(Arrays.asList("p/Hello.java"));
    assertEquals(before, srcFilesOnceThey(before));
  }

  /** Choosing asynchronous methods for all operations in the proxy editor is kept in the .proxy. */
  @Test
  void proxyEditorKeepsAsyncChoice() throws Exception {
    webXml("2.5");
    run("WS_GEN_PROXY", write("Greeter.wsdl", WSDL));
    File proxy = new File(dir, "src/g/GreeterServiceProxy.proxy");
    await(proxy);
    Dialogs.type(Arrays.asList(new String[] { "select", WebServicesArb.getString(847) },
                               new String[] { "set", WebServicesArb.getString(851), "true" }), new ArrayList<String>());
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    run("56", proxy);
    // the edited proxy is unsaved state of its node until Save All
    for (long end = System.currentTimeMillis() + 30000L; !text(proxy).contains("v=\"FOR_ALL\"") && System.currentTimeMillis() < end; Thread.sleep(100L)) {
      Node n = NodeFactory.find(URLFactory.newFileURL(proxy.getPath()));
      if (n != null && n.isDirty()) n.save();
    }
    assertTrue(text(proxy).contains("v=\"FOR_ALL\""), text(proxy));
  }

  /** The validation log names a document a WSDL imports that is not there, and says what wsimport found
   *  wrong in a part naming an undefined element. */
  @Test
  void validationMessages() throws Exception {
    File wsdl = write("Imp.wsdl", WSDL.replace("<types>", "<import namespace='urn:o' location='Missing.wsdl'/><types>"));
    File undefined = write("Undef.wsdl", WSDL.replace("name='greetResponse'", "name='other'"));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      run("WS_VALIDATE_WSDL", wsdl);
      run("WS_VALIDATE_WSDL", undefined);
      for (long end = System.currentTimeMillis() + 30000L; !out.toString().contains("Undef.wsdl, [") && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    } finally {
      System.setOut(old);
    }
    assertTrue(out.toString().contains("Cannot read " + new File(dir, "Missing.wsdl").toURI().toURL()), out.toString());
    assertTrue(out.toString().contains("Undef.wsdl, [[ERROR] "), out.toString());
  }

  /** The JAX-RPC rules of a service endpoint interface: a method of a Remote interface must throw RemoteException. */
  @Test
  void seiMethodWithoutRemoteException() throws Exception {
    write("src/hello/HelloPortType.java", "package hello;\npublic interface HelloPortType extends java.rmi.Remote {\n"
          + "  String hi(String s) throws java.rmi.RemoteException;\n  String bye(String s);\n}\n");
    FileSystem fs = new FileSystem(Project.forDirectory(dir), (java.net.URL) null);
    SeiValidationException e = assertThrows(SeiValidationException.class, () -> new WebServiceTools().validateSeiRpc(
        "hello.HelloPortType", "", null, null, null, new MessageFormat(), fs));
    Method[] bad = e.getSeiInfo().getMethods();
    assertEquals(1, bad.length);
    assertEquals("bye", bad[0].getName());
    assertEquals(Method.InvalidReason.MUST_THROW_REMOTE_EXCEPTION, bad[0].getInvalidReason());
    assertNotNull(bad[0].getJavaMethod());
  }
}
