/*
 * Builds one InspectorAdaptingCodeInsight that maps an annotation type and element name to a value
 * adapter, then registers it as an annotation element value provider. The adapters for the
 * oracle.webservices.annotations policies and the owsm SecurityPolicy are added only when
 * PolicyUtils.WSMPM_EXTENSION_ENABLED is set. weblogic.jws.Policy is added in every case.
 */
package oracle.jdevimpl.webservices.inspector;

import oracle.ide.Addin;
import oracle.jdeveloper.annotation.insight.InspectorAdaptingCodeInsight;
import oracle.jdeveloper.java.insight.InsightProviders;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;

public class AnnotationValueInsightAdapterAddin
  implements Addin
{

  public void initialize()
  {
    InspectorAdaptingCodeInsight codeInsight = new InspectorAdaptingCodeInsight();
    if (PolicyUtils.WSMPM_EXTENSION_ENABLED)
    {
      // Each PolicyAdapter gets the policy type string that selects its group of policies.
      codeInsight.add("oracle.webservices.annotations.SecurityPolicy", "value", new PolicyAdapter("security"));
      codeInsight.add("oracle.webservices.annotations.MtomPolicy", "value", new PolicyAdapter("mtom"));
      codeInsight.add("oracle.webservices.annotations.AddressingPolicy", "value", new PolicyAdapter("addressing"));
      codeInsight.add("oracle.webservices.annotations.ManagementPolicy", "value", new PolicyAdapter("management"));
      codeInsight.add("oracle.webservices.annotations.ReliabilityPolicy", "value", new PolicyAdapter("wsrm"));
      
      // Both "uri" and "value" are mapped, so either element gets the same insight.
      codeInsight.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicy", "uri", new OwsmPolicyAdapter(true));
      codeInsight.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicy", "value", new OwsmPolicyAdapter(true));
    }
    codeInsight.add("weblogic.jws.Policy", "uri", new WlsPolicyAdapter(true));
    codeInsight.add("weblogic.jws.Policy", "value", new WlsPolicyAdapter(true));    

    // Registration comes after every add, so the provider is complete when registered.
    InsightProviders.registerAnnotationElementValueProvider(codeInsight);
  }
}
