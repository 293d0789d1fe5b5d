/*
 * Maps one annotation, identified only by the name given to the constructor, onto a JavaOperation
 * by marking that operation as infrastructure. canRead accepts the annotation only when
 * canRecognise matches the name and the model is a JavaOperation. readAnnotations then calls
 * infrastructure() on the model, and its cast depends on canRead having accepted that model.
 * createAnnotations can build a single parameterless annotation of that name, yet canCreate and
 * canScrub both return false.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * The Class InfrastructureMethodAnnotator.
 */
class InfrastructureMethodAnnotator extends Annotator {

    /** The _name. */
    private final String _name;

    /**
     * Instantiates a new infrastructure method annotator.
     *
     * @param name the name
     */
    public InfrastructureMethodAnnotator(String name) {
        // The name is this annotator's only state. canRecognise, createAnnotations and
        // getAnnotationName all use it, so one instance handles exactly one annotation name.
        _name = name;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#canRead(oracle.jdeveloper.webservices.model.java.
     * AnnotationContext, oracle.jdeveloper.webservices.model.java.Annotation,
     * oracle.jdeveloper.webservices.model.CoreHashStructureModel, java.util.Collection)
     */
    @Override
    protected int canRead(AnnotationContext context, Annotation annotation, CoreHashStructureModel model,
            Collection<Annotation.InvalidAnnotation> invalidAnnotations) {
        // Both conditions are required, so a matching name on a model that is not a JavaOperation
        // gives CANT_READ.
        if (canRecognise(annotation) && model instanceof JavaOperation) {
            // An annotation found on the SEI is recorded as a MisplacedAnnotation in the caller's
            // collection, but reading still goes ahead, because CAN_READ is returned in either
            // case.
            if (annotation.isFoundOnSEI()) {
                invalidAnnotations.add(new Annotation.MisplacedAnnotation(model, annotation, true));
            }
            return CAN_READ;
        }
        return CANT_READ;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#readAnnotations(oracle.jdeveloper.webservices.model.java.
     * AnnotationContext, oracle.jdeveloper.webservices.model.java.Annotation[],
     * oracle.jdeveloper.webservices.model.CoreHashStructureModel, java.util.List)
     */
    @Override
    protected void readAnnotations(AnnotationContext context, Annotation[] annotations, CoreHashStructureModel model,
            List invalidProperties) {
        ((JavaOperation)model).infrastructure();
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#createAnnotations(oracle.jdeveloper.webservices.model.java.
     * AnnotationContext, oracle.jdeveloper.webservices.model.CoreHashStructureModel)
     */
    @Override
    protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model) {
        // The three boolean flags pass straight to the Annotation constructor. The annotation
        // carries no members, which matches the empty parameter order reported below.
        final Annotation ann = new Annotation(_name, true,false, true);
        return new Annotation[] { ann };
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#canRecognise(oracle.jdeveloper.webservices.model.java.
     * Annotation)
     */
    @Override
    protected boolean canRecognise(Annotation annotation) {
        // Matching is an exact, case-sensitive comparison between the annotation's name and the
        // constructor's name.
        return annotation.getName().equals(_name);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * oracle.jdeveloper.webservices.model.java.Annotator#getParameterOrder(oracle.jdeveloper.webservices.model.java.
     * AnnotationContext)
     */
    @Override
    protected String[] getParameterOrder(AnnotationContext context) {
        // The annotation has no members, so it has no parameter order to report.
        return NO_PARAMETERS;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#canCreate(java.lang.Class)
     */
    @Override
    protected boolean canCreate(Class modelClass) {
        // This reports that it creates the annotation for no model class, even though
        // createAnnotations can build one.
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#resetToDefault(oracle.jdeveloper.webservices.model.java.
     * AnnotationContext, oracle.jdeveloper.webservices.model.CoreHashStructureModel, java.util.List)
     */
    @Override
    protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List propertyNames) {
        // n/a
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#getAnnotationOnlyProperties(oracle.jdeveloper.webservices.
     * model.java.AnnotationContext)
     */
    @Override
    protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
        // No operation property exists only in this annotation, so the same empty array is
        // returned.
        return NO_PARAMETERS;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#getAnnotationName()
     */
    @Override
    protected String getAnnotationName() {
        return _name;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.jdeveloper.webservices.model.java.Annotator#canScrub(oracle.jdeveloper.webservices.model.java.
     * Annotation)
     */
    @Override
    protected boolean canScrub(Annotation annotation) {
        // Returning false means this annotation is never reported as scrubbable.
        return false;
    }
}
