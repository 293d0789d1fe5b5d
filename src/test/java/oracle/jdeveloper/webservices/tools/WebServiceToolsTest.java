package oracle.jdeveloper.webservices.tools;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.jdeveloper.webservices.tools.types.PortType;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The tools jobs as the generators call them: WebServiceTools hands each call through WsaAdaptor
 * to the Assembler.
 */
public class WebServiceToolsTest {

  @TempDir
  Path tmp;

  private static URL wsdl(String name) {
    return WebServiceToolsTest.class.getResource(name);
  }

  @Test
  public void validateWsdlPassesAValidWsdlAndReportsAnUndefinedPortType() throws Exception {
    new WebServiceTools().validateWsdl(wsdl("Calc.wsdl"), null);

    WsdlValidationException e = assertThrows(WsdlValidationException.class,
        () -> new WebServiceTools().validateWsdl(wsdl("Bad.wsdl"), null));
    assertTrue(e.getMessage().contains("undefined port type {urn:calc}Missing"), e.getMessage());

    // Projects on a JAX-WS platform validate through getSeiInfo.
    e = assertThrows(WsdlValidationException.class,
        () -> new WebServiceTools().getSeiInfo(null, null, wsdl("Bad.wsdl"), true, null, null));
    assertTrue(e.getDescriptions()[0].contains("undefined port type {urn:calc}Missing"), e.getMessage());
  }

  @Test
  public void fetchWsdlExtCopiesTheWsdlWithTheSchemaItImports() throws Exception {
    File out = tmp.resolve("copy").toFile();
    File[] files = new WebServiceTools().fetchWsdlExt(wsdl("Calc.wsdl"), new URL[0], out, null);

    assertEquals(Arrays.asList(new File(out, "Calc.wsdl"), new File(out, "types.xsd")), Arrays.asList(files));
    assertTrue(files[1].isFile());
    assertTrue(read(files[0]).contains("schemaLocation=\"types.xsd\""));
  }

  @Test
  public void createWsdlMakesOneOperationPerExposedMethod() throws Exception {
    Path src = tmp.resolve("proj/src/demo");
    Files.createDirectories(src);
    Files.write(src.resolve("Greeter.java"), ("package demo;\n"
        + "public class Greeter {\n"
        + "  public String greet(String name) { return \"Hello \" + name; }\n"
        + "  public int twice(int n) { return 2 * n; }\n"
        + "  String hidden() { return \"\"; }\n"
        + "}\n").getBytes(StandardCharsets.UTF_8));
    PortType pt = new PortType(null, null, null, "Greeter", null);
    pt.setImplFileName("demo.Greeter");
    File out = tmp.resolve("proj/public_html/WEB-INF/wsdl").toFile();

    FileSystem fs = new FileSystem();
    File[] files = new WebServiceTools().createWsdl(new PortType[] { pt }, out, fs);
    makeReal(fs);

    assertTrue(files[0].getName().endsWith(".wsdl"), files[0].getName());
    List<String> operations = new ArrayList<String>();
    Matcher m = Pattern.compile("<portType name=\"Greeter\">(.*?)</portType>", Pattern.DOTALL).matcher(read(files[0]));
    assertTrue(m.find());
    Matcher op = Pattern.compile("<operation name=\"(\\w+)\"").matcher(m.group(1));
    while (op.find()) {
      operations.add(op.group(1));
    }
    java.util.Collections.sort(operations); // wsgen lists methods in reflection order
    assertEquals(Arrays.asList("greet", "twice"), operations);
  }

  @Test
  public void createInterfaceMakesAServiceInterfaceThatCompiles() throws Exception {
    File base = tmp.resolve("src").toFile();
    FileSystem fs = new FileSystem();
    new WebServiceTools().createInterface(config(base, "calc.server"), fs);
    makeReal(fs);

    String sei = read(new File(base, "calc/server/Calc.java"));
    assertTrue(sei.contains("public interface Calc"));
    assertTrue(sei.contains(" add(") && sei.contains(" echo("), sei);
    assertCompiles(base);
  }

  @Test
  public void createProxyMakesClientClassesThatCompile() throws Exception {
    File base = tmp.resolve("client").toFile();
    FileSystem fs = new FileSystem();
    new WebServiceTools().createProxy(config(base, "calc.client"), fs);
    makeReal(fs);

    assertTrue(read(new File(base, "calc/client/CalcService.java")).contains("@WebServiceClient"));
    assertTrue(new File(base, "calc/client/Calc.java").isFile());
    assertCompiles(base);
  }

  @Test
  public void deleteServiceRemovesItFromWebservicesXml() throws Exception {
    File dd = tmp.toFile();
    Files.write(tmp.resolve("webservices.xml"), ("<webservices xmlns=\"http://java.sun.com/xml/ns/j2ee\">"
        + "<webservice-description><webservice-description-name>A</webservice-description-name>"
        + "<port-component><port-component-name>APort</port-component-name></port-component></webservice-description>"
        + "<webservice-description><webservice-description-name>B</webservice-description-name>"
        + "<port-component><port-component-name>BPort</port-component-name></port-component></webservice-description>"
        + "</webservices>").getBytes(StandardCharsets.UTF_8));
    Files.write(tmp.resolve("oracle-webservices.xml"), ("<oracle-webservices>"
        + "<webservice-description name=\"A\"><port-component name=\"APort\"><endpoint-address-uri>/a</endpoint-address-uri></port-component></webservice-description>"
        + "<webservice-description name=\"B\"><port-component name=\"BPort\"><endpoint-address-uri>/b</endpoint-address-uri></port-component></webservice-description>"
        + "</oracle-webservices>").getBytes(StandardCharsets.UTF_8));

    new WebServiceTools().deleteServiceFromDeploymentDescriptors("/a", dd, dd, null);

    String ws = read(new File(dd, "webservices.xml"));
    assertTrue(!ws.contains("APort") && ws.contains("BPort"), ws);
    String ows = read(new File(dd, "oracle-webservices.xml"));
    assertTrue(!ows.contains("/a<") && ows.contains("/b<"), ows);
  }

  /** The generators make each new file of the file system real, then clear the list. */
  private static void makeReal(FileSystem fs) throws Exception {
    for (String file : fs.getNewFileNames()) {
      fs.makeFileReal(file, file);
    }
    fs.clearNewFiles();
  }

  private static WsdlToJavaConfig config(File base, String pkg) {
    return new WsdlToJavaConfig(pkg, null, base.getPath(), wsdl("Calc.wsdl"), true, true, true, null);
  }

  private static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  private void assertCompiles(File sources) throws Exception {
    StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
    if (getClass().getClassLoader() instanceof URLClassLoader) {
      for (URL u : ((URLClassLoader) getClass().getClassLoader()).getURLs()) {
        cp.append(File.pathSeparator).append(new File(u.toURI()));
      }
    }
    List<String> args = new ArrayList<String>(Arrays.asList("-d", tmp.resolve("classes").toString(),
        "-cp", cp.toString(), "-proc:none", "-nowarn"));
    try (Stream<Path> s = Files.walk(sources.toPath())) {
      args.addAll(s.map(Path::toString).filter(p -> p.endsWith(".java")).collect(Collectors.toList()));
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    assertEquals(0, javac.run(null, null, null, args.toArray(new String[0])));
  }
}
