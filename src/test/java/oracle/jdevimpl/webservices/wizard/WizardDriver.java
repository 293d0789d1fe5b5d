package oracle.jdevimpl.webservices.wizard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import host.ExtensionHost;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.wizard.FSMWizard;

/** Test help: answers a wizard the way a user does, through the calls of its Next and Finish buttons. */
public final class WizardDriver
{
  private WizardDriver() {}

  public static FSMWizard wizard(Object dialog)
  {
    return (FSMWizard) ((WizardDialog) dialog).getWizard();
  }

  /** Waits until the page's background work has enabled Next or Finish (as a user waits). */
  public static void settle(FSMWizard w) throws Exception
  {
    for (int i = 0; i < 300 && !(w.canAdvance() || w.canFinish()); i++)
    {
      EventQueue.invokeAndWait(() -> { });
      Thread.sleep(100);
    }
    EventQueue.invokeAndWait(() -> { });
  }

  /** Presses Next until the wizard shows the state; fails where a page refuses. */
  public static void nextUntil(FSMWizard w, String state) throws Exception
  {
    settle(w);
    while (!state.equals(w.getCurrentStateName()))
    {
      assertTrue(w.next(), "refused at " + w.getCurrentStateName() + ": " +
                 (w.getLastError() == null ? null : w.getLastError().getMessage()));
      settle(w);
    }
  }

  /** Presses Next while it is enabled, then Finish. */
  public static boolean finish(FSMWizard w) throws Exception
  {
    settle(w);
    while (w.canAdvance())
    {
      assertTrue(w.next(), "refused at " + w.getCurrentStateName() + ": " +
                 (w.getLastError() == null ? null : w.getLastError().getMessage()));
      settle(w);
    }
    return w.finish();
  }

  public static Object field(Object o, String name) throws Exception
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

  /** Opens the folder as the active project, with a Java EE 5 web.xml (a 1.5 service platform). */
  public static void javaEE5Project(File dir, List<File> open) throws Exception
  {
    File webInf = new File(dir, "public_html/WEB-INF");
    webInf.mkdirs();
    Files.write(new File(webInf, "web.xml").toPath(), ("<web-app xmlns='http://java.sun.com/xml/ns/javaee'" +
      " xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' version='2.5' xsi:schemaLocation=" +
      "'http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd'/>").getBytes("UTF-8"));
    ExtensionHost.context(dir, open);
  }
}
