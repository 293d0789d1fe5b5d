package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.finish;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import host.Dialogs;

import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A web service from a WSDL, finished through the wizard's pages, ends in generated classes. */
class TopDownWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    Dialogs.setDriver(null);
  }

  @Test
  void wsdlBecomesAServiceImplementation() throws Exception
  {
    File wsdl = new File(dir, "Orders.wsdl");
    try (InputStream in = getClass().getResourceAsStream("/wizard/Orders.wsdl"))
    {
      Files.copy(in, wsdl.toPath());
    }
    javaEE5Project(dir, Collections.singletonList(wsdl));
    Dialogs.setDriver(d -> finish(wizard(d)));

    WSDLArtifactNode node = (WSDLArtifactNode) NodeFactory.findOrCreate(WSDLArtifactNode.class,
                                                                         URLFactory.newFileURL(wsdl.getPath()));
    new TopDownWizard().runWizard(node);

    File impl = new File(dir, "src/com/example/orders/OrdersImpl.java");
    assertTrue(impl.isFile(), "no " + impl);
    String source = new String(Files.readAllBytes(impl.toPath()), "UTF-8");
    assertTrue(source.contains("getOrder("), source);
    // The SEI's annotations carried over, one constructor (a second one would not compile).
    assertTrue(source.contains("@WebService(") && source.indexOf("OrdersImpl()") == source.lastIndexOf("OrdersImpl()"),
               source);
    assertTrue(new File(dir, "src/com/example/orders/GetOrderResponse.java").isFile());
  }
}
