/*
 * Plugs the HTTP analyzer into the IDE. initialize builds the shared history model and the menu
 * action that shows the views. It also registers settings, dockable factories, a URL helper, a
 * shutdown hook and a JVM option provider for launched processes. install docks the history view
 * tabbed with the IDE log window and the instance view beside it. Every path obtains the views
 * through getOrCreateInstance with the same model, so install, the factory and the action show the
 * same two windows. m_model is created in initialize, so that must run before install or
 * getDockable.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import java.awt.Component;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.cmd.ShutdownHook;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.layout.ViewId;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogWindow;
import oracle.ide.net.IdeDisplayURLFileSystemHelper;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.runner.JStarter;
import oracle.jdeveloper.runner.JavaOptionProvider;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryDockable;
import oracle.jdevimpl.webservices.tcpmonitor.window.InstanceDockable;

public final class HTTPAnalyzer
  implements Controller, Addin, ShutdownHook, DockableFactory
{
  /**
   * This command id backs the single action that brings both analyzer views forward.
   */
  public static final int m_toggleHistoryCmdId = 
      Ide.findOrCreateCmdID("view.httpanalyzer");
  public static final int m_toggleInstanceCmdId = Ide.findOrCreateCmdID("view.httpanalyzerinstance");

  private IdeAction m_toggleDockablesAction;
  private AnalyzerHistoryModel m_model;

  public HTTPAnalyzer()
  {
  }

  public void install()
  {
    // Install the http analyzer on the dockstation
    DockStation ds = DockStation.getDockStation();
    LogWindow logWindow = LogManager.getIdeLogWindow();
    Dockable logWnd = HistoryDockable.getOrCreateInstance(m_model);
    DockingParam dockingParam = new DockingParam();
    dockingParam.setTabbedWith(logWindow);
    ds.dock(logWnd, dockingParam);
    dockingParam = new DockingParam();
    dockingParam.setPosition(logWnd, 4);
    Dockable instance = InstanceDockable.getOrCreateInstance(m_model);
    ds.dock(instance, dockingParam);
  }
  
  public Dockable getDockable(ViewId viewId)
  {
    String id = viewId.getId();
    // These ids must match the names registered with the dock station in initialize.
    if ("TCPPacketMonitor".equals(id))
    {
      return HistoryDockable.getOrCreateInstance(m_model);
    }
    else if ("HTTPInstanceDockable".equals(id))
    {
      return InstanceDockable.getOrCreateInstance(m_model);
    }
    return null;
  }

  public boolean handleEvent(IdeAction action, Context ctx)
  {
    if (action == m_toggleDockablesAction)
    {
      DockStation ds = DockStation.getDockStation();
      Dockable history = HistoryDockable.getOrCreateInstance(m_model);
      Dockable instances =InstanceDockable.getOrCreateInstance(m_model);
      boolean historyVisible = ds.isDockableVisible(history);
      boolean instancesVisible = ds.isDockableVisible(instances);
      // The instance view is shown and activated only when it was hidden.
      if (!instancesVisible)
      {
        ds.setDockableVisible(instances, true);
        ds.activateDockable(instances);
      }
      // The history view is shown and activated when it was hidden or when both were visible. When
      // both were hidden, history is activated last and ends up in front; when only the instance
      // view was hidden, history is left as it is.
      if (!historyVisible || (instancesVisible && historyVisible))
      {
        ds.setDockableVisible(history, true);
        ds.activateDockable(history);
      }
      Component component = history.getHostedComponent();
      // Focus then moves into the history view's component or one of its children.
      boolean hasFocus = component.hasFocus();
      if (!hasFocus)
      {
        GraphicsUtils.focusComponentOrChild(component);
      }
    }
    // Returns true for every action, including ones this controller did not act on.
    return true;
  }

  public boolean update(IdeAction action, Context ctx)
  {
    // Returning false leaves the action's enabled state to the IDE.
    return false;
  }

  public void initialize()
  {
    // Create the IDE Action that should be used to toggle 
    // the HTTP Analyzer Dockable Windows
    m_model = new AnalyzerHistoryModel();
    m_toggleDockablesAction = 
        IdeAction.get(m_toggleHistoryCmdId,
                      null,
                      AnalyzerArb.getString(0),
                      IdeMainWindow.ACTION_CATEGORY_VIEW, 
                      AnalyzerArb.getInteger(1),
                      null,
                      null, 
                      true);
    m_toggleDockablesAction.addController(this);
    KeyStrokeContextRegistry keyStrokeContextRegistry =
      Ide.getKeyStrokeContextRegistry();
    keyStrokeContextRegistry.addAcceleratorDefinitionFile(this.getClass().getClassLoader(),
                                                          "oracle/jdevimpl/webservices/tcpmonitor/accelerators.xml");
    IdeSettings ideSettings = Ide.getSettings();
    AnalyzerConfiguration analyzerConfiguration = AnalyzerConfiguration.getInstance();
    // Both configuration singletons are registered with the IDE settings under fixed legacy keys.
    ideSettings.putLegacyData("packet-monitor-prefs",
                              analyzerConfiguration);
    ideSettings.putLegacyData("wsi-analyzer-options",
                              AnalyzerOptions.getInstance());
    analyzerConfiguration.configureSSLClient();
    DockStation.getDockStation().registerDockableFactory("TCPPacketMonitor",
                                                         this);
    DockStation.getDockStation().registerDockableFactory("HTTPInstanceDockable",
                                                         this);
    // The helper reports an empty suffix for URLs under this display scheme.
    URLFileSystem.registerHelper("ide.display.httpanalyzer", new HTTPDataNodeURLFileSystemHelper());

    // Install our actions
    Menubar menubar = Ide.getMenubar();
    JMenuItem toggleBar = menubar.createMenuItem(m_toggleDockablesAction);

    toggleBar = menubar.createMenuItem(m_toggleDockablesAction);
    menubar.add(toggleBar, MenuManager.getJMenu("Tools"),
                JDeveloperMenuConstants.SECTION_TOOLS_ADDINS);
    // Registering the hook makes the IDE call canShutdown and shutdown on exit.
    ExitCommand.addShutdownHook(this);
    
    // Called for its side effect of creating the controller singleton during initialization.
    AnalyzerController.getInstance();
    
    // Register a JStarter JavaOptionProvider to set up the right JVM
    // options for HTTPS based outbound proxy interception 
    JStarter.addJavaOptionProvider(
      new JavaOptionProvider()
        {
          public String[] getJavaOptions(JRunProcess jrunProcess)
          {
            List<String> options = new ArrayList<String>();
            // Options are added only when the launched run configuration uses a proxy.
            if (jrunProcess.getRunConfiguration().isUseProxy())
            {
              ProxyOptions proxy = ProxyOptions.getProxyOptions();
              if (proxy != null)
              {
                if (proxy.getUseProxy())
                {
                  boolean auth = Boolean.TRUE == proxy.getUseProxyAuthentication();
                  if (auth)
                  {
                    // Proxy credentials are passed on only when the IDE proxy is enabled and
                    // authentication is switched on.
                    options.add("-Dweblogic.webservice.client.proxyusername=" + 
                                proxy.getProxyUserName());
                    options.add("-Dweblogic.webservice.client.proxypassword=" + 
                                proxy.getProxyPassword());
                  }
                }
              }
              // Override the trust store and keystore
              if (System.getProperty("oracle.jdeveloper.webservice.dontWriteOutTrustStore") == null)
              {
                CredentialInfo cc = CredentialConfigurationImpl.getInstance().getCredential("HTTPS Credential");
                // Only non-empty paths from the "HTTPS Credential" entry become javax.net.ssl
                // options.
                if (cc.getHttpsClientTrustKeystore() != null && ModelUtil.hasLength(cc.getHttpsClientTrustKeystore()))
                {
                  options.add("-Djavax.net.ssl.trustStore=" + cc.getHttpsClientTrustKeystore());
                }
                if (cc.getHttpsClientKeystore() != null && ModelUtil.hasLength(cc.getHttpsClientKeystore()))
                {
                  options.add("-Djavax.net.ssl.keyStore=" + cc.getHttpsClientKeystore());
                }
              }
            }
            // With no proxy in the run configuration this returns an empty array.
            return options.toArray(new String[options.size()]);
          }
          
          private boolean analyzerRunning()
          {
            AnalyzerConfiguration prefs = AnalyzerConfiguration.getInstance();
            if (prefs != null)
            {
              List<AnalyzerInstance> instances = prefs.getInstances();
              for (AnalyzerInstance instance : instances)
              {
                if (instance.isRunning() && instance.getIsDefault())
                {
                  return true;
                }
              }
            }
            return false;
          }
        });
  }


  // ShutdownHook implementation
  public boolean canShutdown()
  {
    // The analyzer never blocks IDE exit.
    return true;
  }

  public void shutdown()
  {
    // Restore the proxy settings of any running default instances
    AnalyzerConfiguration prefs = AnalyzerConfiguration.getInstance();
    if (prefs != null)
    {
      List<AnalyzerInstance> instances = prefs.getInstances();
      for (AnalyzerInstance instance : instances)
      {
        // Only instances that are both running and the default have proxy settings to restore.
        if (instance.isRunning() && instance.getIsDefault())
        {
          instance.restoreProxySettings();
        }
      }
    }
  }

  private class HTTPDataNodeURLFileSystemHelper extends IdeDisplayURLFileSystemHelper
  {
    public String getSuffix(URL url)
    {
      // An empty suffix is returned for every URL.
      return "";
    }
  }
}
