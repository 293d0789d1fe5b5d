package oracle.jdevimpl.webservices.wizard.jaxrpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import host.Dialogs;
import host.ExtensionHost;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.wizard.FSMWizard;
import oracle.jdeveloper.webservices.model.res.ModelArb;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J5: the JMS web service wizard driven through its pages with the calls of Next and Finish. */
class JMSWizardTest
{
  @TempDir
  File dir;

  @AfterEach
  void noDriver()
  {
    Dialogs.setDriver(null);
  }

  static Object field(Object o, String name) throws Exception
  {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
    {
      try
      {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      }
      catch (NoSuchFieldException e)
      {
        // look in the superclass
      }
    }
    throw new NoSuchFieldException(name);
  }

  /** Presses Next until the wizard shows the state; fails where a page refuses. */
  static void nextUntil(FSMWizard w, String state)
  {
    while (!state.equals(w.getCurrentStateName()))
      assertTrue(w.next(), "refused at " + w.getCurrentStateName() + ": " +
                 (w.getLastError() == null ? null : w.getLastError().getMessage()));
  }

  static FSMWizard wizard(Object dialog)
  {
    return (FSMWizard) ((WizardDialog) dialog).getWizard();
  }

  /** Fills the naming page with a service name and package. */
  static void name(FSMWizard w, String service) throws Exception
  {
    nextUntil(w, "JMS_NAMING_PANEL");
    ((JTextField) field(w.getCurrentTraversable(), "m_serviceName")).setText(service);
    ((JTextField) field(w.getCurrentTraversable(), "m_package")).setText("orders.jms");
  }

  @Test
  void sendPageRefusesAnEmptyConnectionFactory() throws Exception
  {
    ExtensionHost.context(dir, Collections.<File>emptyList());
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
}
