/*
 * Lets the top-down JAX-RPC wizard choose a WSDL and a mapping file, then writes the choice into
 * the JavaWebService model held in the wizard context under WebService's class name. The base
 * panel drives the flow and calls the overrides here to read the initial WSDL, to store the
 * description, the platform and the generation option, and to validate. On forward exit the
 * generation option and the ADD_ANNOTATIONS group are set from the model's type. getExitTransition
 * then sends the wizard to a service chooser or a policy panel, depending on the parsed WSDL
 * stored in the context.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPBindingValidator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyWsdlAndMappingFilePanel;

/**
 * JAX-RPC - Specify WSDL, Web Service Name, JAX-RPC Mapping File wizard panel.
 */
public class TDJaxRpcSpecifyWsdlPanel extends SpecifyWsdlAndMappingFilePanel {
    /**
     * Context property for new panel name.
     */
    public final static String NAME = "SPECIFY_WSDL_PANEL_JAX_RPC";


    
    // WSDL to initialize with.
    WSDLArtifactNode m_wsdl;

    
    /**
     * Creates a new TDJaxRpcSpecifyWsdlPanel.
     * 
     * @param wsdl  Initial WSDL.  Null if none is specified.
     */
    public TDJaxRpcSpecifyWsdlPanel(WSDLArtifactNode wsdl) {
        // Hands a localized string to the superclass; the initial WSDL is kept for isFixedWSDL and
        // getWSDLURL, and null means the user picks one.
        super(WebServicesArb.getString(753));
        m_wsdl = wsdl;
    }

    
    /**
     * @see SpecifyWsdlAndMappingFilePanel#onExit(TraversableContext)
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        // The base panel's exit runs first, in both directions, before any model change made here.
        super.onExit(ctx);
        // Under a wizard with direction BACKWARD_TRAVERSAL, only super.onExit runs. The generation option and the
        // annotation flags keep their earlier values.
        if ((ctx.getWizardCallbacks() != null) && (ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)) {
            return;
        }

        // J2EE_ANNOTATIONS is the default; only an EJB21WebService model is switched to plain
        // J2EE.
        WebService.GenerationOption go = WebService.GenerationOption.J2EE_ANNOTATIONS;
        if ((getModel() != null) && (getModel() instanceof EJB21WebService)) {
            go = WebService.GenerationOption.J2EE;
        }
        getModel().setGenerationOption(go);
        AnnotationProperties ap = ( AnnotationProperties ) getModel().getPropertyGroup( "ADD_ANNOTATIONS" );
        // The ADD_ANNOTATIONS group follows the option's hasAnnotations result: it is created or
        // switched on when annotations apply, and when they don't an existing group is switched
        // off while a missing one stays missing.
        if( go.hasAnnotations()  ) {
          if( ap ==null){
            // Create a new property group
            ap = new AnnotationProperties( true );
            getModel().setPropertyGroup("ADD_ANNOTATIONS" , ap ) ;
          }
          else {
            // Set flags in existing property group
            ap.setAddAnnotations( true );
          }
        }
        else {
          // no annotations
          if( ap != null ) {
            ap.setAddAnnotations(false);
          }
        }
    }
    
    /**
     * @see AbstractTraversablePanel#getExitTransition()
     */
    public Object getExitTransition() {        
        // Reads the parsed WSDL stored in the context under WSDL_MODEL and picks the next panel,
        // also telling the wizard callbacks which transition to expect.
        Definition defs = (Definition)m_context.get("WSDL_MODEL");
        // Service count is checked first, so a WSDL with three services goes to
        // CHOOSE_SERVICE_PANEL even when it carries WLS policies.
        if (defs.getServices().size() >= 2) {
            String exitTrav = "CHOOSE_SERVICE_PANEL";
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition(exitTrav);
            return exitTrav;
        }
        if( PolicyUtils.wsdlHasWlsPolicies( defs, null ) ) {
            String exitTrav = "TD_ADVERTISED_POLICY_OPTIONS_PANEL";
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition(exitTrav);
            return exitTrav;
        }
        // With one service and no WLS policies, null is returned.
        return null;
    }


    // Fixed only when an initial WSDL was given
    protected boolean isFixedWSDL() {
        if( m_wsdl == null ) {
            return false;
        }
        else {
            return true;
        }
    }


    // No default WSDL
    protected boolean shouldSelectDefaultWSDL() {
        return false;
    }


    protected Project getTargetProject() {
        return getModel().getTargetProject();
    }

    
    protected URL getWSDLURL() {
        // The URL comes from the constructor WSDL when one was given, otherwise from the model's
        // WSDL file when the model reports one specified, otherwise null.
        if( m_wsdl == null ) {
            // There is no input wsdl
            // Is there one from the previous page?
            if( getModel().isWSDLSpecified() ) {
                return getModel().getWSDLFile();
            }
            else {
                return null;
            }
        }
        return m_wsdl.getURL();
    }

    
    /**
     * Making the WSDL local is reported as not optional; getMakeLocal answers true and
     * setMakeLocal discards its argument.
     */
    protected boolean isMakeLocalOptional() {
        return false;
    }


