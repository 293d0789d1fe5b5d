/*
 * Reads and writes callback policy annotations, one policy kind per instance, chosen by the type
 * string passed to the constructor. Values read from an annotation are stored in the
 * WS_CLIENT_POLICY property group of a SOAP port, which is created on the first read.
 * getPolicyModel returns that same group for the base class to use. Security and management take a
 * list of policy names, while the other kinds keep a single string under their type key.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.BasePolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;

public class CallbackPolicyAnnotator extends PolicyAnnotator {
    public static final String CALLBACK_SECURITY_ANNOTATION =
        "oracle.webservices.annotations.async.CallbackSecurityPolicy";
    public static final String CALLBACK_MTOM_ANNOTATION =
        "oracle.webservices.annotations.async.CallbackMtomPolicy";
    public static final String CALLBACK_RELIABILITY_ANNOTATION =
        "oracle.webservices.annotations.async.CallbackReliabilityPolicy";
    public static final String CALLBACK_ADDRESSING_ANNOTATION =
        "oracle.webservices.annotations.async.CallbackAddressingPolicy";
    public static final String CALLBACK_MANAGEMENT_ANNOTATION =
        "oracle.webservices.annotations.async.CallbackManagementPolicy";

    public static final String CALLBACK_SECURITY_ANNOTATION_SHORTNAME =
        "CallbackSecurityPolicy";
    public static final String CALLBACK_MTOM_ANNOTATION_SHORTNAME =
        "CallbackMtomPolicy";
    public static final String CALLBACK_RELIABILITY_ANNOTATION_SHORTNAME =
        "CallbackReliabilityPolicy";
    public static final String CALLBACK_ADDRESSING_ANNOTATION_SHORTNAME =
        "CallbackAddressingPolicy";
    public static final String CALLBACK_MANAGEMENT_ANNOTATION_SHORTNAME =
        "CallbackManagementPolicy";

    /**
     * Keys are the policy type strings the constructor accepts. The map cannot be changed after
     * the static block runs.
     */
    private static final Map<String, String> TYPE_ANNOTATION_MAP;

    static {
        Map<String, String> map = new HashMap<String, String>();
        map.put("security",
                                CALLBACK_SECURITY_ANNOTATION);
        map.put("wsrm", CALLBACK_RELIABILITY_ANNOTATION);
        map.put("addressing", CALLBACK_ADDRESSING_ANNOTATION);
        map.put("mtom",
                                CALLBACK_MTOM_ANNOTATION);
        map.put("management",
                                CALLBACK_MANAGEMENT_ANNOTATION);
        TYPE_ANNOTATION_MAP =
                Collections.unmodifiableMap(map);
    }

    /**
     * The annotation name is looked up from the type, so a type outside the five keys leaves the
     * name null.
     */
    protected CallbackPolicyAnnotator(String type) {
        super();
        _type = type;
        _annotationName = TYPE_ANNOTATION_MAP.get(_type);
    }

    @Override
    protected void readAnnotations(AnnotationContext context,
                                 Annotation [] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {
        
        // Only SOAP ports carry the client policy group, so any other model is ignored.
        if (!(model instanceof SOAPPort)) return;
        SOAPPort port = (SOAPPort)model;
        PolicyClientModel pg =(PolicyClientModel)port.getPropertyGroup("WS_CLIENT_POLICY");
        if(pg == null) {
          pg = new PolicyClientModel();
          port.setPropertyGroup("WS_CLIENT_POLICY",pg);
        }
        
        Annotation annon = annotations[0];
        Annotation.Parameter param = annon.getFirstParameter("value");
        Object value = param != null ? param.getValue() : null;
        // The value may arrive as an array or as a single object, and a single value is wrapped in
        // a one-element array so both cases build the same list. For example, a security value of
        // {"a","b"} becomes the list [a, b], which replaces the port's security policies.
        if ("management".equals(_type) || "security".equals(_type)) {
            Object[] array;
            if (value instanceof Object[]) {
                array = (Object[])value;
            } else {
                array = new Object[] { value };
            }
            List<String> list = new ArrayList<String>();
            if (array != null) {
                for (Object next : array) {                    
                    list.add((String)next);
                }
            }
            if("management".equals(_type))
                pg.setManagementPolicy(list);
            else
                pg.setSecurityPolicies(list);
            
            pg.setLoadedFromAnnotations(true);

        } else {
            // For single-valued kinds only the first array element is kept, so {"x","y"} stores
            // "x" under the type key.
            if (value instanceof Object[]) {
                pg.putString(_type, (String)((Object[])value)[0]);
                pg.setLoadedFromAnnotations(true);
            } else {
                pg.putString(_type, (String)value);
                pg.setLoadedFromAnnotations(true);
            }
        }

    }
    
    @Override
    protected BasePolicyModel getPolicyModel(CoreHashStructureModel model) {
        // Returns null for models that are not ports. It also returns null when the port has no
        // client policy group yet, which is the case until an annotation has been read.
        if(model instanceof SOAPPort) {
            SOAPPort port = (SOAPPort)model;
            return (PolicyClientModel)port.getPropertyGroup("WS_CLIENT_POLICY");
        }
        return null;
    }

}
