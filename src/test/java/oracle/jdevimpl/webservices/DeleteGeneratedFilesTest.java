package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Delete (20) on a service or proxy made from the start removes the Java files it generated, and no other. */
class DeleteGeneratedFilesTest {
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

  private void run(String action, File open) {
    assertTrue(host.runAction(action, ExtensionHost.context(dir, Arrays.asList(open))), action);
  }

  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private void webXml(String version) throws Exception {
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='" + version + "'/>");
    Dialogs.setDriver(ExtensionHost::accept);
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

  /** A WebLogic JAX-RPC service from a class: its service interface goes too, though the class names it in a string. */
  @Test
  void jaxRpcServiceFromClassLeavesOnlyTheClass() throws Exception {
    webXml("2.4");
    File cls = write("src/p/Hello.java", "package p;\npublic class Hello {\n  public String hi(String n) { return n; }\n}\n");
    run("WS_FAST_CREATE", cls);
    File service = new File(dir, "src/p/HelloService.jaxrpc");
    TreeSet<String> made = new TreeSet<String>(Arrays.asList("p/Hello.java", "p/HelloPortType.java", "p/HelloService.jaxrpc"));
    assertEquals(made, srcFilesOnceThey(made));

    // the node the tools' stand-in opened for the WebLogic project's unwritten oracle-webservices.xml
    // (GenerateDescriptors marks it undead) would fail the removal; a later run of the start has none
    NodeFactory.uncache(URLFactory.newFileURL(new File(dir, "public_html/WEB-INF/oracle-webservices.xml").getPath()));
    run("20", service);
    TreeSet<String> before = new TreeSet<String>(Arrays.asList("p/Hello.java"));
    assertEquals(before, srcFilesOnceThey(before));
  }

  /** A JAX-WS proxy: its classes go with the .proxy; the catalog and the WSDL it was made from stay. */
  @Test
  void jaxWsProxyLeavesNoClass() throws Exception {
    webXml("2.5");
    File wsdl = write("greeting.wsdl", "<definitions targetNamespace='urn:g' xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:g' xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
        + "<types><xsd:schema targetNamespace='urn:g' elementFormDefault='qualified'><xsd:element name='greet' type='xsd:string'/>"
        + "<xsd:element name='greetResponse' type='xsd:string'/></xsd:schema></types>"
        + "<message name='in'><part name='p' element='tns:greet'/></message><message name='out'><part name='p' element='tns:greetResponse'/></message>"
        + "<portType name='Greeter'><operation name='greet'><input message='tns:in'/><output message='tns:out'/></operation></portType>"
        + "<binding name='B' type='tns:Greeter'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
        + "<operation name='greet'><soap:operation soapAction=''/><input><soap:body use='literal'/></input><output><soap:body use='literal'/></output>"
        + "</operation></binding><service name='GreeterService'><port name='GreeterPort' binding='tns:B'>"
        + "<soap:address location='http://localhost:7101/g'/></port></service></definitions>");
    run("WS_GEN_PROXY", wsdl);
    File proxy = new File(dir, "src/g/GreeterServiceProxy.proxy");
    for (long end = System.currentTimeMillis() + 60000L; !new File(dir, "src/g/GreeterPortClient.java").isFile() && System.currentTimeMillis() < end; ) Thread.sleep(100L);
    assertTrue(new File(dir, "src/g/GreeterService.java").isFile());

    run("20", proxy);
    TreeSet<String> left = new TreeSet<String>(Arrays.asList("META-INF/jax-ws-catalog.xml"));
    assertEquals(left, srcFilesOnceThey(left));
    assertTrue(wsdl.isFile());
  }
}
