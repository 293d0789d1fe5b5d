/*
 * Maps the javax.jws.Oneway annotation onto the one-way flag of a JavaOperation. Reading first
 * reports a placement problem when the annotation is on the implementation while an SEI exists, or
 * on the SEI while none exists. It then accepts the annotation only if it is the sole one of its
 * kind, and sets the flag only for a void method. Writing produces the annotation for any
 * operation already marked one-way.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.res.ModelArb;

class OnewayAnnotator extends Annotator
  {
    /**
     * Empty array shared by getParameterOrder and getAnnotationOnlyProperties, since the
     * annotation has no parameters.
     */
    private static final String[] s_parameterOrder = new String[0];
    private static final String NAME = "javax.jws.Oneway";

    @Override
    protected int canRead (
      AnnotationContext context,
      Annotation annotation,
      CoreHashStructureModel model,
      Collection<Annotation.InvalidAnnotation> problems)
    {
      if (canRecognise(annotation) && (model instanceof JavaOperation))
      {
        // A misplacement is reported but does not stop the count, so a single misplaced annotation
        // still returns CAN_READ.
        if (context.hasSEI() && annotation.isFoundOnImpl())
          problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
        else if (!context.hasSEI() && annotation.isFoundOnSEI())
          problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));

        int count = 0;
        Annotation a[] = context.getAnnotations();
        for (int i = 0; i < a.length; i++)
          if (canRecognise(a[i]))
            count++;
        // Exactly one recognised annotation in the context is required; two or more add a
        // DuplicateAnnotation and yield CANT_READ.
        if (count == 1)
          return CAN_READ;
        problems.add(new Annotation.DuplicateAnnotation(model, annotation));
      }
      return CANT_READ;
    }

    @Override
    protected void readAnnotations(
      AnnotationContext context,
      Annotation[] annotations,
      CoreHashStructureModel model,
      List invalidParameters)
    {
      JavaOperation op = (JavaOperation) model;
      // A non-void return type leaves the operation two-way and instead records an
      // invalid-parameter entry against the first annotation, with a null parameter and message
      // 170 from ModelArb.
      if (op.getJavaReturnType().equals("void"))
        op.setOneWay(true);
      else
        invalidParameters.add(
          new Annotation.InvalidAnnotationParameter(
            model,
            annotations[0],
            null,
            ModelArb.getString(170)));
    }

    @Override
    protected Annotation[] createAnnotations(AnnotationContext context,
                                             CoreHashStructureModel model)
    {
      JavaOperation op = (JavaOperation) model;
      if (op.isOneWay())
      {
        // The second and third constructor flags both come from context.hasSEI() and are always
        // opposite to each other.
        Annotation ann =
          new Annotation(NAME, !context.hasSEI(), context.hasSEI(), true);
        return new Annotation[] {ann};
      }
      return null;
    }

    @Override
    protected boolean canRecognise(Annotation annotation)
    {
      return annotation.getName().equals(NAME);
    }

    @Override
    protected String[] getParameterOrder(AnnotationContext context)
    {
      return s_parameterOrder;
    }

    @Override
    protected boolean canCreate(Class modelClass)
    {
      // Exact class match, so subclasses of JavaOperation are not offered this annotator.
      return modelClass.equals(JavaOperation.class);
    }

    @Override
    protected void resetToDefault (
      AnnotationContext context,
      CoreHashStructureModel model,
      List properties)
    {
      // do nothing
    }

    @Override
    protected String[] getAnnotationOnlyProperties (AnnotationContext context)
    {
      return s_parameterOrder;
    }

    @Override
    protected String getAnnotationName()
    {
      return NAME;
    }
  }
