/*
 * Reads and writes the oracle.webservices.annotations.WebServiceOperation annotation for a
 * JavaOperation model. canRead accepts it only when it is the single such annotation in its
 * context. readAnnotations marks the operation as annotated when the annotation carries any
 * parameter, and createAnnotations builds a new annotation holding a sessionPhase parameter.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

// handles the WebServiceOperation annotation
public class WebServiceOperationAnnotator extends Annotator {
    private static final String ANNOTATION_NAME = 
        "oracle.webservices.annotations.WebServiceOperation";
    private static final String SESSION_PHASE = "sessionPhase";
    private static final String[] PARAMETER_ORDER =
        new String[] { SESSION_PHASE };

    protected String getAnnotationName() {
        return ANNOTATION_NAME;
    }

    
    /**
     * Any count other than one adds a DuplicateAnnotation and returns CANT_READ. Annotations on
     * models other than JavaOperation are never read.
     */
    protected int canRead(AnnotationContext context, Annotation annotation,
                          CoreHashStructureModel model,
                          Collection<Annotation.InvalidAnnotation> problems) {
        if (canRecognise(annotation) && model instanceof JavaOperation) {
            int count = 0;
            Annotation[] all = context.getAnnotations();
            for (int i = 0; i < all.length; i++)
                if (canRecognise(all[i]))
                    count++;

            if (count == 1) {
                return CAN_READ;
            } else {
                problems.add(new Annotation.DuplicateAnnotation(model,
                                                                annotation));
            }
        }
        return CANT_READ;
    }
    

    protected String[] getParameterOrder(AnnotationContext context) {
        return PARAMETER_ORDER;
    }

    
    protected void readAnnotations(AnnotationContext context,
                                   Annotation[] annotations,
                                   CoreHashStructureModel model,
                                   List invalidParameters) {
        if (model instanceof JavaOperation) {
            JavaOperation op = (JavaOperation)model;
            List<Annotation.Parameter> parameters = annotations[0].getParameters();
            // An annotation written with no parameters, such as a bare @WebServiceOperation,
            // leaves the operation marked as not annotated.
            op.setAnnotated(!parameters.isEmpty());

            String name, value;
            for (Annotation.Parameter param: parameters) {
                name = param.getName();
                value = param.getStringValue();

                if (name.equals(SESSION_PHASE)) {
                }
            }
        }
    }

    /**
     * Uses equals, so only JavaOperation itself qualifies.
     */
    protected boolean canCreate(Class modelClass) {
        return modelClass.equals(JavaOperation.class);
    }
    

    protected Annotation[] createAnnotations(AnnotationContext context,
                                             CoreHashStructureModel model) {
        JavaOperation op = (JavaOperation)model;
        Annotation ann =
                new Annotation(ANNOTATION_NAME, false, false, false);
        
        ann.addParameter(false, SESSION_PHASE, "TODO Initiating/Terminating", false);
        return new Annotation[] {ann};
    }

    protected boolean canRecognise(Annotation annotation) {        
        return annotation.getName().equals(ANNOTATION_NAME);        
    }
    
    /**
     * Empty, so removing sessionPhase changes nothing in the model.
     */
    protected void resetToDefault(AnnotationContext context,
                                  CoreHashStructureModel model,
                                  List properties) {

    }
    

    /**
     * sessionPhase is reported as annotation-only, and readAnnotations stores no value for it in
     * the model.
     */
    protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
        return PARAMETER_ORDER;
    }
}
