package oracle.jdevimpl.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import java.util.regex.Pattern;

import host.ExtensionHost;

import oracle.ide.log.LogPage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * WS_VALIDATE_WSDL as the host runs it in a JAX-RPC project (web.xml 2.4), which validates
 * through the Assembler rather than through wsimport.
 */
class WsdlValidationTest {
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
  void jaxRpcProject() throws Exception {
    stdout = System.out;
    out.reset();
    System.setOut(new PrintStream(new OutputStream() {
      public void write(int b) {
        synchronized (out) { out.write(b); }
        stdout.write(b);
      }
    }, true));
    write("public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
  }

  @AfterEach
  void restore() {
    System.setOut(stdout);
  }

  private static String output() {
    synchronized (out) { return new String(out.toByteArray(), StandardCharsets.UTF_8); }
  }

  private static void awaitOutput(String regex) throws InterruptedException {
    Pattern p = Pattern.compile(regex);
    for (long end = System.currentTimeMillis() + 60000L; System.currentTimeMillis() < end; Thread.sleep(50L)) {
      if (p.matcher(output()).find()) return;
    }
    throw new AssertionError("no " + regex + " in:\n" + output());
  }

  private File write(String path, String text) throws Exception {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private void validate(File wsdl) throws Exception {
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
