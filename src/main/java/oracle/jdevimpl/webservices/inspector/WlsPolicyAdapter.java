/*
 * Lets the inspector edit WebLogic policy annotations on an element, in one of two modes fixed at
 * construction. In single mode a value is a quoted URI string. Otherwise each value becomes a
 * nested @Policy(uri = "...") annotation, and the Policy import is added. getListItems offers the
 * WebLogic policies known for the active project, formatted for where they will be inserted. After
 * each expression is produced, the first annotation belonging to the other mode is removed from
 * the element.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Ide;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.inspector.StringTypeAdapter;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.model.policy.WlsPolicyModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * The adaptor class for weblogic.jws.Policy and weblogic.jws.Policies
 */
public class WlsPolicyAdapter extends StringTypeAdapter {
    
  private static final String POLICY_ANN_SHORT_NAME =  "Policy";
  private static final String POLICIES_ANN_SHORT_NAME = "Policies";
  private static final String POLICY_ANN_QUALIFIED_NAME = "weblogic.jws.Policy";
  private static final String POLICIES_ANN_QUALIFIED_NAME = "weblogic.jws.Policies";

  /**
   * Chooses between the single-URI form and the nested-annotation form. It stays false unless a
   * constructor sets it.
   */
  private boolean m_singlePolicyMode = false;
 
  /**
   * Only J2EE_15 versus any other value matters, as the flag passed to
   * PolicyQuery.loadWlsPolicies.
   */
  private PlatformUtils.Platform m_platform = PlatformUtils.Platform.J2EE_15;    
  /**
   * The element whose annotations are pruned after each edit. When it is null, as with the
   * one-argument constructor, nothing is removed.
   */
  private SourceHasModifiers m_element;
 
  public WlsPolicyAdapter(boolean single) {
    super();
    m_singlePolicyMode = single;
  }  
  
  public WlsPolicyAdapter(PlatformUtils.Platform platform, SourceHasModifiers element){
    super();
    m_platform = platform;
    m_element = element;
  }
  
   public WlsPolicyAdapter(boolean single, PlatformUtils.Platform platform, SourceHasModifiers element){
    super();
    m_singlePolicyMode = single;
    m_platform = platform;
    m_element = element;
  }

  public String getTypeDisplayName() {
    return WebServicesArb.getString(m_singlePolicyMode? 1537:1538);
  }

  public Pair<String, Object>[] getListItems(SourceAnnotation annotation,
                                             SourceElement sourceContext) {
 
    List<String> policies = getPolicyURIs();
    Pair<?, ?>[] pairs = null;
    pairs = new Pair[policies.size()];
    for (int i = 0; i < pairs.length; i++) {
      String policyName = policies.get(i);

      String actualValue;
      // The insertion text gets quotes unless sourceContext is already a literal, which has its
      // own quotes, or sourceContext is null.
      if (!(sourceContext instanceof SourceLiteralExpression) && sourceContext != null) {
        actualValue = '"' + policyName + '"';
      } else {
        actualValue = policyName;
      }
 
      Object parent = sourceContext != null ? sourceContext.getParent() : null;

      // In multi mode, a list expression sitting directly in an annotation also gets braces. For
      // example, policy p becomes {"p"} there, while in a literal context it stays p.
      if (sourceContext instanceof SourceListExpression &&
          parent instanceof SourceAnnotation && !m_singlePolicyMode) {
        actualValue = '{' + actualValue + '}';
      }
      // The first member is the plain URI, which convertValueToPolicyAnnotation reads back when a
      // chosen Pair is turned into an expression.
      pairs[i] = new Pair(policyName, actualValue);
    }

    return (Pair<String, Object>[])pairs;
  }
 
  @Override
  public SourceExpression getAssignmentExpression(SourceFactory sf, String assignTo,
                                                  Object value) {    
    // The expression is built before pruning, so the superclass sees the element's annotations as
    // they were.
    SourceExpression se = super.getAssignmentExpression(sf, assignTo, value);
    checkAndRemoveUnsuitableWlsPolicyAnnotation();
    return se;
  }
  
  public SourceExpression getActualExpression(SourceFactory sf, Object value) {
    SourceExpression se = convertValueToPolicyAnnotation(sf, value);
    checkAndRemoveUnsuitableWlsPolicyAnnotation();
    return se;
  }

  protected List<String> getPolicyURIs() {
    List<String> uriList = new ArrayList<String>();    
    List<WlsPolicyModel.WlsPolicy> policies =
      PolicyQuery.loadWlsPolicies(m_platform.equals(PlatformUtils.Platform.J2EE_15), Ide.getActiveProject());

    for (WlsPolicyModel.WlsPolicy policy : policies) {
      uriList.add(policy.getUri());
    }

    return uriList;
  }

  /**
   * These four getters are the only source of annotation names used below, so a subclass can
   * override them to target other annotations.
   */
  protected String getPolicyShortName() {
    return POLICY_ANN_SHORT_NAME;
  }

  protected String getPoliciesShortName() {
    return POLICIES_ANN_SHORT_NAME;
  }

  protected String getPolicyQualifiedName() {
    return POLICY_ANN_QUALIFIED_NAME;
  }

  protected String getPoliciesQualifiedName() {
    return POLICIES_ANN_QUALIFIED_NAME;
  }

  private SourceExpression convertValueToPolicyAnnotation(SourceFactory sf, Object value){
    String policyUri = null;
    // A Pair contributes its first member and a String is used as is. Any other value yields a
    // null expression.
    if (value instanceof Pair) {
      policyUri = (String)((Pair)value).getFirst();
    } else if (value instanceof String) {
      policyUri = (String)value;
    }
      
    if (policyUri != null) {
      if (m_singlePolicyMode) {
        // In single mode the expression is just the quoted URI, for example "p".
        return sf.createExpression("\"" + policyUri + "\"");
      } else {
        // In multi mode @Policy(uri = "p") is written with the short name, so the import of the
        // qualified name is added to keep it resolvable.
        SourceListExpression sle = sf.createArgumentList(sf.createExpression("uri = \"" + policyUri + "\""));
        SourceAnnotation sn = sf.createAnnotation(getPolicyShortName(), sle);
        SourceExpression sean = sf.createAnnotationExpression(sn);
        SourceUtils.addImport(sf.getSourceFile(), getPolicyQualifiedName());
        return sean;       
      }
    }
    
    return null;  
  }
 
  private void checkAndRemoveUnsuitableWlsPolicyAnnotation(){
    if(m_element != null){
      List<SourceAnnotation> anns = m_element.getSourceAnnotations();
      String name;
      for(SourceAnnotation ann:anns){
        // Annotations whose type does not resolve are skipped, since they have no qualified name
        // to compare.
        JavaType resolvedJavatype = ann.getResolvedType();
        if(resolvedJavatype != null){
          name = resolvedJavatype.getQualifiedName();          
          // Single mode removes the first @Policies and multi mode removes the first @Policy. The
          // loop stops after one removal.
          if(m_singlePolicyMode){
            if(name.equals(getPoliciesQualifiedName())){
              ann.removeSelf();
              break;
            }
          }else{
            if(name.equals(getPolicyQualifiedName())){
              ann.removeSelf();
              break;
            }
          }
        }
      }       
    } 
  }
 
}
