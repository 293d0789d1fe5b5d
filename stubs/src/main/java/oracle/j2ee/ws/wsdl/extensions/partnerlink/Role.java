// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.partnerlink.Role): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import javax.xml.namespace.QName;

/**
 * A role of a partner link type: a name and the port type that plays it.
 */
public class Role {
  private String m_name;
  private QName m_portTypeName;

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    m_name = name;
  }

  public QName getPortTypeName() {
    return m_portTypeName;
  }

  public void setPortTypeName(QName portTypeName) {
    m_portTypeName = portTypeName;
  }
}
