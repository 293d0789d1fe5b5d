package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.BasePolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

/**
 * Connector class that handles policy annotations.
 */
public class PolicyAnnotator
    extends Annotator {
    
    /**
     * Annotation parameter names in the order they are written. The SecurityPolicy variants add
     * "properties".
     */
    public static final String[] PARAMETER_ORDER = {"value", "enabled"};
    public static final String[] ANNOTATION_ONLY = {"value"};
    
    public static final String[] PARAMETER_ORDER_SEC_POLICY = 
        {"value", "enabled", "properties"};
    public static final String[] ANNOTATION_ONLY_SEC_POLICY = {"value", "properties"};
    
    protected String _annotationName;
    protected String _type;
    
    
    /**
     * Leaves the type and annotation name null, so this instance recognises no annotation until a
     * subclass sets them.
     */
    protected PolicyAnnotator() {
        
    }
    
    /**
     * Constructor for PolicyAnnotator
     * @param type, type of annotation
     */
    protected PolicyAnnotator(String type) {
        _type = type;
        // The annotation name is null for a type missing from the map, and the null checks below
        // allow for that.
        _annotationName = PolicyQuery.TYPE_ANNOTATION_MAP.get(type);
    }
    
    @Override
    protected String getAnnotationName() {
        return _annotationName;
    }
    
    @Override
    protected String[] getParameterOrder(AnnotationContext context) {
        if (_annotationName != null && 
            _annotationName.equals("oracle.webservices.annotations.SecurityPolicy"))
            return PARAMETER_ORDER_SEC_POLICY;
        else
            return PARAMETER_ORDER;
    }
    
    @Override
    protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
        if (_annotationName != null && 
            _annotationName.equals("oracle.webservices.annotations.SecurityPolicy"))
            return ANNOTATION_ONLY_SEC_POLICY;
        else
            return ANNOTATION_ONLY;
    }
    
    /**
     * Overrides canRead in the Annotator base class.
     *
     * @param context annotations context used to interpret the model
     * @param annotation the annotation instance 
     * @param model the model instance the annotation was attached to
     * @param problems collection into which any invalid annotations will be placed
     *
     * @return 0 if this connector instance can read the annotation, 1 otherwise
     */
    @Override
    protected int canRead(AnnotationContext context, 
                           Annotation annotation, 
                           CoreHashStructureModel model, 
                           Collection<Annotation.InvalidAnnotation> problems) {
        // While this flag is off, no policy annotation is ever read.
        if (!PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES) {
            return CANT_READ;
        }
        // Only annotations on a port whose name matches this annotator's annotation are read.
        if (!((model instanceof SOAPPort) && annotation.getName().equals(_annotationName))) {
           return CANT_READ; 
        }
        
        Annotation.Parameter param = annotation.getFirstParameter("value");
        if (param != null) {
            if(param.getValue() != null) {
                Object value = param.getValue();
                if (value instanceof String) {
                    // An invalid URI is recorded as a problem, but the method still returns CAN_READ and
                    // the annotation is read.
                    validateURI(annotation, model, problems, param, (String)value);
                    
                } else if (value instanceof Object[]) {
                    // Array elements that are not strings are skipped without being checked.
                    for (Object obj: (Object[])value) {
                        if (obj instanceof String) {
                            validateURI(annotation, model, problems, param, (String)obj);
                        }
                    }
                }
            }
        }

        return CAN_READ;
    }


    private void validateURI(Annotation annotation, 
                             CoreHashStructureModel model, 
                             Collection<Annotation.InvalidAnnotation> problems, 
                             Annotation.Parameter param, String value) {
        try {
            URI uri = new URI(value);
            uri.toString();
        } catch (URISyntaxException e) {
            problems.add(new Annotation.InvalidAnnotationParameter(model, annotation, param.getName(),value));

        }
    }
    
    /**
     * Reads the policy annotation value into the port's policy model.
     * @param context
     * @param annotations
     * @param model
     * @param invalidParameters
     */
    @Override
    protected void readAnnotations(AnnotationContext context, 
                                   Annotation[] annotations, 
                                   CoreHashStructureModel model, 
                                   List invalidParameters) {
        if (!(model instanceof SOAPPort)) {
            return;
        }

        SOAPPort port = (SOAPPort)model;
        PolicyModel pg = 
            (PolicyModel)port.getPropertyGroup("WS_POLICY");
        if (pg == null) {
            pg = new PolicyModel();
            port.setPropertyGroup("WS_POLICY", pg);
        }
        // Only the first annotation is used, so the array must not be empty.
        Annotation annon = annotations[0];
        Annotation.Parameter param = annon.getFirstParameter("value");
        Object value = (param != null) ? param.getValue() : null;
        if ("management".equals(_type) || "security".equals(_type)) {
            // A single value is wrapped so that list policy types always get a list. For example,
            // "p1" becomes ["p1"].
            Object[] array = (value instanceof Object[])?(Object[])value:((value != null)?(new Object[] { value }):null);
            List<String> list = new ArrayList<String>();
            if (array!=null) {
                for (Object next : array) {
                    // Every element must be a String, otherwise this cast throws.
                    list.add((String)next);
                }
            }
            if ("management".equals(_type)) {
                pg.setManagementPolicy(list);
            } else {
                pg.setSecurityPolicies(list);
            }
            pg.setLoadedFromAnnotations(true);
        } else if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            // For a single-valued type, only the first array element is kept. For example,
            // {"a","b"} stores "a".
            pg.putString(_type, (values.length > 0) ? (String)(values[0]) : null);
            pg.setLoadedFromAnnotations(true);
        } else {
            pg.putString(_type, (String)value);
            pg.setLoadedFromAnnotations(true);
        }
    }

    @Override
    protected boolean canCreate(Class modelClass) {
        // Uses equals, so subclasses of SOAPPort are not created for.
        return PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES && modelClass.equals(SOAPPort.class);
    }

    /**
     * Defines how annotations should be written based on the supplied model instance.
     *
     * @param context Represents the annotation context
     * @param model the model object used to generate the annotations objects
     *
     * @return the array of annotations corresponding to the supplied model object
     */
    @Override
    protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model) {
        BasePolicyModel pg = getPolicyModel(model);
        // A model loaded from the deployment descriptor produces no annotation, so the annotation
        // does not duplicate that configuration.
        if (pg == null || pg.isLoadedFromDD()) {
            return new Annotation[] {};
        }
        Object value = null;

        if ("management".equals(_type) || "security".equals(_type)) {
            List<String> mp = pg.getListStructure(_type);
            // An empty list writes no annotation, the same as an absent list.
            if (mp!=null && mp.size()>0) {
                value = mp.toArray(new String[mp.size()]);
            }
        } else {
            value = pg.getString(_type);
        }

        if (value!=null) { // value is a String or String[]
            Annotation annon = new Annotation(_annotationName, true, false, false);
            annon.addParameter(false, "value", value, false);
            return new Annotation[] { annon };
        }
        return new Annotation[] {};
    }

    /**
     * Returns true only when the annotation matches this annotator's
     * annotation name.
     * @param annotation
     */
    @Override
    protected boolean canRecognise(Annotation annotation) {
        return annotation.getName().equals(_annotationName);
    }

    /**
     * Resets properties keyed by supplied annotation parameter names to their
     * default values based upon the supplied model instance.
     *
     * @param context Represents the annotation context
     * @param model the model object whose properties are to be defaulted
     * @param properties the properties to be defaulted
     */
    @Override
    protected void resetToDefault(AnnotationContext context, 
                                  CoreHashStructureModel model, 
                                  List properties) {
        
        if ((model instanceof SOAPPort) && properties.contains("value")) {
            BasePolicyModel pg = getPolicyModel(model);
            if (pg != null) {
                if ("management".equals(_type) || "security".equals(_type)) {
                    // List types reset to an empty list and other types to null. Both make
                    // createAnnotations write nothing.
                    pg.putListStructure(_type, ListStructure.newInstance());
                } else {
                    pg.putString(_type, null);
                }
            }
        }
    }

    /**
     * Returns null for non-port models or when the port has no WS_POLICY group. Unlike
     * readAnnotations, this never creates the group.
     */
    protected BasePolicyModel getPolicyModel(CoreHashStructureModel model) {
        if (model instanceof SOAPPort) {
            SOAPPort port = (SOAPPort)model;
            PolicyModel pg = 
                (PolicyModel)port.getPropertyGroup("WS_POLICY");
            return pg;
        }
        return null;
    }
}
