/*
 * Runs one wizard page that edits the class loader and class path of the first WSIF Java port
 * found for a Java port type. onEntry resolves the port type (falling back to the service's
 * default one), loads the port and copies its stored values into the fields as they are, with no
 * generated defaults. When no port exists it disables the inputs instead. onExit writes the
 * trimmed values back, storing null for empty ones, flags WSDL_CHANGES_REQUIRED when either value
 * changed, and validates both unless the wizard moves backward. getExitTransition chooses the next
 * page from the service's J2EE generation option, using state that onEntry must have set.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.controls.URLPathField;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSIFJavaPort;
import oracle.jdevimpl.webservices.WebServicesArb;

public class JavaWSIFPanel
  extends JPanel
  implements Traversable
{
  public static final String NAME = "WSIF_JAVA_BINDING_PANEL";

  private JTextField      m_classLoader           = new JTextField();
  private JButton         m_browseClassLoaders    = new JButton();
  private JLabel          m_classLoaderLabel      = new JLabel();
  private URLPathField    m_classPath             = new URLPathField();
  private JButton         m_editClassPath         = new JButton();
  private JLabel          m_classPathLabel        = new JLabel();

  /**
   * After the first onEntry on a propagated panel this holds the service's default port type and
   * is reused on later entries.
   */
  private JavaPortType    m_portType;     // null for propagated port types
  /**
   * First WSIF Java port of m_portType, or null; null disables the page and makes onExit do
   * nothing.
   */
  private WSIFJavaPort    m_model;
  private WizardCallbacks m_callbacks;
  /**
   * Read by getExitTransition only when no port exists.
   */
  private WebService      m_service;

  //----------------------------------------------------------------------------
  public JavaWSIFPanel(JavaPortType portType)
  {
    m_portType = portType;
    initUI();
  }

  //----------------------------------------------------------------------------
  public void onEntry(TraversableContext dataContext)
  {
    m_callbacks = dataContext.getWizardCallbacks();

    // use the service's default port type
    JavaWebService service = (JavaWebService)dataContext.get(WebService.class.getName());
    m_service = service;
    if (m_portType == null)
      m_portType = service.getDefaultPortType();

    // Only the first WSIF port of the port type is edited.
    List ports = WSIFPort.getWSIFPortsFor(m_portType);
    if (ports.size() > 0)
      m_model = (WSIFJavaPort)ports.get(0);
    else
      m_model = null;

    boolean portExists = m_model != null;
    m_browseClassLoaders.setEnabled(portExists);
    m_classLoader.setEnabled(portExists);
    m_classLoaderLabel.setEnabled(portExists);
    m_classPath.setEnabled(portExists);
    m_classPathLabel.setEnabled(portExists);

    WizardCallbacks wc = dataContext.getWizardCallbacks();
    // Focus moves to the class loader field only when a port exists; a null stored class loader
    // clears that text field.
    if (portExists)
    {
      m_classLoader.setText(m_model.getClassLoader());
      m_classPath.setText(m_model.getClassPath());
      if (wc != null)
        wc.wizardSetInitialFocus(m_classLoader);
    }

    if (wc != null)
      wc.wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);
  }

  //----------------------------------------------------------------------------
  public Component getComponent()
  {
    return this;
  }

  //----------------------------------------------------------------------------
  public void onExit(TraversableContext dataContext) throws TraversalException
  {
    if (m_model != null)
    {
      boolean wsdlChanges = false;

      String classLoader = m_classLoader.getText().trim();
      // The stored value is compared before the setter overwrites it; an empty field stores null.
      wsdlChanges = ModelUtil.areDifferent(m_model.getClassLoader(), classLoader);
      if (classLoader.length() > 0)
        m_model.setClassLoader(classLoader);
      else
        m_model.setClassLoader(null);

      String classPath = m_classPath.getText().trim();
      wsdlChanges = wsdlChanges || ModelUtil.areDifferent(m_model.getClassPath(), classPath);
      if (classPath.length() > 0)
        m_model.setClassPath(classPath);
      else
        m_model.setClassPath(null);

      // Only ever set to TRUE here, so an unchanged visit leaves an earlier flag as it was.
      if (wsdlChanges)
        dataContext.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);

      // With direction BACKWARD_TRAVERSAL the values are saved and the flag is set, but validation is skipped.
      if ((dataContext.getWizardCallbacks() != null) && (dataContext.getDirection() == TraversableContext.BACKWARD_TRAVERSAL))
        return;  // don't validate

      try
      {
        // Only the two properties this page edits are validated; a failure becomes a
        // TraversalException carrying the model's message.
        m_model.validate(
          new String[]{
            "PO_WSIF_CLASSLOADER",
            "PO_WSIF_CLASSPATH"
          },
          false);
      }
      catch (WebServiceException ex)
      {
        throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
      }
    }
  }

  //----------------------------------------------------------------------------
  public Object getExitTransition()
  {
    // With no port the service from onEntry supplies the generation option; J2EE leads to
    // MAPPING_OPTIONS_BOTTOM_UP_PANEL, otherwise DEPENDENT_VALUE_TYPES_PANEL.
    boolean j2ee = (m_model != null)
      ? m_model.getOwningService().getGenerationOption().isJ2EE()
      : m_service.getGenerationOption().isJ2EE();
    if (j2ee)
    {
      m_callbacks.wizardUpdateExpectedTransition("MAPPING_OPTIONS_BOTTOM_UP_PANEL");
      return "MAPPING_OPTIONS_BOTTOM_UP_PANEL";
    }
    else
    {
      m_callbacks.wizardUpdateExpectedTransition("DEPENDENT_VALUE_TYPES_PANEL");
      return "DEPENDENT_VALUE_TYPES_PANEL";
    }
  }

  //----------------------------------------------------------------------------
  public String getHelpID()
  {
    // Help topic shown for this page.
    return "f1_wscreate14javawizard5a_html";
  }

  //----------------------------------------------------------------------------
  private void initUI()
  {
    ResourceUtils.resLabel(m_classLoaderLabel, m_classLoader, WebServicesArb.getString(724));
    ResourceUtils.resButton(m_browseClassLoaders, WebServicesArb.getString(819));
    ResourceUtils.resLabel(m_classPathLabel, m_classPath, WebServicesArb.getString(725));
    ResourceUtils.resButton(m_editClassPath, WebServicesArb.getString(726));

    JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(723) + "</html>");

    LayoutBuilder lb = new LayoutBuilder();

    // Both field rows follow the same pattern of label, field, 12-pixel gap and button, under a
    // hint spanning four columns.
    lb.add(hintText, LayoutBuilder.ZERO_INSETS, 4, false, true); lb.nl();
    lb.addVGap(15);   lb.nl();
    lb.add(m_classLoaderLabel, LayoutBuilder.LABEL_INSETS, 1, false, false,
           GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(m_classLoader, LayoutBuilder.CONTROL_INSETS, 1, false, true,
           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL); lb.addHGap(12);
    lb.add(m_browseClassLoaders, LayoutBuilder.CONTROL_INSETS, 1, false, false); lb.nl();
    lb.add(m_classPathLabel, LayoutBuilder.LABEL_INSETS, 1, false, false,
           GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(m_classPath, LayoutBuilder.CONTROL_INSETS, 1, false, true,
           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL); lb.addHGap(12);
    lb.add(m_editClassPath, LayoutBuilder.CONTROL_INSETS, 1, false, false); lb.nl();
    lb.addVFiller();

    lb.addToPanel(this);

    // Offers only public classes of the owning service's target project; the first chosen name
    // replaces the class loader text, and a cancelled or empty choice changes nothing.
    m_browseClassLoaders.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        String[] names = ClassPackageBrowserV2.browseClassOrPackage(
              m_browseClassLoaders,
              m_model.getOwningService().getTargetProject(),
              2,
              false,
              new ClassPackageBrowserFilterV2()
              {
                public boolean acceptPackage(String pkg)
                {
                  return true;
                }

                public boolean acceptClass(JavaClass cls)
                {
                  return Modifier.isPublic(cls.getModifiers());
                }
              });

        if ((names != null) && (names.length > 0))
          m_classLoader.setText(names[0]);
      }
    });

    // The edit button is handled by the path field itself, which is also told which button belongs
    // to it and what title its editor uses.
    m_editClassPath.addActionListener(m_classPath);
    m_classPath.setButtonAssociation(m_editClassPath, true);
    m_classPath.setEditTitle(WebServicesArb.getString(727));
  }
}
