/*
 * Maps the javax.xml.ws.soap.Addressing annotation to and from the addressing flag of a
 * JavaWebService model. Reading only checks that the annotation is present and then turns the flag
 * on. Writing produces a bare annotation only when the flag is set. The enabled and required
 * parameter names are listed as the parameter order and as annotation-only properties, but their
 * values are never read into the model or written back.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * {@link Annotator} implementation to handle the
 * javax.xml.ws.soap.Addressing annotation. When the annotation is present,
 * addressing is enabled on the service.
 */
public class AddressingAnnotator extends Annotator {
  public static final String ANNOTATION_NAME =
    "javax.xml.ws.soap.Addressing";
  public static final String ENABLED = "enabled";
  public static final String REQUIRED = "required";
  private static final String[] PARAMETER_ORDER = {ENABLED, REQUIRED};

  @Override
  protected String getAnnotationName() {
    return ANNOTATION_NAME;
  }

  @Override
  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {      
    if (canRecognise(annotation) && model instanceof JavaWebService) {
      int count = 0;
      Annotation[] all = context.getAnnotations();
      for (int i = 0; i < all.length; i++) {
        if (canRecognise(all[i])) {
          count++;
        }
      }

      // The count includes every recognised annotation in the context. A count of exactly 1 is the
      // only accepted case. For example, two Addressing annotations give a count of 2, so a
      // DuplicateAnnotation is recorded and CANT_READ is returned.
      if( count == 1 ) {
        return CAN_READ;
      }
      problems.add(new Annotation.DuplicateAnnotation(model, annotation));
    }
    
    return CANT_READ;
 }
  
  @Override
  protected String[] getParameterOrder(AnnotationContext context) {
   return PARAMETER_ORDER;
  }
  
  @Override
  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {

    if (!(model instanceof JavaWebService)) {
      return;
    }
    JavaWebService jws = (JavaWebService)model;
    // Parameter values such as enabled=false are not examined, so the annotation's presence alone
    // switches addressing on.
    jws.setEnableAddressing(true);
  }

  @Override
  protected boolean canCreate(Class modelClass) {
    return modelClass.equals(JavaWebService.class);
  }

  @Override
  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {
    JavaWebService jws = (JavaWebService)model;
    if (!jws.getEnableAddressing()) {
      // Returning null tells the caller there is nothing to write, so a service with addressing
      // off carries no annotation.
      return null;
    }
    Annotation ann = new Annotation(ANNOTATION_NAME, true, false, true);
    return new Annotation[] { ann };
  }

  @Override
  protected boolean canRecognise(Annotation annotation) {
    return annotation.getName().equals(ANNOTATION_NAME);
  }

  @Override
  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model,
                                List properties) {
  }
 
  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    return PARAMETER_ORDER;
  }

}