    protected void setMakeLocal(boolean makeLocal) {
        // nothing to do
    }

    
    protected boolean getMakeLocal() {
        return true;
    }
    
    
    /**
     * Both async setters ignore their argument and leave the model unchanged.
     */
    protected void setServiceAsync(boolean async)   {   
      // noop
    }

    protected void setServiceAsyncFeature(boolean async) {
      // noop
    }

    
    protected void setTargetPlatform(Object targetPlatform) {
        // The argument is ignored; the platform stored in the context under SELECTED_PLATFORM_KEY
        // is written to the model instead.
        getModel().setTargetPlatform(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY));
    }

    
    @SuppressWarnings("unchecked")
    protected void setDescription(URL wsdlURL, URL mappingURL, URI serviceName) throws WebServiceException, WSDLException {
        getModel().setDescription(wsdlURL, mappingURL, serviceName);
    }

    
    @SuppressWarnings("unchecked")
    protected void validate(String[] properties) throws WebServiceException {
        // SOAP bindings are checked by a SOAPBindingValidator built with false, passed to the
        // model's validate with the given property names; a model error is thrown as
        // WebServiceException before the platform check runs.
        Map validators = new HashMap();
        validators.put(SOAPBinding.class, new SOAPBindingValidator(false));
        JavaWebService model = getModel();
        model.validate(properties, false, validators);
        
        // The platform is taken from the context's selection, then the model's target platform,
        // then the project's service platform; if all three are null the SOAP 1.1 check below is
        // skipped.
        PlatformUtils.Platform pf = (PlatformUtils.Platform)m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        if( pf == null ) {
            // try selecting the one from the model...
            pf = (PlatformUtils.Platform)model.getTargetPlatform();
            if( pf == null ) {
                // nothing in the model, fall back to the project's service platform
                pf= PlatformUtils.getServicePlatform( getTargetProject() );
            }
        }
        
        if( pf != null && pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 ) {
            // If the target platform is 14, then there must be at least one soap 1.1 endpoint
            List bindings = model.getBindings();
            boolean soap11Found = false;
            // Every binding is scanned and non-SOAP bindings are skipped; for example, bindings of
            // SOAP 1.2 only fail, while SOAP 1.2 plus one SOAP 1.1 pass.
            for( int i=bindings.size()-1; i>=0; i-- ) {
                Object next = bindings.get( i );
                if( next instanceof SOAPBinding ) {
                    SOAPBinding binding = (SOAPBinding)next;
                    String version = binding.getVersion();
                    if( version.equals( SOAPBinding.VERSION_1_1 ) ) {
                        soap11Found = true;
                    }
                }
            }
            if( !soap11Found ) {
                // The failure carries a single localized message.
                String[] errorList = new String[1];
                errorList[0] = WebServicesArb.getString( 772 );
                throw new WebServiceException(errorList);
            }
        }        
        

    }
    

    /**
     * This method should be overriden to include any properties that want
     * to be validated.
     */    
    protected String[] getPropertiesToValidate() {
        // WS_MAPPING_FILE is validated only when the mapping panel holds non-blank text; text of "
        // " trims to empty and yields the list without it.
        String text = m_mappingPanel.getMappingFileURL();
        if (((text == null) || (text.trim().length() <= 0))) {
            return new String[] { "WS_URI", "WS_WSDL_FILE", "PT_", "NAME", 
                    "BD_", "NAME", "PO_", "NAME" };
        }
        else {
            return new String[] { "WS_URI", "WS_WSDL_FILE", "WS_MAPPING_FILE", "PT_", "NAME", 
                    "BD_", "NAME", "PO_", "NAME" };
        }
    }


    protected WSDLToJavaProperties getWSDLToJavaProperties() {
        // Reuses the model's WSDL_TO_JAVA_PROPERTIES group, creating and storing one built with
        // three true flags on the first call, so later calls return that same instance.
        WSDLToJavaProperties wtj = (WSDLToJavaProperties)getModel().getPropertyGroup( "WSDL_TO_JAVA_PROPERTIES" );
        
        if( wtj == null ) {
            wtj = new WSDLToJavaProperties( true, true, true );
            getModel().setPropertyGroup( "WSDL_TO_JAVA_PROPERTIES", wtj );
        }
        return wtj;
    }
    
    protected String getAbstractWSDLWarning() {
        return WebServicesArb.getString( 826 );
    }

    protected boolean throwTraversalException()  {
      return false;
    }

    protected JavaWebService getModel() {
      // The model is the context entry keyed by WebService's class name, cast to JavaWebService;
      // every model access in this panel goes through here.
      return  (JavaWebService)m_context.get( WebService.class.getName() );
    }

    protected String getSelectedWSDLURL() {
      try {
        // The selected WSDL is first read through the CachedWSDLReader; any exception is
        // swallowed, so the base panel's URL string is returned whether or not the read succeeds.
        CachedWSDLReader.getReader().readWSDLDirect(URLFactory.newURL( super.getSelectedWSDLURL() ) );
      }
      catch(Exception ex ) {
        // errors are ignored here
      }
      return super.getSelectedWSDLURL();
    }

    

    
}
