/*
 * Checks that renaming a Java web service's port in the service editor and pressing OK rewrites
 * both the service class and web.xml. The test writes a demo.Hello class, opens the folder as a
 * Java EE 5 project and builds a default service for the class with the bottom-up wizard, which is
 * driven to Finish. It then opens the editor with a driver that sets m_portName and presses OK.
 * Afterwards the service must no longer be in edit, and both the source and web.xml must carry the
 * new name.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.field;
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

import javax.swing.JTextField;

import host.Dialogs;

import oracle.ide.Ide;
import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The web service editor changes a property of a service and saves it (OK). */
class WebServicesEditorTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    // The driver is static, so it is cleared after each test.
    Dialogs.setDriver(null);
  }

  @Test
  void renamedPortIsSavedToTheServiceFiles() throws Exception
  {
    File java = new File(dir, "src/demo/Hello.java");
    java.getParentFile().mkdirs();
    Files.write(java.toPath(), ("package demo;\npublic class Hello {\n" +
      "  public String hello(String name) { return \"Hello \" + name; }\n}\n").getBytes("UTF-8"));
    javaEE5Project(dir, Collections.singletonList(java));
    // The first driver accepts every default by pressing Next while it is enabled and then Finish.
    Dialogs.setDriver(d -> finish(wizard(d)));
    // The default service name for demo.Hello in the active project becomes the URI that
    // configureDefaultService takes.
    URI uri = URI.create(WebServiceManager.getDefaultServiceName(Ide.getActiveProject(), "demo.Hello"));
    // The empty map adds no settings beyond the defaults.
    JavaWebService ws = JavaWebService.configureDefaultService(uri, "demo.Hello", new HashMap());
    new BottomUpWizard(ws).runWizard(true, false);

    // The editor opens on its first page (the service's generation options); OK leaves it.
    Dialogs.setDriver(d -> {
      TDialogLauncher editor = (TDialogLauncher) d;
      Object page = ((MDDPanel) editor.getTraversable()).getCurrentTraversable();
      ((JTextField) field(page, "m_portName")).setText("HelloSoapPort");
      // The driver returns what ok returns.
      return editor.ok();
    });
    assertTrue(WebServicesEditor.showDialog(null, ws, null));

    assertFalse(ws.isBeingEdited(), "the edit was not saved");
    String source = new String(Files.readAllBytes(java.toPath()), "UTF-8");
    // The new port name must appear in the class source, so the edit reached the Java file as well
    // as the service model.
    assertTrue(source.contains("HelloSoapPort"), source);
    String webXml = new String(Files.readAllBytes(new File(dir, "public_html/WEB-INF/web.xml").toPath()), "UTF-8");
    // The url-pattern /HelloSoapPort shows that the web.xml mapping now uses the new port name
    // instead of the default one.
    assertTrue(webXml.contains("<url-pattern>/HelloSoapPort</url-pattern>"), webXml);
  }
}
