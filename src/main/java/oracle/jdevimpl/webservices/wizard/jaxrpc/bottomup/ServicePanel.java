/*
 * Wizard page that shows a hint label above a ServiceControls. On both entry and exit, it fetches
 * the JavaWebService stored in the context under WebService's class name and hands it to the
 * controls before delegating. This means the controls always work on whatever model the context
 * currently holds. No exit transition or help ID is supplied.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class ServicePanel extends JPanel implements Traversable
{
  private ServiceControls m_sdPanel = new ServiceControls();
  private JLabel m_hintText = new JLabel();

  public ServicePanel()
  {
    initUI();
  }

  public void onEntry(TraversableContext dataContext)
  {
    JavaWebService ws =
        (JavaWebService)dataContext.get(WebService.class.getName());
    // Must precede onEntry, because ServiceControls reads the model there to pick the platform and
    // generation option.
    m_sdPanel.setModel(ws);
    m_sdPanel.onEntry(dataContext);
  }

  public Component getComponent()
  {
    return this;
  }

  public void onExit(TraversableContext dataContext) throws TraversalException
  {
    JavaWebService ws =
        (JavaWebService)dataContext.get(WebService.class.getName());
    // Re-fetched rather than kept from entry, so the controls are written into the model the
    // context holds at exit time.
    m_sdPanel.setModel(ws);
    m_sdPanel.onExit(dataContext);
  }

  public Object getExitTransition()  { return null; }
  public String getHelpID() { return null; }

  private void initUI()
  {
    m_hintText.setText( "<HTML>"+
                        WebServicesArb.getString(614)+
                        "</HTML>");
    LayoutBuilder lb = new LayoutBuilder();
    // The hint spans 4 columns. The binding fields are appended below it after a vertical gap of
    // 15, and a filler takes the remaining height.
    lb.add(m_hintText,
          LayoutBuilder.ZERO_INSETS,
          4,
          false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    m_sdPanel.layoutBindingFieldsInside(lb);
    lb.addVFiller();
    lb.addToPanel(this);
  }
}
