/*
 * Builds and runs a page-by-page wizard that edits a WebServiceProxy model and saves it when the
 * user finishes. runWizard creates one Step per page and links them with FSMBuilder: each newState
 * call names a state, its page and its default next state, and the addStateTrans calls beside it
 * add further targets keyed by client style or state name. The model is put in a Namespace shared
 * with the panels, beginEdit is called before the dialog opens, and saveEditSync runs only after a
 * successful finish with a known service root. The constructor flags pick the welcome page variant
 * and whether a project page is shown, and setWlsPolicyProxy feeds one save option.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.proxy.ProxyWarningChecker;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wizard.policy.PolicyClientOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MultiServiceCheckCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ProjectPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SkippableWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyProxyCustomMappings;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WarningCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.proxy.ProxyHandlerPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.AsyncMethodsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ClientStyleAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.EndpointPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyChooseServicePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyChooseStylePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyDefaultMappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyJaxRpcSpecifyWSDLPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyJaxWsSpecifyWSDLPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyMethodPreviewPanel;

public class ProxyWizard {
    /**
     * Proxy model the pages edit; runWizard reads its target project, WSDL URL and annotated class
     * URL, so any replacement via setModel must happen before runWizard.
     */
    private WebServiceProxy m_model;

    /**
     * When true, a project page follows the welcome page and SkippableWelcomePanel is used instead
     * of ClientStyleAwareWelcomePanel.
     */
    private boolean m_projectPrompt;
    /**
     * Handed to either welcome panel as its final Boolean constructor argument.
     */
    private boolean m_fastCreate;
    /**
     * Copied into the WLS_POLICY_CLIENT save option; stays false unless setWlsPolicyProxy is
     * called.
     */
    private boolean m_wlsPolicyProxy = false;

    public ProxyWizard(boolean promptForProject, boolean fastCreate) {
        m_model = new WebServiceProxy();
        m_projectPrompt = promptForProject;
        m_fastCreate = fastCreate;
    }

    public WebServiceProxy getModel() {
        return m_model;
    }

    /**
     * The model set here is the one placed in the namespace and saved, so it must be set before
     * runWizard.
     */
    public void setModel(WebServiceProxy model) {
        m_model = model;
    }

    public void setWlsPolicyProxy(boolean b) {
        m_wlsPolicyProxy = b;
    }

    public void runWizard() {
        // A NONE platform sends the welcome page to the client-style chooser first instead of
        // straight to the JAX-RPC WSDL page.
        PlatformUtils.Platform p = PlatformUtils.getServicePlatform(m_model.getTargetProject());
        // Both WSDL steps use the same title rule, string 792 when an annotated class URL exists
        // and the WSDL is fixed, otherwise 789; they differ only in panel class, JAX-RPC here and
        // JAX-WS on the next line.
        Step jaxRpcSpecifyWSDL = new Step(m_model.getAnnotatedClassURL() != null && m_model.isFixedWSDL() ? WebServicesArb.getString(792) : WebServicesArb.getString(789), ProxyJaxRpcSpecifyWSDLPanel.class,"f1_wsproxywizard2_html");
	Step jaxWsSpecifyWSDL = new Step(m_model.getAnnotatedClassURL() != null && m_model.isFixedWSDL() ? WebServicesArb.getString(792) : WebServicesArb.getString(789), ProxyJaxWsSpecifyWSDLPanel.class,"f1_wsproxywizard2_html");
	
        // Stays null when no project prompt is wanted, and that null selects the first welcome
        // branch below.
        Step chooseProject = null;
    	if (m_projectPrompt) {
            chooseProject = new Step(WebServicesArb.getString(1346),
                                 ProjectPanel.class,
                                 new Class[] {String.class},
                                 new Object[] { WebServicesArb.getString(1345) },
                                 "f1_wscreate14plsqlwizardproject_html");
    	}
        Step selectClientStyle = new Step(StringUtils.stripMnemonic(PlatformUtilsArb.getString(5)),
                                      ProxyChooseStylePanel.class,
                                      "f1_wsproxywizclientstyle_html");
        Step chooseServicePage = new Step(StringUtils.stripMnemonic(WebServicesArb.getString(868)),
			ProxyChooseServicePanel.class, "");
	Step endpointsPage = new Step(WebServicesArb.getString(793),
                                EndpointPanel.class,
                                "f1_wsproxywizard3_html");
        Step packagesPage = new Step(WebServicesArb.getString(794),
                                ProxyDefaultMappingOptionsPanel.class,
                                "f1_wsproxywizard6_html");
        Step asyncMethodsPage = new Step(WebServicesArb.getString(847),
                                AsyncMethodsPanel.class,"f1_wsproxywizasynch_html");
        Step customTypeMappingsPage
            = new Step(WebServicesArb.getString(858), SpecifyProxyCustomMappings.class,"f1_wsproxywizard4_html");
        // Both Boolean panel arguments are passed as null; this page is only registered as a state
        // when the policy extension is enabled.
        Step policyPage =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1360)),
                     PolicyClientOptionsPanel.class,
                     new Class[] {Boolean.class, Boolean.class},
                     new Object[] {null, null},
                     "f1_wsproxywizpolicy_html");

        Step handlersPage = new Step(WebServicesArb.getString(1379), ProxyHandlerPanel.class, "f1_wsproxywizard5_html");
        Step finishPage = new Step(WebServicesArb.getString(229), ProxyMethodPreviewPanel.class, "f1_wsproxywizard8_html");

        FSMBuilder builder = new FSMBuilder();
	Step welcomePage;
        // Without a project page, the welcome panel gets an extra class-name argument and its
        // default target depends on the platform; with one, the welcome page always leads to the
        // project page, which defaults to the JAX-RPC WSDL page.
        if (chooseProject == null) {
            welcomePage = new Step(WebServicesArb.getString(784), ClientStyleAwareWelcomePanel.class,
                                          new Class[] {String.class, String.class,
                                                       String.class, String.class, String.class, Boolean.class},
                                          new Object[] {WebServicesArb.getString(784),
                                                        WebServicesArb.getString(785),
                                                        WebServicesArb.getString(786),
                                                        "JAXRPC_PROXY",
                                                        WebServiceProxy.class.getName(),Boolean.valueOf(m_fastCreate)},
					"f1_wsproxywizard1_html");
            builder.newStartState(welcomePage, p == PlatformUtils.Platform.NONE ? ProxyChooseStylePanel.NAME :
			     "SPECIFY_WSDL_MAPPING_PANEL");
        }
        else {
            welcomePage = new Step(WebServicesArb.getString(784), SkippableWelcomePanel.class,
                                          new Class[] {String.class, String.class,
                                                       String.class, String.class,Boolean.class},
                                          new Object[] {WebServicesArb.getString(784),
                                                        WebServicesArb.getString(785),
                                                        WebServicesArb.getString(786),
                                                        "JAXRPC_PROX",Boolean.valueOf(m_fastCreate)},
                                          "f1_wsproxywizard1_html");
            builder.newStartState(welcomePage, "PROJECT_PANEL");
            builder.newState("PROJECT_PANEL", chooseProject, "SPECIFY_WSDL_MAPPING_PANEL" );
        }
	// These style-keyed transitions belong to the start or project state: NONE reaches the
	// chooser, both JAX-RPC styles reach the mapping WSDL page and both JAX-WS styles reach the
	// plain WSDL page. The chooser repeats the same routing below.
	builder.addStateTrans(PlatformUtils.ClientStyle.NONE, ProxyChooseStylePanel.NAME);
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_RPC, "SPECIFY_WSDL_MAPPING_PANEL" );
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_RPC_WLS,"SPECIFY_WSDL_MAPPING_PANEL" );
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_WS, "SPECIFY_WSDL_PANEL" );
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_WS_RI,"SPECIFY_WSDL_PANEL" );
	builder.newState(ProxyChooseStylePanel.NAME, selectClientStyle, "SPECIFY_WSDL_MAPPING_PANEL");
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_RPC, "SPECIFY_WSDL_MAPPING_PANEL" );
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_RPC_WLS, "SPECIFY_WSDL_MAPPING_PANEL" );
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_WS, "SPECIFY_WSDL_PANEL");
	builder.addStateTrans(PlatformUtils.ClientStyle.JAX_WS_RI, "SPECIFY_WSDL_PANEL");
        // Both WSDL pages default to mapping options and can branch to the service chooser, which
        // itself rejoins at mapping options.
        builder.newState("SPECIFY_WSDL_MAPPING_PANEL", jaxRpcSpecifyWSDL, "MAPPING_OPTIONS_PANEL" );
	builder.addStateTrans("CHOOSE_SERVICE_PANEL", "CHOOSE_SERVICE_PANEL");
        builder.newState("SPECIFY_WSDL_PANEL", jaxWsSpecifyWSDL, "MAPPING_OPTIONS_PANEL" );
	builder.addStateTrans("CHOOSE_SERVICE_PANEL", "CHOOSE_SERVICE_PANEL");
	builder.newState("CHOOSE_SERVICE_PANEL", chooseServicePage, "MAPPING_OPTIONS_PANEL" );
	// Mapping options default to custom mappings, with the endpoint page as an alternate that also
	// ends at custom mappings.
	builder.newState("MAPPING_OPTIONS_PANEL", packagesPage, "SpecifyCustomMappings");
        builder.addStateTrans("ENDPOINT_PANEL", "ENDPOINT_PANEL");
        builder.newState("ENDPOINT_PANEL", endpointsPage, "SpecifyCustomMappings" );
        // Async methods and handlers are alternate targets; the async page leads to handlers.
        builder.addStateTrans(AsyncMethodsPanel.NAME, AsyncMethodsPanel.NAME);
	builder.addStateTrans("HANDLER_PANEL", "HANDLER_PANEL");
        builder.newState("SpecifyCustomMappings", customTypeMappingsPage, "HANDLER_PANEL");
        // The policy transitions and the policy state are guarded by the same flag, so no
        // transition points to an unregistered state.
        if (PolicyUtils.WSMPM_EXTENSION_ENABLED) {
            builder.addStateTrans("POLICY_CLIENT_OPTIONS_PANEL", "POLICY_CLIENT_OPTIONS_PANEL");
        }
        builder.newState(AsyncMethodsPanel.NAME, asyncMethodsPage, "HANDLER_PANEL");
        if (PolicyUtils.WSMPM_EXTENSION_ENABLED) {
            builder.addStateTrans("POLICY_CLIENT_OPTIONS_PANEL", "POLICY_CLIENT_OPTIONS_PANEL");
        }
        if (PolicyUtils.WSMPM_EXTENSION_ENABLED) {
        builder.newState("POLICY_CLIENT_OPTIONS_PANEL", policyPage, "HANDLER_PANEL");
        }
        // Pages registered by add-ins are chained after the handler page
        List customSteps = WizardAddinRegister.getCustomPagesForWizard("Proxy");
        // A null or empty list leaves the handler page going straight to the preview page.
        if (customSteps != null && !customSteps.isEmpty())  {
            int numberOfSteps = customSteps.size();
            if (numberOfSteps > 0) {
                // Each step's id is both its own state name and the previous step's target. For
                // three steps A, B and C the chain runs handler, A, B, C, then the method preview page.
                RegisterableStep[] steps = (RegisterableStep[])customSteps.toArray(new RegisterableStep[numberOfSteps]);
                builder.newState("HANDLER_PANEL", handlersPage, steps[0].getId());
                for(int i = 0;i < numberOfSteps;i++) {
                    if (i+1 < numberOfSteps) {
                        builder.newState(steps[i].getId(), steps[i].getStep(), steps[i+1].getId());
                    }
                    else {
                        builder.newState(steps[i].getId(), steps[i].getStep(), "METHOD_PREVIEW_PANEL");
                    }
                }
            }
        } else {
        builder.newState("HANDLER_PANEL", handlersPage, "METHOD_PREVIEW_PANEL");
        }
        // The method preview page is the only final state, reached from the handler page or the
        // last add-in step.
        builder.newFinalState("METHOD_PREVIEW_PANEL", finishPage);

        WizardDialog dlg = null;
        try {
            Namespace ns = new Namespace();
            // beginEdit precedes exposing the model to the panels; saveEditSync below is the only
            // commit in this method.
            m_model.beginEdit();
            ns.put(WebServiceProxy.class.getName(), m_model);
            // Gives the style chooser the set of client styles it may offer.
            ns.put(ProxyChooseStylePanel.STYLE_SET_KEY, PlatformUtils.CLIENT_STYLE_CURRENT_VALIDSET);
            // WSDL_URL is only present in the namespace when the model already carries one.
            if (m_model.getWSDLURL() != null) {
                ns.put("WSDL_URL", m_model.getWSDLURL());
            }
            FSMWizard wiz = new FSMWizard(builder.getFSM(), ns);
	    wiz.setWelcomePageAdded(true);
	    wiz.setShowStepNumber(true);
	    wiz.setWizardTitle(WebServicesArb.getString(784));
	    wiz.setLogoImage(WizardConstants.HEADER_IMAGE);
	    wiz.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
	    wiz.setFinishPageAdded(true);
	    // The service chooser is identified to this listener by its fully qualified class name as
	    // a string.
	    wiz.addCommitListener(new MultiServiceCheckCommitListener("oracle.jdevimpl.webservices.wizard.jaxrpc.proxy.ProxyChooseServicePanel"));
	    wiz.addCommitListener(new WarningCommitListener(new ProxyWarningChecker(m_model)));

	    dlg = wiz.getDialog(Ide.getMainWindow());
            // True only when the dialog ended with a finish; otherwise nothing is saved.
            boolean status = WizardLauncher.runDialog(dlg);

            if (status) {
                // A null service root also skips the save, with no message.
                URL svcRoot = PathSelector.getServiceRoot(m_model.getTargetProject());

                if (svcRoot != null) {
                    Map config = new HashMap();
                    config.put("DO_VALIDATION", Boolean.TRUE);
                    config.put("OPEN_FILES", Boolean.TRUE);
                    config.put("SOURCE_PATH", svcRoot);
                    config.put("WLS_POLICY_CLIENT", m_wlsPolicyProxy);
                    // The platform comes from whatever a page stored under SELECTED_PLATFORM_KEY
                    // in the shared namespace.
                    m_model.putTransientGeneratorOption("PLATFORM",
                                                      ns.get(PlatformUtils.SELECTED_PLATFORM_KEY));
                    m_model.saveEditSync(config);
                }
            }
        }
        catch (Exception e) {
            // Failures while building the dialog, running it or saving all end here.
            Generator.handleException(e);
        }
	finally {
	    // dlg is still null when an exception occurs before getDialog returns.
	    if (dlg != null) {
		dlg.dispose();
	    }
	}
    }
}
