/*
 * Runs a multi-step dialog that collects settings for a database-backed web service model and then
 * saves that model. runWizard first scans every project source root for an existing
 * _dbws/DBWSProvider.java and asks the user whether to continue if one is found. It then builds
 * the dialog's steps and wires them into a state machine with FSMBuilder, where the
 * generation-option step branches to one of three connection steps. The model and platform choices
 * go into a Namespace that the panels share, and after a successful finish the model is saved with
 * a small option map. Model connections are closed on exit whether the run was finished, cancelled
 * or failed.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.FinishPanel;
import oracle.ide.wizard.Step;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.util.PlatformSelectionPanel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PlatformAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBChooseDBGenerateOption;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBExtrasPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBPlsqlConnectionPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBProgramUnitsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBProjectPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBQueryConnectionPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBSqlTextPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws.TLDBTableConnectionPanel;

public class TLDBWizard {
    /**
     * Workspace, connection name and package name are handed to the project panel; they are used
     * only when the project step is shown, i.e. when m_projectFixed is false.
     */
    private Workspace m_workspace;
    private String m_connectionName;
    private String m_dbPackageName;
    /**
     * Created and put into edit mode by runWizard when no model was supplied, so getModel returns
     * null until then for the one-argument constructor.
     */
    private TopLinkDBWebService m_model;
    /**
     * When true, the project step is left out of the state graph and the welcome step leads
     * straight to the generation-option step; the value is also passed to each connection panel.
     */
    private boolean m_projectFixed;
    
    /**
     * Leaves the model null, so runWizard creates a fresh one.
     */
    public TLDBWizard(boolean fixedProject) {
        super();
        this.m_workspace = null;
        this.m_connectionName = null;
        this.m_dbPackageName = null;
        this.m_projectFixed = fixedProject;
    }
    
    
    public TLDBWizard(
        boolean fixedProject,
        TopLinkDBWebService model
      )
    {
        this(fixedProject);
        m_model = model;
    }


    public TLDBWizard(
        boolean fixedProject,
        TopLinkDBWebService model,
        Workspace wksp,
        String connName,
        String pckName
      )
    {
        this(fixedProject, model);
        m_workspace = wksp;
        m_connectionName = connName;
        m_dbPackageName = pckName;
    }


    /**
     * After runWizard this is the edited model, whether or not the user finished the dialog.
     */
    public TopLinkDBWebService getModel() {
        return m_model;
    }

    /**
     * Convenience entry that turns on both validation and opening of generated files.
     */
    public void runWizard(
        Context context
      )
    {
        runWizard(context, true, true);
    }

    public void runWizard(
        Context context,
        boolean bValidate,
        boolean bOpenFiles
      )
    {
        // Remains true unless a provider source already exists and the user declines the
        // confirmation.
        boolean doIt = true;
        PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(context.getProject());
        URLPath projectRootPath = pathsConfiguration.getProjectSourcePath();
        // The loop breaks at the first root holding the provider file, so at most one confirmation
        // is shown even with several source roots.
        Iterator<URL> it = projectRootPath.iterator();
        while (it.hasNext()) {
            URL projectRoot = it.next();
            URL providerUrl = URLFactory.newURL(projectRoot, "_dbws/DBWSProvider.java");
            if (providerUrl != null && URLFileSystem.exists(providerUrl)) {
                doIt =
                    MessageDialog.confirm(
                        Ide.getMainWindow(), 
                        WebServicesArb.getString(1658),
                        WebServicesArb.getString(1659),
                        null); 
                break;
            }
        }
        if (!doIt) return;

        Step welcomePage =
            new Step(
                PlatformAwareWelcomePanel.class,
                new Class[] {String.class,String.class,String.class,String.class,String.class,Boolean.class},
                new Object[] {
                  WebServicesArb.getString(1630),
                  WebServicesArb.getString(1631),
                  WebServicesArb.getString(1632),
                  "TLDB_WELCOME",
                  WebService.class.getName(), Boolean.FALSE
                }
              );
        welcomePage.setHelpID("f1_wscreate14toplinkwizard1_html");

        // Stays null when the project is fixed; it is referenced only in the branch that builds
        // the project state.
        Step tldbProjectPage = null;
        if (!m_projectFixed) {
            tldbProjectPage =
                new Step(
                    WebServicesArb.getString(1346),
                    TLDBProjectPanel.class,
                    new Class[] { String.class,Workspace.class,String.class,String.class },
                    new Object[] { WebServicesArb.getString(1344), 
                      m_workspace, m_connectionName, m_dbPackageName
                    },
                    "f1_wscreate14plsqlwizardproject_html"
                );
        }
        
        Step tldbChooseGenOptPage =
            new Step(
                WebServicesArb.getString(1637),
                TLDBChooseDBGenerateOption.class,
                "f1_wscreate14toplinkwizard2_html");
        

        // Shared by the three connection steps. The first value records whether a model was
        // supplied, and it is taken here, before runWizard creates a model lazily, so it reflects
        // constructor input only; the second passes the fixed-project flag.
        Class[] paramTypes = new Class[] { Boolean.class, Boolean.class };
        Object[] paramValues = new Object[] { m_model != null, m_projectFixed };
        Step tldbPlsqlPackagePage =
            new Step(
                WebServicesArb.getString(1638),
                TLDBPlsqlConnectionPanel.class,
                paramTypes,
                paramValues,
                "f1_wscreate14toplinkwizard3_html");

        Step tldbQueryConnectionPage =
            new Step(
                WebServicesArb.getString(1640),
                TLDBQueryConnectionPanel.class,
                paramTypes,
                paramValues,
                "f1_wscreate14toplinkwizard3_html");

        Step tldbTableConnectionPage =
            new Step(
                WebServicesArb.getString(1639),
                TLDBTableConnectionPanel.class,
                paramTypes,
                paramValues,
                "f1_wscreate14toplinkwizard3_html");

        Step tldbProgramUnitPage =
            new Step(
                WebServicesArb.getString(1641),
                TLDBProgramUnitsPanel.class,
                "f1_wscreate14toplinkwizard4a_html");
        
        Step tldbSQLTextPage =
            new Step(
                WebServicesArb.getString(1642),
                TLDBSqlTextPanel.class,
                "f1_wscreate14toplinkwizard4b_html");
        
        Step tldbExtrasPage =
            new Step(
                WebServicesArb.getString(1667),
                TLDBExtrasPanel.class, "");
        
        Step finishPage =
            new Step(
                FinishPanel.class, 
                new Class[] {String.class,String.class},
                new Object[] {
                  WebServicesArb.getString(1629),
                  WebServicesArb.getString(228)
                });
        finishPage.setHelpID("f1_wscreate14toplinkwizard5_html");

        // Example paths: choosing PLSQL gives welcome, optional project, options, PL/SQL
        // connection, program units, extras, finish; QUERY goes options, query connection, SQL
        // text, extras; CRUD goes options, table connection, extras. All three routes converge on
        // TLDB_EXTRAS_PANEL.
        FSMBuilder builder = new FSMBuilder();
        if (m_projectFixed) {
            builder.newStartState(welcomePage, "CHOOSE_DB_GENERATE_OPTION_PANEL");
        }
        else {
            builder.newStartState(welcomePage, "TLDB_PROJECT_PANEL");
            builder.newState("TLDB_PROJECT_PANEL", tldbProjectPage, "CHOOSE_DB_GENERATE_OPTION_PANEL");
        }
        builder.newState("CHOOSE_DB_GENERATE_OPTION_PANEL", tldbChooseGenOptPage, "DB_PLSQL_CONNECTION_PANEL");
        // These transitions follow the generation-option state and map each
        // TopLinkGenerationOption value to its connection state, while DB_PLSQL_CONNECTION_PANEL
        // is also that state's default successor.
        builder.addStateTrans(TopLinkDBWebService.TopLinkGenerationOption.PLSQL, "DB_PLSQL_CONNECTION_PANEL");
        builder.addStateTrans(TopLinkDBWebService.TopLinkGenerationOption.QUERY, "DB_QUERY_CONNECTION_PANEL");
        builder.addStateTrans(TopLinkDBWebService.TopLinkGenerationOption.CRUD, "DB_TABLE_CONNECTION_PANEL");
        builder.newState("DB_PLSQL_CONNECTION_PANEL", tldbPlsqlPackagePage, "TOPLINK_PROGRAM_UNITS_PANEL");
        builder.newState("TOPLINK_PROGRAM_UNITS_PANEL", tldbProgramUnitPage, "TLDB_EXTRAS_PANEL");
        builder.newState("DB_QUERY_CONNECTION_PANEL", tldbQueryConnectionPage, "WHERE_CLAUSE_PANEL");
        builder.newState("WHERE_CLAUSE_PANEL", tldbSQLTextPage, "TLDB_EXTRAS_PANEL");
        builder.newState("DB_TABLE_CONNECTION_PANEL", tldbTableConnectionPage, "TLDB_EXTRAS_PANEL");
        builder.newState("TLDB_EXTRAS_PANEL", tldbExtrasPage, "Finish");
        builder.newFinalState("Finish", finishPage);

        // Panels read and write shared values through this namespace: the model under WebService's
        // class name, plus the permitted platform set and the selected platform.
        Namespace ns = new Namespace();

        try {
            // Only a newly created model gets beginEdit here; a supplied model is used in whatever
            // state it arrives.
            if (m_model == null) {
                m_model = new TopLinkDBWebService();
                m_model.beginEdit();
            }
            ns.put(WebService.class.getName(), m_model);
            ns.put(PlatformSelectionPanel.PLATFORM_SET_KEY, 
                    PlatformUtils.JAXWS_VALIDSET);
            // Seeds the platform selection with J2EE_15; the value is read back after the dialog
            // because a panel may change it.
            ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.Platform.J2EE_15);
            // getFSM can throw FSMInvalidException, which is caught below and ignored, so an
            // invalid graph means no dialog and no save.
            FSMWizard wiz = new FSMWizard(builder.getFSM(), ns);
            wiz.setShowStepNumber(true);
            wiz.setWizardTitle(WebServicesArb.getString(1630));
            wiz.setLogoImage(WizardConstants.HEADER_IMAGE);
            wiz.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
            wiz.setWelcomePageAdded(true);
            wiz.setFinishPageAdded(true);
            WizardDialog dlg = wiz.getDialog(Ide.getMainWindow());
            try {
                // A true status means the user reached Finish; on cancel nothing is saved.
                boolean status = WizardLauncher.runDialog(dlg);
                if (status) {
                    // Saving also requires a service root for the model's target project; if none
                    // is resolved, the run ends without saving or any message.
                    URL svcRoot = PathSelector.getServiceRoot(m_model.getTargetProject());
                    if (svcRoot != null) {
                        m_model.putTransientGeneratorOption("PLATFORM", ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
                        Map config = new HashMap();
                        // The two flags come from runWizard's arguments, and SOURCE_PATH tells the
                        // save where generated sources belong.
                        config.put("DO_VALIDATION", bValidate);
                        config.put("OPEN_FILES", bOpenFiles);
                        config.put("SOURCE_PATH", svcRoot);
                        // A WebServiceException raised while saving lands in the outer catch and
                        // is reported in an error dialog.
                        m_model.saveEditSync(config);
                    }
                }
            }
            finally {
                // Disposes the dialog even when saving throws, before the outer handlers run.
                dlg.dispose();
            }
        }
        catch (WebServiceException e) {
            MessageDialog.error(Ide.getMainWindow(),
                                e.getMessage(),
                                WebServicesArb.getString(177),
                                null);
        }
        catch (FSMInvalidException ex) {
            // ignore
        } finally {
            // Runs on every exit from the try block, including cancel, save failure and an invalid
            // state graph, so database connections opened by the panels are released.
            m_model.closeConnections();
        }
    }


}
