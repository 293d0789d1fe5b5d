package oracle.jdevimpl.webservices.wizard.jaxrpc.jms;

import java.awt.Component;

import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Page naming the JMS web service: its name and the Java package of the generated bean.
 * The model is the JMSWebService stored under the WebService key.
 */
public class JMSNamingPanel extends javax.swing.JPanel
  implements Traversable
{
  public static final String NAME = "JMS_NAMING_PANEL";

  private JLabel m_serviceNameLabel = new JLabel();

  private JTextField m_serviceName = new JTextField();

  private JLabel m_packageLabel = new JLabel();

  private JTextField m_package = new JTextField();

  private JMSWebService m_model;

  public JMSNamingPanel()
  {
    initUI();
  }

  public void onEntry(TraversableContext ctx)
  {
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    // A new service has no URI yet, which shows as an empty name.
    m_serviceName.setText(m_model.getURI() == null ? "" : m_model.getURI().toString());
    m_package.setText(m_model.getPackage());
    // The platform chosen on an earlier page is the model's target platform.
    PlatformUtils.Platform platform = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
    if (platform != null) {
      m_model.setTargetPlatform(platform);
    }
    WizardCallbacks wc = ctx.getWizardCallbacks();
    if (wc != null) {
      wc.wizardSetInitialFocus(m_serviceName);
    }
  }

  public Component getComponent()
  {
    return this;
  }

  /**
   * Writes the name and package into the model. Unless the traversal direction is BACKWARD_TRAVERSAL the model's
   * validator then checks both, and a failure keeps the user on this page. A name that is empty or
   * not a URI is refused with the model's message for an illegal name.
   */
  public void onExit(TraversableContext ctx)
    throws TraversalException
  {
    m_model = (JMSWebService)ctx.get(WebService.class.getName());
    boolean validate = ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL;
    boolean wsdlChange = false;
    String name = m_serviceName.getText().trim();
    try {
      URI uri = new URI(name);
      wsdlChange = m_model.getURI() == null || !m_model.getURI().equals(uri);
      m_model.setURI(uri);
    }
    catch (URISyntaxException | IllegalArgumentException ex) {
      if (validate) {
        throw new TraversalException(ModelArb.getString(30), WebServicesArb.getString(511));
      }
    }
    m_model.setPackage(m_package.getText().trim());
    if (wsdlChange) {
      ctx.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
    }
    if (validate) {
      try {
        m_model.validate(new String[] { "WS_URI", JMSWebService.PACKAGE }, false);
      }
      catch (Exception ex) {
        throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
      }
    }
  }

  public Object getExitTransition()
  {
    return null;
  }

  public String getHelpID()
  {
    return "f1_wscreate14jmswizard2_html";
  }

  private void initUI()
  {
    ResourceUtils.resLabel(m_serviceNameLabel, m_serviceName, WebServicesArb.getString(383));
    ResourceUtils.resLabel(m_packageLabel, m_package, WebServicesArb.getString(384));

    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_serviceNameLabel, LayoutBuilder.LABEL_INSETS, 2, false, true);
    lb.nl();
    lb.add(m_serviceName, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    lb.add(m_packageLabel, LayoutBuilder.LABEL_INSETS, 2, false, true);
    lb.nl();
    lb.add(m_package, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();
    lb.addVFiller();
    lb.addToPanel(this);
  }
}
