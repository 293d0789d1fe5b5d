/*
 * Maps the WebLogic WS-AT Transactional annotation to and from a TransactionalProperties group on
 * a SOAP port, a Java operation or a SOAP operation binding. canRead accepts an annotation only
 * when it is the sole Transactional annotation in the context. readAnnotations copies the first
 * annotation's value, version and enabled parameters into the group. createAnnotations rebuilds
 * the annotation from that group when the group is enabled. Both directions use the two static
 * helpers, and a binding keeps its group on the Operation it wraps, so the binding and that
 * operation share one TransactionalProperties.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;

public class TransactionalAnnotator extends Annotator
{
    /**
     * PARAMETER: Attribute value that specifies the flow type.
     */
    public static final String VALUE = "value";

    /**
     * PARAMETER: Attribute value that specifies the WS-AT version.
     */
    public static final String VERSION = "version";

    /**
     * PARAMETER: Attribute value that enables the Transactional.
     */
    public static final String ENABLED = "enabled";

    /**
     * The annotation name.
     */
    public static final String NAME = TransactionalProperties.TXN_ANNOTATION_TYPE;

    /**
     * The order that annotations parameters are returned:
     * @see {@link #getParameterOrder}
     */
    private static final String[] PARAMETER_ORDER = new String[]
    { VALUE,  VERSION, ENABLED };

    /**
     *
     * Property names that are written as annotation parameters
     */
    protected static final String[] ANNOTATION_ONLY =
    { VALUE,  VERSION };

    /**
     * Returns the annotation name
     */
    protected String getAnnotationName()
    {
        return NAME;
    }

     /**
      *
      * Run through the annotations to see if a DuplicateAnnotation problem
      * should be reported. Checks the previous annotation, if there is more than
      * one.
      */
    protected int canRead(AnnotationContext context, Annotation annotation,
                          CoreHashStructureModel model,
                          Collection<Annotation.InvalidAnnotation> problems)
    {
        // Other model types are neither counted nor reported, and they fall through to CANT_READ
        // without adding a problem.
        if (canRecognise(annotation) && (model instanceof SOAPPort ||
                                         model instanceof JavaOperation ||
                                         model instanceof SOAPOperationBinding))
        {
            int count = 0;

            // Counts every recognised annotation in the whole context, not only those before this
            // one. With two Transactional annotations the count is 2 for each, so each one reaches
            // the DuplicateAnnotation branch.
            Annotation[] all = context.getAnnotations();
            for (Annotation ann : all)
            {
                    if (canRecognise(ann))
                            ++count;
            }
            if (1 == count)
            {
                    // Only the first Transactional annotation causes a
                    // problem report.
                    return CAN_READ;
            }
            // Don't bother checking anything else looks right because
            // only one is allowed on a method/class
            problems.add(new Annotation.DuplicateAnnotation(model,
                                                                          annotation));
        }
        return CANT_READ;
    }

    /**
     * Returns {@link #PARAMETER_ORDER}
     */
    protected String[] getParameterOrder(AnnotationContext context)
    {
        return PARAMETER_ORDER;
    }

    /**
     * Reads the annotation values from the annotation parameters and writes then to the model.
     */
    protected void readAnnotations( final AnnotationContext context, final Annotation[] annotations, final CoreHashStructureModel model,
            final List invalidParameters )
    {   
        // Accepts the same three model types as canRead; any other model is left untouched.
        if ( (false == (model instanceof SOAPPort)) &&
             (false == (model instanceof JavaOperation)) &&
             (false == (model instanceof SOAPOperationBinding)) )
        {
            return;
        }

        // If the model has no group, an empty one is created and attached first, so the values
        // below land in a group the model (or, for a binding, its Operation) keeps.
        TransactionalProperties tp = checkAndConfigureTransactionalProperties( model );

        // Needs a non-empty annotations array; any annotations after index 0 are ignored.
        if ( canRecognise( annotations[ 0 ] ) && ( tp != null ) )
        {
            // Only the first one is used
            final List<Annotation.Parameter> parameters = annotations[ 0 ].getParameters();
            for ( Annotation.Parameter param : parameters )
            {
                final String name  = param.getName();
                final Object value = param.getValue();

                // Parameters with empty values won't have been discovered, so must have defaults.
                if ( value == null )
                {
                    continue;
                }

                // Parameters with names other than value, version and enabled are skipped without
                // a report.
                if ( name.equals( VALUE ) )
                {
                    // The source value is the qualified enum constant. For example,
                    // TransactionFlowType.MANDATORY is stored by setFlowType as Mandatory, and any
                    // unmatched string is stored as Supports.
                    tp.setFlowType( (String)value );
                }
                else
                if ( name.equals( VERSION ) )
                {
                    tp.setVersion( (String)value );
                }
                else
                if ( name.equals( ENABLED ) )
                {
                    // The enabled parameter must arrive as a Boolean for this cast to succeed.
                    tp.setEnabled( (Boolean)value );
                }
            }
        }
    }

    protected boolean canCreate(Class modelClass)
    {
        // SOAPOperationBinding can be read but is not listed here, so annotations are created only
        // for ports and Java operations.
        return modelClass.equals(SOAPPort.class) ||
               modelClass.equals(JavaOperation.class);
    }

    protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model)
    {
        TransactionalProperties tp = getTransactionalProperties(model);
        // A missing group, or one with enabled set to false, yields null, and then no
        // Transactional annotation is produced.
        if (null != tp && tp.getEnabled())
        {
            final Annotation ann = new Annotation(NAME, false, false, false);
            // getFlowType and getVersion return qualified constant names, so the written value and
            // version are the same form that readAnnotations takes back in.
            ann.addParameter(true,  Annotation.PTYPE_LITERAL,  VALUE,   tp.getFlowType(), false);
            ann.addParameter(true,  Annotation.PTYPE_LITERAL,  VERSION, tp.getVersion(), false);
            // Because of the guard above, enabled is only ever written as true.
            ann.addParameter(true,  Annotation.PTYPE_LITERAL, ENABLED, tp.getEnabled(), false);
            return new Annotation[] { ann };
        }
        else
        {
            return null;
        }
    }

    protected boolean canRecognise(Annotation annotation)
    {
            return annotation.getName().equals(NAME);
    }

    /**
     * Not used because createAnnotations is re-implemented.
     */
    protected void resetToDefault(final AnnotationContext context, final CoreHashStructureModel model, final List properties)
    {
        return;
    }

    protected String[] getAnnotationOnlyProperties(AnnotationContext context)
    {
        // Returns all three parameter names, including enabled.
        return PARAMETER_ORDER;
    }

    public static TransactionalProperties getTransactionalProperties(CoreHashStructureModel model)
    {
        if (model instanceof SOAPPort)
        {
        SOAPPort port = (SOAPPort) model;
        // Returns null when the port has nothing stored under GROUP_NAME.
        return (TransactionalProperties) port.getPropertyGroup(TransactionalProperties.GROUP_NAME);
        }
        else if (model instanceof JavaOperation)
        {
            JavaOperation oper = (JavaOperation) model;
            return (TransactionalProperties) oper.getPropertyGroup(TransactionalProperties.GROUP_NAME);
        }
        else if (model instanceof SOAPOperationBinding)
        {
            SOAPOperationBinding sob = (SOAPOperationBinding) model;
            // For a binding, the group is looked up on the wrapped Operation, not on the binding
            // itself.
            Operation oper = sob.getOperation();
            return (TransactionalProperties)oper.getPropertyGroup(TransactionalProperties.GROUP_NAME);
        }
        // Models of any other type never have a group.
        return null;
    }

    public static TransactionalProperties checkAndConfigureTransactionalProperties(CoreHashStructureModel model)
    {
        TransactionalProperties tp = getTransactionalProperties(model);
        if (tp == null)
        {
            // For a model of none of the three types, the new group is returned without being
            // attached anywhere.
            tp = new TransactionalProperties();
            if (model instanceof SOAPPort)
            {
                ((SOAPPort)model).setPropertyGroup(TransactionalProperties.GROUP_NAME, tp);
            }
            else if (model instanceof JavaOperation)
            {
                JavaOperation oper = (JavaOperation) model;
                oper.setPropertyGroup(TransactionalProperties.GROUP_NAME, tp);
            }
            else if (model instanceof SOAPOperationBinding)
            {
                SOAPOperationBinding sob = (SOAPOperationBinding) model;
                Operation oper = sob.getOperation();
                oper.setPropertyGroup(TransactionalProperties.GROUP_NAME, tp);
            }
        }
        return tp;
    }
}
