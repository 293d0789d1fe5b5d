// Stand-in for Oracle's web-services policy model (oracle.wsm.policy.model.IAssertion): only the members the plug-in calls.
package oracle.wsm.policy.model;

import javax.xml.namespace.QName;

/** One assertion of a policy. */
public interface IAssertion {
  QName getQName();
}
