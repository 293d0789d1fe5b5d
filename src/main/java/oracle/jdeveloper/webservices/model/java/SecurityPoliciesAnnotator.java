/*
 * Maps a single wrapper annotation on a SOAP port to and from the "security" list of URIs kept in
 * the port's "WS_POLICY" PolicyModel. Reading goes through canRead, which admits the annotation
 * only when PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES is off, the model is a SOAPPort and the context
 * holds exactly one such annotation. readAnnotations then takes the uri of each nested
 * SecurityPolicyAnnotator annotation and stores the list. Writing goes through createAnnotations,
 * which emits the wrapper only for two or more URIs. SecurityPolicyAnnotator covers the single-URI
 * case with the same property group and uri parameter.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

public class SecurityPoliciesAnnotator extends Annotator
{

  public static final String VALUE = "value";  //NOI18N
  private static final String ENABLED = "enabled";    //NOI18N
  protected static final String[] PARAMETER_ORDER = {VALUE, ENABLED};
  protected static final String[] ANNOTATION_ONLY = {VALUE};

  public static final String NAME = "weblogic.wsee.jws.jaxws.owsm.SecurityPolicies";  //NOI18N


  @Override
  protected String getAnnotationName()
  {
    return NAME;
  }

  /**
   * Counts every recognised annotation in the context, ann included: one gives CAN_READ, while two
   * copies give cnt 2, which records a DuplicateAnnotation error and returns CANT_READ.
   */
  @Override
  protected int canRead(AnnotationContext context, Annotation ann,
                                 CoreHashStructureModel model, Collection<Annotation.InvalidAnnotation> errors)
  {
    // With the show-all flag set this annotator neither reads here nor creates in canCreate.
    if(PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES)
      return CANT_READ;
    if (!canRecognise(ann) || ! (model instanceof SOAPPort))
    {
      return CANT_READ;
    }

    int cnt = 0;

    Annotation[] anns = context.getAnnotations();

    for (int i = 0; i < anns.length; i++)
    {
      if (canRecognise(anns[i]))
      {
        cnt += 1;
      }
    }

    if (cnt == 1)
    {
      return CAN_READ;
    }
 
    errors.add(new Annotation.DuplicateAnnotation(model, ann));

    return CANT_READ;
  }

  @Override
  protected String[] getParameterOrder(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  }

  @Override
  protected void readAnnotations(AnnotationContext context,
    Annotation[] anns, CoreHashStructureModel model, List errors)
  {
    if (!(model instanceof SOAPPort))
      return;

    SOAPPort port = (SOAPPort)model;

    //get the WS_POLICY property group
    PolicyModel pm = (PolicyModel)port.getPropertyGroup("WS_POLICY");
    // The group is created and attached before parsing, so the port holds a PolicyModel even when
    // the annotation carries no usable value.
    if(pm == null) {
      pm = new PolicyModel();
      port.setPropertyGroup("WS_POLICY", pm);
    }

    // Only the first annotation is read; canRead refuses a context holding more than one of this
    // type.
    Annotation ann = anns[0];
    Annotation.Parameter param = ann.getFirstParameter(VALUE);
    Object value = null;
    if(param != null)
      value = param.getValue();

    // The value must be an array of nested annotations; otherwise the stored policies are left as
    // they were.
    if(value != null && value instanceof Object[]) {
      Object[] polObjs = (Object[])value;
      List<String> policyList = new ArrayList<String>();
      // Order is kept, so @SecurityPolicy(uri="a") then @SecurityPolicy(uri="b") stores ["a",
      // "b"].
      for (int i = 0; i < polObjs.length; i++) {
        Annotation a = (Annotation)polObjs[i];
        Annotation.Parameter p = a.getFirstParameter(SecurityPolicyAnnotator.URI);
        policyList.add(p.getStringValue());
      }
      pm.setSecurityPolicies(policyList);
    }
  }



  @Override
  protected boolean canCreate(Class modelClass)
  {
    return (!PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES && (modelClass.equals(SOAPPort.class)));
  }

  @Override
  protected Annotation[] createAnnotations(AnnotationContext context,
    CoreHashStructureModel model)
  {   
    if(model instanceof SOAPPort) {
      SOAPPort port = (SOAPPort)model;
      PolicyModel pm = (PolicyModel)port.getPropertyGroup("WS_POLICY");
      // No group, or a group for which isLoadedFromDD is true, produces no annotation.
      if(pm == null || pm.isLoadedFromDD())
        return new Annotation[0];
  
      List<String> policyURIs = pm.getListStructure("security");
      // A list of exactly one URI is left to SecurityPolicyAnnotator, and an empty list yields
      // nothing, so the two annotators never both emit.
      if(policyURIs.size() > 1) {
        Annotation secPoliciesAnn = new Annotation(NAME, true, false, false);
      
        Annotation[] secPolicyAnnArray = new Annotation[policyURIs.size()];
        for(int i = 0; i < policyURIs.size(); i++) {
          Annotation a = new Annotation(SecurityPolicyAnnotator.NAME, 
                                        true, false, false);
          a.addParameter(false, SecurityPolicyAnnotator.URI, policyURIs.get(i), false);
          secPolicyAnnArray[i] = a;
        }
        // The nested annotations become the wrapper's "value" parameter, the same parameter
        // readAnnotations unpacks.
        secPoliciesAnn.addParameter(false, Annotation.PTYPE_CLASS, VALUE, secPolicyAnnArray, false);
        return new Annotation[]{secPoliciesAnn};
      }      
    }
    return new Annotation[0];
  }


  @Override
  protected boolean canRecognise(Annotation ann)
  {
    return (ann.getName().equals(NAME));
  }



  /**
   * Empty, so removing the annotation leaves previously stored policies in the PolicyModel.
   */
  @Override
  protected void resetToDefault(AnnotationContext context, 
                                CoreHashStructureModel model, List annsRead)
  {    
  }

  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context)
  {
    return ANNOTATION_ONLY;
  } 

}
