/*
 * Maps the javax.xml.ws.soap.MTOM annotation to and from the MTOM flag of a Java web service
 * model. Reading accepts the annotation only on a JavaWebService whose context holds exactly one
 * such annotation, and then simply turns MTOM on. Writing emits the annotation only when the
 * service's binary encoding is MTOM and MTOM is enabled.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.BinaryEncoding;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

public class MTOMAnnotator extends Annotator
{
  public static final String ENABLED = "enabled";
  public static final String THRESHOLD = "threshold";

  /**
   * Parameter order for the annotation; readAnnotations never looks at either value, so an
   * annotation with enabled or threshold set still just turns MTOM on.
   */
  private static final String[] PARAMETER_ORDER = new String[] {ENABLED, THRESHOLD};

  public static final String ANNOTATION_NAME = "javax.xml.ws.soap.MTOM";

  @Override
  protected String getAnnotationName()
  {
    return ANNOTATION_NAME;
  }

  @Override
  protected int canRead (AnnotationContext context,
                              Annotation annotation,
                              CoreHashStructureModel model,
                              Collection<Annotation.InvalidAnnotation> problems)
  {
    if (canRecognise(annotation) && (model instanceof JavaWebService))
    {
      // A different annotation or a non-JavaWebService model skips this block and gets CANT_READ
      // with no problem recorded. Every recognised annotation in the context is counted, so a
      // second MTOM annotation adds a DuplicateAnnotation and yields CANT_READ.
      int count = 0;
      Annotation a[] = context.getAnnotations();
      for (int i = 0; i < a.length; i++)
        if (canRecognise(a[i]))
          count++;
      if (count == 1)
        return CAN_READ;
      problems.add(new Annotation.DuplicateAnnotation(model, annotation));
    }
    return CANT_READ;
  }

  @Override
  protected String[] getParameterOrder(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  }

  @Override
  protected void readAnnotations(AnnotationContext context,
                                      Annotation[] annotations,
                                      CoreHashStructureModel model,
                                      List invalidParameters)
  {
    JavaWebService service = (JavaWebService) model;
    service.setEnableMtom(true);
  }

  @Override
  protected boolean canCreate(Class modelClass)
  {
    // Uses class equality rather than instanceof, so only these two exact model classes qualify.
    return
      modelClass.equals(JavaWebService.class) ||
      modelClass.equals(EJB30WebService.class);
  }

  @Override
  protected Annotation[] createAnnotations(AnnotationContext context,
                                                CoreHashStructureModel model)
  {
    JavaWebService service = (JavaWebService) model;
    BinaryEncoding be = service.getBinaryEncoding();

    if ((be != null) && (be == BinaryEncoding.MTOM) && (service.getEnableMtom()))
    {
      Annotation ann = new Annotation(ANNOTATION_NAME, true, false, true);
      return new Annotation[] {ann};
    }
    // Returning null rather than an empty array is how this method signals that no annotation
    // should be produced for the model.
    return null;
  }

  @Override
  protected boolean canRecognise(Annotation annotation)
  {
    return annotation.getName().equals(ANNOTATION_NAME);
  }

  @Override
  protected void resetToDefault(AnnotationContext context,
                                     CoreHashStructureModel model,
                                     List properties) {}

  @Override
  protected String[] getAnnotationOnlyProperties (AnnotationContext context)
  {
    return new String[0];
  }
}
