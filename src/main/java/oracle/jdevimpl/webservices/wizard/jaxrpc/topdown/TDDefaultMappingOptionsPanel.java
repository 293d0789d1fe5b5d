/*
 * Top-down mapping-options wizard page. It adapts DefaultMappingOptionsPanel to the JavaWebService
 * model held in the context and adds an encoding sub-panel. onEntry records the selected platform
 * and loads the base settings, the encoding settings and the SDO schema location. onExit saves
 * them and, when moving forward, validates services that are not EJB 3.0. The stored platform then
 * drives getExitTransition, which picks the next page by name, and isRpcWLSPlatform. The other
 * protected methods answer the base panel's questions from the model's bindings and property
 * groups.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPBindingValidator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBPortTypeValidator;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaPortTypeValidator;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.DefaultMappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.EncodingPanel;

public class TDDefaultMappingOptionsPanel extends DefaultMappingOptionsPanel {

    /**
     * Set on every onEntry from the context's selected-platform entry; read by getExitTransition
     * and isRpcWLSPlatform.
     */
    private PlatformUtils.Platform m_platform; 
    /**
     * Assigned only in performCustomLayout, so that layout must have run before onEntry or onExit
     * use it.
     */
    private EncodingPanel m_encodingPanel;
    

    public TDDefaultMappingOptionsPanel() {
        super(WebServicesArb.getString(754),
              WebServicesArb.getString(755), 
          WebServicesArb.getString(815));
    }

    /**
     * The platform is stored before the superclass's entry logic runs, so it is already current
     * when that logic runs.
     */
    public void onEntry(TraversableContext ctx) {
        // Set platform
        m_platform = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        
        super.onEntry(ctx);
        
        m_encodingPanel.onEntry(getModel());

        
        // The SDO location is applied only when the model has a non-empty value; otherwise the
        // field keeps what the superclass set.
        String sdoLoc = getModel().getSDOSchemaLocation();
        if (sdoLoc != null && sdoLoc.length() > 0)
            setSDOLocation(sdoLoc);
    }

    public void onExit(TraversableContext ctx) throws TraversalException {
        // The superclass and the encoding panel save their state in every direction; only
        // validation is skipped for direction BACKWARD_TRAVERSAL.
        super.onExit(ctx);
        
        m_encodingPanel.onExit();

        if (ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)
            return;
 
        // Validate web service model
        WebService jws = (WebService)ctx.get(WebService.class.getName());
        Map validators = new HashMap();
        // EJB 3.0 services get an EJB port-type validator and others a Java port-type validator;
        // both get the SOAP binding validator.
        if (jws instanceof EJB30WebService) {
            validators.put(EJB30PortType.class, new EJBPortTypeValidator());
        } else {
            validators.put(JavaPortType.class,
                           new JavaPortTypeValidator(false));
        }
        validators.put(SOAPBinding.class,
                       new SOAPBindingValidator(false));
        
        // Skip validation for EJB Web Services
        if (!(jws instanceof EJB30WebService)) {
            try {
                jws.validate(new String[] {"PT_CLASS_EXISTS",
                                           "OP_",
                                           "WS_MAPPING_FILE",
                                           "OP_BINDINGS"}, 
                             true, validators);
            } catch (WebServiceException ex) {
                // A validation failure is wrapped with its cause in a DetailedTraversalException,
                // which keeps the wizard on this page.
                throw new DetailedTraversalException(ex,
                             WebServicesArb.getString(511));
            }
        }
    }
    
    /**
     * Chooses the next panel to visit from the selected platform, or returns
     * null for other platforms.
     */
    public Object getExitTransition() {
        // Each supported platform maps to one next page, and the expected transition is announced
        // before the name is returned. For example, J2EE_15 goes to POLICY_OPTION_CHOOSER_PANEL
        // when the WSMPM extension is enabled and to WLS_POLICY_OPTIONS_PANEL otherwise.
        if (m_platform == PlatformUtils.Platform.J2EE_15) {
            if ( PolicyUtils.WSMPM_EXTENSION_ENABLED ) {
                m_context.getWizardCallbacks().wizardUpdateExpectedTransition("POLICY_OPTION_CHOOSER_PANEL");
                return "POLICY_OPTION_CHOOSER_PANEL";
            }
            else {
                m_context.getWizardCallbacks().wizardUpdateExpectedTransition("WLS_POLICY_OPTIONS_PANEL");
                return "WLS_POLICY_OPTIONS_PANEL";
            }
        }
        else if (m_platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI) {
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition("HANDLER_PANEL");
            return "HANDLER_PANEL";
        }
        else if (m_platform == PlatformUtils.Platform.J2EE_14_JSR_181) {
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition("STATE_PANEL");
            return "STATE_PANEL";
        }
        else if (m_platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
            // On the MR2 platform, a Java web service that has a WLS_JAXRPC_STATEFUL_PROPERTIES
            // group goes to the state page; every other case, including a missing model, goes to
            // the policy options page.
            WebService jws = (WebService)m_context.get(WebService.class.getName());
                
            if (jws != null && 
               (jws instanceof JavaWebService) &&
               (jws.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES") != null)) {
                m_context.getWizardCallbacks().wizardUpdateExpectedTransition("WLS_JAXRPC_STATE_PANEL");
                return "WLS_JAXRPC_STATE_PANEL";
                    
            }
            else {
                m_context.getWizardCallbacks().wizardUpdateExpectedTransition("WLS_POLICY_OPTIONS_PANEL");
                return "WLS_POLICY_OPTIONS_PANEL";   
            }
        }
        else {
            // Any other platform, or none stored, returns null and leaves the next page to the
            // wizard's configuration.
            return null;   
        }
    }

    protected WSDLToJavaProperties getWSDLToJavaProperties() {
        // Created lazily with all three flags true and stored on the model, so later calls and
        // other pages see the same instance.
        WSDLToJavaProperties wtj = 
            (WSDLToJavaProperties)getModel().getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
        if (wtj == null) {
            wtj = new WSDLToJavaProperties(true, true, true);
            getModel().setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", 
                                        wtj);
        }

        return wtj;
    }


    protected Project getTargetProject() {
        return getModel().getTargetProject();
    }
    

    protected boolean isMappingFileProvided() {
        return getModel().isMappingFileURLSetInStorage();
    }


    protected boolean isUnwrappable() {
        // Returns true as soon as any SOAP binding defaults to document style, literal input use
        // and wrapped documents; other binding kinds are ignored, and an empty list gives false.
        List<Binding> bdgs = getModel().getBindings();
        for (Binding next : bdgs) {
            if (next instanceof SOAPBinding) {
                if ( ((SOAPBinding)next).getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT &&
                     ((SOAPBinding)next).getDefaultInputUse() == SOAPBinding.USE_LITERAL &&
                     ((SOAPBinding)next).isDefaultDocumentWrapped()) {
                    return true;
                }
            }
        }

        return false;
    }


    protected boolean isRpcEncoded() {
        List<Binding> bdgs = getModel().getBindings();
        // Stops at the first SOAP binding whose defaults are RPC style with encoded input use.
        for (Binding next : bdgs) {
            if (next instanceof SOAPBinding) {
                // Same test with style 0 and input use 0; the document-wrapped flag does not
                // apply.
                if ( ((SOAPBinding)next).getDefaultStyle() == SOAPBinding.STYLE_RPC &&
                     ((SOAPBinding)next).getDefaultInputUse() == SOAPBinding.USE_ENCODED) 
                    return true;
            }
        }

        return false;    
    }
    
    protected boolean isRpcWLS() {
        return false;    
    }

    protected void performCustomLayout(LayoutBuilder lb, int layoutColumns) {
        // The encoding panel is created here during layout and spans all layout columns, and a
        // filler is added below it.
        m_encodingPanel = new EncodingPanel(true);

        lb.add(m_encodingPanel.getComponent(), LayoutBuilder.ZERO_INSETS,
                layoutColumns, true, true);

        lb.nl();
        lb.addVFiller();
    }
    
    
    protected boolean requiresSDOLocation() {
        // This page always asks for an SDO location but does not require SDO itself.
        return true;
    }

    protected boolean requiresSDO() {
        return false;
    }


    protected boolean isServiceAsync() {
        return getModel().isServiceAsync();
    }


    protected void setServiceAsync(boolean async) {
        getModel().setServiceAsync(async);
    }


    protected boolean hasServiceAsyncFeatures() {
        return getModel().hasServiceAsyncFeatures();
    }


    protected boolean isAsyncImplemented() {
        // Async implementation is reported as absent even when the service is marked async.
        return false;
    }


    protected boolean isRpcWLSPlatform() {
        // True only for the J2EE_14_JSR_181_MR2 platform stored on entry; false before any
        // onEntry, while the platform is still null.
        if (m_platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
            return true; 
        }
        return false;
    }


    private JavaWebService getModel() {
        // The model is looked up afresh from the context on every call.
        return (JavaWebService)m_context.get(WebService.class.getName());
    }
}
