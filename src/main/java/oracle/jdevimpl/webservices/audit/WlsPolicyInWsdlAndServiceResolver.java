/*
 * Quick fix offered in two variants that remove policies from a web service: with bWsdl true it
 * strips them from the service's local WSDL, otherwise it removes the policy annotations from the
 * class. createContexts replaces the Java context that the constructor registers with a project
 * context at the violation's location. apply then looks up the service from that context and
 * queues the removal on the Swing event thread.
 */
package oracle.jdevimpl.webservices.audit;

import java.net.URL;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

public class WlsPolicyInWsdlAndServiceResolver extends Transform {
    
    /**
     * Fixed per instance by the constructor, which also picks the resource key from it, so the two
     * variants are separate fixes.
     */
    private boolean m_bWsdl = true;
    public WlsPolicyInWsdlAndServiceResolver(boolean bWsdl) {
        super(new JavaTransformAdapter(), 
            bWsdl ? "wls-policy-in-wsdl-and-service-resolver_wsdl-fix" : "wls-policy-in-wsdl-and-service-resolver_source-fix",
                WebServicesAuditAddin.LOCALIZER);
        m_bWsdl = bWsdl;
    }
    
    @Override
    public TransformContext[] createContexts(Violation violation) {
        ProjectTransformAdapter projAdapter = new ProjectTransformAdapter();
        return new TransformContext[] {projAdapter.createContext(this, violation, violation.getLocation())};
    }
    
    public void apply(final ProjectTransformContext context, final SourceClass sc) throws Exception {
        WebService ws = WebServiceManager.getServiceFromContext(context.getIdeContext(), false);
        // When no service is found in the context, nothing is removed.
        if(ws == null) return;
        final URL wsdlURL = ws.getLocalWSDL();
        if(m_bWsdl) {
            // The removal is queued on the Swing event thread, so apply returns before it happens.
            // Failures there are logged.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    try {
                        PolicyUtils.removeWlsPoliciesFromWsdl(wsdlURL);
                    } catch(Exception ex) {
                        Logger.getLogger(WlsPolicyInWsdlAndServiceResolver.class.getName()).log(Level.WARNING,
                            "Could not remove WebLogic policies from " + wsdlURL, ex);
                    }
                                       
                }
            });
            
        } else {
            // The annotation removal is also deferred to the event thread; unlike the WSDL branch,
            // an exception here is not caught inside the runnable, so it surfaces on the event
            // thread rather than in apply.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    PolicyUtils.removeAnnotations(PolicyUtils.WLS_POLICIES_QUAL_NAMES, true, sc);            
                }
            });
            
        }
    }
}
