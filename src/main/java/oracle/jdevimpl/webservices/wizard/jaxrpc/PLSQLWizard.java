/*
 * Builds and runs a step-by-step dialog that exposes a PL/SQL package as a PLSQLWebService and
 * then generates the service. The constructor's projectFixed flag decides whether a project page
 * is part of the flow and is also passed to the package page. runWizard creates the pages, wires
 * them with FSMBuilder, and shares one Namespace holding the model, the allowed platform set and
 * the selected platform. A model passed to the constructor is reused, while a fresh one gets a
 * default URI from the context's project. Database connections held by the model are closed after
 * every run.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wizard.policy.WlsPolicyOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MessageFormatPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PlatformAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel;

public class PLSQLWizard {
  private PLSQLWebService m_model;
  /**
   * When true, the project page is skipped and the flow starts at the package page; the value is
   * also handed to the package page.
   */
  private boolean m_projectFixed;
  /**
   * These three values are used only as constructor arguments for the project page, and they stay
   * null unless the five-argument constructor was used.
   */
  private Workspace m_workspace = null;
  private String m_connectionName = null;
  private String m_dbPackageName = null;
  
  public PLSQLWizard(boolean projectFixed) {
    super();
    m_projectFixed = projectFixed;
  }
  
  public PLSQLWizard(boolean projectFixed, PLSQLWebService model) {
        this(projectFixed);
    m_model = model;
  }

    /**
     * Supplies the workspace, connection name and package name that prefill the project page; they
     * have no effect when projectFixed is true, because that page is never built.
     */
    public PLSQLWizard(boolean projectFixed, PLSQLWebService model, Workspace workspace, String connectionName, String dbPackageName) {
        this(projectFixed, model);
        m_workspace = workspace;
        m_connectionName = connectionName;
        m_dbPackageName = dbPackageName;
    }
    
  public PLSQLWebService getModel() { return m_model; }

  /**
   * Runs with both validation and opening of generated files turned on.
   */
  public void runWizard(Context ctx) {
      runWizard(ctx, true, true);
  }

  /**
   * ctx is read only when no model was supplied, to derive the default service URI from its
   * project.
   */
  public void runWizard(Context ctx, boolean bValidate, boolean bOpenFiles) {
    Step welcomePage = new Step(PlatformAwareWelcomePanel.class, new Class[]
    {String.class, String.class, String.class, String.class, String.class,
       Boolean.class}, new Object[]
    {WebServicesArb.getString(1317),
     WebServicesArb.getString(1319),
     WebServicesArb.getString(1320),
     "PLSQL_WELCOME", 
     WebService.class.getName(), 
     false});
    welcomePage.setHelpID("f1_wscreate14plsqlwizard1_html");

    Step plsqlProjectPage = null;
    // plsqlProjectPage stays null when the project is fixed, which is safe because it is passed to
    // the builder only in the matching else branch.
    if (!m_projectFixed) {
    plsqlProjectPage = new Step(WebServicesArb.getString(1346),
                      oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLProjectPanel.class,
        new Class[] { String.class, Workspace.class, String.class, String.class }, 
        new Object[] { WebServicesArb.getString(1344), m_workspace, m_connectionName, m_dbPackageName },
        "f1_wscreate14plsqlwizardproject_html");
    }

        Step selectPlatformPage =
                new Step(StringUtils.stripMnemonic(PlatformUtilsArb.getString(0)),
                    oracle.jdeveloper.webservices.util.PlatformSelectionPanel.class,
                    new Class[] {
                        Boolean.class
                    }, new Object[] {
                            Boolean.TRUE
                    }, "f1_wscreateplsqlwizardselectplatform_html");
        
    Class[] paramTypes = 
                new Class[] {Boolean.class, Boolean.class};
    // Evaluated before the try block creates a model, so the first flag is true only when the
    // caller supplied one; for example, PLSQLWizard(true) yields {false, true} and
    // PLSQLWizard(false, model) yields {true, false}.
    Object[] paramValues = 
                new Object[] { (m_model != null), m_projectFixed};
        
    Step plsqlPackagePage =
      new Step(WebServicesArb.getString(1332),  
          oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLPackagePanel.class,
          paramTypes, paramValues, "f1_wscreate14plsqlwizard2_html");
        
        // The message format panel receives TRUE, FALSE, TRUE, FALSE as its four Boolean options.
        Step messageFormatPage =
                new Step(WebServicesArb.getString(654), 
                    MessageFormatPanel.class,
                    new Class[] {Boolean.class, Boolean.class, Boolean.class, Boolean.class }, 
                    new Object[] {Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE },
                    "f1_wscreate14plsqlwizmessageformat_html");
        
    Step plsqlProgramUnitPage =
      new Step(WebServicesArb.getString(1333), 
                    oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLProgramUnitsPanel.class,
        "f1_wscreate14plsqlwizard3_html");
        
    Step plsqlTypeMappingPage =
      new Step(WebServicesArb.getString(1334),
                    oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLTypeMappingPanel.class,
        "f1_wscreate14plsqlwizardtypemappingopts_html");
        
    Step plsqlTypeMapping2Page =
      new Step(WebServicesArb.getString(1335),
                    oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLTypeMapping2Panel.class,
        "f1_wscreate14plsqlwizarduserdeftypes_html");
        
    Step handlersPage =
        new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1398)), 
            HandlerPanel.class,
            "f1_wscreate14plsqlwizard3a_html");
    Step finishPage =
      new Step(oracle.ide.wizard.FinishPanel.class, new Class[]
      {String.class, String.class}, new Object[]
      {WebServicesArb.getString(232),
       WebServicesArb.getString(228)});
    finishPage.setHelpID("f1_wscreate14plsqlwizard4_html");
        
        // This flow uses the WLS policy panel, which is stored under the state name
        // WLS_POLICY_OPTIONS_PANEL.
        Step policyPage =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1099)), 
                WlsPolicyOptionsPanel.class, "f1_wscreatejavawizardpolicy_html");
        policyPage.setHelpID("f1_wscreatejavawizardpolicy_html");

    FSMBuilder builder = new FSMBuilder();
    // Both branches end at PLSQL_PACKAGE_PANEL; the else branch only inserts the project state in
    // front of it.
    if (m_projectFixed) {
      builder.newStartState(welcomePage, "PLSQL_PACKAGE_PANEL");
    }
    else {
      builder.newStartState(welcomePage, "PLSQL_PROJECT_PANEL");
      builder.newState("PLSQL_PROJECT_PANEL", 
                       plsqlProjectPage, "PLSQL_PACKAGE_PANEL");
    }
        // These platform transitions are added after the last state created above, which is the
        // welcome state when the project is fixed and the project state otherwise; NONE and
        // J2EE_14_NONE route to platform selection.
        builder.addStateTrans(PlatformUtils.Platform.NONE, oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE, oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "PLSQL_PACKAGE_PANEL");
        // Every platform listed for the selection page leads on to the package page.
        builder.newState(oracle.jdeveloper.webservices.util.PlatformSelectionPanel.NAME, selectPlatformPage,
                "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "PLSQL_PACKAGE_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "PLSQL_PACKAGE_PANEL");

    // From the package page the order is fixed: message format, program units, two type mapping
    // pages, WLS policy, handlers, then Finish.
    builder.newState("PLSQL_PACKAGE_PANEL", plsqlPackagePage, 
                     "MESSAGE_FORMAT_PANEL");

        builder.addStateTrans("PLSQL_PROGRAM_UNITS_PANEL", "PLSQL_PROGRAM_UNITS_PANEL");
        builder.newState("MESSAGE_FORMAT_PANEL", messageFormatPage, 
                     "PLSQL_PROGRAM_UNITS_PANEL");
      
    builder.newState("PLSQL_PROGRAM_UNITS_PANEL", plsqlProgramUnitPage, 
                     "PLSQL_TYPE_MAPPING_PANEL");
    builder.newState("PLSQL_TYPE_MAPPING_PANEL", plsqlTypeMappingPage, 
                     "PLSQL_TYPE_MAPPING2_PANEL");
    builder.newState("PLSQL_TYPE_MAPPING2_PANEL", plsqlTypeMapping2Page, 
                     "WLS_POLICY_OPTIONS_PANEL");
        builder.addStateTrans("HANDLER_PANEL", "HANDLER_PANEL");
        builder.newState("WLS_POLICY_OPTIONS_PANEL", policyPage, "HANDLER_PANEL");
        builder.newState("HANDLER_PANEL", handlersPage, "Finish");
        builder.newFinalState("Finish", finishPage);
        
    Namespace ns = new Namespace();
    try {
      // A supplied model is used as it stands: beginEdit is not called here and its URI is kept.
      if (m_model == null) {
        m_model = new PLSQLWebService();
        m_model.beginEdit();
        // The default name is turned into a URI with URI.create, which throws
        // IllegalArgumentException for a malformed name; that exception is not caught here and
        // propagates after the finally block runs.
        m_model.setURI(URI.create(getDefaultServiceName(ctx.getProject())));
      }
      ns.put(WebService.class.getName(), m_model);
          // The pages receive PLSQL_VALIDSET as the allowed platform set, with J2EE_14_JSR_181_MR2
          // preselected.
          ns.put(oracle.jdeveloper.webservices.util.PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.PLSQL_VALIDSET);
          ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.Platform.J2EE_14_JSR_181_MR2);
      
      FSMWizard wiz = new FSMWizard(builder.getFSM(), ns);
      wiz.setShowStepNumber(true);
      wiz.setWizardTitle(WebServicesArb.getString(1317));
      wiz.setLogoImage(WizardConstants.HEADER_IMAGE);
      wiz.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
      wiz.setWelcomePageAdded(true);
      wiz.setFinishPageAdded(true);
      WizardDialog dlg = wiz.getDialog(Ide.getMainWindow());
      try {
        // Only a true result leads to generation; any other result skips saving.
        boolean status = WizardLauncher.runDialog(dlg);
        if (status) {
                    // use PathSelector to get the service root used as generation path
                    URL svcRoot = PathSelector.getServiceRoot(m_model.getTargetProject());
                    // If the target project yields no service root, the save is skipped and no
                    // message is shown.
                    if (svcRoot != null) {
                        // The platform is read back from the Namespace, so it is the value a page
                        // stored there or the preselected default.
                        m_model.putTransientGeneratorOption("PLATFORM", 
                                ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
                        Map config = new HashMap();
                        config.put("DO_VALIDATION", bValidate);
                        config.put("OPEN_FILES", bOpenFiles);
                        config.put("SOURCE_PATH", svcRoot);
                        // Runs generation synchronously with the validation flag, the open-files
                        // flag and the service root as its source path.
                        m_model.saveEditSync(config);
                    }
                }
            }
            finally {
                // The dialog is disposed whether the run was cancelled, completed or failed while
                // saving.
                dlg.dispose();
        }
      
    }
    catch (WebServiceException e) {
        // A WebServiceException is shown to the user as an error dialog over the main window.
        MessageDialog.error(Ide.getMainWindow(), 
                            e.getMessage(), 
                            WebServicesArb.getString(177),
                            null);
    }
    catch (FSMInvalidException ex) {
    }
    finally {
        // Runs on every exit path, so the model's connections are closed after a completed,
        // cancelled or failed run, including when the model came from the caller.
        m_model.closeConnections();
    }
  }

  /**
   * Delegates to WebServiceManager for the project's default service name, which runWizard turns
   * into the new model's URI.
   */
  private static String getDefaultServiceName(Project project) {
    return WebServiceManager.getDefaultServiceName(project);
  }
}
