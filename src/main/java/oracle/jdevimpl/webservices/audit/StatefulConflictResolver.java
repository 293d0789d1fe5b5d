/*
 * Offers two fixes for a class annotated with weblogic.jws.Conversational, chosen by the action
 * index given to the constructor: make the class implement java.io.Serializable, or remove that
 * annotation along with every weblogic.jws.Conversation annotation on the class's methods.
 * createContexts builds one project-level transform context for the violation, and apply finds the
 * first Conversational annotation and schedules the chosen edit on the Swing event queue. Each
 * edit runs in one source transaction that commits on success and rolls back on any exception,
 * which is otherwise not reported.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;

public class StatefulConflictResolver extends Transform {

    public static final int ADD_SERIALIZER = 0;

    public static final int DELETE_CONVERSATION = 1;

    /** map internal constants to options files keys */
    private static final String[] FIX_OPTIONS = {
        "stateful-conflict-resolver_interface-fix",
        "stateful-conflict-resolver_annotation-fix"
    };

    private int m_action = ADD_SERIALIZER;

    /**
     * The action also indexes FIX_OPTIONS, so only ADD_SERIALIZER (0) and DELETE_CONVERSATION (1)
     * are accepted; any other value throws ArrayIndexOutOfBoundsException here.
     */
    public StatefulConflictResolver(int action) {
        super(new JavaTransformAdapter(),
              FIX_OPTIONS[action],
              WebServicesAuditAddin.LOCALIZER);
        m_action = action;
    }

    //  use this if operating at project level.
    public TransformContext[] createContexts(Violation violation) {
        // Contexts are built with a project adapter at the violation's location, which matches the
        // ProjectTransformContext parameter taken by apply.
        ProjectTransformAdapter projAdapter = new ProjectTransformAdapter();
        return new TransformContext[] {
            projAdapter.createContext(this, violation, violation.getLocation())
        };
    }

    public void apply(ProjectTransformContext context, final SourceClass sc) throws Exception {
        List<SourceAnnotation> anns = sc.getSourceAnnotations();

        Iterator iter = anns.iterator();

        while (iter.hasNext()) {
            final SourceAnnotation sa = (SourceAnnotation) iter.next();
            JavaType jt = sa.getResolvedType();
            // Annotations whose type cannot be resolved are skipped; only the first Conversational
            // annotation leads to an edit, and a class without one is left unchanged.
            if (jt != null && jt.getQualifiedName().equals("weblogic.jws.Conversational")) {
                final SourceFile srcFile = sa.getOwningSourceFile();
                switch (m_action) {
                    case ADD_SERIALIZER: {
                        // The edit runs later on the event queue, so apply returns before the
                        // source changes and exceptions from the edit never reach the caller.
                        SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                               SourceTransaction txn = null;
                               try {
                                   txn = srcFile.beginTransaction();
                                   // The import and the new interface are added in one
                                   // transaction, so a failure in either rolls back both; the
                                   // import list is modified in place.
                                   List imports = srcFile.getSourceImportNames();
                                   imports.add("java.io.Serializable");
                                   SourceFactory factory = srcFile.getFactory();
                                   sc.getSourceInterfaces().add(factory.createType("java.io.Serializable"));
                                   txn.commit();
                               } catch (Exception ex) {
                                   if (txn != null) {
                                       txn.rollback();
                                   }
                               }
                           }
                        });
                        return;
                    }
                    case DELETE_CONVERSATION: {
                        SwingUtilities.invokeLater(new Runnable() {
                           public void run() {
                               SourceTransaction txn = null;
                               try {
                                   txn = srcFile.beginTransaction();
                                   // The class annotation and the method annotations are removed
                                   // in the same transaction, so a partial removal is rolled back.
                                   sa.removeSelf();
                                   List<SourceMethod> sms = sc.getSourceMethods();
                                   for (SourceMethod sm : sms) {
                                       List<SourceAnnotation> manns = sm.getSourceAnnotations();
                                       // Walking the list from its end means that if a removal
                                       // shrinks it, the indices still to be visited stay valid.
                                       for (int j = manns.size() - 1; j >= 0; j--) {
                                           SourceAnnotation mann = manns.get(j);
                                           JavaType jt =
                                               mann.getResolvedType();
                                           // This matches Conversation on methods, a different
                                           // type from the Conversational class annotation removed
                                           // above.
                                           if (jt != null && jt.getQualifiedName().equals("weblogic.jws.Conversation")) {
                                               mann.removeSelf();
                                           }
                                       }
                                   }
                                   txn.commit();
                               } catch (Exception ex) {
                                   if (txn != null) {
                                       txn.rollback();
                                   }
                               }
                           }
                        });
                        return;
                    }
                    // Unreachable for the two accepted actions; it only ends the scan.
                    default:
                        return;
                }
            }
        }
    }
}
