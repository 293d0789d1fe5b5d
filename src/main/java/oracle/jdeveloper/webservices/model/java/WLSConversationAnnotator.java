/*
 * Handles the WebLogic Conversation annotation on methods. It ties each qualified phase constant
 * (START, CONTINUE, FINISH) to the name of the stateful property that lists the operations in that
 * phase. Phase data is kept in a WLSJaxrpcStatefulProperties group held by the JavaWebService,
 * which is found or created on demand.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Annotator for the "@Conversation" annotation.
 *
 * <p>This annotator operates at the method level. There is an equivalent
 * {@link WLSConversationalAnnotator} which deals with the class level.
 */
public class WLSConversationAnnotator extends ConversationalOperationAnnotator
{
    /**
     * The name of the annotation that this annotator operates on: @Conversation.
     */
    public static final String ANNOTATION_NAME = "weblogic.jws.Conversation";
    public static final String PHASE_START = ANNOTATION_NAME + ".Phase.START";
    public static final String PHASE_CONTINUE = ANNOTATION_NAME + ".Phase.CONTINUE";
    public static final String PHASE_FINISH = ANNOTATION_NAME + ".Phase.FINISH";

    /**
     * The order here is START, FINISH, CONTINUE, which differs from the order the constants are
     * declared in.
     */
    private static final String[] PHASE_VALUES = new String[] {PHASE_START, PHASE_FINISH, PHASE_CONTINUE};
    /**
     * Keys are the qualified phase constants and values are the matching property names;
     * getPhasesSet returns this map's key set directly.
     */
    private static Map<String, String> PARAM_PROPERTY_MAP = new HashMap<String, String>();

    static
    {
        PARAM_PROPERTY_MAP.put(PHASE_START, "START_OPERATIONS");
        PARAM_PROPERTY_MAP.put(PHASE_FINISH, "FINISH_OPERATIONS");
        PARAM_PROPERTY_MAP.put(PHASE_CONTINUE, "CONTINUE_OPERATIONS");
    }


    public static String[] getPhases()
    {
        return PHASE_VALUES;
    }

    public static Set<String> getPhasesSet()
    {
        return PARAM_PROPERTY_MAP.keySet();
    }

    public WLSConversationAnnotator()
    {
        super(ANNOTATION_NAME);
    }

    protected Map<String, String> getParameterPropertyMap()
    {
        return PARAM_PROPERTY_MAP;
    }

    protected BaseStatefulProperties findStatefulPropertyGroup(JavaWebService jws)
    {
        // A null web service yields null without any lookup.
        if (jws != null)
        {
            WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)jws.getPropertyGroup(
                "WLS_JAXRPC_STATEFUL_PROPERTIES");
            return props;
        }
        return null;
    }

    /**
     * jws must be non-null whenever no group exists yet, because the new group is stored on it. A
     * group found by the lookup is returned unchanged.
     */
    protected BaseStatefulProperties findOrCreateStatefulPropertyGroup(JavaWebService jws)
    {
        BaseStatefulProperties props = findStatefulPropertyGroup(jws);
        if (props == null)
        {
            props = new WLSJaxrpcStatefulProperties();
            jws.setPropertyGroup(props.getGroupName(), props);
        }
        return props;
    }
}
