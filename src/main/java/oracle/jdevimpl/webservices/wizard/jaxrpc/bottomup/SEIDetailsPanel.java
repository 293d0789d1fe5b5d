/*
 * Wizard page that shows a hint label above a set of SEIControls and binds those controls to the
 * web service model carried in the traversal context. onEntry reads the JavaWebService, picks the
 * hint text, hands the default port type to the controls and sets button state. onExit writes the
 * model back and then lets the controls save their values.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * The JAX-RPC bottom up wizard page used to get Service endpoint interface details.
 *
 */
public class SEIDetailsPanel
  extends JPanel
  implements Traversable
{
  public static final String NAME = "SEI_DETAILS_BOTTOM_UP_PANEL";

  public SEIDetailsPanel()
  {
    super();
    initUI();
  }
  
  /**
   * See TraversalContext
   */
  public void onEntry(TraversableContext ctx) 
  {
    // The context must hold a JavaWebService under this key, or the cast fails.
    m_model = (JavaWebService)ctx.get(WebService.class.getName());
    m_wizardCallbacks = ctx.getWizardCallbacks();
    // Models that are not new replace the hint text that initUI set.
    if (!m_model.isNewModel()) 
      m_hintText.setText("<HTML>" + WebServicesArb.getString(518) + "</HTML>");
    
    // The model is set before the controls' onEntry runs, so they read the current default port
    // type.
    m_seiPanel.setModel(m_model.getDefaultPortType());
    m_seiPanel.onEntry(ctx);
    // With no callbacks, button states are left as they are.
    if(m_wizardCallbacks!=null)
    {
      // The third flag is TRUE only when FAST_CREATE is in the context and no service interface
      // JOT exists yet; in every other case it is FALSE.
      if(ctx.contains("FAST_CREATE")&& m_model.getDefaultPortType().getServiceInterfaceJOT()==null)
        m_wizardCallbacks.wizardEnableButtons(null,null,Boolean.TRUE);
      else
        m_wizardCallbacks.wizardEnableButtons(null,null,Boolean.FALSE);               
    }
  }

  /**
   * See Traversable
   * @return me
   */
  public java.awt.Component getComponent() 
  {
    return this;
  }

  /**
   * See Traversable
   */
  public void onExit(TraversableContext ctx) 
    throws TraversalException
  {
    // The model is stored before the controls exit, so later pages find it under the same key.
    ctx.put(WebService.class.getName(), m_model);
    m_seiPanel.onExit(ctx);
  }

  /**
   * See Traversable
   */
  public Object getExitTransition() 
  {
    return null;
  }
  
  public String getHelpID()
  { 
    return "f1_wscreatejavawizardservendinterface_html"; // NOTRANS
  }
  
  private void initUI()
  {
    m_hintText.setText("<HTML>" + WebServicesArb.getString(517) + "</HTML>");
    
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
    lb.nl();
        
    lb.addVGap(15);
    lb.nl();

    // The SEI controls add their rows to this same builder, between the gap and the filler.
    m_seiPanel.layoutInside(lb);

    lb.addVFiller();
    
    lb.addToPanel(this);
  }
  
  public void layoutCallback(LayoutBuilder lb, int cols)
  {
    lb.addVGap(15);
    lb.nl();
  }
  
  private void enableNextButton(Document doc)
  {
  }
    
  // -- Member variables ------------------------------------------------------------------------
  private JLabel m_hintText = new JLabel();
  private JavaWebService m_model;
  private WizardCallbacks m_wizardCallbacks;
  
  /**
   * Laid out once in initUI and rebound to the model on each entry.
   */
  private SEIControls m_seiPanel = new SEIControls();

} // SEIDetailsPanel
