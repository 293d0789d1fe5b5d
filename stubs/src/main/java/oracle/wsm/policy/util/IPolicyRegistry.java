// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.util.IPolicyRegistry): only the members the plug-in calls.
package oracle.wsm.policy.util;

import java.util.Map;

import oracle.wsm.policy.model.IPolicy;

/** Policies by URI. */
public interface IPolicyRegistry {
  Map<String, IPolicy> getEntries();
}
