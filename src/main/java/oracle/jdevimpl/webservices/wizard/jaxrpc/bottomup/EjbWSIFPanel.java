/*
 * Runs one wizard page that edits the EJB binding of a WSIF port: the initial context factory, the
 * JNDI provider URL and the JNDI name of the first WSIF port found for an EJB port type. onEntry
 * resolves the port type (falling back to the service's default one) and loads the port. It then
 * fills the fields with the stored values, or with generated defaults, or disables the inputs when
 * no port exists. onExit writes the trimmed values back, storing null for empty ones, and flags
 * WSDL_CHANGES_REQUIRED when any value changed. It validates unless the wizard is moving backward,
 * and getExitTransition picks the next page from the service's J2EE generation option. onExit,
 * getExitTransition and the browse button all depend on state that onEntry sets, so onEntry must
 * run first.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Ide;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.adrs.AdrsException;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsWorkspaceBinding;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.webservices.LocalhostConstants;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJBPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSIFEJBPort;
import oracle.jdevimpl.webservices.WebServicesArb;

public class EjbWSIFPanel
  extends JPanel
  implements Traversable
{
  public static final String NAME                 = "WSIF_EJB_BINDING_PANEL";

  /**
   * Choices offered in the editable factory combo; onEntry shows element 0 when the port stores no
   * factory.
   */
  public static final String [] CTXT_FACTORY_NAMES = {"oracle.j2ee.rmi.RMIInitialContextFactory",
                                                     "oracle.j2ee.rmi.ApplicationClientInitialContextFactory",
                                                     "org.jnp.interfaces.NamingContextFactory",
                                                     "weblogic.jndi.WLInitialContextFactory",
                                                     "com.ibm.websphere.naming.WsnInitialContextFactory"};

  public static final String JNDI_NAME            = "jndi_name_to_be_created";

  private JComboBox              m_initialContextFactory       = new JComboBox();
  private JButton                m_browseContextFactories      = new JButton();
  private JLabel                 m_initialContextFactoryLabel  = new JLabel();

  private JTextField             m_jndiProviderURL             = new JTextField();
  private JLabel                 m_jndiProviderURLLabel        = new JLabel();

  private JTextField             m_jndiName                    = new JTextField();
  private JLabel                 m_jndiNameLabel               = new JLabel();

  /**
   * The first onEntry on a propagated panel replaces null with the service's default port type, so
   * later entries reuse that port type instead of asking the service again.
   */
  private EJBPortType            m_portType;     // null for propagated port types
  /**
   * First WSIF port of m_portType, or null when it has none; null disables the page, turns onExit
   * into a no-op and makes getExitTransition read m_service instead.
   */
  private WSIFEJBPort            m_model;
  /**
   * Set on each onEntry; getExitTransition uses it to report the page it is about to return.
   */
  private WizardCallbacks        m_callbacks;
  private JavaWebService         m_service;

  //----------------------------------------------------------------------------
  public EjbWSIFPanel(EJBPortType portType)
  {
    m_portType = portType;
    initUI();
  }

  //----------------------------------------------------------------------------
  public void onEntry(TraversableContext dataContext)
  {
    m_callbacks = dataContext.getWizardCallbacks();

    JavaWebService service = (JavaWebService)dataContext.get(WebService.class.getName());
    m_service = service;

    WizardCallbacks wc = dataContext.getWizardCallbacks();
    if (wc != null)
    {
      wc.wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);
      wc.wizardSetInitialFocus(m_initialContextFactory);
    }

    // use the service's default port type for propagated port types (null)
    if (m_portType == null)
      m_portType = (EJBPortType)service.getDefaultPortType();

    // Only the first WSIF port of the port type is edited; any further ports are ignored by this
    // page.
    List ports = WSIFPort.getWSIFPortsFor(m_portType);
    if (ports.size() > 0)
      m_model = (WSIFEJBPort)ports.get(0);
    else
      m_model = null;

    // Without a port there is nothing to edit, so the inputs and their labels are disabled and the
    // method returns before filling them.
    boolean portExists = m_model != null;
    m_browseContextFactories.setEnabled(portExists);
    m_initialContextFactory.setEnabled(portExists);
    m_initialContextFactoryLabel.setEnabled(portExists);
    m_jndiName.setEnabled(portExists);
    m_jndiNameLabel.setEnabled(portExists);
    m_jndiProviderURL.setEnabled(portExists);
    m_jndiProviderURLLabel.setEnabled(portExists);

    if (!portExists)
      return;

    String ctxFactory = m_model.getInitialContextFactory();
    String jndiName = m_model.getJNDIName();
    String providerUrl = m_model.getJNDIProviderURL();
 
    // Blank stored values are replaced by defaults only in the fields; the model receives them
    // when onExit writes the fields back.
    if (ctxFactory == null || ctxFactory.length() <= 0)
      ctxFactory = CTXT_FACTORY_NAMES[0];

    if (jndiName == null || jndiName.length() <= 0)
      jndiName = makeJndiName();

    if (providerUrl == null || providerUrl.length() <= 0)
      providerUrl = makeJndiProviderUrl();

    // Editable so a factory class outside the list can be typed; in an editable Swing combo,
    // setSelectedItem also shows a value that is not in the model.
    m_initialContextFactory.setEditable(true);
    m_initialContextFactory.setModel(new DefaultComboBoxModel(CTXT_FACTORY_NAMES));
    m_initialContextFactory.setSelectedItem(ctxFactory);
    m_jndiName.setText(jndiName);
    m_jndiProviderURL.setText(providerUrl);
    if (dataContext.getWizardCallbacks() != null)
      dataContext.getWizardCallbacks().wizardSetInitialFocus(m_initialContextFactory);
  }

  //----------------------------------------------------------------------------
  public Component getComponent()
  {
    return this;
  }

  //----------------------------------------------------------------------------
  public void onExit(TraversableContext dataContext) throws TraversalException
  {
    // When onEntry found no port, nothing is stored, flagged or validated.
    if (m_model != null)
    {
      boolean wsdlChanges = false;

      // use the combo editor, not the model's selected item, because it will not have commited the value at this point
      String newInitialContextFactory = ((String)m_initialContextFactory.getEditor().getItem()).trim();
      // Every comparison reads the stored value before the matching setter overwrites it, so each
      // compare must stay ahead of its set or the change would go unnoticed.
      wsdlChanges = ModelUtil.areDifferent(m_model.getInitialContextFactory(), newInitialContextFactory);

      String newJndiProviderURL = m_jndiProviderURL.getText().trim();
      wsdlChanges = wsdlChanges || ModelUtil.areDifferent(m_model.getJNDIProviderURL(), newJndiProviderURL);

      // A blank URL skips the syntax check and clears the stored URL to null.
      if (newJndiProviderURL.length() > 0)
      {
        try
        {
          // A malformed URL aborts the exit before the URL or the context factory is stored.
          URI.create(newJndiProviderURL);
        }
        catch (IllegalArgumentException ex)
        {
          throw new TraversalException(WebServicesArb.getString(732));
        }

        m_model.setJNDIProviderURL(newJndiProviderURL);
      }
      else
      {
        m_model.setJNDIProviderURL(null);
      }

      // An empty factory is stored as null rather than as an empty string, like the URL and JNDI
      // name.
      if (newInitialContextFactory.length() > 0)
        m_model.setInitialContextFactory(newInitialContextFactory);
      else
        m_model.setInitialContextFactory(null);

      String newJndiName = m_jndiName.getText().trim();
      wsdlChanges = wsdlChanges || ModelUtil.areDifferent(m_model.getJNDIName(), newJndiName);

      if (newJndiName.length() > 0)
        m_model.setJNDIName(newJndiName);
      else
        m_model.setJNDIName(null);

      // The flag is only ever set to TRUE here, never cleared, so a TRUE left by another page
      // survives an unchanged visit.
      if (wsdlChanges)
        dataContext.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);

      // When the wizard reports direction BACKWARD_TRAVERSAL, the edited values are already stored in the model and
      // the WSDL flag is already set, but validation is skipped, so the page can be left with
      // invalid values.
      if ((dataContext.getWizardCallbacks() != null) && (dataContext.getDirection() == TraversableContext.BACKWARD_TRAVERSAL))
        return;  // don't validate

      try
      {
        // Only the three properties this page edits are validated; the model's message becomes a
        // TraversalException, which aborts leaving the page.
        m_model.validate(
          new String[]{
            "PO_WSIF_INITIAL_CTX_FAC",
            "PO_WSIF_JNDI_NAME",
            "PO_WSIF_JNDI_PROVIDER"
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
    // With no port the service captured in onEntry supplies the generation option; for example a
    // J2EE service leads to MAPPING_OPTIONS_BOTTOM_UP_PANEL, otherwise
    // DEPENDENT_VALUE_TYPES_PANEL.
    boolean j2ee = (m_model != null) ? m_model.getOwningService().getGenerationOption().isJ2EE()
                                     : m_service.getGenerationOption().isJ2EE();
    if (j2ee)
    {
      // The same name is reported through the callbacks and returned, keeping the wizard's
      // expected path in step with the actual transition.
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
    // No help topic is offered for this page.
    return null;
  }

  //----------------------------------------------------------------------------
  private void initUI()
  {
    ResourceUtils.resLabel(m_initialContextFactoryLabel, m_initialContextFactory, WebServicesArb.getString(729));
    ResourceUtils.resButton(m_browseContextFactories, WebServicesArb.getString(819));
    ResourceUtils.resLabel(m_jndiProviderURLLabel, m_jndiProviderURL, WebServicesArb.getString(730));
    ResourceUtils.resLabel(m_jndiNameLabel, m_jndiName, WebServicesArb.getString(731));

    // Wrapping the hint in html lets the JLabel wrap long text over several lines.
    JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(728) + "</html>");

    LayoutBuilder lb = new LayoutBuilder();

    // The hint spans four columns; the first field row holds label, combo, a 12-pixel gap and the
    // browse button, and the later text fields span three columns to reach the button's right
    // edge.
    lb.add(hintText, LayoutBuilder.ZERO_INSETS, 4, false, true); lb.nl();
    lb.addVGap(15);   lb.nl();
    lb.add(m_initialContextFactoryLabel, LayoutBuilder.LABEL_INSETS, 1, false, false,
           GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(m_initialContextFactory, LayoutBuilder.CONTROL_INSETS, 1, false, true,
           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL); lb.addHGap(12);
    lb.add(m_browseContextFactories, LayoutBuilder.CONTROL_INSETS, 1, false, false); lb.nl();
    lb.add(m_jndiProviderURLLabel, LayoutBuilder.LABEL_INSETS, 1, false, false,
           GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(m_jndiProviderURL, LayoutBuilder.CONTROL_INSETS, 3, false, true,
           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL); lb.nl(); // layout is three columns wide!
    lb.add(m_jndiNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false,
           GridBagConstraints.WEST, GridBagConstraints.NONE);
    lb.add(m_jndiName, LayoutBuilder.CONTROL_INSETS, 3, false, true,
           GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL); lb.nl(); // layout is three columns wide!
    // The vertical filler absorbs spare height so the rows stay at the top of the page.
    lb.addVFiller();

    lb.addToPanel(this);

    // The browser lists every package but only public classes of the owning service's target
    // project; it dereferences m_model, which holds a port whenever the button is enabled.
    m_browseContextFactories.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        String[] names = ClassPackageBrowserV2.browseClassOrPackage(
              m_browseContextFactories,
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

        // A cancelled browse or an empty choice leaves the combo unchanged; otherwise the first
        // chosen name becomes the selection.
        if ((names != null) && (names.length > 0))
          m_initialContextFactory.setSelectedItem(names[0]);
      }
    });
  }

  //----------------------------------------------------------------------------
  private String makeJndiProviderUrl()
  {
    String providerUrl = "http://" + LocalhostConstants.DEAULT + ":";

    int rmiPort = 0;
    // if the RMI port is not available, fall back to the default port 8888
    int defPortNo = 8888;
    try
    {
      AdrsInstance instance = AdrsWorkspaceBinding.getBoundInstance(Ide.getActiveWorkspace());
      if (instance != null)
      {
        // The port comes from the startup preferences of the server instance bound to the active
        // workspace, if any.
        rmiPort = instance.getStartupPreferences().getRmiPort();
      }
    }
    catch (AdrsException e)
    {
      // ignore and let rmi port = 0
      e.printStackTrace();
    }
    // rmiPort stays 0 when no instance is bound, the lookup threw, or the preference is not
    // positive, and then 8888 is used.
    if (rmiPort > 0)
      providerUrl += rmiPort + "/";
    else
    {
      providerUrl += defPortNo + "/";
    }

    return providerUrl;
  }

  //----------------------------------------------------------------------------
  private String makeJndiName()
  {
    // Result is "java:comp/env/ejb/services/<simple class name>/<local port type name>"; for
    // example class "pkg.OrderBean" and port type "{urn:x}OrderPort" give
    // "java:comp/env/ejb/services/OrderBean/OrderPort".
    String jndiName = "java:comp/env/ejb/services/";
    String ptName = m_portType.getNameAsString();
    String clsName = m_portType.getClassName();
    if (clsName != null && clsName.trim().length() > 0)
      clsName = clsName.substring(clsName.lastIndexOf(".") + 1);
    else
      clsName = "THIS_EJB";

    //strip out "{namespace}" part
    if (ptName != null && ptName.trim().length() > 0)
      ptName = ptName.substring(ptName.lastIndexOf("}") + 1);
    else
      ptName = "THIS_SERVICE";

    jndiName = jndiName + clsName + "/" + ptName;

    return jndiName;
  }
}
