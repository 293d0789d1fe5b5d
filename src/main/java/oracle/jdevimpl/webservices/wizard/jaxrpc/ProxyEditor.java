/*
 * Opens a tree-and-detail dialog for editing an existing web service proxy and applies or discards
 * the changes. The pages shown depend on the target project's platform and client style. The
 * proxy's edit is begun before the dialog opens. On OK it is saved synchronously into the
 * project's service root; otherwise it is undone. Leaving the dialog runs proxy validation behind
 * a progress bar in the inner panel. A failure tied to a known property selects that property's
 * page and blocks the exit, using the two property-keyed maps that are filled while the pages are
 * built.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.DetailNavigable;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wizard.policy.PolicyClientOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyProxyCustomMappings;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.proxy.ProxyHandlerPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.management.proxy.ReliabilityOperationPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.management.proxy.ReliabilityProxyPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.AsyncMethodsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.EndpointPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyDefaultMappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyJaxRpcSpecifyWSDLPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyJaxWsSpecifyWSDLPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.AuthDetailsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.DecryptOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.EncryptOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.ProxyKeyStorePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.ProxySecurityOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.SignRequestPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy.VerifySignatureDetailsPanel;

public class ProxyEditor
{
  private Component m_parent;
  private WebServiceProxy m_proxy;
  private Object m_selectedObject; 
  private EditorMDDPanel m_mddPanel;
  /**
   * Maps a failed-property name to the page that fixes it; an entry exists only when that page was
   * actually built for the current client style.
   */
  private Map m_propertyNavigables = new HashMap();
  /**
   * Maps the same property names to the label of the top-level tree node that holds the page, used
   * as the first element of a tree selection path.
   */
  private Map m_propertyPaths = new HashMap();

  private ProxyEditor(Component parent, WebServiceProxy proxy, Object selectedObject) 
  {
    m_parent = parent;
    m_proxy = proxy;
    m_selectedObject = selectedObject;
    // These labels reuse the string ids given to the security detail node (1194) and the policy
    // page (1041), so they match the node labels in the tree.
    m_propertyPaths.put("KEYSTORE_REQUIRED", 
                        WebServicesArb.getString(1194));
    m_propertyPaths.put("CHECK_FOR_INVALID_POLICIES", 
                        WebServicesArb.getString(1041));

  }

  /**
   * Returns the OK or cancel result of the dialog; failures are reported in an error dialog rather
   * than thrown.
   */
  public static boolean showDialog(Component parent, WebServiceProxy proxy, Object selectedObject) 
  {
    return new ProxyEditor(parent, proxy, selectedObject).showDialog();
  }

  private boolean showDialog()
  {
    String title = "Proxy Editor";
    boolean isOkResponse = false;
    Namespace ns = new Namespace();

    try 
    {
      // For a proxy built on an annotated class that is not made local, the WSDL is regenerated
      // from that class in its own project and fixed before editing starts.
      if (m_proxy.getAnnotatedClassURL() != null && !m_proxy.getMakeLocal()) 
      {
        JavaSourceNode node = (JavaSourceNode)NodeFactory.findOrCreate(m_proxy.getAnnotatedClassURL());
        Project projectNode =
          (Project)NodeFactory.findOrCreate(m_proxy.getAnnotatedClassProjectURL());
        Context context = new Context(node);
        context.setProject(projectNode);
        URL wsdlURL = WebServiceManager.createWsdlFromContext(context, false, false);
        m_proxy.setWSDLURL(wsdlURL);
        m_proxy.setFixedWSDL(true);
      }
      // The OK and Cancel paths below end this edit with either saveEditSync or undoEdit.
      m_proxy.beginEdit();

      m_mddPanel = new EditorMDDPanel(getWebServiceProxyNavigables());

      // These namespace entries are what the pages read; the platform entry is read back after the
      // dialog closes.
      ns.put(WebServiceProxy.class.getName(), m_proxy);
      ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.getClientStyle(m_proxy.getTargetProject()));
      ns.put("WSDL_URL", m_proxy.getWSDLURL());

      TDialogLauncher launcher = new TDialogLauncher(m_parent, title, m_mddPanel, ns, null);
      launcher.setInitialSize(new Dimension(800, 600));
      m_mddPanel.setDetailResizeWeight(0.75);
      m_mddPanel.setMainResizeWeight(0.3);
      m_mddPanel.expandTree1ToDepth(2);
      // Preselects the page named by the caller, or nothing when no string was given.
      String[] path = getSelectionPath();
      m_mddPanel.setTree1SelectionPath(path);
      m_mddPanel.expandTree1Path(path);

      isOkResponse = launcher.showDialog();

      if (isOkResponse) 
      {
        // With no service root there is nowhere to write sources, so the edit is undone even after
        // OK, and true is still returned.
        URL svcRoot = PathSelector.getServiceRoot(m_proxy.getTargetProject());
        if (svcRoot != null) 
        {
          Map config = new HashMap();
          config.put("DO_VALIDATION", Boolean.FALSE);
          config.put("OPEN_FILES", Boolean.TRUE);
          config.put("SOURCE_PATH", svcRoot);
          // Passes the platform from the namespace, which the pages may have changed while the
          // dialog was open.
          m_proxy.putTransientGeneratorOption("PLATFORM",
                                              ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
          m_proxy.saveEditSync(config);
        }
        else
          m_proxy.undoEdit();
      }
      else
        m_proxy.undoEdit();
    }
    catch (WebServiceException e) 
    {
      MessageDialog.error(Ide.getMainWindow(), e.getMessage(), WebServicesArb.getString(177), null);
    }
    catch (Exception ex) 
    {
      // Unexpected exceptions also get a stack trace; WebServiceException messages are shown
      // alone.
      Assert.printStackTrace(ex);
      MessageDialog.error(Ide.getMainWindow(), ex.getMessage(), WebServicesArb.getString(177), null);
    }
    return isOkResponse;
  }

  /**
   * Builds the top-level pages in display order. For example, with the JAX_RPC_WLS client style
   * only Specify WSDL, Mapping Options and Handlers are added. The OC4J security and reliability
   * nodes appear only for the JAX_RPC style.
   */
  private Navigable[] getWebServiceProxyNavigables()
  {
    ArrayList navs = new ArrayList();
    boolean is14 = PlatformUtils.getServicePlatform(m_proxy.getTargetProject()).is14();
    boolean isRpcWls =
      PlatformUtils.getClientStyle(m_proxy.getTargetProject()) == PlatformUtils.ClientStyle.JAX_RPC_WLS;
    boolean isRpcOc4j =
      PlatformUtils.getClientStyle(m_proxy.getTargetProject()) == PlatformUtils.ClientStyle.JAX_RPC;

    // Specify WSDL
    Navigable nav;
    // Both WSDL panels take the same single Boolean.TRUE constructor argument; only the panel
    // class differs between the 1.4 and later platforms.
    if (is14)
    {
      nav =
          new Navigable(WebServicesArb.getString(792), 
          ProxyJaxRpcSpecifyWSDLPanel.class, new Class[]
      {
        Boolean.class
      }, new Object[]
      {
        Boolean.TRUE
      }, null);
      nav.setHelpID("f1_wsproxywizard2_html");
      navs.add(nav);
    } else
    {
      nav =
          new Navigable(WebServicesArb.getString(792), 
          ProxyJaxWsSpecifyWSDLPanel.class, new Class[]
      {
        Boolean.class
      }, new Object[]
      {
        Boolean.TRUE
      }, null);
      nav.setHelpID("f1_wsproxywizard2_html");
      navs.add(nav);
    }

    // Mapping Options
    Navigable mapOpts =
      new Navigable(WebServicesArb.getString(794), ProxyDefaultMappingOptionsPanel.class);
    mapOpts.setHelpID("f1_wsproxywizard6_html");
    navs.add(mapOpts);

    // Endpoints
    if (!isRpcWls)
    {
      Navigable ePts= new Navigable(WebServicesArb.getString(793), EndpointPanel.class);
      ePts.setHelpID("f1_wsproxywizard3_html"); 
      navs.add(ePts); 
    }

    // The 1.4 platform gets the custom mappings page, and later platforms get asynchronous methods
    // in its place.
    if (!isRpcWls)
    {
      if (is14)
      {
        // Custom Mappings        
        nav =
            new Navigable(WebServicesArb.getString(858), SpecifyProxyCustomMappings.class);
        nav.setHelpID("f1_wsproxywizard4_html");
        navs.add(nav);
      } else
      {
        // asynch methods
        nav = new Navigable(WebServicesArb.getString(847), AsyncMethodsPanel.class);
        nav.setHelpID("f1_wsproxywizasynch_html");
        navs.add(nav);
      }
    }
 
    if (!isRpcWls && PolicyUtils.WSMPM_EXTENSION_ENABLED)
    {
        Navigable policy = 
        new Navigable (WebServicesArb.getString(1041), PolicyClientOptionsPanel.class);
        policy.setHelpID("f1_wsproxywizpolicy_html");
        navs.add(policy);
        // Registering the policy page lets a CHECK_FOR_INVALID_POLICIES validation failure
        // navigate to it.
        m_propertyNavigables.put("CHECK_FOR_INVALID_POLICIES", policy);
    }


    // Handlers
    Navigable handlers =
      new Navigable(WebServicesArb.getString(1407), ProxyHandlerPanel.class);
    handlers.setHelpID("f1_wsproxywizard5_html");
    navs.add(handlers);

    // Security and reliability for OC4J only
    if (isRpcOc4j)
    {
      // The child pages come from getSecurityNavigables, which also registers the keystore page
      // for KEYSTORE_REQUIRED, so that property is navigable only on this style.
      navs.add(new DetailNavigable(
               WebServicesArb.getString(1194),
               ProxySecurityOptionsPanel.class, getSecurityNavigables()));
      navs.add(new DetailNavigable(
               WebServicesArb.getString(1193),
               ReliabilityProxyPanel.class, getReliabilityNavigables()));

    }
    return (Navigable[])navs.toArray(new Navigable[navs.size()]);
  }
  
  /**
   * Returns a one-element path when the selected object is a String and an empty path otherwise,
   * including for null.
   */
  private String[] getSelectionPath()
  {
    String[] selectionPath = null;
    if (m_selectedObject != null && m_selectedObject instanceof String) 
      selectionPath = new String[] { (String)m_selectedObject };
    else 
      selectionPath = new String[0];
    return selectionPath;
   }

  /**
   * Labels are stripped of mnemonics for the tree. The returned order is auth, verify, sign,
   * decrypt, encrypt, keystore, which places sign before decrypt unlike the order of construction.
   */
  private Navigable[] getSecurityNavigables()
  {
    Navigable auth =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1373)),
                    AuthDetailsPanel.class);
    auth.setHelpID("f1_wssecurewsproxywizard2_html");
    Navigable verify =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1374)),
                    VerifySignatureDetailsPanel.class);
    verify.setHelpID("f1_wssecurewsproxywizard3_html");
    Navigable decrypt =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1376)),
                    DecryptOptionsPanel.class);
    decrypt.setHelpID("f1_wssecurewsproxywizard6_html");
    Navigable sign =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1375)), SignRequestPanel.class);
    sign.setHelpID("f1_wssecurewsproxywizard4_html");
    Navigable encrypt =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1377)),
                    EncryptOptionsPanel.class);
    encrypt.setHelpID("f1_wssecurewsproxywizard5_html");
    Navigable keystore =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1378)), ProxyKeyStorePanel.class);
    keystore.setHelpID("f1_wssecurewsproxywizard7_html");
    m_propertyNavigables.put("KEYSTORE_REQUIRED", keystore);

    return new Navigable[] { auth, verify, sign, decrypt, encrypt, keystore };
  }

  private Navigable[] getReliabilityNavigables()
  {
    Navigable ops =
      new Navigable(StringUtils.stripMnemonic(WebServicesArb.getString(1200)),
                    ReliabilityOperationPanel.class);
    ops.setHelpID("f1_wsrelproxywizard3_html");
    return new Navigable[] { ops };
  }

  /**
   * The panel is also the Runnable for its own progress bar. run performs validation on the
   * progress bar's task and leaves any failure in m_exception, which onExit reads after waiting.
   */
  private class EditorMDDPanel extends MDDPanel implements Runnable
  {
    /**
     * The progress bar is owned by this panel and runs this panel's run method.
     */
    private ProgressBar m_pb = new ProgressBar(this, GeneratorArb.getString(9), this, true);
    /**
     * Holds the failure from the most recent validation, or null; run resets it at the start of
     * each pass.
     */
    private WebServiceException m_exception;
    
    public EditorMDDPanel(Navigable[] rootNavigables)
    {
      super(rootNavigables);
    }
    
    public void onExit(TraversableContext ctx) throws TraversalException
    {
      // The base exit handling runs first; validation follows only if it did not throw.
      super.onExit(ctx);
      m_pb.setCancelable(true);
      m_pb.start(GeneratorArb.getString(9), null);
      // Blocks until run reaches setDoneStatus in its finally block.
      m_pb.waitUntilDone();
      if (m_pb.hasUserCancelled())
        throw new TraversalException(null);
      if (m_exception != null)
      {
        String propertyFailed = m_exception.getPropertyFailed();
        if (propertyFailed != null)
        {
          Navigable page = (Navigable)m_propertyNavigables.get(propertyFailed);
          if (page != null)
          {
            String prePath = (String)m_propertyPaths.get(propertyFailed);
            String[] path = null;
            
            // The keystore page sits under the security node, so its path has two levels: node
            // label, then page label. The policy page is top-level, so its path has one.
            if (propertyFailed.equals("KEYSTORE_REQUIRED"))
              path = new String[] {prePath, page.getShortLabel()};
            else if (propertyFailed.equals("CHECK_FOR_INVALID_POLICIES"))
              path = new String[] {prePath};
              

            m_mddPanel.setTree1SelectionPath(path);
            m_mddPanel.expandTree1Path(path);
          }
        }
        // Any validation failure blocks the exit, whether or not a page could be selected.
        throw new DetailedTraversalException(m_exception, WebServicesArb.getString(511));
      }
    }
    
    public void run()
    {
      m_exception = null;
      try
      {
        // Performs the proxy validation whose WebServiceException onExit turns into navigation and
        // an error.
        m_proxy.validate(null, false);
      } catch (WebServiceException ex)
      {
        m_exception = ex;
        return;
      }
      finally
      {
        // The finally block marks the bar done on success, on failure and on unchecked exceptions
        // alike, so waitUntilDone in onExit always returns.
        m_pb.setDoneStatus();
      }
    }
  }
}
