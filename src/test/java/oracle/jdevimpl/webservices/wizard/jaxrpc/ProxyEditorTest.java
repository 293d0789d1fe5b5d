/*
 * Checks that changing a proxy's package in the proxy editor and pressing OK regenerates the proxy
 * in the new package. The test first makes a proxy from Orders.wsdl by running the proxy wizard
 * with a driver that presses Next while it is enabled and then Finish. It then opens the editor
 * with a second driver that selects the mapping page, types the new package and presses OK, and
 * afterwards looks for the generated files in the new package folder.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.field;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.finish;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JTextField;

import host.Dialogs;

import oracle.ide.net.URLFactory;
import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The proxy editor changes the proxy's package on its mapping page; OK regenerates the proxy there. */
class ProxyEditorTest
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
  void newPackageRegeneratesTheProxy() throws Exception
  {
    File wsdl = new File(dir, "Orders.wsdl");
    try (InputStream in = getClass().getResourceAsStream("/wizard/Orders.wsdl"))
    {
      Files.copy(in, wsdl.toPath());
    }
    javaEE5Project(dir, Collections.singletonList(wsdl));
    // finish presses Next for as long as it is enabled and then Finish, so the proxy is built with
    // the wizard's default answers.
    Dialogs.setDriver(d -> finish(wizard(d)));
    ProxyWizard pw = new ProxyWizard(false, true);
    // The model is set before runWizard so the wizard starts from this WSDL.
    pw.setModel(new WebServiceProxy(URLFactory.newFileURL(wsdl.getPath()), null, null));
    pw.runWizard();
    // The model read after the wizard is the generated proxy that the editor changes below.
    WebServiceProxy proxy = pw.getModel();

    Dialogs.setDriver(d -> {
      TDialogLauncher editor = (TDialogLauncher) d;
      MDDPanel pages = (MDDPanel) editor.getTraversable();
      // The mapping options page is named like the wizard's mapping page.
      assertTrue(pages.selectNavigable(new String[] { WebServicesArb.getString(794) }));
      ((JTextField) field(pages.getCurrentTraversable(), "m_packageName")).setText("orders.client");
      return editor.ok();
    });
    assertTrue(ProxyEditor.showDialog(null, proxy, null));

    assertFalse(proxy.isBeingEdited(), "the edit was not saved");
    // The package orders.client maps to src/orders/client under the project folder, where the
    // regenerated .proxy file and client class must now be.
    File pkg = new File(dir, "src/orders/client");
    assertTrue(new File(pkg, "OrdersServiceProxy.proxy").isFile(), "no proxy in " + pkg);
    assertTrue(new File(pkg, "OrdersPortClient.java").isFile());
  }
}
