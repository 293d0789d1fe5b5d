/*
 * Reads and writes a single weblogic.jws.Policy annotation as one entry in a WlsPolicyModel. That
 * model is stored under the WLS_POLICY_MODEL property group of a SOAP port, a Java operation, or
 * the operation behind a SOAP operation binding. Its static helpers are shared with
 * WlsPoliciesAnnotator: getPolicyModel locates the model, checkAndConfigurePolicyModel finds or
 * attaches it and empties it before any read, and readAnnotationToModel turns one annotation into
 * one policy. Writing goes the other way through createAnnotation, and only when the model holds
 * exactly one policy, so the two annotators do not both emit for the same model.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;

public class WlsPolicyAnnotator extends Annotator
{
  public static final String URI = "uri";
  public static final String DIRECTION = "direction";
  private static final String ATTACH_TO_WSDL = "attachToWsdl";
  private static final String ENABLED = "enabled";

  public static final String NAME = "weblogic.jws.Policy";

  /**
   * attachToWsdl and enabled appear in the order, but readAnnotationToModel takes values only from
   * uri and direction.
   */
  protected static final String[] PARAMETER_ORDER = { URI, DIRECTION, ATTACH_TO_WSDL, ENABLED };

  protected static final String[] ANNOTATION_ONLY = { URI };

  public WlsPolicyAnnotator()
  {
    super();
  }

  /**
   * Read the annotation and apply to the model.
   * 
   * @param ann
   *          The Annotation to read
   * @param pm
   *          The policy model to apply the data to
   */
  public static void readAnnotationToModel(Annotation ann, WlsPolicyModel pm)
  {
    // Annotations with any other name are ignored without adding a policy. A matching one always
    // adds exactly one policy, even when uri is absent and stays null.
    if (ann.getName().equals(NAME))
    {
      List<Annotation.Parameter> parameters = ann.getParameters();
      String uri = null;
      // These are the defaults when a parameter is missing or null: no direction means Both, and
      // attach is passed as false because no parameter sets it.
      String direction = "Both";
      boolean attach = false;

      for (Annotation.Parameter param : parameters)
      {
        String name = param.getName();
        Object value = param.getValue();
        if (value == null)
        {
          continue;
        }
        if (name.equals(URI))
        {
          uri = (String) value;
        }
        else if (name.equals(DIRECTION))
        {
          direction = (String) value;
          // Both the qualified and the short enum spelling are accepted; for example,
          // Policy.Direction.outbound becomes Response. Any other text becomes Both.
          if (direction.equals("weblogic.jws.Policy.Direction.inbound") || direction.equals("Policy.Direction.inbound"))
          {
            direction = "Request";
          }
          else if (direction.equals("weblogic.jws.Policy.Direction.outbound") || direction.equals("Policy.Direction.outbound"))
          {
            direction = "Response";
          }
          else
          {
            // Any other direction value is treated as both directions
            direction = "Both";
          }
        }
      }
      pm.addPolicy(uri, direction, attach);
    }
  }

  public static Annotation createAnnotation(String uri)
  {
    // A null, empty or blank uri yields null instead of an annotation; for example, a string of
    // two spaces trims to length zero.
    if (uri != null && uri.trim().length() > 0)
    {
      Annotation ann = new Annotation(NAME, true, false, false);
      ann.addParameter(false, URI, uri, false);
      return ann;
    }
    return null;
  }

  public static WlsPolicyModel getPolicyModel(CoreHashStructureModel model)
  {
    if (model instanceof SOAPPort)
    {
      SOAPPort port = (SOAPPort) model;
      // Each model kind keeps the policy model under the same property-group key. A binding
      // delegates to its Operation, so a binding and its operation share one model.
      return (WlsPolicyModel) port.getPropertyGroup("WLS_POLICY_MODEL");
    }
    else if (model instanceof JavaOperation)
    {
      JavaOperation oper = (JavaOperation) model;
      return (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");
    }
    else if (model instanceof SOAPOperationBinding)
    {
      SOAPOperationBinding sob = (SOAPOperationBinding) model;
      Operation oper = sob.getOperation();
      return (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");
    }
    else
    {
      return null;
    }
  }

  public static WlsPolicyModel checkAndConfigurePolicyModel(CoreHashStructureModel model)
  {
    WlsPolicyModel pg = WlsPolicyAnnotator.getPolicyModel(model);
    // A model is created and attached only if none exists. For a type outside the three handled
    // kinds, it is created but attached nowhere.
    if (pg == null)
    {
      pg = new WlsPolicyModel();
      if (model instanceof SOAPPort)
      {
        ((SOAPPort) model).setPropertyGroup("WLS_POLICY_MODEL", pg);
      }
      else if (model instanceof JavaOperation)
      {
        JavaOperation oper = (JavaOperation) model;
        oper.setPropertyGroup("WLS_POLICY_MODEL", pg);
      }
      else if (model instanceof SOAPOperationBinding)
      {
        SOAPOperationBinding sob = (SOAPOperationBinding) model;
        Operation oper = sob.getOperation();
        oper.setPropertyGroup("WLS_POLICY_MODEL", pg);
      }
    }
    // Emptying the model even when it already existed makes every read a full replacement of the
    // policies, not an addition.
    pg.removeAllPolicies();
    return pg;
  }

  public Annotation createAnnotation(WlsPolicyModel.WlsPolicy policy)
  {
    if (policy != null)
    {
      Annotation annon = new Annotation(NAME, true, false, false);
      annon.addParameter(false, URI, policy.getUri(), false);
      String uiDirection = policy.getDirection();
      String polDirection = null;
      // This reverses the read mapping: Request writes inbound, Response writes outbound, and Both
      // or any other value writes no direction parameter, which reads back as Both.
      if (uiDirection.equals("Request"))
      {
        polDirection = "Policy.Direction.inbound";
      }
      else if (uiDirection.equals("Response"))
      {
        polDirection = "Policy.Direction.outbound";
      }
      if (polDirection != null)
      {
        annon.addParameter(false, Annotation.PTYPE_LITERAL, DIRECTION, polDirection, false);
      }

      return annon;
    }

    return null;
  }

  protected String getAnnotationName()
  {
    return NAME;
  }

  protected int canRead(AnnotationContext context, Annotation annotation, CoreHashStructureModel model, Collection<Annotation.InvalidAnnotation> problems)
  {
    // Exactly one Policy annotation on the element allows reading; any other count records a
    // DuplicateAnnotation and returns CANT_READ.
    if (canRecognise(annotation))
    {
      if (model instanceof SOAPPort || model instanceof JavaOperation || model instanceof SOAPOperationBinding)
      {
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
    readAnnotationToModel(annotations[0], checkAndConfigurePolicyModel(model));
  }

  protected boolean canCreate(Class modelClass)
  {
    return modelClass.equals(SOAPPort.class) || modelClass.equals(JavaOperation.class);
  }

  protected Annotation[] createAnnotations(AnnotationContext context, CoreHashStructureModel model)
  {
    WlsPolicyModel pg = WlsPolicyAnnotator.getPolicyModel(model);
    // Zero policies yield null here, and two or more are left to WlsPoliciesAnnotator, which wraps
    // them in a Policies annotation.
    if (pg != null && pg.getPolicies().size() == 1)
    {
      WlsPolicyModel.WlsPolicy policy = pg.getPolicies().get(0);
      if (policy != null)
      {
        Annotation annon = this.createAnnotation(policy);
        return new Annotation[] { annon };
      }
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
    return PARAMETER_ORDER;
  }

}
