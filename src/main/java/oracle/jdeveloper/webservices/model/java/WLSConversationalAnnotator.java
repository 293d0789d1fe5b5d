package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.javatools.util.Pair;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * Annotator for the @weblogic.jws.Conversational annotation.
 * This annotation is on the class level.
 */
public class WLSConversationalAnnotator extends Annotator
{
    /**
     * PARAMETER: Attribute name that specifies the maximum conversation length.
     */
    public static final String MAX_AGE = "maxAge";

    /**
     * PARAMETER: Attribute name that specifies how long to wait before treating
     * a conversation is idle.
     */
    public static final String MAX_IDLE_TIME = "maxIdleTime";

    /**
     * PARAMETER: Attribute name that specifies whether the conversation
     * is run as the start user.
     */
    public static final String RUN_AS_START_USER = "runAsStartUser";

    /**
     * PARAMETER: Attribute name that specifies whether the conversation
     * is run as a single principal.
     */
    public static final String SINGLE_PRINCIPAL = "singlePrincipal";

    /**
     * The annotation name: @Conversational.
     */
    public static final String ANNOTATION_NAME = "weblogic.jws.Conversational";

    /**
     * The order that annotations parameters are returned:
     * @see {@link #getParameterOrder}
     */
    private static final String[] PARAMETER_ORDER = new String[]
    { MAX_AGE, MAX_IDLE_TIME, RUN_AS_START_USER, SINGLE_PRINCIPAL };


    /**
     * Returns the annotation name: {@link #ANNOTATION_NAME}
     */
    protected String getAnnotationName()
    {
        return ANNOTATION_NAME;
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
        if (canRecognise(annotation) && model instanceof JavaWebService)
        {
            int count = 0;

            Annotation[] all = context.getAnnotations();
            for (int i=0; i<all.length;i++)
            {
                    if (canRecognise(all[i]))
                            ++count;
                    if (all[i] == annotation)
                            break;
            }
            if (1 == count)
            {
                    // Only the first Conversational annotation causes a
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
    protected void readAnnotations(final AnnotationContext context,
                                   final Annotation[] annotations,
                                   final CoreHashStructureModel model,
                                   final List invalidParameters)
    {
        // Only a JavaWebService carries the class-level Conversational annotation; other models
        // are ignored.
        if (!(model instanceof JavaWebService))
        {
            return;
        }

        JavaWebService jws = (JavaWebService)model;

        // Get the stateful properties
        WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)jws.getPropertyGroup(
            "WLS_JAXRPC_STATEFUL_PROPERTIES");
        // The group is created and attached even if no parameter parses, so reading always leaves
        // one on the service.
        if (props == null)
        {
            props = new WLSJaxrpcStatefulProperties();
            jws.setPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES", props);
        }

        // Only the first one is used
        final List<Annotation.Parameter> parameters = annotations[0].getParameters();
        // annotations[0] is used without checking its name, so the array must be non-empty and
        // start with the Conversational annotation.
        for (Annotation.Parameter param : parameters)
        {
            final String name  = param.getName();
            final Object value = param.getValue();

            // Parameters with empty values won't have been discovered, so must have defaults.
            if (value == null)
            {
                continue;
            }

            if (name.equals(MAX_AGE))
            {
                // maxAge is taken only as a String of the form "<int> <unit>". For example, "100
                // seconds" sets 100 and "seconds" when that unit is listed. A value that fails to
                // parse leaves the previous setting unchanged.
                if (value instanceof String)
                {
                    String strValue = (String)value;
                    Pair<Integer, String> valuePair = getParsedValues(strValue);
                    if (valuePair != null)
                    {
                        props.setMaxAge(valuePair.first);
                        props.setMaxAgeUnit(valuePair.second);
                    }
                }
            }
            else
            if (name.equals(MAX_IDLE_TIME))
            {
                if (value instanceof String)
                {
                    String strValue = (String)value;
                    Pair<Integer, String> valuePair = getParsedValues(strValue);
                    if (valuePair != null)
                    {
                        props.setMaxIdleTime(valuePair.first);
                        props.setMaxIdleTimeUnit(valuePair.second);
                    }
                }
            }
            else
            if (name.equals(RUN_AS_START_USER))
            {
                // Accepts a Boolean or a String. parseBoolean yields true only for "true" in any
                // case, and false for any other text.
                if (value instanceof Boolean)
                {
                    props.setRunAsStartUser((Boolean)value);
                }
                else
                if (value instanceof String)
                {
                    props.setRunAsStartUser(Boolean.parseBoolean((String)value));
                }
            }
            else
            if (name.equals(SINGLE_PRINCIPAL))
            {
                if (value instanceof Boolean)
                {
                    props.setSinglePrincipal((Boolean)value);
                }
                else
                if (value instanceof String)
                {
                    props.setSinglePrincipal(Boolean.parseBoolean((String)value));
                }
            }
        }
    }

    protected boolean canCreate(Class modelClass)
    {
        return modelClass.equals(JavaWebService.class);
    }


    protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model)
    {
        // The caller must pass a JavaWebService, which is the only class canCreate allows.
        JavaWebService jws = (JavaWebService)model;
        WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)jws.getPropertyGroup(
            "WLS_JAXRPC_STATEFUL_PROPERTIES");
        // No group, or a disabled one, means no Conversational annotation is generated.
        if ((props != null) && props.isEnabled())
        {
            final Annotation ann =
                new Annotation(ANNOTATION_NAME, false, false, false);

            // A negative maxAge omits the parameter, while zero is written. The value is written
            // as number, space, unit, e.g. 100 and "seconds" gives "100 seconds", the form
            // getParsedValues reads back.
            if (props.getMaxAge() >= 0)
            {
                ann.addParameter(false,  Annotation.PTYPE_STRING,  MAX_AGE, props.getMaxAge() + " " +
                                 props.getMaxAgeUnit(), false);
            }

            if (props.getMaxIdleTime() >= 0)
            {
                ann.addParameter(false,  Annotation.PTYPE_STRING,  MAX_IDLE_TIME, props.getMaxIdleTime() + " " +
                                 props.getMaxIdleTimeUnit(), false);
            }
            // The two boolean parameters are always written, even when no time limit is.
            ann.addParameter(false,  Annotation.PTYPE_LITERAL, RUN_AS_START_USER, props.getRunAsStartUser(), false);
            ann.addParameter(false,  Annotation.PTYPE_LITERAL, SINGLE_PRINCIPAL, props.getSinglePrincipal(), false);

            return new Annotation[] { ann };
        }
        else
        {
            return null;
        }
    }

