// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.IQueryService): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.util.List;

import oracle.wsm.policy.model.IPolicy;

/** Finds policies in a policy store. */
public interface IQueryService {
  /** The policies (of a category, or all for null) that attach to one of the given subjects. */
  List<IPolicy> getPoliciesByAttachTo(String category, List<String> attachTo) throws PolicyManagerException;
}
