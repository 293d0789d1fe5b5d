// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.IPolicyService): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IPolicy;

/** Answers which client policies suit a service's advertised policies. */
public interface IPolicyService {
  List<IPolicy> getCompatibleClientPolicies(String wsdl, QName service, String port, String category)
    throws PolicyManagerException;

  /** The compatible client policies by category. */
  Map<String, List<IPolicy>> getCompatibleClientPolicies(String wsdl, QName service, String port)
    throws PolicyManagerException;

  Map<String, List<IPolicy>> getCompatibleClientPolicies(javax.wsdl.Definition wsdl, QName service, String port)
    throws PolicyManagerException;
}