    protected boolean canRecognise(Annotation annotation)
    {
        return annotation.getName().equals(ANNOTATION_NAME);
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
        return PARAMETER_ORDER;
    }

    /**
     * If supplied with a string representing an integer value and a time unit, e.g.
     * "100 seconds", parses this and return the value as an Integer and
     * the unit as a string. If it can't be parsed, returns null.
     * @param valueWithUnit String, e.g. 100 seconds
     * @return Pair. The first is an integer representing the value,
     * the second is the unit token as given in the input.
     */
    public static Pair<Integer, String> getParsedValues(String valueWithUnit)
    {
        if (valueWithUnit != null && valueWithUnit.length() > 0)
        {
            // This splits on each single whitespace character. "100  seconds" with two spaces
            // yields three tokens, and a leading space yields an empty first token; either way the
            // result is null.
            String[] tokens = valueWithUnit.split("\\s");
            if (tokens.length == 2)
            {
                try
                {
                    // parseInt accepts a sign, so "-5 seconds" parses as -5. A number outside the
                    // int range throws and ends in null.
                    Integer intVal = Integer.parseInt(tokens[0]);
                    for (String unit : WLSJaxrpcStatefulProperties.getTimeUnits())
                    {
                        // The unit is matched ignoring case but returned in the input's own case.
                        if (unit.equalsIgnoreCase(tokens[1]))
                        {
                            return new Pair(intVal, tokens[1]);
                        }
                    }
                    return null;
                }
                catch (NumberFormatException ex)
                {}
            }
        }
        // Reached for null or empty input, a token count other than two, or a first token that is
        // not an int.
        return null;
    }

}
