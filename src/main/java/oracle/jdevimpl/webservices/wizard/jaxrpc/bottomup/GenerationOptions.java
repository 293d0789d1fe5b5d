/*
 * Drives one wizard page for creating a web service from an existing Java class or session EJB,
 * holding a main model and an optional shadow model of the other kind, both taken from the wizard
 * context. onEntry loads both models, applies the selected platform and a default generation
 * option, builds the EJB candidate list, and feeds the port type selector and the generation
 * option controls. Choosing a class or EJB, either through the combo or once on entry when the
 * class field is not editable, sets the implementation type and refreshes the URI and port fields.
 * onExit publishes the model matching that type under the WebService key, copies the URI, port
 * name, generation option and annotation flag into it, adjusts bindings for one platform, flags
 * WSDL changes, and validates unless moving backward. onEntry must run before the name field is
 * edited or onExit is called, because both use m_model and the wizard callbacks it stores.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ide.net.URIFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBPortType;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WebServicesEditor;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.GenerationOptionControls;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.GenerationOptionListener;

/**
 * Panel for entering  WSDL URI, port information.
 */
public class GenerationOptions extends JPanel implements Traversable {

    /**
     * Public constant naming this panel; the shown code never reads it itself.
     */
    public static final String NAME= "GENERATION_OPTIONS_BOTTOM_UP_PANEL";

    /**
     * Model the panel edits; onEntry reads it from the context, and onExit rereads it after
     * choosing which model to publish, so it may become the former shadow.
     */
    private JavaWebService m_model;
    /**
     * Alternative model of the other kind: an EJB model when m_model is plain Java, or the plain
     * Java model when m_model is EJB 2.1/3.0. It may be null, so every write to it is guarded, and
     * onExit may publish it instead of m_model.
     */
    private JavaWebService m_shadowModel;
	/**
	 * Generation option found in the context for a new model; it replaces the model's option
	 * unless the model already uses ANNOTATIONS or ANNOTATIONS_SEI.
	 */
	private WebService.GenerationOption
		m_defaultGenerationOption;

    /**
     * Defaults to a panel whose class field is not editable, so the class is taken from the model
     * on the first entry rather than from combo events.
     */
    public GenerationOptions() {
        this(Boolean.FALSE);
    }

    /**
     * The controls and selector are created before initUI, because initUI reads the selector's
     * class field and lays out both panels.
     */
    public GenerationOptions(Boolean isClassEditable) {
        m_goPanel = new GenerationOptionControls();

        // When the user picks another option, the editor, if the context supplied one, refreshes
        // its navigable pages and is told whether the option is a J2EE one.
        m_goPanel.addGenerationOptionListener(new GenerationOptionListener() {
            public void generationOptionChanged(WebService.GenerationOption option) {
                if (m_wsEditor != null)
                    m_wsEditor.updateNavigables(null, option.isJ2EE());
            }
        });


        // A null isClassEditable is treated as editable.
        m_isClassEditable = 
            isClassEditable == null ? Boolean.TRUE.booleanValue() : isClassEditable.booleanValue();
        
        // The selector receives the same editability flag, and initUI hooks the combo listener
        // only when it is true.
        m_ptPanel = new PortTypeSelectorPanel(m_isClassEditable);
        initUI(m_isClassEditable);
    }

