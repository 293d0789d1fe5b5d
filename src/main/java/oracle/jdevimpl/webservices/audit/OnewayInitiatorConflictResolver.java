/*
 * Quick fix for a method that carries conflicting annotations; depending on the constructor flag
 * it removes either javax.jws.Oneway or oracle.webservices.annotations.ConversationalOperation.
 * apply captures the method's annotation list and schedules the removal on the Swing event thread.
 * There, removeAnnotation deletes the first matching annotation inside its own source transaction.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;

public class OnewayInitiatorConflictResolver extends Transform {
    
    /**
     * True removes Oneway and false removes ConversationalOperation; the same flag also picks the
     * fix id.
     */
    private boolean m_delOneway;
    
    public OnewayInitiatorConflictResolver(boolean delOneway) {
        super(new JavaTransformAdapter(), delOneway ? "oneway-initiator-conflict-resolver_oneway-fix" :
                                                      "oneway-initiator-conflict-resolver_initiator-fix",
              WebServicesAuditAddin.LOCALIZER);
        m_delOneway = delOneway;
    }

    /**
     * As apply's signature requires, the context comes from a project adapter rather than from the
     * Java adapter given to super.
     */
    public TransformContext[] createContexts(Violation violation) {
        ProjectTransformAdapter projAdapter = new ProjectTransformAdapter();
        return new TransformContext[]{projAdapter.createContext(this, violation, violation.getLocation())};
    }    
    
    public void apply(final ProjectTransformContext context, final SourceMethod sm) throws Exception {
              
        final List<SourceAnnotation> anns = sm.getSourceAnnotations();
        
        // The removal is deferred to the event dispatch thread, so apply returns before the source
        // changes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                removeAnnotation(anns);
            }
        });
    }
    
    private void removeAnnotation(List<SourceAnnotation> anns) {

        Iterator iter = anns.iterator();
        while (iter.hasNext()) {
          SourceAnnotation sn =  (SourceAnnotation)iter.next();
          
          JavaType jt = sn.getResolvedType();
          
          // Annotations whose type does not resolve are skipped, since only the qualified name is
          // compared.
          if (jt != null) {
              String fullName = jt.getQualifiedName();
              if ((m_delOneway && "javax.jws.Oneway".equals(fullName)) ||
                  (!m_delOneway &&
                   "oracle.webservices.annotations.ConversationalOperation".equals(fullName))){
                    // Each removal opens a fresh transaction on the owning file and commits it
                    // right after removeSelf, so the edit stands on its own.
                    SourceFile srcFile = sn.getOwningSourceFile();
                    SourceTransaction txn = srcFile.beginTransaction();
                    sn.removeSelf();
                    txn.commit();
                  // only the first matching annotation is removed
                  return;
              }
          }
        }
    }
}
