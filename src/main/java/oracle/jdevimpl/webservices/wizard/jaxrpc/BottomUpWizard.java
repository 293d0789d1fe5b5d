/*
 * Runs a multi-page Swing wizard that builds a web service from a Java class or EJB, either
 * creating new models or editing a given JavaWebService. runWizard declares each page as a Step
 * and wires the pages into a finite-state machine whose path depends on the chosen platform and on
 * exit values the pages return. It also seeds a transient Namespace that all pages share with the
 * models and flags. When the user finishes, the model stored in that namespace under the
 * WebService class name becomes m_model and is saved with the chosen platform and source root. For
 * an existing model, an inner commit listener can re-pick the exposed operations, show the result
 * and veto the commit.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.awt.Component;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Project;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.FinishPanel;
import oracle.ide.wizard.Step;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.BottomUpWarningChecker;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBPortType;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.util.PlatformSelectionPanel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdeveloper.webservices.wizard.policy.WlsPolicyOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.DependentValueTypesPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.EjbWSIFPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.GenerationOptions;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.JavaWSIFPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.MappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.SEIDetailsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.SelectMethodsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.StatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.JaxWsStatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MessageFormatPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PlatformAwareWelcomePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PolicyOptionChooserPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyCustomMappings;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WLSJaxrpcStatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WarningCommitListener;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel;

/**
 *  Wizard for creating a web service from a Java class.
 */
public class BottomUpWizard {
    /**
     * Namespace key set to TRUE when the wizard is opened on an existing model rather than
     * creating a new one.
     */
    public static final String FAST_CREATE = "FAST_CREATE";
    /**
     * Its presence in the page context makes the commit check keep the current operation selection
     * and drop only invalid operations; runWizard sets it up front when the existing service is
     * annotated.
     */
    public static final String METHOD_SELECTION_CHANGED = "METHOD_SELECTION_CHANGED"; // a flag, value is not important
    /**
     * Its presence in the page context skips the operation adjustment in checkCommit; model
     * validation there still runs.
     */
    public static final String SUPPRESS_ADJUSTMENT_WARNINGS = "SUPPRESS_ADJUSTMENT_WARNINGS"; // a flag, value is not important

    /**
     * Null until a model is given or a finished run stores one; a null model makes runWizard
     * create fresh Java and EJB models. After OK it is replaced by whatever model the pages left
     * in the namespace under the WebService key.
     */
    private JavaWebService m_model;

    /**
     * Leaves the model null, so the wizard starts from newly created models.
     */
    public BottomUpWizard() {
    }

    /**
     * Opens the wizard on an existing service, which skips model creation and narrows the platform
     * choices to match an EJB 3.0 or EJB 2.1 service.
     */
    public BottomUpWizard(JavaWebService service) {
        m_model = service;
    }

    /**
     * Before a run this is the constructor argument; after a finished run it is the model read
     * back from the wizard's namespace, and it stays null when a run for a new service is
     * cancelled.
     */
    public JavaWebService getModel() {
        return m_model;
    }

    /**
     * Runs without the commit-time operation re-check and asks for the generated files to be
     * opened.
     */
    public void runWizard() {
        runWizard(false, true);
    }

