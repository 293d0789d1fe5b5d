// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.wsdl.extensions.PolicyReferenceExtension): only the members the plug-in calls.
package oracle.wsm.policy.wsdl.extensions;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/** A wsp:PolicyReference element in a WSDL. */
public class PolicyReferenceExtension implements ExtensibilityElement {
  private QName m_elementType;
  private Boolean m_required;
  private String m_uri;

  public String getPolicyURI() { return m_uri; }
  public void setPolicyURI(String uri) { m_uri = uri; }

  public void setElementType(QName elementType) { m_elementType = elementType; }
  public QName getElementType() { return m_elementType; }
  public void setRequired(Boolean required) { m_required = required; }
  public Boolean getRequired() { return m_required; }
}
