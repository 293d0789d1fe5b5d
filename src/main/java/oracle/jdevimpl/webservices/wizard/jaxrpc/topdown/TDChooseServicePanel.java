/*
 * Top-down version of the service-choice wizard page. It loads the chosen WSDL service into the
 * shared JavaWebService model and sends the wizard to the advertised-policy page when that service
 * carries WLS policies. All state comes from m_context: the WSDL Definition under WSDL_MODEL, the
 * chosen service QName under SELECTED_SERVICE_URI, an optional mapping URL under MAPPING_URL, and
 * the model under the WebService class name. setDescription, validate and getPropertiesToValidate
 * override protected hooks of ChooseServicePanel.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.topdown;

import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Namespace;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPBindingValidator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.ChooseServicePanel;

public class TDChooseServicePanel extends ChooseServicePanel {

    /**
     * Opens this page alone in a modal dialog over the top-level window, using a new instance, and
     * returns the launcher's result.
     */
    public static boolean invokeAsDialog(Namespace data) {
        TDialogLauncher launcher = new TDialogLauncher(SwingUtils.getToplevelWindow(), 
                                          StringUtils.stripMnemonic(WebServicesArb.getString(867)), 
                                          new TDChooseServicePanel(), data);
        return launcher.showDialog();
    }

    
    /**
     * If the selected service in the WSDL has advertised WLS policies, the
     * advertised policy options panel is visited next.
     */
    public Object getExitTransition() {

        
        Definition defs = (Definition) m_context.get("WSDL_MODEL");
        QName svcUriQName = (QName) m_context.get("SELECTED_SERVICE_URI");
        // Only the QName's local part is passed on; for example, {urn:x}EchoService gives
        // "EchoService". When no service is chosen, null is passed.
        String svcUri = svcUriQName != null? svcUriQName.getLocalPart() : null;

        JavaWebService model = getModel();
            
        
        boolean bWsdlHasPolicies = false;
        // When the model exists and its platform reports is15(), the WSDL is checked only if a
        // local WSDL or a non-empty WSDL location is set. A null model, or any other platform,
        // always goes to the check. The null test comes first, so getTargetPlatform is never
        // called on null.
        if (model != null && ((PlatformUtils.Platform)model.getTargetPlatform()).is15()) {
            if (model.getLocalWSDL() != null || 
                 (model.getWSDLLocation() != null && 
                 model.getWSDLLocation().length() > 0) ) {
                if ( PolicyUtils.wsdlHasWlsPolicies(defs, svcUri) ) {
                    bWsdlHasPolicies = true;
                }
            }
            
        }
        else {
            if ( PolicyUtils.wsdlHasWlsPolicies(defs, svcUri) ) {
                bWsdlHasPolicies = true;
            }
        }
        
        if (bWsdlHasPolicies) {
            // The expected transition is updated before the name is returned, so the wizard's
            // notion of the next page matches the returned name.
            m_context.getWizardCallbacks().wizardUpdateExpectedTransition(TDAdvertisedPolicyOptionsPanel.NAME);
            return TDAdvertisedPolicyOptionsPanel.NAME;
        }

        // Without advertised policies, null leaves the next page to the wizard's configured node
        // properties.
        return null;
    }

    
    /**
     * This implementation simply defers to the model to perform the necessary
     * initializations.
     * 
     * @param wsdlURL  the WSDL URL
     * @param mappingURL  the mapping file URL, or null
     * @param serviceName
     * 
     * @throws WebServiceException
     */
    protected void setDescription(URL wsdlURL, 
                                  URL mappingURL, 
                                  URI serviceName)
        throws WebServiceException, WSDLException {
        getModel().setDescription(wsdlURL, mappingURL, serviceName);
    }

    
    /**
     * Validates the given properties of the model, using a SOAP binding
     * validator.
     * 
     * @param properties
     * 
     * @throws WebServiceException
     */
    protected void validate(String[] properties) throws WebServiceException {
        // Only SOAP bindings get a custom validator; the model applies it while validating the
        // listed properties.
        Map validators = new HashMap();
        validators.put(SOAPBinding.class,
                       new SOAPBindingValidator(false));
        getModel().validate(properties, false, validators);
    }


    protected String[] getPropertiesToValidate() {
        URL mappingURL = 
            (URL)m_context.get("MAPPING_URL");
        
        // "WS_MAPPING_FILE" is checked only when a mapping URL is present; otherwise the list is
        // identical minus that one entry.
        if (mappingURL != null)
            return new String[] {"WS_URI", 
                                 "WS_WSDL_FILE",
                                 "WS_MAPPING_FILE",
                                 "PT_", "NAME",
                                 "BD_", "NAME",
                                 "PO_", "NAME"};
        else {
            return new String[] {"WS_URI",
                                 "WS_WSDL_FILE",
                                 "PT_", "NAME",
                                 "BD_", "NAME",
                                 "PO_", "NAME"};
        }
    }


    /**
     * The model is read from the context on every call rather than cached, so each hook sees the
     * current entry.
     */
    private JavaWebService getModel() {
        return (JavaWebService)m_context.get(WebService.class.getName());
    }
}
