package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * Maps the AsyncWebService annotation on the service class to the service's async flag. It is
 * written only when the service is async.
 */
class AsyncWebServiceAnnotator extends Annotator {

  // the annotation has no parameters
  private static final String[] s_parameterOrder = new String[0];
  private static final String NAME = "oracle.webservices.annotations.async.AsyncWebService";
  
  /**
   * Check whether the @AsyncWebService annotation can be read into a JavaWebService model.
   * The annotation is reported as misplaced when found on the SEI.
   */
  protected int canRead(AnnotationContext         context,
                        Annotation    annotation,
                        CoreHashStructureModel        model,
                        Collection<Annotation.InvalidAnnotation> problems) {

    if (canRecognise(annotation) && model instanceof JavaWebService) {
      // Found on the SEI it is reported as misplaced but still read, so the service is still
      // marked async.
      if (annotation.isFoundOnSEI()) {  
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
      }
      return CAN_READ;
    }
    
    return CANT_READ;
  }
  
  protected String[] getParameterOrder(AnnotationContext context) {
    return s_parameterOrder;
  }
  
  /**
   * Read the {@link Annotation}s into the {@link CoreHashStructureModel}.
   * 
   * @param context 
   *         The AnnotationContext (contains the service)
   * @param annotations
   *          The (sorted) annotations to read.
   * @param model
   *          The webservice model.
   * 
   * 
   */
  protected void readAnnotations(AnnotationContext         context,
                                 Annotation[]              annotations,
                                 CoreHashStructureModel                      model,
                                 List invalidParameters) {
    // Relies on canRead accepting only JavaWebService models; parameters are ignored.
    JavaWebService service = (JavaWebService)model;
    service.setServiceAsync(true);
  }
  
  /**
   * Create the annotation when the service is asynchronous.
   * 
   * @param context 
   *          The AnnotationContext (contains the list of Annotations)
   * @param model    
   *          The WebServiceModel         
   */
  @Override
  protected Annotation[] createAnnotations (AnnotationContext context, 
                                            CoreHashStructureModel        model) {

    JavaWebService service = (JavaWebService)model;
    if( service.isServiceAsync() ) {
      // Written with no parameters; the JMS settings go into the separate AsyncWebServiceQueue
      // annotation.
      Annotation ann = new Annotation(NAME, true, false, true);
      return new Annotation[]{ann};
    }
    return null;
  }
  
  /**
   * Check whether the annotation can be recognised.
   * 
   * @param annotation
   *          The Annotation to check.
   *
   * @return TRUE if it can be recognised else FALSE.
   */
  protected boolean canRecognise(Annotation annotation) {    
    return annotation.getName().equals(NAME);
  } 
 
  /**
   * Determine whether or not this {@link Annotator} can be used to write from the
   * {@link CoreHashStructureModel} class passed in.
   * 
   * @param modelClass
   *          The class to check
   *
   * @return TRUE is an Annotation can be written for instances of
   *         {@link CoreHashStructureModel} else FALSE
   */
  protected boolean canCreate(Class modelClass) {
    // Exact class match, so subclasses of JavaWebService are not handled.
    return modelClass.equals(JavaWebService.class);
  }
  
  /**
   * Reset any properties that correspond to @AsyncWebService parameters
   */
  @Override
  protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List properties) {
    // no properties
  }
  
  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
      // The same empty array: this annotation has no annotation-only properties.
      return s_parameterOrder;
  }

  protected String getAnnotationName() {
    return NAME;
  }

}
