// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.wsif.ejb.EJBAddress): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.wsif.ejb;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/** The address of a WSIF EJB port: the JNDI name and the naming provider of the bean. */
public class EJBAddress implements ExtensibilityElement {
  private QName m_elementType = new QName("http://schemas.xmlsoap.org/wsdl/ejb/", "address");
  private Boolean m_required;
  private String m_className;
  private String m_jndiName;
  private String m_initialContextFactory;
  private String m_jndiProviderURL;

  public String getClassName() { return m_className; }
  public void setClassName(String className) { m_className = className; }
  public String getJndiName() { return m_jndiName; }
  public void setJndiName(String jndiName) { m_jndiName = jndiName; }
  public String getInitialContextFactory() { return m_initialContextFactory; }
  public void setInitialContextFactory(String factory) { m_initialContextFactory = factory; }
  public String getJndiProviderURL() { return m_jndiProviderURL; }
  public void setJndiProviderURL(String url) { m_jndiProviderURL = url; }

  public void setElementType(QName elementType) { m_elementType = elementType; }
  public QName getElementType() { return m_elementType; }
  public void setRequired(Boolean required) { m_required = required; }
  public Boolean getRequired() { return m_required; }
}
