// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.impl.PolicyReference): only the members the plug-in calls.
package oracle.wsm.policy.model.impl;

import javax.xml.namespace.QName;

import oracle.wsm.policy.model.IAssertion;

/** A wsp:PolicyReference assertion: the URI of the policy it names. */
public class PolicyReference implements IAssertion {
  public static final QName QNAME = new QName("http://schemas.xmlsoap.org/ws/2004/09/policy", "PolicyReference");

  private final String m_uri;

  public PolicyReference(String uri) { m_uri = uri; }

  public String getPolicyURI() { return m_uri; }

  public QName getQName() { return QNAME; }
}
