/*
 * Runs bottom-up service generation end to end on a temporary project and inspects the files it
 * leaves under public_html/WEB-INF. One test configures a JavaWebService directly and runs
 * saveEditSync. The other starts an extension host, runs the service gallery with a scripted
 * dialog driver and waits for background work. After each test the dialog driver and the scripted
 * input are cleared, so a later test does not inherit them.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Bottom-up generation as the wizard finishes it: the model's saveEditSync runs the generator
 * chain, whose actions hand the work through WebServiceTools to the Assembler.
 */
public class BottomUpGenerationTest {

  @TempDir
  Path project;

  @Test
  public void javaClassBecomesAServiceWithWsdlAndDescriptors() throws Exception {
    // The class has two public methods and one package-private method, so the port type shows
    // which methods are exposed.
    Path greeter = project.resolve("src/demo/Greeter.java");
    Files.createDirectories(greeter.getParent());
    Files.write(greeter, ("package demo;\n"
        + "import javax.jws.WebService;\n"
        + "@WebService\n"
        + "public class Greeter {\n"
        + "  public String greet(String name) { return \"Hello \" + name; }\n"
        + "  public int twice(int n) { return 2 * n; }\n"
        + "  String hidden() { return \"\"; }\n"
        + "}\n").getBytes(StandardCharsets.UTF_8));
    ExtensionHost.context(project.toFile(), Arrays.asList(greeter.toFile()));

    JavaWebService ws = JavaWebService.configureDefaultService(URI.create("GreeterService"), "demo.Greeter", new HashMap());
    ws.putTransientGeneratorOption("PLATFORM", PlatformUtils.Platform.J2EE_15);
    Map<String, Object> config = new HashMap<String, Object>();
    // Validation and the opening of generated files are turned off, and the source path points the
    // generator at the src folder that holds Greeter.
    config.put("DO_VALIDATION", false);
    config.put("OPEN_FILES", false);
    config.put("SOURCE_PATH", URLFactory.newDirURL(project.resolve("src").toString()));
    ws.saveEditSync(config);

    File webInf = project.resolve("public_html/WEB-INF").toFile();
    String wsdl = new String(Files.readAllBytes(new File(webInf, "wsdl/GreeterService.wsdl").toPath()), StandardCharsets.UTF_8);
    // Only the port type section is inspected, from its first opening tag up to its closing tag;
    // if either tag is missing, indexOf gives -1 and substring throws.
    String portType = wsdl.substring(wsdl.indexOf("<portType"), wsdl.indexOf("</portType>"));
    // The operation count is the number of pieces left by splitting on "<operation " minus one. A
    // port type with greet and twice splits into three pieces, giving 2, so the package-private
    // hidden method must not appear.
    assertEquals(2, portType.split("<operation ").length - 1, portType);
    assertTrue(portType.contains("name=\"greet\"") && portType.contains("name=\"twice\""), portType);
    String descriptor = new String(Files.readAllBytes(new File(webInf, "webservices.xml").toPath()), StandardCharsets.UTF_8);
    assertTrue(descriptor.contains("<port-component-name>GreeterPort</port-component-name>"), descriptor);
  }

  @AfterEach
  void noDriver() {
    Dialogs.setDriver(null);
    Dialogs.type(new ArrayList<String[]>(), new ArrayList<String>());
  }

  /** The gallery's service wizard, with the class chosen on its page, writes the namespace derived from the class's package. */
  @Test
  void galleryServiceTakesTheNamespaceOfTheChosenClass() throws Exception {
    Path reptile = project.resolve("src/zoo/Reptile.java");
    Files.createDirectories(reptile.getParent());
    Files.write(reptile, "package zoo;\npublic class Reptile {\n  public String hiss(String n) { return n; }\n}\n".getBytes(StandardCharsets.UTF_8));
    Path web = project.resolve("public_html/WEB-INF/web.xml");
    Files.createDirectories(web.getParent());
    Files.write(web, "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>".getBytes(StandardCharsets.UTF_8));
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new java.io.PrintStream(new java.io.ByteArrayOutputStream(), true));
    host.start();
    // Scripts the wizard to select zoo.Reptile and press the select-all button, with a second list
    // holding the class name; the driver then answers every dialog with true.
    Dialogs.type(new ArrayList<String[]>(Arrays.asList(new String[] { "select", "zoo.Reptile" }, new String[] { "press", "m_selectAllButton" })),
                 new ArrayList<String>(Collections.singletonList("zoo.Reptile")));
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    assertTrue(host.runGallery("WebServicePublish", ExtensionHost.context(project.toFile(), Collections.<File>emptyList())));
    // Generation goes on in the background after runGallery returns, so the test waits up to 60000
    // ms before reading the WSDL.
    ExtensionHost.awaitBackgroundWork(60000);
    String wsdl = new String(Files.readAllBytes(project.resolve("public_html/WEB-INF/wsdl/ReptileService.wsdl")), StandardCharsets.UTF_8);
    assertTrue(wsdl.contains("targetNamespace=\"http://zoo/\""), wsdl);
  }
}
