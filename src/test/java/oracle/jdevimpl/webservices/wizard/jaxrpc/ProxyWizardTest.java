package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.finish;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import host.Dialogs;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A client (proxy) from a WSDL, finished through the wizard's pages, ends in a saved proxy. */
class ProxyWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    Dialogs.setDriver(null);
  }

  @Test
  void wsdlBecomesASavedProxyWithItsClient() throws Exception
  {
    File wsdl = new File(dir, "Orders.wsdl");
    try (InputStream in = getClass().getResourceAsStream("/wizard/Orders.wsdl"))
    {
      Files.copy(in, wsdl.toPath());
    }
    javaEE5Project(dir, Collections.singletonList(wsdl));
    Dialogs.setDriver(d -> finish(wizard(d)));

    // The calls the "generate proxy" action makes for a WSDL node (fast create skips the welcome page).
    ProxyWizard pw = new ProxyWizard(false, true);
    pw.setModel(new WebServiceProxy(URLFactory.newFileURL(wsdl.getPath()), null, null));
    pw.runWizard();

    assertFalse(pw.getModel().isBeingEdited(), "the proxy was not saved");
    File pkg = new File(dir, "src/com/example/orders");
    assertTrue(new File(pkg, "OrdersServiceProxy.proxy").isFile(), "no saved proxy in " + pkg);
    String client = new String(Files.readAllBytes(new File(pkg, "OrdersPortClient.java").toPath()), "UTF-8");
    assertTrue(client.contains("OrdersService"), client);
  }
}
