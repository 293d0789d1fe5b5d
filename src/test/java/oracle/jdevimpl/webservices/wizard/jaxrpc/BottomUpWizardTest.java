package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.finish;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import host.Dialogs;

import oracle.ide.Ide;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A web service from a Java class (the fast-create path), finished through the wizard's pages. */
class BottomUpWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    Dialogs.setDriver(null);
  }

  @Test
  void javaClassBecomesASavedServiceWithItsFiles() throws Exception
  {
    File java = new File(dir, "src/demo/Hello.java");
    java.getParentFile().mkdirs();
    Files.write(java.toPath(), ("package demo;\npublic class Hello {\n" +
      "  public String hello(String name) { return \"Hello \" + name; }\n" +
      "  public int add(int a, int b) { return a + b; }\n}\n").getBytes("UTF-8"));
    javaEE5Project(dir, Collections.singletonList(java));
    Dialogs.setDriver(d -> finish(wizard(d)));

    // The calls the "create web service" action makes for a Java class.
    URI uri = URI.create(WebServiceManager.getDefaultServiceName(Ide.getActiveProject(), "demo.Hello"));
    JavaWebService ws = JavaWebService.configureDefaultService(uri, "demo.Hello", new HashMap());
    new BottomUpWizard(ws).runWizard(true, false);

    assertFalse(ws.isBeingEdited(), "the service was not saved");
    String source = new String(Files.readAllBytes(java.toPath()), "UTF-8");
    assertTrue(source.contains("@WebService"), source);
    assertFalse(source.contains("exclude"), "every public method is published by default: " + source);
    String webXml = new String(Files.readAllBytes(new File(dir, "public_html/WEB-INF/web.xml").toPath()), "UTF-8");
    assertTrue(webXml.contains("<servlet-class>demo.Hello</servlet-class>"), webXml);
  }
}
