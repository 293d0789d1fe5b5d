package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static oracle.jdevimpl.webservices.wizard.WizardDriver.field;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.javaEE5Project;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.nextUntil;
import static oracle.jdevimpl.webservices.wizard.WizardDriver.wizard;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
    Dialogs.setDriver(null);
  }

  /** Fills the naming page with a service name and package. */
  static void name(FSMWizard w, String service) throws Exception
  {
    nextUntil(w, "JMS_NAMING_PANEL");
    ((JTextField) field(w.getCurrentTraversable(), "m_serviceName")).setText(service);
    ((JTextField) field(w.getCurrentTraversable(), "m_package")).setText("orders.jms");
  }

  /** A page refuses an empty required field: the send page's first check is the connection factory. */
  @Test
  void sendPageRefusesAnEmptyConnectionFactory() throws Exception
  {
    javaEE5Project(dir, Collections.<File>emptyList());
    final String[] refusal = { null };
    final String[] stayedAt = { null };
    Dialogs.setDriver(d -> {
      FSMWizard w = wizard(d);
      name(w, "OrdersJms");
      nextUntil(w, "JMS_SEND_PANEL");
      ((JCheckBox) field(w.getCurrentTraversable(), "m_hasSendOperation")).doClick();
      if (!w.next())
        refusal[0] = w.getLastError().getMessage();
      stayedAt[0] = w.getCurrentStateName();
      return false;
    });

    new JMSWizard().runWizard(false, false);

    assertNotNull(refusal[0], "the send page was left with no connection factory");
    assertTrue(refusal[0].contains(ModelArb.getString(228)), refusal[0]);
    assertEquals("JMS_SEND_PANEL", stayedAt[0]);
  }

  /** Finish generates the service: the model is saved and the WSDL describes its send operation. */
  @Test
  void finishSavesTheServiceWithItsSendOperation() throws Exception
  {
    javaEE5Project(dir, Collections.<File>emptyList());
    Dialogs.setDriver(d -> {
      FSMWizard w = wizard(d);
      name(w, "OrdersJms");
      nextUntil(w, "JMS_SEND_PANEL");
      Object send = w.getCurrentTraversable();
      ((JCheckBox) field(send, "m_hasSendOperation")).doClick();
      ((JComboBox) field(send, "m_connectionFactory")).getEditor().setItem("jms/OrdersFactory");
      ((JComboBox) field(send, "m_destination")).getEditor().setItem("jms/OrdersQueue");
      nextUntil(w, "Finish");
      return w.finish();
    });

    JMSWizard wizard = new JMSWizard();
    wizard.runWizard(false, false);

    JMSWebService saved = wizard.getModel();
    assertFalse(saved.isBeingEdited());
    assertEquals("OrdersJms", saved.getURI().toString());
    assertEquals("jms/OrdersQueue", saved.getDefaultPortType().getSendOperation().getDestination());
    assertTrue(new File(URI.create(saved.getModelLocation().toString())).isFile(), "no " + saved.getModelLocation());
    File wsdl = new File(dir, "public_html/WEB-INF/wsdl/OrdersJms.wsdl");
    assertTrue(new String(Files.readAllBytes(wsdl.toPath()), "UTF-8").contains("<operation name=\"send\">"), wsdl.getPath());
  }
}
