/*
 * Reads and writes the weblogic.jws.Policies container annotation on SOAP ports, Java operations
 * and SOAP operation bindings. That annotation holds several weblogic.jws.Policy annotations under
 * one array-valued parameter. Reading hands each nested annotation to
 * WlsPolicyAnnotator.readAnnotationToModel, after WlsPolicyAnnotator.checkAndConfigurePolicyModel
 * has found or attached the shared WlsPolicyModel and emptied it. Writing builds one nested Policy
 * annotation per model policy, and only when there are two or more policies; the single-policy
 * case is left to WlsPolicyAnnotator.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;

public class WlsPoliciesAnnotator extends Annotator
{
  public static final String VALUE = "value";
  
  private static final String ENABLED = "enabled";

  /**
   * enabled is listed in the order, but readAnnotationToModel skips any parameter whose value is
   * not an array.
   */
  protected static final String[] PARAMETER_ORDER = { VALUE, ENABLED };

  protected static final String[] ANNOTATION_ONLY = { VALUE };

  public WlsPoliciesAnnotator()
  {
    super();
  }

  public static final String NAME = "weblogic.jws.Policies";

  /**
   * Read the annotation and apply to the model.
   * 
   * @param ant
   *          The Annotation to read
   * @param props
   *          The policy model to apply the data to
   */
  public static void readAnnotationToModel(Annotation ant, WlsPolicyModel props)
  {
    // Every array-valued parameter is searched, not only value. Non-annotation elements are
    // ignored, and nested annotations not named weblogic.jws.Policy are dropped by the delegate.
    // Each remaining one adds its policy to props, so policies accumulate in array order.
    List<Annotation.Parameter> parameters = ant.getParameters();

    for (Annotation.Parameter param : parameters)
    {
      Object value = param.getValue();
      if (value == null || false == value instanceof Object[])
      {
        continue;
      }
      Object[] polObjs = (Object[]) value;

      for (int i = 0; i < polObjs.length; i++)
      {
        if (polObjs[i] instanceof Annotation)
        {
          Annotation ann = (Annotation) polObjs[i];
          WlsPolicyAnnotator.readAnnotationToModel(ann, props);
        }
      }
    }
  }

  protected String getAnnotationName()
  {
    return NAME;
  }

  protected int canRead(AnnotationContext context, Annotation annotation, CoreHashStructureModel model, Collection<Annotation.InvalidAnnotation> problems)
  {
    if (canRecognise(annotation))
    {
      if (model instanceof SOAPPort || model instanceof JavaOperation || model instanceof SOAPOperationBinding)
      {
        // Counts every Policies annotation on the element; any count other than one records a
        // DuplicateAnnotation problem and refuses the read, so two Policies annotations are never
        // merged.
        int count = 0;
        Annotation[] all = context.getAnnotations();
        for (int i = 0; i < all.length; i++)
        {
          if (canRecognise(all[i]))
          {
            count++;
          }
        }
        if (count == 1)
        {
          return CAN_READ;
        }
        problems.add(new Annotation.DuplicateAnnotation(model, annotation));
      }
    }
    return CANT_READ;
  }

  protected String[] getParameterOrder(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  }

  protected void readAnnotations(AnnotationContext context, Annotation[] annotations, CoreHashStructureModel model, List invalidParameters)
  {
    if (false == (model instanceof SOAPPort || model instanceof JavaOperation || model instanceof SOAPOperationBinding))
      return;

    // checkAndConfigurePolicyModel clears existing policies, so the read replaces what the model
    // held rather than appending to it. Only the first annotation is read, matching the
    // one-annotation rule in canRead.
    WlsPolicyModel props = WlsPolicyAnnotator.checkAndConfigurePolicyModel(model);
    readAnnotationToModel(annotations[0], props);
  }

  protected boolean canCreate(Class modelClass)
  {
    // SOAP operation bindings can be read but not written; only ports and Java operations get a
    // generated annotation.
    return modelClass.equals(SOAPPort.class) || modelClass.equals(JavaOperation.class);
  }

  protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model)
  {
    WlsPolicyModel pg = WlsPolicyAnnotator.getPolicyModel(model);
    // Example: three policies yield one Policies annotation whose value array holds three Policy
    // annotations. One policy or none returns null here, and the single case is written by
    // WlsPolicyAnnotator instead.
    if (pg != null && pg.getPolicies().size() > 1)
    {
      List<WlsPolicyModel.WlsPolicy> policies = pg.getPolicies();
      Annotation annon = new Annotation(NAME, true, false, false);
      Annotation[] polAnns = new Annotation[policies.size()];
      for (int i = 0; i < policies.size(); i++)
      {
        WlsPolicyModel.WlsPolicy policy = policies.get(i);
        WlsPolicyAnnotator polAnntor = new WlsPolicyAnnotator();
        polAnns[i] = polAnntor.createAnnotation(policy);
      }
      annon.addParameter(false, Annotation.PTYPE_CLASS, VALUE, polAnns, false);
      return new Annotation[] { annon };
    }
    return null;
  }

  protected boolean canRecognise(Annotation annotation)
  {
    return annotation.getName().equals(NAME);
  }

  protected void resetToDefault(AnnotationContext context, CoreHashStructureModel model, List properties)
  {
    return;
  }

  protected String[] getAnnotationOnlyProperties(AnnotationContext context)
  {
    return ANNOTATION_ONLY;
  }

}
