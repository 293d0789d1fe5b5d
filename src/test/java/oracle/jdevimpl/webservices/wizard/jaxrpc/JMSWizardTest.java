/*
 * Drives the JMS web service wizard page by page through the WizardDriver helpers and fills its
 * Swing fields, which it finds by name through reflection. One test switches on the send
 * operation, leaves the connection factory empty and expects Next to be refused with the bundle's
 * message while the wizard stays on the send page. The other sets up a J2EE 1.4 project, fills the
 * send and receive pages with a factory and a queue each, presses Finish, and then checks the
 * saved model, the WSDL and the mapping file under WEB-INF. Each driver runs inside runWizard, so
 * it passes results back through arrays or the wizard's model.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.field;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.nextUntil;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import host.Dialogs;
import host.ExtensionHost;

import oracle.ide.wizard.FSMWizard;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JMS web service wizard driven through its pages with the calls of Next and Finish. */
class JMSWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    // The driver is static, so it is cleared after each test.
    Dialogs.setDriver(null);
  }

  /** Fills the naming page with a service name and package. */
  static void name(FSMWizard w, String service) throws Exception
  {
    // nextUntil fails the test if any page refuses Next before the naming state is reached, so
    // callers can count on being on that page.
    nextUntil(w, "JMS_NAMING_PANEL");
    ((JTextField) field(w.getCurrentTraversable(), "m_serviceName")).setText(service);
    ((JTextField) field(w.getCurrentTraversable(), "m_package")).setText("orders.jms");
  }

  /** A page refuses an empty required field: the send page's first check is the connection factory. */
  @Test
  void sendPageRefusesAnEmptyConnectionFactory() throws Exception
  {
    javaEE5Project(dir, Collections.<File>emptyList());
    // Both stay null unless the driver reaches them; a Next that is accepted leaves refusal null,
    // and assertNotNull then fails.
    final String[] refusal = { null };
    final String[] stayedAt = { null };
    Dialogs.setDriver(d -> {
      FSMWizard w = wizard(d);
      name(w, "OrdersJms");
      nextUntil(w, "JMS_SEND_PANEL");
      ((JCheckBox) field(w.getCurrentTraversable(), "m_hasSendOperation")).doClick();
      // next is called directly instead of through nextUntil, because that helper would fail the
      // test on the very refusal expected here; getLastError then holds the page's message.
      if (!w.next())
        refusal[0] = w.getLastError().getMessage();
      stayedAt[0] = w.getCurrentStateName();
      return false;
    });

    new JMSWizard().runWizard(false, false);

    assertNotNull(refusal[0], "the send page was left with no connection factory");
    // The expected text comes from the ModelArb bundle, not a literal, so the check follows the
    // bundle's wording.
    assertTrue(refusal[0].contains(ModelArb.getString(228)), refusal[0]);
    // The state name shows the refusal kept the wizard on the send page.
    assertEquals("JMS_SEND_PANEL", stayedAt[0]);
  }

  /**
   * Finish in a J2EE 1.4 project generates the WebLogic JAX-RPC service: the model keeps the send
   * and receive queues, and the tools write the WSDL and the mapping file with both operations.
   */
  @Test
  void finishWritesTheServiceWithItsSendAndReceiveOperations() throws Exception
  {
    // A 2.4 web.xml in the J2EE namespace makes this a J2EE 1.4 project, which is why
    // javaEE5Project is not used here.
    File webInf = new File(dir, "public_html/WEB-INF");
    webInf.mkdirs();
    Files.write(new File(webInf, "web.xml").toPath(),
                "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>".getBytes("UTF-8"));
    ExtensionHost.context(dir, Collections.<File>emptyList());
    Dialogs.setDriver(d -> {
      FSMWizard w = wizard(d);
      name(w, "OrdersJms");
      // Each row holds a page state, the checkbox that switches its operation on, and its queue;
      // for example, the second row ticks m_hasReceiveOperation on JMS_RECEIVE_PANEL and enters
      // jms/RepliesQueue. Both pages get the same factory.
      for (String[] op : new String[][] { { "JMS_SEND_PANEL", "m_hasSendOperation", "jms/OrdersQueue" },
                                          { "JMS_RECEIVE_PANEL", "m_hasReceiveOperation", "jms/RepliesQueue" } }) {
        nextUntil(w, op[0]);
        Object page = w.getCurrentTraversable();
        ((JCheckBox) field(page, op[1])).doClick();
        ((JComboBox) field(page, "m_connectionFactory")).getEditor().setItem("jms/OrdersFactory");
        ((JComboBox) field(page, "m_destination")).getEditor().setItem(op[2]);
      }
      nextUntil(w, "Finish");
      // The driver returns what finish returns.
      return w.finish();
    });

    JMSWizard wizard = new JMSWizard();
    wizard.runWizard(false, false);

    JMSWebService saved = wizard.getModel();
    // The receive queue from the second row must have reached the model, which shows the receive
    // page was saved.
    assertEquals("jms/RepliesQueue", saved.getDefaultPortType().getReceiveOperation().getDestination());
    assertTrue(new File(URI.create(saved.getModelLocation().toString())).isFile(), "no " + saved.getModelLocation());
    // The WSDL and the mapping file are named after the service name OrdersJms entered on the
    // naming page.
    String wsdl = new String(Files.readAllBytes(new File(webInf, "wsdl/OrdersJms.wsdl").toPath()), "UTF-8");
    assertTrue(wsdl.contains("<operation name=\"send\">") && wsdl.contains("<operation name=\"receive\">"), wsdl);
    String mapping = new String(Files.readAllBytes(new File(webInf, "OrdersJms-java-wsdl-mapping.xml").toPath()), "UTF-8");
    assertTrue(mapping.contains("<java-method-name>send</java-method-name>")
               && mapping.contains("<java-method-name>receive</java-method-name>"), mapping);
  }
}
