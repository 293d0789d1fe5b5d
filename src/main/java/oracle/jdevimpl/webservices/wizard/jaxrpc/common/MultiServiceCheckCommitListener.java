/*
 * Commit-time check for a WSDL that defines several services while none has been chosen. The WSDL
 * model and the selected service URI are read from the traversable context. When a choice is still
 * needed, the panel class named in the constructor is loaded by reflection, and its static
 * invokeAsDialog(Namespace) is called with the context. commit, rollback and cancel do nothing.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.lang.reflect.Method;

import javax.wsdl.Definition;

import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class MultiServiceCheckCommitListener implements CommitListener
{

  /**
   * Fully qualified class name; the class must declare a public static invokeAsDialog method
   * taking a Namespace.
   */
  private String m_panelClassName;

  public MultiServiceCheckCommitListener(String panelName)
  {
    m_panelClassName = panelName;
  }


  /**
   * When the WSDL defines more than one service and none has been selected
   * yet, shows the configured panel as a dialog so the user can pick one.
   *
   * @param event The commit event to check.
   */
  public void checkCommit(ApplyEvent event)
  {
    Object source = event.getSource();
    if (source instanceof TraversableContext)
    {
      TraversableContext ctx = (TraversableContext) source;
      Definition wsdlModel = (Definition) ctx.get("WSDL_MODEL");
      Object svcURI = ctx.get("SELECTED_SERVICE_URI");
      // For example, two services with a null URI opens the dialog, while a single service or an
      // existing selection does nothing.
      if (wsdlModel != null && wsdlModel.getServices().size() > 1 && svcURI == null)
      {
        // The context is the only argument, so it must be a Namespace or the reflective call
        // fails.
        Object params[] = new Object[]
          {ctx};

        Object ret;
        try
        {

          Class<?> clazz= Class.forName(m_panelClassName);

          Method invokeMethod = clazz.getMethod("invokeAsDialog", new Class[]
            {Namespace.class});

          // The receiver is null because invokeAsDialog is looked up as a static method.
          ret = invokeMethod.invoke(null, params);
          // Only an explicit Boolean false result shows the information message; null or any other
          // result is ignored.
          if (ret != null && ret instanceof Boolean && ((Boolean) ret).booleanValue() == false)
          {
            MessageDialog.information(SwingUtils.getToplevelWindow(), WebServicesArb.getString(866), WebServicesArb.getString(865), null);
          }

        } catch (Exception e)
        {
          // Any failure, from loading the class to an exception inside the dialog, is only
          // printed, and the commit is not vetoed.
          e.printStackTrace();
        }


      }
    }

  }

  public void commit(ApplyEvent event)
  {
  }

  public void rollback(ApplyEvent event)
  {
  }

  public void cancel(ApplyEvent event)
  {
  }
}
