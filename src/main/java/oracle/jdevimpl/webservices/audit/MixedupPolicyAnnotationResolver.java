/*
 * Quick fix for a class that carries policy annotations from two policy families. The chosen
 * action decides whether the OWSM names, the WLS names or both are taken from PolicyUtils and
 * removed from the class. The fix id comes from FIX_OPTIONS indexed by the action, and the removal
 * itself is deferred to the Swing event thread.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

public class MixedupPolicyAnnotationResolver extends Transform {
    
    /**
     * The three action values also serve as indexes into FIX_OPTIONS, so their order must match
     * the array.
     */
    protected static final int DELETE_OWSM_POLICIES = 0;

    protected static final int DELETE_WLS_POLICIES = 1;
    
    protected static final int DELETE_ALL_POLICIES = 2;    
    
    private static final String[] FIX_OPTIONS =
        {"mixedup-policy-annotation-resolver_delete_owsm-fix",
         "mixedup-policy-annotation-resolver_delete_wls-fix",
         "mixedup-policy-annotation-resolver_delete_all-fix"
        }; 
    
    private int m_action = DELETE_WLS_POLICIES;
    
    /**
     * action must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException here, before
     * the field is set.
     */
    public MixedupPolicyAnnotationResolver(int action) {
        super(new JavaTransformAdapter(), FIX_OPTIONS[action], WebServicesAuditAddin.LOCALIZER);
         m_action = action;
    }
    
    
    /**
     * Uses a project-level context instead of the Java adapter passed to super, which is why apply
     * receives a ProjectTransformContext.
     */
    public TransformContext[] createContexts(Violation violation) {
        ProjectTransformAdapter projAdapter = new ProjectTransformAdapter();
        return new TransformContext[]{projAdapter.createContext(this, violation, violation.getLocation())};
    }
    
    public void apply(final ProjectTransformContext context, final SourceClass sc) throws Exception {
        final List<String> allAnns =  new ArrayList<String>();
        boolean wlsAnns = true;
        
        switch (m_action) {
        case DELETE_OWSM_POLICIES:
            allAnns.addAll(PolicyUtils.OWSM_POLICIES_QUAL_NAMES);
            wlsAnns = false;
            break;
        case DELETE_WLS_POLICIES:
            allAnns.addAll(PolicyUtils.WLS_POLICIES_QUAL_NAMES);
            break;
        case DELETE_ALL_POLICIES:
            allAnns.addAll(PolicyUtils.OWSM_POLICIES_QUAL_NAMES);
            allAnns.addAll(PolicyUtils.WLS_POLICIES_QUAL_NAMES);
            break;
        default:
            break;
          
        }
        // Method-level annotations are checked unless only OWSM policies are being deleted; an
        // unrecognized action leaves the list empty and checkMethods true.
        final boolean checkMethods=wlsAnns;
        
        // Removal runs later on the event dispatch thread, so apply returns before the annotations
        // are gone; the list, the flag and the class are captured as final locals.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                PolicyUtils.removeAnnotations(allAnns, checkMethods, sc);
            }
        });
    }
}