    /**
     * validate adds the operation re-check at commit when an existing model is given, and
     * otherwise is forwarded as DO_VALIDATION when saving; openFiles is forwarded as OPEN_FILES.
     * Failures other than an invalid state machine are reported through Generator, and any edit
     * still open on m_model is undone.
     */
    public void runWizard(boolean validate, boolean openFiles) {
        // The Boolean argument is true only when the wizard creates a new service.
        Step startStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(749)),
                    GenerationOptions.class,
                    new Class[]{Boolean.class},
                    new Object[]{Boolean.valueOf(m_model == null)},
                    null);
        startStep.setHelpID("f1_wscreate14javawizard3_html");

        Step seiDetailsStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(618)),
                    SEIDetailsPanel.class,
                    new Class[0],
                    new Object[0],
                    null);
        seiDetailsStep.setHelpID("f1_wscreatejavawizardservendinterface_html");

        Step messageFormatStep =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(654)),
                  MessageFormatPanel.class,
                  new Class[]{Boolean.class, Boolean.class, Boolean.class},
                  new Object[]{Boolean.TRUE, Boolean.TRUE, Boolean.TRUE},
                  "f1_wscreate14javawizmessageformat_html");

        Step selectMethodsStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(636)),
                    SelectMethodsPanel.class);
        selectMethodsStep.setHelpID("f1_wscreate14javawizard5_html");

        Step addClassesStep =
              new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(733)),
                  DependentValueTypesPanel.class);
        addClassesStep.setHelpID("f1_wscreate14javawizaddclasses_html");

        Step mappingOptionsStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(640)),
                    MappingOptionsPanel.class);
        mappingOptionsStep.setHelpID("f1_wscreate14javawizard4_html");

        Step javaWsifPanel =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(720)),
                  JavaWSIFPanel.class,
                  new Class[]{JavaPortType.class},
                  new Object[]{null},
                  "f1_wscreate14javawizard5a_html");

        Step ejbWsifPanel =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(721)),
                  EjbWSIFPanel.class,
                  new Class[]{EJBPortType.class},
                  new Object[]{null},
                  "f1_wscreate14javawizard5a_html");

        Step stateStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(670)),
                    StatePanel.class,
                    "f1_wscreate14javawizard7_html");

        Step wlsStateStep =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(670)),
                  WLSJaxrpcStatePanel.class,
                  "f1_wscreatechoosestate_html");

        Step jaxwsStateStep =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(670)),
                  JaxWsStatePanel.class,
                  "f1_wscreatechoosestate_html");
            
        Step specifyCustomMappings =
            new Step(
                  StringUtils.stripMnemonic(WebServicesArb.getString(795)),
                  SpecifyCustomMappings.class,
                  new Class[]{Boolean.class},
                  new Object[]{Boolean.FALSE},
                  "f1_wscreate14javawizard3_html");
        specifyCustomMappings.setHelpID("f1_wscreate14javawizard2_html");
        
        Step policyOptionsPanelStep =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1117)),
                     PolicyOptionChooserPanel.class,
                     "f1_wscreatejavawizardpolicy_html");   
          
        Step policyTemplatePanelStep =
            new Step(StringUtils.stripMnemonic(WebServicesArb.getString(1099)),
                     WlsPolicyOptionsPanel.class,
                     "f1_wscreatejavawizardpolicy_html");

        Step handlerStep =
              new Step(
                    StringUtils.stripMnemonic(WebServicesArb.getString(1398)),
                    HandlerPanel.class,
                    "f1_wscreate14javawizard6_html");
        handlerStep.setHelpID("f1_wscreate14javawizard6_html");

        Step finishStep =
              new Step(
                    FinishPanel.class,
                      new Class[]{String.class, String.class},
                      new Object[]{
                          WebServicesArb.getString(227),
                          WebServicesArb.getString(228)});
        finishStep.setHelpID("f1_wscreate14javawizard8_html");

        // Build the wizard
        final FSMBuilder builder = new FSMBuilder();

        // 1. Welcome page
        Step welcomePage =
              new Step(
                  PlatformAwareWelcomePanel.class,
                  new Class[]{String.class,
                          String.class,
                          String.class,
                          String.class,
                          String.class,
                          Boolean.class},
                  new Object[]{WebServicesArb.getString(610),
                         WebServicesArb.getString(612),
                         WebServicesArb.getString(613),
                         "BOTTOM_UP_WELCOME",
                         (m_model == null ? JavaWebService.class.getName() : WebService.class.getName()),
                         Boolean.valueOf(m_model != null)});
        // The welcome step above receives the model class name to look up (JavaWebService for a
        // new service, WebService otherwise) and a flag that is true for an existing model.
        welcomePage.setHelpID("f1_wscreate14javawizard1_html");
        
        // Platform selection page, reached only through the welcome page's exit transitions below.
        Step platformPage =
              new Step(
                  StringUtils.stripMnemonic(PlatformUtilsArb.getString(0)),
                  PlatformSelectionPanel.class,
                  new Class[]{Boolean.class},
                  new Object[]{Boolean.TRUE},
                  null);        
        platformPage.setHelpID("f1_wscreatejavawizardselectplatform_html");
        
        // transitions
        builder.newStartState(welcomePage, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        
        // Transitions declared after a state belong to that state, so these are the welcome page's
        // exit values: Platform.NONE and J2EE_14_NONE lead to platform selection, while the other
        // listed platforms go straight to generation options, which is also the default.
        builder.addStateTrans(PlatformUtils.Platform.NONE, PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_NONE, PlatformSelectionPanel.NAME);
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        
        // These map the platform picked on the selection page onto generation options; NONE and
        // J2EE_14_NONE have no entry here and fall to the same default.
        builder.newState(PlatformSelectionPanel.NAME, platformPage, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
              
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");        
        builder.addStateTrans(PlatformUtils.Platform.J2EE_14_JSR_181_MR2, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        builder.addStateTrans(PlatformUtils.Platform.J2EE_15_JAX_WS_RI, "GENERATION_OPTIONS_BOTTOM_UP_PANEL");
        
        // Generation options normally continues to SEI details, but its MESSAGE_FORMAT_PANEL exit
        // value skips that page.
        builder.newState("GENERATION_OPTIONS_BOTTOM_UP_PANEL", startStep, "SEI_DETAILS_BOTTOM_UP_PANEL");
        
        builder.addStateTrans("MESSAGE_FORMAT_PANEL", "MESSAGE_FORMAT_PANEL");
        builder.newState("SEI_DETAILS_BOTTOM_UP_PANEL", seiDetailsStep, "MESSAGE_FORMAT_PANEL");        
        builder.newState("MESSAGE_FORMAT_PANEL", messageFormatStep, "SELECT_METHODS_BOTTOM_UP_PANEL");
        
        // From message format the flow can branch to one of the two WSIF binding pages or to
        // mapping options; each WSIF page can also jump to mapping options, and all of them
        // default to method selection.
        builder.addStateTrans("WSIF_JAVA_BINDING_PANEL", "WSIF_JAVA_BINDING_PANEL");
        builder.addStateTrans("WSIF_EJB_BINDING_PANEL", "WSIF_EJB_BINDING_PANEL");
        builder.addStateTrans("MAPPING_OPTIONS_BOTTOM_UP_PANEL", "MAPPING_OPTIONS_BOTTOM_UP_PANEL");
        
        builder.newState("WSIF_JAVA_BINDING_PANEL", javaWsifPanel, "SELECT_METHODS_BOTTOM_UP_PANEL");
        builder.addStateTrans("MAPPING_OPTIONS_BOTTOM_UP_PANEL", "MAPPING_OPTIONS_BOTTOM_UP_PANEL");

        builder.newState("WSIF_EJB_BINDING_PANEL", ejbWsifPanel, "SELECT_METHODS_BOTTOM_UP_PANEL");
        builder.addStateTrans("MAPPING_OPTIONS_BOTTOM_UP_PANEL", "MAPPING_OPTIONS_BOTTOM_UP_PANEL");
        
        builder.newState("MAPPING_OPTIONS_BOTTOM_UP_PANEL", mappingOptionsStep, "SELECT_METHODS_BOTTOM_UP_PANEL");

        // After method selection the JAX-RPC state page is the default; the exit values below
        // select the WebLogic state page or skip state entirely.
        builder.newState("SELECT_METHODS_BOTTOM_UP_PANEL", selectMethodsStep, "STATE_PANEL");

        builder.addStateTrans("WLS_JAXRPC_STATE_PANEL", "WLS_JAXRPC_STATE_PANEL");
        builder.addStateTrans("DEPENDENT_VALUE_TYPES_PANEL", "DEPENDENT_VALUE_TYPES_PANEL");

        builder.newState("STATE_PANEL", stateStep, "DEPENDENT_VALUE_TYPES_PANEL");
        builder.newState("WLS_JAXRPC_STATE_PANEL", wlsStateStep, "DEPENDENT_VALUE_TYPES_PANEL");

        // Dependent value types defaults to the policy chooser; its exit values can instead select
        // the WebLogic policy page or go directly to handlers. Both policy pages end at handlers.
        builder.newState("DEPENDENT_VALUE_TYPES_PANEL", addClassesStep, 
                         "POLICY_OPTION_CHOOSER_PANEL");
          
        builder.addStateTrans("WLS_POLICY_OPTIONS_PANEL", "WLS_POLICY_OPTIONS_PANEL");
        builder.addStateTrans("HANDLER_PANEL", "HANDLER_PANEL");
        
        builder.newState("POLICY_OPTION_CHOOSER_PANEL", policyOptionsPanelStep, "HANDLER_PANEL");
        builder.newState("WLS_POLICY_OPTIONS_PANEL", policyTemplatePanelStep, "HANDLER_PANEL");

        // Add any registered custom steps if applicable
        List customPages = WizardAddinRegister.getCustomPagesForWizard("Bottom-Up");
        // Registered custom pages are chained after the handler page in list order, the last one
        // leading to Finish; for example, pages A and B give HANDLER_PANEL then A, then B, then
        // Finish.
        if (customPages != null && !customPages.isEmpty()) {
            int size = customPages.size();
            if (size > 0) {
           
                RegisterableStep[] steps = (RegisterableStep[]) customPages.toArray(new RegisterableStep[size]);
                // add the first custom step
                builder.newState("HANDLER_PANEL", handlerStep, steps[0].getId());
           
                // add any remaining
                for (int i = 0; i < size; i++) {
                    if (i + 1 < size) {
                        builder.newState(steps[i].getId(), steps[i].getStep(), steps[i + 1].getId());
                    } else {
                        builder.newState(steps[i].getId(), steps[i].getStep(), "Finish");
                    }
                }
            }
        } else {      
            // With no custom pages the handler page leads straight to Finish.
            builder.newState("HANDLER_PANEL", handlerStep, "Finish");
        }

        builder.newFinalState("Finish", finishStep);
        
        // Put objects that will be shared among the steps in the transient
        // area of the wizard.
        Namespace transientNS = new Namespace();
        WizardDialog wizDialog = null;

        try {
            // A new service gets both a Java and an EJB model, each put in edit mode, so the pages
            // can work on either; the EJB flavour follows the project's EJB version.
            if (m_model == null) {
                // Offer both a Java and an EJB model to the steps.
                JavaWebService jws = new JavaWebService();
                EJBWebService ejb = getEJBModel(jws.getTargetProject());
                transientNS.put(JavaWebService.class.getName(), jws);
                transientNS.put(EJBWebService.class.getName(), ejb);
                jws.beginEdit();
                ejb.beginEdit();
                // The project's default service name is reused as the target namespace URI of both
                // models.
                String svcName = WebServiceManager.getDefaultServiceName(jws.getTargetProject(),
                                                                         (String)null);
                // URI.create throws IllegalArgumentException for text that isn't valid URI syntax;
                // catching it leaves both models without a namespace instead of aborting the
                // wizard.
                try {
                    URI namespace = URI.create(svcName);
                    jws.setURI(namespace);
                    ejb.setURI(namespace);
                } catch (Exception ex) {
                    // the namespace is left unset
                }
            } else {
                // An existing model is shared under the generic WebService key, the same key the
                // finished model is read back from after OK.
                transientNS.put(WebService.class.getName(), m_model);
                transientNS.put(FAST_CREATE, Boolean.TRUE);
                // For an annotated service the current method selection is kept at commit instead
                // of being rebuilt from the valid operations.
                if (AnnotationProcessor.isServiceAnnotated(m_model)) {
                    transientNS.put(METHOD_SELECTION_CHANGED, Boolean.TRUE);
                }
            }
            
            // The offered platforms depend on the model: an EJB 3.0 service gets the EJB 3.0 set,
            // an EJB 2.1 service gets the JAX-RPC set with its own default, and new or plain Java
            // services get the full set.
            if (m_model != null && m_model instanceof EJB30WebService) {
                transientNS.put(PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.CURRENT_EJB30_VALIDSET);
                transientNS.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.CURRENT_DEFAULT);
            } else if (m_model != null && m_model instanceof EJB21WebService) {
                transientNS.put(PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.JAXRPC_VALIDSET);
                transientNS.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.CURRENT_JAXRPC_DEFAULT);
            } else {
                // default to a full set
                transientNS.put(PlatformSelectionPanel.PLATFORM_SET_KEY, PlatformUtils.CURRENT_VALIDSET);
                transientNS.put(PlatformUtils.SELECTED_PLATFORM_KEY, PlatformUtils.CURRENT_DEFAULT);
            }
            
            // Create the wizard
            FSMWizard wizard = new FSMWizard(builder.getFSM(), transientNS);
            wizard.setShowStepNumber(true);
            wizard.setWizardTitle(WebServicesArb.getString(610));
            wizard.setLogoImage(WizardConstants.HEADER_IMAGE);
            wizard.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
            wizard.setWelcomePageAdded(true);
            wizard.setFinishPageAdded(true);
            

            // Only an existing model gets the re-check listener, seeded with its operations as
            // they were before the wizard. Clearing validate then keeps DO_VALIDATION false on
            // save, because checkCommit already validates the model.
            if (m_model != null && validate) {
                List originalOps = m_model.getDefaultPortType().getOperations();
                wizard.addCommitListener(new ReselectMethodsCommitListener(originalOps));
                validate = false;
            }
            // Add the wizard-level commit listener
            wizard.addCommitListener(new WarningCommitListener(new BottomUpWarningChecker(transientNS, WebService.class.getName())));
            
            // Create the dialog
            wizDialog = wizard.getDialog(Ide.getMainWindow());
            // Blocks until the dialog closes; nothing is saved unless it reports OK.
            boolean okPressed = WizardLauncher.runDialog(wizDialog);
            if (okPressed) {
                // switch out the model we operate on for the one in the transient namespace
                m_model = (JavaWebService)transientNS.get(WebService.class.getName());
                // Generated sources go under the source root that holds the port type's class;
                // when no such root is found nothing is saved.
                URL genRoot = PathSelector.getServiceRoot(m_model.getTargetProject(),
                                                          m_model.getDefaultPortType().getClassURL());
                if (genRoot != null) {
                    // store the selected platform as a transient generator option
                    m_model.putTransientGeneratorOption("PLATFORM",
                                                        transientNS.get(PlatformUtils.SELECTED_PLATFORM_KEY));
                    Map context = new HashMap();
                    context.put("DO_VALIDATION", validate);
                    context.put("OPEN_FILES", openFiles);
                    context.put("SOURCE_PATH", genRoot);
                    m_model.saveEditSync(context);
                }
            }
            
        } catch (FSMInvalidException e) {
            // The FSM is invalid; the wizard is not shown.
            return;

        } catch (Exception e) {
            // Any other failure rolls back an edit still open on m_model before reporting it;
            // m_model is still the model the wizard was opened with unless the failure came after
            // OK.
            if (m_model != null && m_model.isBeingEdited()) {
                m_model.undoEdit();
            }
            Generator.handleException(e);
            return;

        } finally {
            // Clean up dialog.
            if (wizDialog != null) {
                // Disposed on every path once the dialog was created, including after a successful
                // save.
                wizDialog.dispose();
            }
        }
    }

    // Picks an EJB 3.0 or EJB 2.1 model from the version of the project's first EJB.
    private EJBWebService getEJBModel(Project targetProj) {
        EJBWebService answer = null;

        // Only the first non-null EJB engine decides: if its ejb-jar schema URL matches the EJB
        // 3.0 one it yields an EJB30WebService, and any other version yields an EJB21WebService. A
        // project with no EJB module engine, or one with no engines, keeps answer null and gets
        // the EJB 2.1 default.
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(targetProj);
        if (eme != null) {
            for (Iterator ejbs = eme.getEjbEngines().iterator(); ejbs.hasNext();) {
                EjbEngine ejbEng = (EjbEngine)ejbs.next();
                ejbEng.getSessionEngine();
                if (ejbEng != null) {
                    String ejbVersion = ejbEng.getEjbVersion();
                    if (ejbVersion.equals("http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd")) {
                        answer = new EJB30WebService();
                    } else {
                        answer = new EJB21WebService();
                    }
                    break;
                }
            }
        }
        // default in case there are no EJBs
        if (answer == null) answer = new EJB21WebService();
        
        return answer;
    }
    
    /**
     * Commit listener added for an existing model. It also serves as the Traversable page of a
     * small dialog that lists the operations the re-check left selected, so the user can accept
     * the change or cancel the commit.
     */
    private class ReselectMethodsCommitListener extends JPanel implements CommitListener, Traversable {

        /**
         * Backing model of the list shown on the dialog page; cleared and refilled in onEntry.
         */
        private DefaultListModel m_selectedModel = new DefaultListModel();
        /**
         * The port type's operations as they were when the wizard opened, used to tell whether a
         * rebuilt selection differs.
         */
        private Set m_originalOps;

        private ReselectMethodsCommitListener(List originalOperations) {
            super();
            // Copied into a set so comparisons with the rebuilt operations ignore order.
            m_originalOps = new HashSet(originalOperations);
            
            JLabel hintLabel = new JLabel(WebServicesArb.getString(1446));
            JList selectedList = new JList(m_selectedModel);
            JScrollPane selectedPane = new JScrollPane(selectedList);
            JLabel selectedLabel = new JLabel();
            ResourceUtils.resLabel(selectedLabel, selectedPane, WebServicesArb.getString(1447));

            LayoutBuilder lb = new LayoutBuilder();
            lb.add(hintLabel, LayoutBuilder.GROUP_INSETS, 1, false, true);
            lb.nl();
            lb.add(selectedLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
            lb.nl();
            lb.add(selectedPane, LayoutBuilder.GROUP_INSETS, 1, true, true);
            lb.nl();
            lb.addToPanel(this);
        }
        
        /**
         * No exit value, since the page is shown alone in its own dialog and not inside the
         * wizard's state machine.
         */
        public Object getExitTransition() {
            return null;
        }
        
        /**
         * Runs when the wizard commits. Unless suppressed, the operations are re-picked first. The
         * outer m_model is then validated; it still holds the model passed to the wizard, because
         * runWizard reassigns it only after the dialog closes. A validation error is shown and
         * turned into a TraversalException, which stops the commit.
         */
        public void checkCommit(ApplyEvent event) throws TraversalException {
            TraversableContext ctx = event.getTraversableContext();
            if (!ctx.contains(SUPPRESS_ADJUSTMENT_WARNINGS)) {
                adjustMethodsAndWarn(ctx);
            }
            
            try {
                m_model.validate(null, false);
            } catch (WebServiceException wse) {
                MessageDialog.error(Ide.getMainWindow(), wse.getMessage(), WebServicesArb.getString(177), null);
                throw new TraversalException(null);
            }
        }
        
        /**
         * Re-picks the default port type's operations from SOAP operation bindings, then compares
         * the result and asks the user to confirm. Cancelling restores the operations present on
         * entry and throws TraversalException.
         */
        private void adjustMethodsAndWarn(TraversableContext ctx) throws TraversalException {
        // what's the default port type in this service?
            JavaPortType jpt = m_model.getDefaultPortType();
            Set opsBefore = new HashSet(jpt.getOperations());

            // Validity is judged through SOAP operation bindings, so a port type without one gets
            // a temporary SOAP binding. The finally block removes it whether or not the re-pick
            // succeeds.
            boolean hasSoapBinding = false;
            for (Binding b : m_model.getBindingsFor(jpt)) {
                if (b instanceof SOAPBinding) {
                    hasSoapBinding = true;
                    break;
                }
            }

            // Without a SOAP binding, add a temporary one for the length of the check.
            SOAPBinding soap = null;
            try {
                if (!hasSoapBinding) {
                    soap = new SOAPBinding(jpt);
                    m_model.addBinding(soap);
                }
            
                // Two modes: with METHOD_SELECTION_CHANGED the current selection is kept minus
                // invalid operations. Otherwise every operation is removed and all valid available
                // ones are added back, so the result can be larger than the user's earlier choice.
                if (ctx.contains(METHOD_SELECTION_CHANGED)) {
                    // start with everything selected, chuck out the bad bits.
                    removeInvalidMethods(jpt);
                } else {
                    // remove all operations
                    for (Iterator iter = opsBefore.iterator(); iter.hasNext();) {
                        JavaOperation o = (JavaOperation)iter.next();
                        jpt.removeOperation(o);
                    }    
                    // start with none selected, add the good bits.
                    List opBds = m_model.getAvailableOperationBindings(jpt, m_model.getDefaultSOAPBinding());
                    for (int i = 0; i < opBds.size(); i++) {
                        SOAPOperationBinding next = (SOAPOperationBinding)opBds.get(i);
                        if (next.isValid()) {
                            jpt.addOperation((JavaOperation)next.getOperation());
                        }
                    }
                }
            } catch (WebServiceException wse) {
                // ignored
            } finally {
                // Runs even after a WebServiceException, which is ignored and leaves the
                // operations wherever the re-pick stopped; the comparison below still follows.
                if (soap != null) m_model.removeBinding(soap);
            }
            
            Set opsAfter = new HashSet(jpt.getOperations());
            boolean adjustmentsMade = false;
            // In keep-selection mode a change means something was dropped. In rebuild mode the
            // result is compared with the operations from wizard start, and an empty starting set
            // never counts as a change. For example, original {a, b} rebuilt as {a, b, c} is a
            // change, but original {} with any result is not.
            if (ctx.contains(METHOD_SELECTION_CHANGED)) {
                adjustmentsMade = !opsBefore.equals(opsAfter);
            } else {
                adjustmentsMade = (m_originalOps.size() > 0 && !m_originalOps.equals(opsAfter));
            }
            // An empty result shows no dialog and leaves the port type empty; validation in
            // checkCommit then decides.
            if (adjustmentsMade && !opsAfter.isEmpty()) {
                // put up a window to tell the user what's happened
                Namespace ns = new Namespace();
                ns.put("OPERATIONS", opsAfter);
                // The dialog uses this panel as its page, and the result is passed under
                // OPERATIONS for onEntry to read.
                TDialogLauncher launcher = new TDialogLauncher(Ide.getMainWindow(), WebServicesArb.getString(1445),
                                                               this, ns);
                launcher.setInitialSize(400, 300);
                boolean ok = launcher.showDialog();
                // On cancel, exactly the operations present on entry to this method are restored,
                // and the commit is vetoed.
                if (!ok) {
                    // remove them all
                     for (Iterator iter = opsAfter.iterator(); iter.hasNext();) {
                         JavaOperation op = (JavaOperation)iter.next();
                         jpt.removeOperation(op);
                    }
                    // put the previous ones back in
                    
                    for (Iterator iter = opsBefore.iterator(); iter.hasNext();) {
                        JavaOperation op = (JavaOperation)iter.next();
                        jpt.addOperation(op);
                    }
                    // fail the commit
                    throw new TraversalException(null);
                }
            }
        }
        
        private void removeInvalidMethods(JavaPortType jpt) {
            // Works on a copy of the binding's list, so the loop is unaffected if removing an
            // operation also changes that list.
            List opBds = new ArrayList(m_model.getDefaultSOAPBinding().getOperationBindings());
            for (int i = 0; i < opBds.size(); i++) {
                SOAPOperationBinding opBd = (SOAPOperationBinding)opBds.get(i);
                if (!opBd.isValid()) {
                    jpt.removeOperation((JavaOperation)opBd.getOperation());
                }
            }
        }        

        /**
         * All of the listener's work happens in checkCommit; commit, rollback and cancel do
         * nothing.
         */
        public void commit(ApplyEvent event) { }

        public void rollback(ApplyEvent event) { }

        public void cancel(ApplyEvent event) { }

        /**
         * Fills the list from the OPERATIONS set in the dialog's context, sorted by each
         * operation's toString; a pair that is not two JavaOperations compares as equal.
         */
        public void onEntry(TraversableContext dataContext) {
            m_selectedModel.removeAllElements();
            List ops = new ArrayList((Set)dataContext.get("OPERATIONS"));
            Collections.sort(ops, new Comparator() {
                public int compare(Object o1, Object o2) {
                    if ((o1 instanceof JavaOperation) && (o2 instanceof JavaOperation)) {
                        return ((JavaOperation)o1).toString().compareTo(((JavaOperation)o2).toString());
                    } else return 0;
                }
            });
            for (int i = 0; i < ops.size(); i++) {
                m_selectedModel.addElement(ops.get(i));
            }
            
        }

        /**
         * The panel itself is the page component shown by the dialog.
         */
        public Component getComponent() {
            return this;
        }

        public String getHelpID() {
            return null;
        }

        public void onExit(TraversableContext dataContext) { }
        
    }
}