    /**
     * Is called when this panel needs to take over control from the
     * previous panel
     * @param ctx
     */
    public void onEntry(TraversableContext ctx) {
        // Keeps the name field's document listener from writing into the model while the fields
        // are refilled below; the flag is cleared once the initial selection update has run.
        m_updatingName = true;
        // Looks under the generic WebService key first, the key onExit writes; on a first visit it
        // may be absent.
        m_model = (JavaWebService) ctx.get(WebService.class.getName());
        m_wsEditor = (WebServicesEditor) ctx.get(WebServicesEditor.class.getName());
        m_wizardCallbacks = ctx.getWizardCallbacks();
		Boolean finishButtonState = Boolean.TRUE;

        // With no WebService entry, the plain Java model is the main one and the EJB model the
        // shadow, and m_chosenWsOption keeps its earlier value (JAVA on a new panel).
        if (m_model == null) {
            m_model = (JavaWebService)
                      ctx.get(JavaWebService.class.getName());
            m_shadowModel = (EJBWebService) ctx.get(EJBWebService.class.getName());
        } else {
            // An EJB 2.1 or 3.0 main model pairs with the plain Java model as its shadow; any
            // other main model gets the EJB model as shadow.
            if (m_model instanceof EJB21WebService || m_model instanceof EJB30WebService) {
                m_shadowModel = (JavaWebService) ctx.get(JavaWebService.class.getName());
            } else {
                m_shadowModel = (EJBWebService) ctx.get(EJBWebService.class.getName());
            }

            // Derives the implementation type from the kind of main model found in the context.
            if (m_model instanceof EJB30WebService) {
                m_chosenWsOption = GenerationOptionControls.ServiceImplType.EJB30;
            } else if(m_model instanceof EJB21WebService) {
                m_chosenWsOption = GenerationOptionControls.ServiceImplType.EJB21;
            } else {
                m_chosenWsOption = GenerationOptionControls.ServiceImplType.JAVA;
            }
        }

        // Focus and button states are set only when running inside a wizard.
        if (m_wizardCallbacks != null) {
            m_wizardCallbacks.wizardSetInitialFocus(m_name);
            // Finish is enabled only for a fast create whose default port type has no service
            // interface yet, and disabled in every other wizard case; the same value is reused in
            // the fast create block at the end.
            if (ctx.contains("FAST_CREATE") && m_model.getDefaultPortType().getServiceInterfaceJOT() == null) {
                finishButtonState = Boolean.TRUE;
            } else {
                finishButtonState = Boolean.FALSE;
            }
            m_wizardCallbacks.wizardEnableButtons(null, null, finishButtonState);
        }

        // Put in the selected platform if it exists
        PlatformUtils.Platform pf =
          (PlatformUtils.Platform) ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        // A platform chosen earlier in the wizard is pushed into both models.
        if (pf != null) {
            m_model.setTargetPlatform(pf);
            if (m_shadowModel != null) {
              m_shadowModel.setTargetPlatform(pf);
            }

            // Reset the target namespace.
            m_model.setTargetNamespace(URI.create(""));
            // Reads the namespace back right after clearing it and stores that value, so whatever
            // the getter yields for an empty namespace becomes the model's explicit namespace.
            m_model.setTargetNamespace(m_model.getTargetNamespace());
            if (m_shadowModel != null) {
                m_shadowModel.setTargetNamespace(URI.create(""));
                m_shadowModel.setTargetNamespace(m_shadowModel.getTargetNamespace());
            }
        }

        // Default generation options are applied only to new models; a model being edited keeps
        // the option it already has.
        if (m_model.isNewModel()) {
          m_defaultGenerationOption =
            (WebService.GenerationOption)ctx.get(WebService.GenerationOption.class.getName());
          if (m_defaultGenerationOption != null) {
            // An annotation option the model already has wins over the context default.
            if (m_model.getGenerationOption()!=WebService.GenerationOption.ANNOTATIONS &&
                m_model.getGenerationOption() != WebService.GenerationOption.ANNOTATIONS_SEI) {
              m_model.setGenerationOption(m_defaultGenerationOption);
            }
          } else if (pf != null && pf.is14()) {
            // No default generation option in the context; pick one for the platform.

            if (pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                // For this platform, a plain Java main model gets J2EE_ANNOTATIONS and its shadow
                // J2EE; an EJB main model gets J2EE and its shadow J2EE_ANNOTATIONS.
                if (m_model instanceof JavaWebService && !(m_model instanceof EJBWebService)) {

                    m_model.setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);
                    if (m_shadowModel != null) {
                        m_shadowModel.setGenerationOption(WebService.GenerationOption.J2EE);
                    }
                } else {
                    m_model.setGenerationOption(WebService.GenerationOption.J2EE);
                    if (m_shadowModel != null) {
                        m_shadowModel.setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);
                    }
                }
            } else {

              // On other 1.4 platforms J2EE is forced only when the current option is not a J2EE
              // one, so an existing J2EE variant is kept.
              if (!m_model.getGenerationOption().isJ2EE()) {
                m_model.setGenerationOption(WebService.GenerationOption.J2EE);
              }
            }
          }
        }

        // The three visibility flags depend on the platform: JAX-WS platforms set only the second,
        // J2EE_14_JSR_181_MR2 sets none, and every other platform sets only the first.
        if (PlatformUtils.JAXWS_VALIDSET.contains(pf)) {
            m_goPanel.setVisible(false,true,false);
        } else if(pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2){
            m_goPanel.setVisible(false,false,false);
        } else {
            m_goPanel.setVisible(true,false,false);
        }

        // Filling the field while m_updatingName is true keeps the listener from writing the same
        // URI back and touching the port name.
        m_name.setText(m_model.getURI().toString());
        // A model being edited again gets a different hint text from the one doInitial resources
        // set for a new model.
        if (!m_model.isNewModel()) {
            m_hintText.setText("<HTML>" + WebServicesArb.getString(617) + "</HTML>");
        }
        // The candidate list is built once per panel and reused on later visits, so beans added to
        // the project afterwards are not listed.
        if (m_candidateEjbs == null) {
            m_candidateEjbs = new ArrayList();
            // With no EJB module for the target project the list stays empty.
            EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(m_model.getTargetProject());
            if (eme != null) {
                for (java.util.Iterator ejbs = eme.getEjbEngines().iterator(); ejbs.hasNext();) {
                    EjbEngine ejbEng = (EjbEngine) ejbs.next();
                    SessionEngine sessEng = ejbEng.getSessionEngine();
                    // valid candidate ejb must be an EJB 2.1 or 3.0 stateless session bean
                    if (sessEng != null &&
                        ejbEng.getEjbType() == 1 &&
                        sessEng.getSessionType().equals("Stateless") &&
                        (ejbEng.getEjbVersion().equals("http://java.sun.com/xml/ns/j2ee/ejb-jar_2_1.xsd") ||
                         ejbEng.getEjbVersion().equals("http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd")) ) {
                        // Each engine is wrapped so the combo shows its EJB name through
                        // EjbWrapper.toString.
                        m_candidateEjbs.add(new EjbWrapper(ejbEng));
                    }
                }
            }
        }

        JavaPortType portType = m_model.getDefaultPortType();
        // The selector gets the main model's default port type and the candidates before its own
        // onEntry runs.
        m_ptPanel.setModel(portType);
        m_ptPanel.setCandidateEjbs(m_candidateEjbs);
        m_ptPanel.onEntry(ctx);
        // The option controls read their state from the main model after the defaults above were
        // applied.
        m_goPanel.onEntry(m_model);

        // With a non-editable class field no combo event reports a selection, so the current port
        // type is treated as selected once, on the first visit only.
        if (!m_isClassEditable && !m_selectionUpdateRun) {
            m_selectionUpdateRun = true;
            if (portType instanceof EJBPortType) {
                selectedComponentChanged(((EJBPortType) portType).getEjbEngine());
            } else if (portType instanceof JavaPortType) {
                selectedComponentChanged(portType.getClassName());
            }
        }
        // From here on, edits in the name field go straight into the model through the document
        // listener.
        m_updatingName = false;
        if (m_model.getDefaultPort() != null) {
            m_portName.setText(m_model.getDefaultPort().getName());
        }
        // In fast create a plain Java service gets all its publishable methods added to the
        // default port type and binding at once.
        if (ctx.contains("FAST_CREATE")) {
            // The model doesn't use an EJB: add all publishable methods now
            if ((m_model instanceof JavaWebService) &&
                (!(m_model instanceof EJB30WebService)) &&
                (!(m_model instanceof EJB21WebService)) ) {
                try {
                    JavaPortType defaultPT = m_model.getDefaultPortType();
                    SOAPBinding defaultSB = m_model.getDefaultSOAPBinding();
                    m_model.addAllPublishableMethods(defaultPT, defaultSB, new HashMap());
                    // On success the first two button flags are set and Finish keeps the state
                    // chosen above; either failure shows a dialog and leaves only the first button
                    // enabled.
                    ctx.getWizardCallbacks().wizardEnableButtons(Boolean.TRUE, Boolean.TRUE, finishButtonState);
                } catch (WebServiceException wex) {
                    MessageDialog.error(Ide.getMainWindow(), wex.getMessage(),
                        WebServicesArb.getString(177), null);
                    ctx.getWizardCallbacks().wizardEnableButtons(Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
                } catch (Exception ex) {
                    ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex,
                        WebServicesArb.getString(178),
                        WebServicesArb.getString(176), null);
                    ctx.getWizardCallbacks().wizardEnableButtons(Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
                }
            }
        }
    }

    /**
     * Called when this panel wants to transfer control to another
     * panel.
     * @param dataContext
     * @throws TraversalException
     */
    public void onExit(TraversableContext dataContext) throws TraversalException {
        // Validation is skipped only when going backward inside a wizard; without wizard callbacks
        // it always runs.
        boolean shouldValidate = (dataContext.getWizardCallbacks() == null ||
                                  dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSAL);
        
        // Publishes under the WebService key whichever of the two models matches the chosen
        // implementation type; if neither matches, the key keeps its previous value.
        if (m_chosenWsOption == GenerationOptionControls.ServiceImplType.EJB21) {
            if (m_model instanceof EJB21WebService) {
                dataContext.put(WebService.class.getName(), m_model);
            } else if (m_shadowModel instanceof EJB21WebService) {
                dataContext.put(WebService.class.getName(), m_shadowModel);
            }
        } else if (m_chosenWsOption == GenerationOptionControls.ServiceImplType.EJB30) {
            if (m_model instanceof EJB30WebService) {
                dataContext.put(WebService.class.getName(), m_model);
            } else if (m_shadowModel instanceof EJB30WebService) {
                dataContext.put(WebService.class.getName(), m_shadowModel);
            }
        } else {
            // For the JAVA type the main model is published unless it is an EJB 2.1/3.0 model, in
            // which case the shadow is tried.
            boolean ejb20or30Model =
                m_model instanceof EJB30WebService || m_model instanceof EJB21WebService;

            boolean ejb20or30ShadowModel =
                m_shadowModel instanceof EJB30WebService || m_shadowModel instanceof EJB21WebService;

            if (!ejb20or30Model) {
                dataContext.put(WebService.class.getName(), m_model);
            } else if (!ejb20or30ShadowModel) {
                dataContext.put(WebService.class.getName(), m_shadowModel);
            }
        }
        // The selector sees the context after that choice, and m_model is reread so the rest of
        // this method edits the published model.
        m_ptPanel.onExit(dataContext);
        m_model = (JavaWebService) dataContext.get(WebService.class.getName());

        // A blank or unparsable URI is only recorded here; the error is raised at the end, after
        // the other fields were saved, and only when validating.
        boolean blankURI = m_name.getText().trim().length() == 0;
        boolean uriInvalid = false;
        URI newName;
        boolean wsdlChange = false;
        if (!blankURI) {
            try {
                newName = new URI(m_name.getText());
                // Any change of the service URI marks the WSDL as needing regeneration.
                wsdlChange = !m_model.getURI().equals(newName);
                m_model.setURI(newName);
                if (m_shadowModel != null) {
                     m_shadowModel.setURI(newName);
                 }
            } catch (URISyntaxException ex) {
                uriInvalid = true;
            }
        }
        String portName = m_portName.getText();
        boolean portNameBlank = portName.length() == 0;
        // A blank port name leaves both ports unchanged; otherwise the shadow's default port is
        // renamed together with the main one.
        if (!portNameBlank) {
            SOAPPort defaultPort = m_model.getDefaultPort();
            if (defaultPort != null && !defaultPort.getName().equals(portName)) {

                defaultPort.setName(portName);
                if (m_shadowModel != null) {
                  m_shadowModel.getDefaultPort().setName(portName);
                }
            }
        }

        // The option shown by the controls goes into both models, and a different option from the
        // model's current one also marks WSDL changes.
        WebService.GenerationOption newGenOpt = m_goPanel.getGenerationOption();
        wsdlChange = wsdlChange || !newGenOpt.equals(m_model.getGenerationOption());
        m_model.setGenerationOption(newGenOpt);
        if (m_shadowModel != null) {
          m_shadowModel.setGenerationOption(newGenOpt);
        }

        // Annotation settings live in the ADD_ANNOTATIONS property group for every model kind
        // except EJB 2.1.
        if (!(m_model instanceof EJB21WebService)) {
            AnnotationProperties annProps = (AnnotationProperties)m_model.getPropertyGroup("ADD_ANNOTATIONS");
            // A missing group counts as not annotating, so choosing an annotation option on a
            // model without the group marks WSDL changes.
            boolean oldAnnotate = (annProps!=null && annProps.getAddAnnotations());
            boolean newAnnotate = newGenOpt.hasAnnotations();
            wsdlChange = wsdlChange || oldAnnotate != newAnnotate;
            // The group is created on first use; the shadow gets its own group only if it has
            // none, while an existing main group is just updated and the shadow's is left alone.
            if (annProps == null) {
                annProps = new AnnotationProperties(newAnnotate);
                m_model.setPropertyGroup("ADD_ANNOTATIONS",annProps);
                if (m_shadowModel != null) {
                  AnnotationProperties props = (AnnotationProperties) m_shadowModel.getPropertyGroup("ADD_ANNOTATIONS");

                  if (props == null) {
                    m_shadowModel.setPropertyGroup("ADD_ANNOTATIONS", new AnnotationProperties(newAnnotate));
                  }
                }
            } else {
                annProps.setAddAnnotations(newAnnotate);
            }
            // In fast create with an annotated service, the context is told the method selection
            // changed.
            if (dataContext.contains("FAST_CREATE") && newAnnotate &&
                (AnnotationProcessor.isServiceAnnotated(m_model))
               ) {
                if (newAnnotate) {
                    dataContext.put("METHOD_SELECTION_CHANGED", Boolean.TRUE);
                } else {
                    dataContext.remove("METHOD_SELECTION_CHANGED");
                }
            }
            // The platform comes from the context first, then from the model, then from the
            // project's service platform.
            PlatformUtils.Platform pf =
              (PlatformUtils.Platform) dataContext.get(PlatformUtils.SELECTED_PLATFORM_KEY);
            if (pf == null) {
                pf = (PlatformUtils.Platform) m_model.getTargetPlatform();
                if (pf == null) {
                    pf = PlatformUtils.getServicePlatform(m_model.getTargetProject());
                }
            }

            if (newAnnotate && pf!=null && pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                // In the case of annotations, only 1.1 SOAP binding is supported.  Any others should be removed

                boolean soapFound = false;
                java.util.List bindings  = m_model.getBindings();
                // Iterating from the last index down means a removal cannot shift bindings not yet
                // visited.
                for (int i = bindings.size()-1; i >= 0; i--) {
                    Object next = bindings.get(i);
                    if (next instanceof SOAPBinding) {
                        SOAPBinding binding = (SOAPBinding)next;
                        String version=binding.getVersion();

                        // SOAP bindings with a version other than 1.1 or 1.2 are left in place.
                        if (version.equals("1.1")) {
                            soapFound = true;
                        } else if (version.equals("1.2")) {
                            m_model.removeBinding((SOAPBinding)next);
                        }
                    } else if (next instanceof WSIFBinding) {
                          // remove WSIF bindings
                          m_model.removeBinding((WSIFBinding)next);
                    }
                }

                // Adds one 1.1 SOAP binding and port for each port type. A WebServiceException
                // blocks traversal.
                if (!soapFound) {
                    java.util.List portTypes = m_model.getPortTypes();
                    for (int i=0; i < portTypes.size(); i++) {
                        PortType next = (PortType)portTypes.get(i);
                        // Each new binding is tied to its port type and set to version 1.1 before
                        // being added, and its port is bound to it before the port is added.
                        SOAPBinding newBinding = new SOAPBinding(next);
                        newBinding.setVersion("1.1");
                        try {
                            m_model.addBinding(newBinding);
                            SOAPPort newPort = new SOAPPort();
                            newPort.setBinding(newBinding);
                            m_model.addPort(newPort);
                        } catch(WebServiceException ex) {
                            throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
                        }
                    }
                }
             }
        }

        // The flag is set before validation, so it is in the context even if validation then
        // fails; a false result never removes an earlier flag.
        if (wsdlChange) {
            dataContext.put("WSDL_CHANGES_REQUIRED", Boolean.TRUE);
         }

        if (!shouldValidate) return;

        // Blank and unparsable URIs are reported with different messages from the model resources.
        if (blankURI) {
            throw new TraversalException(ModelArb.getString(28),
                                         WebServicesArb.getString(511));
        } else if (uriInvalid) {
            throw new TraversalException(ModelArb.getString(29),
                                         WebServicesArb.getString(511));
        }
        try {
            // Only the model's URI and generation option rules are checked here.
            m_model.validate(new String[] {"WS_URI",
                                           "GENERATION_OPTION" }, false);
        } catch (WebServiceException ex) {
            throw new TraversalException(ex.getMessage(), WebServicesArb.getString(511));
        }
    }

    /**
     * Returns the ID used for on-line help.
     * @return String
     */
    public String getHelpID() {
        // Fixed help topic id, the same for every platform and model kind.
        return "f1_wscreate14javawizard3_html";
    }

    public Object getExitTransition() {
        WebService.GenerationOption genOpt = m_goPanel.getGenerationOption();
        // Returns null for ANNOTATIONS_SEI and ANNOTATIONS_WSDL_SEI, and for J2EE or
        // J2EE_ANNOTATIONS with a plain Java implementation; for example J2EE with an EJB 2.1 bean
        // leads to MESSAGE_FORMAT_PANEL. The same value is reported to the wizard through the
        // stored callbacks.
        if ((genOpt == WebService.GenerationOption.ANNOTATIONS_SEI) ||
            (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI) ||
            (((genOpt == WebService.GenerationOption.J2EE)
             || (genOpt == WebService.GenerationOption.J2EE_ANNOTATIONS))
             && (m_chosenWsOption ==
               GenerationOptionControls.ServiceImplType.JAVA))) {
            m_wizardCallbacks.wizardUpdateExpectedTransition(null);
            return null;
        }
        m_wizardCallbacks.wizardUpdateExpectedTransition("MESSAGE_FORMAT_PANEL");
        return "MESSAGE_FORMAT_PANEL";
    }

    /**
     * Returns this panel
     * @return Component
     */
    public Component getComponent() {
        return this;
    }

    /**
     * Editor taken from the context; it may be null, so the option listener checks it before
     * refreshing pages.
     */
    private WebServicesEditor m_wsEditor;
	/**
	 * Callbacks saved in onEntry and used again by getExitTransition.
	 */
	private WizardCallbacks m_wizardCallbacks;
    private JLabel m_hintText = new JLabel();
    private JTextField m_name = new JTextField();
    private JLabel m_nameLabel = new JLabel();
    private JTextField m_portName = new JTextField();
    private JLabel m_portNameLabel = new JLabel();
    private GenerationOptionControls m_goPanel;
    private PortTypeSelectorPanel m_ptPanel;

    /**
     * Candidate EJBs as EjbWrapper items, built on the first onEntry.
     */
    private List m_candidateEjbs;
    /**
     * Implementation type last chosen; it decides which model onExit publishes and which panel
     * getExitTransition names.
     */
    private GenerationOptionControls.ServiceImplType m_chosenWsOption = GenerationOptionControls.ServiceImplType.JAVA;

    private boolean m_isClassEditable = false;

    /**
     * Set once the one-time selection update for a non-editable class field has run.
     */
    private boolean m_selectionUpdateRun = false;

    /**
     * True while code refills the name field, so the document listener ignores those edits.
     */
    private boolean m_updatingName = false;

    private void initUI(boolean isClassEditable) {
        if (isClassEditable) {
            JComboBox classCombo = (JComboBox) m_ptPanel.getClassField();
            // Only selections are handled, not deselections; a wrapped EJB is passed on as its
            // engine, anything else such as a class name as it is.
            classCombo.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        Object item = e.getItem();
                        if (item instanceof EjbWrapper) {
                            selectedComponentChanged(((EjbWrapper) e.getItem()).getEjb());
                        } else {
                            selectedComponentChanged(item);
                        }
                    }
                }
            });
        }

        m_name.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                // Select the name up to the prefix index, if any.
                int i = JavaWebService.prefixIndex(m_name.getText(), m_portName.getText());
                if (i > 0)
                    m_name.select(0, i);
            }
        });

        Document nameDoc = m_name.getDocument();

        // Insertions, removals and attribute changes in the name field all push the text into the
        // main model at once.
        nameDoc.addDocumentListener(new DocumentListener() {
            boolean ignoredFirst = false;
            public void insertUpdate(DocumentEvent e) {
               update();
            }
            public void removeUpdate(DocumentEvent e) {
               update();
            }
            public void changedUpdate(DocumentEvent e) {
               update();
             }
            private void update() {
                if (m_updatingName)
                    return;

                String nameText = m_name.getText();
                               // Empty text and text URIFactory turns into no URI are ignored here
                               // and left to the checks in onExit.
                               if (nameText.length() > 0) {
                   URI newName = URIFactory.newURI(nameText);
                   if (newName != null) {
                      // Setting the URI may rename the default port; the port field follows only
                      // if it still showed the old port name, so a name the user typed is kept.
                      if (!m_model.getURI().equals(newName)) {
                         SOAPPort port = m_model.getDefaultPort();
                         String oldPortName = port.getName();
                         m_model.setURI(newName);
                         String newPortName = port.getName();
                         if (m_portName.getText().equals(oldPortName)) {
                            m_portName.setText(newPortName);
                         }
                      }
                   }
               }
            }
        });

        // Texts and labels are set before the layout places the components.
        doResources();

        buildLayout();
    }

    private void doResources() {
        m_hintText.setText("<HTML>" + WebServicesArb.getString(616) + "</HTML>");
        ResourceUtils.resLabel(m_nameLabel,m_name,WebServicesArb.getString(620));
        ResourceUtils.resLabel(m_portNameLabel,m_portName,WebServicesArb.getString(832));
    }

    private void buildLayout() {
        // Stacks, top to bottom, the hint, the selector's rows, the URI label and field, the port
        // label and field, then the option controls, with 15-unit gaps between groups and a filler
        // that takes leftover height.
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintText,
               LayoutBuilder.ZERO_INSETS,
               1,
               false,
               true,
               GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL);
        lb.nl();

        // Add vertical gap
        lb.addVGap(15);
        lb.nl();

        m_ptPanel.layout(lb);

        // Add vertical gap
        lb.addVGap(15);
        lb.nl();

        lb.add(m_nameLabel,
               LayoutBuilder.LABEL_INSETS,
               1,
               false,
               true,
               GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL);
        lb.nl();

        lb.add(m_name,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               true,
               GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL);
        lb.nl();

        lb.add(m_portNameLabel,
               LayoutBuilder.LABEL_INSETS,
               1,
               false,
               true,
               GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL);
        lb.nl();

        lb.add(m_portName,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               true,
               GridBagConstraints.NORTHWEST,
               GridBagConstraints.HORIZONTAL);
        lb.nl();

        lb.addVGap(15);
        lb.nl();

        m_goPanel.layout(lb);

        lb.addVFiller();
        lb.addToPanel(this);

    }

    public Component getDefaultComponent() {
        // The URI field is also the one onEntry gives initial focus through the wizard callbacks.
        return m_name;
    }


    /**
     * Handles a chosen EJB engine or class name: sets the implementation type on the panel and the
     * controls, updates the matching model's port type, and refreshes the URI and port fields,
     * whose setText fires the name listener unless m_updatingName is true.
     */
    private void selectedComponentChanged(Object selected) {
        if (selected instanceof EjbEngine) {
            EjbEngine ejb = (EjbEngine) selected;
            String ejbVersion = ejb.getEjbVersion();
            // An engine whose version is neither of these two leaves the implementation type
            // unchanged.
            if (ejbVersion.equals("http://java.sun.com/xml/ns/j2ee/ejb-jar_2_1.xsd")) {
                // EJB 2.1 implementation type
                m_chosenWsOption = GenerationOptionControls.ServiceImplType.EJB21;
                m_goPanel.setServiceGenerationOption(GenerationOptionControls.ServiceImplType.EJB21);
            } else if (ejbVersion.equals("http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd")) {
                // EJB 3.0 implementation type
                addAnnotationLibraryIfNeeded(ejb.getEjbClass());
                m_chosenWsOption = GenerationOptionControls.ServiceImplType.EJB30;
                m_goPanel.setServiceGenerationOption(GenerationOptionControls.ServiceImplType.EJB30);
            }

            // The EJB model is the main one if that is EJB, otherwise the shadow; with neither,
            // only the type changes.
            EJBWebService ejbModel = null;
            if (m_model instanceof EJBWebService) {
                ejbModel = (EJBWebService) m_model;
            } else if (m_shadowModel instanceof EJBWebService) {
                ejbModel = (EJBWebService) m_shadowModel;
            }

            if (ejbModel != null) {
                SOAPPort port = ejbModel.getDefaultPort();
                EJBPortType portType = (EJBPortType) ejbModel.getDefaultPortType();
                String ejbId = ejb.getEjbId();
                String origEjbId = portType.getEjbID();
                // A first or different EJB resets the port type and port names to their defaults
                // before the new id is stored, so names tied to the previous bean are replaced.
                boolean isNewClass = origEjbId == null || !origEjbId.equals(ejbId);
                if (isNewClass) {
                    portType.makeNameDefault();
                    port.makeNameDefault();
                }
                portType.setEjbID(ejbId);
                m_name.setText(ejbModel.getURI().toString());
                m_portName.setText(port.getName());
            }
        } else if (selected instanceof String && ((String) selected).trim().length() > 0) {
            String className = (String) selected;
            addAnnotationLibraryIfNeeded(className);
            JavaClass jc = getSourceClassFirst(className);
            m_chosenWsOption = GenerationOptionControls.ServiceImplType.JAVA;
            m_goPanel.setServiceGenerationOption(GenerationOptionControls.ServiceImplType.JAVA);

            // J2EE becomes J2EE_ANNOTATIONS in the controls when the class carries a service
            // annotation, and J2EE_ANNOTATIONS becomes J2EE on the model when it does not; a class
            // that cannot be found changes neither.
            if (m_model.getGenerationOption() == WebService.GenerationOption.J2EE) {
                if (jc != null &&
                    AnnotationProcessor.isClassExposed(jc,true) != null) {
                    m_goPanel.setGenerationOption(WebService.GenerationOption.J2EE_ANNOTATIONS);
                }
            } else if (m_model.getGenerationOption() == WebService.GenerationOption.J2EE_ANNOTATIONS) {
                if (jc != null &&
                    AnnotationProcessor.isClassExposed(jc,true) == null) {
                    m_model.setGenerationOption(WebService.GenerationOption.J2EE);
                }
            }

            JavaWebService javaModel = null;
            // The plain Java model is the main one if it is not EJB, otherwise the shadow if that
            // is not EJB.
            if (m_model instanceof JavaWebService && !(m_model instanceof EJBWebService)) {
                javaModel = m_model;
            } else if (m_shadowModel instanceof JavaWebService && !(m_shadowModel instanceof EJBWebService)) {
                javaModel = m_shadowModel;
            }
            if (javaModel != null) {
                SOAPPort port = javaModel.getDefaultPort();
                JavaPortType portType = javaModel.getDefaultPortType();
                String origClassName = portType.getClassName();
                boolean isNewClass = origClassName == null || !origClassName.equals(className);
                // A different class goes through resetClassName, and the same class through
                // setClassName. A different class also drops the namespace held so far, so it is
                // derived from the new class (or read from its annotations).
                if (isNewClass) {
                    javaModel.setTargetNamespace(URI.create(""));
                    portType.resetClassName(className);
                } else {
                    portType.setClassName(className);
                }
                m_name.setText(javaModel.getURI().toString());
                m_portName.setText(port.getName());
            }
        }
    }

    /**
     * Prefers the source form of the class and falls back to the general class lookup, returning
     * null when neither finds it.
     */
    private JavaClass getSourceClassFirst(String className) {
		JavaClass jc =
			m_model.getJavaManager().getSourceClass(className);
		if (jc == null) {
			jc = m_model.getJavaManager().getClass(className);
		}
		return jc;
    }

    /**
     * If the class carries a service annotation whose type cannot be resolved, the user picks a
     * platform and its annotation library is added to the target project in one batch change; a
     * null platform adds nothing.
     */
    private void addAnnotationLibraryIfNeeded(String className) {
		JavaClass jc = getSourceClassFirst(className);
        if( jc != null ) {
            Annotation wsAnn =
                AnnotationProcessor.isClassExposed( jc, true );
		
            if (wsAnn != null && !wsAnn.isAnnotationTypeResolvable()) {
                PlatformUtils.Platform p = PlatformUtils.showPlatformSelectionDialog(
                                        PlatformUtils.CURRENT_VALIDSET,
                                        PlatformUtilsArb.getString(3));
                final Project proj = m_model.getTargetProject();
                proj.applyBatchChanges(new Runnable() {
                    public void run() {
                        if (p!=null) {
                            String library = p.getAnnotationLibrary();
                            JProjectLibraries.getInstance(proj).addLibrary(library);
                        }
                    }
                });
            }
        }
    }

    /**
     * Combo item that shows an EJB engine by its EJB name and hands the engine back; its private
     * constructor means only this panel creates them.
     */
    public class EjbWrapper {

        private EjbEngine m_ejb;

        private EjbWrapper(EjbEngine ejb) {
            m_ejb = ejb;
        }

        public String toString() {
            return m_ejb.getEjbName();
        }

        public EjbEngine getEjb() {
            return m_ejb;
        }
    }

}
