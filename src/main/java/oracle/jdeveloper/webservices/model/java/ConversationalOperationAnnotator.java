/*
 * Converts the ConversationalOperation annotation on an operation into membership of a phase list
 * in the owning service's stateful property group, and back again. Each phase literal maps to a
 * property name that holds a list of operation names. Reading adds the operation to the list for
 * its phase, and creating looks for the list that holds the operation and writes that phase.
 * Subclasses can replace the handled annotation name, the phase map and the property group lookup.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;

public class ConversationalOperationAnnotator extends Annotator {
	
	private static final String ANNOTATION_NAME =
        "oracle.webservices.annotations.ConversationalOperation";
	private static final String PHASE_INITIATOR =
        "oracle.webservices.annotations.ConversationalOperation.Phase.Initiator";
	private static final String PHASE_TERMINATOR =
        "oracle.webservices.annotations.ConversationalOperation.Phase.Terminator";
	private static final String PHASE_CONVERSATION =
        "oracle.webservices.annotations.ConversationalOperation.Phase.Conversation";
	private static final String PHASE_STATELESS =
        "oracle.webservices.annotations.ConversationalOperation.Phase.Stateless";
	private static final String PHASE = "value";
	private static final String[] PARAMETER_ORDER = {PHASE};
	
	/**
	 * Keys are the fully qualified phase literals exchanged with the annotation. Values are the
	 * property names under which the stateful group keeps the operation names for each phase.
	 */
	private static Map<String,String> PARAM_PROPERTY_MAP = 
		new HashMap<String,String>();
	static {
		PARAM_PROPERTY_MAP.put(PHASE_INITIATOR,"INITIATING_OPERATIONS");
		PARAM_PROPERTY_MAP.put(PHASE_TERMINATOR,"TERMINATING_OPERATIONS");
		PARAM_PROPERTY_MAP.put(PHASE_CONVERSATION,"CONVERSATION_OPERATIONS");
		PARAM_PROPERTY_MAP.put(PHASE_STATELESS,"STATELESS_OPERATIONS");
	}

	private String m_annotationName; //Allow sub classes to change the annotation they're handling

	public ConversationalOperationAnnotator() {
		this(ANNOTATION_NAME);
	}
	
	public ConversationalOperationAnnotator(String annName) {
		m_annotationName = annName;
	}
	
	protected Map<String,String> getParameterPropertyMap() {
		return PARAM_PROPERTY_MAP;	
	}
	
	protected BaseStatefulProperties findStatefulPropertyGroup(JavaWebService jws) {
		if (jws != null) { //The operation may have no owning service
			JaxWsStatefulProperties props = 
				(JaxWsStatefulProperties) jws.getPropertyGroup("JAXWS_STATEFUL_PROPERTIES");
			return props;
		}
		return null;
	}
	
	/**
	 * The caller must pass a non-null service, because a missing group is created and attached to
	 * it under the group's own name.
	 */
	protected BaseStatefulProperties  findOrCreateStatefulPropertyGroup(JavaWebService jws) {
		BaseStatefulProperties props = findStatefulPropertyGroup(jws);
		if(props == null) {
			props = new JaxWsStatefulProperties();
			jws.setPropertyGroup(props.getGroupName(), props);
		}
		return props;
	}
	
	protected String getAnnotationName() {
		return m_annotationName;
	}

	protected int canRead(AnnotationContext context, Annotation annotation,
			CoreHashStructureModel model,
			Collection<Annotation.InvalidAnnotation> problems) {
		// An annotation found on the endpoint interface is reported as misplaced. It is still
		// read, but only if it is the sole recognised annotation in the context; otherwise a
		// duplicate problem is added and CANT_READ is returned.
		if (canRecognise(annotation)) {
			if (model instanceof JavaOperation
					||  model instanceof SOAPOperationBinding) {
				if (annotation.isFoundOnSEI())
						problems.add(new Annotation.MisplacedAnnotation(model,
								annotation,false));
				int count = 0;
				Annotation[] all = context.getAnnotations();
				for (int i = 0; i < all.length; i++)
					if (canRecognise(all[i]))
						count++;
				if (count == 1)
					return CAN_READ;
				else
					problems.add(new Annotation.DuplicateAnnotation(model, annotation));
			}
		}
		return CANT_READ;
	}

	protected String[] getParameterOrder(AnnotationContext context) {
		return PARAMETER_ORDER;
	}

	protected void readAnnotations(AnnotationContext context,
			Annotation[] annotations, CoreHashStructureModel model, List invalidParameters) {
		
		String opName = null;
		JavaWebService jws = null;
		// For a binding operation, the name comes from the bound operation. An operation with no
		// owning service returns early, so the create-on-demand group lookup is never given null.
		if(model instanceof JavaOperation) {
			JavaOperation op = (JavaOperation)model;
			opName = op.getName();
			jws =  (JavaWebService) op.getOwningService();
		}
		else if(model instanceof SOAPOperationBinding) {
			SOAPOperationBinding bind = (SOAPOperationBinding)model;
			opName = bind.getOperation().getName();
			jws = (JavaWebService)bind.getOwningService();
		}
		
		if(jws == null)
			return;
		
		BaseStatefulProperties props = findOrCreateStatefulPropertyGroup(jws);

		List parameters = annotations[0].getParameters();
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			Annotation.Parameter param = (Annotation.Parameter)it.next();
			Object value = param.getValue();

			if (value == null) 
				continue;
            
            Map<String, String> paramMap = getParameterPropertyMap();
            // Values that are not known phase literals are ignored. For example, the Terminator
            // literal records the operation name under TERMINATING_OPERATIONS.
            if(paramMap.keySet().contains(value))
                props.setOperation(paramMap.get(value), opName);
		}
	}

	protected boolean canCreate(Class modelClass) {
		// Reading also accepts SOAP operation bindings, but annotations are generated only for the
		// exact JavaOperation class.
		return modelClass.equals(JavaOperation.class);
	}

	protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model) {
		
		String opName = null;
		JavaWebService jws = null;
		if(model instanceof JavaOperation) {
			JavaOperation op = (JavaOperation)model;
			opName = op.getName();
			jws =  (JavaWebService) op.getOwningService();
		}
		
		// For a model that is not a JavaOperation, the service stays null, no group is found and
		// null is returned.
		BaseStatefulProperties props = findStatefulPropertyGroup(jws);
		if(props == null || !props.isEnabled())
			return null;
		
		Annotation ann = new Annotation(m_annotationName, false, false, false);
		Map<String,String> paramMap = getParameterPropertyMap();
		Set<String> keySet = paramMap.keySet();
		// The first phase list containing the operation decides the value written. The map is a
		// HashMap, so for an operation in several lists the chosen phase depends on iteration
		// order. If the operation is in no list, the annotation is returned without a parameter.
		for(String key : keySet) {
			if(props.getOperations(paramMap.get(key)).contains(opName)) {
				ann.addParameter(false, Annotation.PTYPE_LITERAL, PHASE, key, false);
				break;
			}
		}
		return new Annotation[] {	ann };
	}

	@Override
	protected boolean canRecognise(Annotation annotation) {
		if (annotation.getName().equals(m_annotationName))
			return true;
		return false;
	}
	
	@Override
	protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List properties) {
	}
	
	@Override
	protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
		return PARAMETER_ORDER;
	}

}
