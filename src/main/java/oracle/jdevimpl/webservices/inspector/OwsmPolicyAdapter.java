/*
 * Supplies policy choices from a PolicyQuery built from the active workspace and project, filtered
 * by a policy type, and names the owsm SecurityPolicy and SecurityPolicies annotations.
 * getPolicyObjects() builds the query on its first call and keeps it. The name filter and the URI
 * list both work from that full list.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.jdeveloper.webservices.model.policy.PolicyQuery;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public class OwsmPolicyAdapter extends WlsPolicyAdapter
{
  /**
   * Built on the first getPolicyObjects call and then reused, so a later change of active project
   * does not rebuild it.
   */
  private PolicyQuery m_query = null;
  /**
   * The single-argument constructor keeps this "security" default; the other two constructors
   * replace it.
   */
  private String m_policyType = "security";

  public OwsmPolicyAdapter(boolean single)
  {
    super(single);
  }
  
  public OwsmPolicyAdapter(PlatformUtils.Platform platform, SourceHasModifiers element, String policyType)
  {
    super(platform, element);
    m_policyType = policyType;
  }  

  public OwsmPolicyAdapter(boolean single, PlatformUtils.Platform platform, SourceHasModifiers element, String policyType)
  {
    super(single, platform, element);
    m_policyType = policyType;
  }
  
  protected List<PolicyQuery.Policy> getPolicyObjects()
  {
    if (m_query == null)
    {  
      final Context context = new Context(Ide.getActiveWorkspace(), Ide.getActiveProject());
      m_query = PolicyQuery.getPolicyQuery(context, PolicyQuery.QueryType.SERVER);
    }
    
    // Only the query object is cached; getPoliciesForType runs on every call.
    return m_query.getPoliciesForType(m_policyType);
  }  
  
  protected List<PolicyQuery.Policy> getPolicyObjects(List<String> policyNames)
  {
    // Get the list of all policies.
    final List<PolicyQuery.Policy> policies = this.getPolicyObjects();
    final List<PolicyQuery.Policy> policiesToReturn = new ArrayList<PolicyQuery.Policy>();
    for (PolicyQuery.Policy pol : policies)
    {
      // Results keep the order of the full list, and unknown names are dropped. For example, names
      // ["b","a","x"] against policies [a,b,c] give [a,b].
      if (policyNames.contains(pol.getName()))
      {
        policiesToReturn.add(pol);
      }
    }
    
    return policiesToReturn;
  }
  
  protected List<String> getPolicyURIs()
  {
    final List<PolicyQuery.Policy> policies = this.getPolicyObjects();
    final List<String> uriList = new ArrayList<String>();
    for (PolicyQuery.Policy policy : policies)
    {
      // Each policy's name serves as its URI string.
      uriList.add(policy.getName());
    }
    
    return uriList;
  }
  
  /**
   * These names are fixed to the owsm SecurityPolicy types whatever the policy type is.
   */
  @Override
  protected String getPolicyShortName()
  {
    return "SecurityPolicy";
  }

  @Override
  protected String getPoliciesShortName()
  {
    return "SecurityPolicies";
  }
  
  @Override
  protected String getPolicyQualifiedName()
  {
    return "weblogic.wsee.jws.jaxws.owsm.SecurityPolicy";
  }
  
  @Override
  protected String getPoliciesQualifiedName()
  {
    return "weblogic.wsee.jws.jaxws.owsm.SecurityPolicies";
  }  
}
