package oracle.jdevimpl.webservices.audit;

import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceAnnotationExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.transform.Transform;

public class OnewayOutboundConflictResolver extends Transform {
    /** Transform ID corresponding to policy direction 'Update' */
    public static final int UPDATE_POLICY = 0;

    /** Transform ID corresponding to policy direction 'Delete' */
    public static final int DELETE_POLICY = 1;

    /** Transform ID corresponding to @javax.jws.Oneway 'Delete' */
    public static final int DELETE_ONEWAY = 2;

    /** map internal constants to options files keys */
    private static final String[] FIX_OPTIONS = {
        "oneway-outbound-conflict-resolver_update_policy-fix",
        "oneway-outbound-conflict-resolver_policy-fix",
        "oneway-outbound-conflict-resolver_oneway-fix"
    };

    private int m_action = UPDATE_POLICY;

    /**
     * action must be 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException in the
     * FIX_OPTIONS lookup, before m_action is set.
     */
    public OnewayOutboundConflictResolver(int action) {
        super(new JavaTransformAdapter(),
              FIX_OPTIONS[action],
              WebServicesAuditAddin.LOCALIZER);
        m_action = action;
    }

    /** set policy direction to 'inbound', or delete the policy, or delete @javax.jws.Oneway,
     *  based on the value of #m_action
     */
    public void apply(ProjectTransformContext context, SourceMethod sm) throws Exception {
        List<SourceAnnotation> anns = sm.getSourceAnnotations();

        Iterator iter = anns.iterator();

        // Only the first annotation that matches the action is changed, because each branch
        // returns after acting. Annotations whose type does not resolve are skipped.
        while (iter.hasNext()) {
            SourceAnnotation sn = (SourceAnnotation) iter.next();
            JavaType jt = sn.getResolvedType();
            if (jt != null) {
                // Matching is by fully qualified name, so an annotation that doesn't resolve is
                // never touched, even if its simple name fits.
                String fullName = jt.getQualifiedName();
                switch (m_action) {
                    case DELETE_ONEWAY : {
                        if (fullName.equals("javax.jws.Oneway")) {
                            removeAnnotation(sn);
                            return;
                        }
                        break;
                    }
                    case UPDATE_POLICY : {
                        if (fullName.equals("weblogic.jws.Policy")) {
                            updateArgumentValue(sn, "direction", "Policy.Direction.inbound");
                            return;
                        } else if (fullName.equals("weblogic.jws.Policies")) {
                            // @Policies holds its @Policy entries in argument 0. Every nested
                            // annotation in it gets its direction replaced, and other operands are
                            // ignored.
                            SourceExpression sle = sn.getArgumentAt(0);
                            List<SourceExpression> ses = sle.getOperands();
                            for (SourceExpression se : ses) {
                                if (se instanceof SourceAnnotationExpression) {
                                    SourceAnnotation innerAnn = ((SourceAnnotationExpression) se).getSourceAnnotation();
                                    // A nested policy with no explicit direction argument is left
                                    // as it is, since only an existing argument is replaced.
                                    updateArgumentValue(innerAnn, "direction", "Policy.Direction.inbound");
                                }
                            }
                            return;
                        }
                        break;
                    }
                    case DELETE_POLICY : {
                        if (fullName.equals("weblogic.jws.Policy") ||
                            fullName.equals("weblogic.jws.Policies")) {
                            // Removing @Policies drops every policy nested in it.
                            removeAnnotation(sn);
                            return;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each removal runs in its own transaction and is committed at once.
     */
    private void removeAnnotation(SourceAnnotation sa) {
        SourceFile srcFile = sa.getOwningSourceFile();
        SourceTransaction txn = srcFile.beginTransaction();
        sa.removeSelf();
        txn.commit();
    }

    /** update the value of the argument identified by 'argName' with the new value 'newValue'.
     *  @param sa the annotation to be updated.
     *  @param argName the name of the argument.
     *  @param newValue the new value of the argument.
     */
    private void updateArgumentValue(SourceAnnotation sa, String argName, String newValue) {
        // An existing argument is replaced but never added. No argument, no factory or an
        // unparsable value means no change, and no transaction is opened.
        SourceExpression oldExpr = getArgumentExpression(sa, argName);
        SourceFile srcFile = sa.getOwningSourceFile();
        SourceFactory sf = srcFile.getFactory();

        if ((oldExpr != null) && (sf != null)) {
            SourceExpression newExpr = sf.createExpression(newValue);
            if (newExpr != null) {
                SourceTransaction txn = srcFile.beginTransaction();
                oldExpr.replaceSelf(newExpr);
                txn.commit();
            }
        }
    }

    /** return the expression of the argument specified by 'argName'.
     *  @param sa the annotation to be examined.
     *  @param argName the name of the argument.
     *  @return the expression of the argument matching the name specified and null if there is no such argument.
     */
    private SourceExpression getArgumentExpression(SourceAnnotation sa, String argName) {
        // Names are searched only when the first argument has name=value form. A single unnamed
        // value returns null. The match compares the left operand's text exactly.
        if (sa.getArgumentCount() > 0) {
            SourceExpression se = sa.getArgumentAt(0);
            if (se instanceof SourceAssignmentExpression) {
                SourceAssignmentExpression sae = null;
                for (int i = 0; i < sa.getArgumentCount(); i++) {
                    SourceExpression argumentAt = sa.getArgumentAt(i);
                    if (argumentAt instanceof SourceAssignmentExpression) {
                        sae = (SourceAssignmentExpression) argumentAt;
                        String argumentName = sae.getFirstOperand().getText();
                        if (argName.equals(argumentName)) {
                            return sae.getOperandAt(1);
                        }
                    }
                }
            }
        }
        return null;
    }

}
