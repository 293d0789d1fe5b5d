/*
 * Maps the single-policy annotation on a SOAP port to and from the "security" URI list of the
 * port's "WS_POLICY" PolicyModel. canRead admits it only when
 * PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES is off, the model is a SOAPPort and the context holds
 * exactly one copy. readAnnotations then stores its uri. createAnnotations emits it only when the
 * list has exactly one entry. SecurityPoliciesAnnotator handles larger lists with the same group
 * and parameter names, so the two annotators split the cases by list size.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

public class SecurityPolicyAnnotator extends Annotator
{
  public static final String URI = "uri";  //NOI18N
  private static final String ENABLED = "enabled";    //NOI18N

  public static final String NAME = "weblogic.wsee.jws.jaxws.owsm.SecurityPolicy";  //NOI18N
  protected static final String[] PARAMETER_ORDER = {URI, ENABLED};
  protected static final String[] ANNOTATION_ONLY = {URI};


  @Override
  protected String getAnnotationName()
  {
    return NAME;
  }

  /**
   * Counts every recognised annotation in the context, ann included: one gives CAN_READ, while two
   * copies record a DuplicateAnnotation error and return CANT_READ.
   */
  @Override
  protected int canRead(AnnotationContext context, Annotation ann,
                                 CoreHashStructureModel model, Collection<Annotation.InvalidAnnotation> errors)
  {
    if(PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES)
      return CANT_READ;

    if(!canRecognise(ann) || ! (model instanceof SOAPPort))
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

    if(!(model instanceof SOAPPort))
      return;

    SOAPPort port = (SOAPPort)model;

    // get the WS_POLICY property group
    PolicyModel pm = (PolicyModel)port.getPropertyGroup("WS_POLICY");
    // The group is created and attached on first read, so later calls find it on the port.
    if(pm == null) {
      pm = new PolicyModel();
      port.setPropertyGroup("WS_POLICY", pm);
    }

    // Only the first annotation is read; canRead refuses a context with more than one.
    Annotation ann = anns[0];
    Annotation.Parameter param = ann.getFirstParameter(URI);

    // the single URI is still stored as a list
    List<String> uris = new ArrayList<String>();
    // With no uri parameter the list stays empty, and that empty list still replaces any
    // previously stored policies.
    if(param != null) 
      uris.add(param.getStringValue());
   
    pm.setSecurityPolicies(uris);
  }

  
  @Override
  protected boolean canCreate(Class modelClass)
  {
    return (!PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES && modelClass.equals(SOAPPort.class));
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
  
      // Only a list of exactly one URI is written here: ["a"] becomes one annotation with uri "a",
      // while ["a", "b"] yields nothing here and is written by SecurityPoliciesAnnotator.
      if(policyURIs.size() == 1) {
        Annotation secPolicyAnn = new Annotation(NAME, true, false, false);
      
        secPolicyAnn.addParameter(false, URI, policyURIs.get(0), false);
        return new Annotation[]{secPolicyAnn};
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
   * Empty, so removing the annotation does not clear stored policies.
   */
  @Override
  protected void resetToDefault(AnnotationContext context, 
                                CoreHashStructureModel model, List annsRead)
  {    
  }


  @Override
  protected String[] getAnnotationOnlyProperties(AnnotationContext context)
  {
    return PARAMETER_ORDER;
  } 

}
