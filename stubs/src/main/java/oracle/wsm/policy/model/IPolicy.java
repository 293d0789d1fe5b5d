// Stand-in for Oracle's web-services policy model (oracle.wsm.policy.model.IPolicy): only the members the plug-in calls.
package oracle.wsm.policy.model;

import java.util.List;

/** A policy: its assertions. */
public interface IPolicy {
  List<IAssertion> getAssertions();

  /** The policy's name (e.g. oracle/wss_username_token_service_policy). */
  String getPolicyName();

  String getPolicyId();

  /** The policy's category (security, management, reliability, addressing, mtom...). */
  String getCategory();

  /** The subjects the policy attaches to (e.g. binding.server). */
  String getAttachTo();

  String getDescription(java.util.Locale locale);
}
