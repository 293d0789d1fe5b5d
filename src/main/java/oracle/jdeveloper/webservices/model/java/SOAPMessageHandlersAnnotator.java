/*
 * Reads and writes the javax.jws.soap.SOAPMessageHandlers wrapper, whose value array holds
 * SOAPMessageHandler annotations. It hands those children to the SOAPMessageHandlerAnnotator given
 * to the constructor, in both directions. It reads only for JavaWebService models under the
 * original JSR-181 version, and for the MR version it writes nothing.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

class SOAPMessageHandlersAnnotator extends Annotator {
  private static final String VALUE = "value";
  private static final String[] s_parameterOrder = { VALUE };
  private static final String NAME = "javax.jws.soap.SOAPMessageHandlers";

  /**
   * Delegate that converts each child annotation to and from a Handler.
   */
  private SOAPMessageHandlerAnnotator m_mha;

  public SOAPMessageHandlersAnnotator(SOAPMessageHandlerAnnotator mha) {
    m_mha = mha;
  }

  protected int canRead(AnnotationContext context, Annotation annotation,
                        CoreHashStructureModel model,
                        Collection<Annotation.InvalidAnnotation> problems) {
    // A second wrapper annotation anywhere in the context makes each of them unreadable, and
    // unlike the binding annotator no duplicate problem is added.
    if (canRecognise(annotation) && (model instanceof JavaWebService)
        && (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL)) {
      if (context.hasSEI() && annotation.isFoundOnImpl()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
      }
      else if (!context.hasSEI() && annotation.isFoundOnSEI()) {
        problems.add(new Annotation.MisplacedAnnotation(model, annotation, true));
      }
      Annotation[] all = context.getAnnotations();
      int count = 0;
      for (int i = 0; i < all.length; i++) {
        if (canRecognise(all[i])) {
          count++;
        }
      }
      if (count > 1) {
        //Skip all annotations of this type since there is more than one
        return CANT_READ;
      }
      return CAN_READ;
    }
    return CANT_READ;
  }

  protected String[] getParameterOrder(AnnotationContext context) {
    return s_parameterOrder;
  }

  protected void readAnnotations(AnnotationContext context,
                                 Annotation[] annotations,
                                 CoreHashStructureModel model,
                                 List invalidParameters) {

    // Only the first annotation's value parameter is read. Each array element is cast to
    // Annotation, and the whole set is passed to the handler annotator at once, which replaces all
    // existing handlers.
    List parameters = annotations[0].getParameters();
    for (int i = 0; i < parameters.size(); i++) {
      Annotation.Parameter next = (Annotation.Parameter)parameters.get(i);
      String name = next.getName();
      Object value = next.getValue();
      if (name.equals(VALUE)) {
        Object[] children = (Object[])value;
        Annotation[] childAnns = new Annotation[children.length];
        for (int j = 0; j < children.length; j++) {
          childAnns[j] = (Annotation)children[j];
        }
        m_mha.readAnnotations(context, childAnns, model, invalidParameters);
      }
    }
  }

  protected boolean canCreate(Class modelClass) {
    return JavaWebService.class.isAssignableFrom(modelClass);
  }

  protected Annotation[] createAnnotations(AnnotationContext context,
                                           CoreHashStructureModel model) {
    //No handler annotations are created for the MR version of JSR-181
    if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
      return null;
    }

    // An empty child array, meaning no handlers on the service or its default port, yields null
    // rather than an empty wrapper.
    Annotation[] children = m_mha.createAnnotations(context, model);
    if (children.length > 0) {
      Annotation wrapperAnn = new Annotation(NAME, false, false, false);
      wrapperAnn.addParameter(false, Annotation.PTYPE_LITERAL, VALUE,
                              children, context.hasSEI());

      return new Annotation[] { wrapperAnn };
    }
    return null;
  }

  protected boolean canRecognise(Annotation annotation) {
    return annotation.getName().equals(NAME);
  }

  protected void resetToDefault(AnnotationContext context,
                                CoreHashStructureModel model,
                                List properties) {
    JavaWebService service = (JavaWebService)model;
    for (int i = 0; i < properties.size(); i++) {
      Object next = properties.get( i );
      if (next.equals( VALUE )) {
      }
    }
  }

  protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
    return new String[0];
  }
  
  protected String getAnnotationName() {
    return NAME;
  }
}
