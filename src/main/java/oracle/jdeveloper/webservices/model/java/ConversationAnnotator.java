/*
 * Converts the Conversational annotation on a Java web service class to and from its stateful
 * settings. Reading stores scope, access mode and session timeout in the service's
 * JAXWS_STATEFUL_PROPERTIES group, creating the group if it is absent. Creating builds the
 * annotation back from that group, and does so only when the group exists and is enabled. In both
 * directions the values exchanged with the annotation are the fully qualified enum constant names.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.webservices.annotations.Conversational;

public class ConversationAnnotator extends Annotator {
	private static final String ANNOTATION_NAME =
        "oracle.webservices.annotations.Conversational";
	private static final String SCOPE_CALL =
        "oracle.webservices.annotations.Conversational.Scope.Call";
	private static final String SCOPE_SESSION =
        "oracle.webservices.annotations.Conversational.Scope.Session";
	private static final String SCOPE_APPLICATION =
        "oracle.webservices.annotations.Conversational.Scope.Application";
	private static final String ACCESS_MODE_CONCURRENT =
        "oracle.webservices.annotations.Conversational.AccessMode.Concurrent";
	private static final String ACCESS_MODE_SYNCHRONIZED =
        "oracle.webservices.annotations.Conversational.AccessMode.Synchronized";

	private static final String SCOPE = "scope";
	private static final String ACCESS_MODE = "accessMode";
	private static final String SESSION_TIMEOUT = "sessionTimeout";

	private static final String[] PARAMETER_ORDER = { SCOPE, ACCESS_MODE,
			SESSION_TIMEOUT };

	protected String getAnnotationName() {
		return ANNOTATION_NAME;
	}

	protected int canRead(AnnotationContext context, Annotation annotation,
			CoreHashStructureModel model,
			Collection<Annotation.InvalidAnnotation> problems) {
		// The annotation is read only when it appears exactly once among the context's
		// annotations. With two copies the count is 2, so a duplicate problem is recorded,
		// CANT_READ is returned, and neither copy is applied.
		if (canRecognise(annotation)) {
			if (model instanceof JavaWebService) {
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
		if (!(model instanceof JavaWebService)) {
			return;
		}

		JavaWebService jws = (JavaWebService) model;
		
		JaxWsStatefulProperties props = 
			(JaxWsStatefulProperties) jws.getPropertyGroup("JAXWS_STATEFUL_PROPERTIES");
		if(props == null) {
			props = new JaxWsStatefulProperties();
			jws.setPropertyGroup("JAXWS_STATEFUL_PROPERTIES", props);
		}
		
		List parameters = annotations[0].getParameters();
		// Parameters with no value are skipped. An unrecognised scope or access-mode literal
		// leaves the current setting unchanged.
		for (Iterator it = parameters.iterator(); it.hasNext();) {
			Annotation.Parameter param = (Annotation.Parameter) it.next();
			String name = param.getName();
			Object value = param.getValue();

			if (value == null) {
				continue;
			}

			if (name.equals(SCOPE)) {
				if (value.equals(SCOPE_CALL)) {
					props.setScope(Conversational.Scope.Call);
				}
				else if (value.equals(SCOPE_SESSION)) {
					props.setScope(Conversational.Scope.Session);
				}
				else if (value.equals(SCOPE_APPLICATION)) {
					props.setScope(Conversational.Scope.Application);
				}
			}
			else if (name.equals(ACCESS_MODE)) {
				if (value.equals(ACCESS_MODE_CONCURRENT)) {
					props.setAccessMode(Conversational.AccessMode.Concurrent);
				}
				else if (value.equals(ACCESS_MODE_SYNCHRONIZED)) {
					props.setAccessMode(Conversational.AccessMode.Synchronized);
				}
			}
			else if (name.equals(SESSION_TIMEOUT)) {
				// The timeout is parsed from the value's string form, so an Integer value and
				// numeric text give the same int.
				props.setSessionTimeout(Integer.parseInt(value.toString()));
			}
		}
	}

	protected boolean canCreate(Class modelClass) {
		// Only the exact JavaWebService class qualifies here, not its subclasses.
		return modelClass.equals(JavaWebService.class);
	}

	protected Annotation[] createAnnotations(AnnotationContext context,
			CoreHashStructureModel model) {
		JavaWebService jws = (JavaWebService) model;

		JaxWsStatefulProperties props = 
			(JaxWsStatefulProperties) jws.getPropertyGroup("JAXWS_STATEFUL_PROPERTIES");
		
		// With no stateful group, or a disabled one, no annotation is generated.
		if(props == null || !props.isEnabled()) {
			return null;
		}
		
		Annotation ann = new Annotation(ANNOTATION_NAME, false, false, false);
		Conversational.Scope scope = props.getScope();
		if(scope != null) {
			// Any scope other than Session or Application is written as Call.
			String value = SCOPE_CALL;
			if(scope == Conversational.Scope.Session)
				value = SCOPE_SESSION;
			else if(scope == Conversational.Scope.Application)
				value = SCOPE_APPLICATION;
	
			ann.addParameter(false, Annotation.PTYPE_LITERAL, SCOPE, value, false);
		}
		Conversational.AccessMode mode = props.getAccessMode();
		if(mode != null) {
			String value = ACCESS_MODE_CONCURRENT;
			if(mode == Conversational.AccessMode.Synchronized)
				value = ACCESS_MODE_SYNCHRONIZED;
			ann.addParameter(false, Annotation.PTYPE_LITERAL, ACCESS_MODE, value,
					false);
		}
		// A session timeout is written only for Session scope and only when it is positive. A zero
		// timeout, or any other scope, leaves the parameter out.
		if(scope != null && scope == Conversational.Scope.Session) {
			if(props.getSessionTimeout()>0)
				ann.addParameter(false, Annotation.PTYPE_LITERAL, SESSION_TIMEOUT,
						Integer.valueOf(props.getSessionTimeout()), false);
		}

		return new Annotation[] {	ann };
	}

	@Override
	protected boolean canRecognise(Annotation annotation) {
		if (annotation.getName().equals(ANNOTATION_NAME))
			return true;
		return false;
	}

	@Override
	protected void resetToDefault(AnnotationContext context,
			CoreHashStructureModel model, List properties) {
	}

	@Override
	protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
		return PARAMETER_ORDER;
	}

}
