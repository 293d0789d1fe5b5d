// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/**
 * A BPEL partner link type of a WSDL definition: a name and its roles.
 */
public class PartnerLinkType implements ExtensibilityElement {
  private QName m_elementType;
  private Boolean m_required;
  private QName m_name;
  private final List<Role> m_roles = new ArrayList<Role>();

  public QName getName() {
    return m_name;
  }

  public void setName(QName name) {
    m_name = name;
  }

  public List<Role> getRoles() {
    return m_roles;
  }

  public void setElementType(QName elementType) {
    m_elementType = elementType;
  }

  public QName getElementType() {
    return m_elementType;
  }

  public void setRequired(Boolean required) {
    m_required = required;
  }

  public Boolean getRequired() {
    return m_required;
  }
}
