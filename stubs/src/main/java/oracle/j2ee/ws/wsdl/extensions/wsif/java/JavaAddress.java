// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.wsif.java.JavaAddress): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.wsif.java;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

/** The address of a WSIF Java port: the class path and class loader of the implementation. */
public class JavaAddress implements ExtensibilityElement {
  private QName m_elementType = new QName("http://schemas.xmlsoap.org/wsdl/java/", "address");
  private Boolean m_required;
  private String m_className;
  private String m_classPath;
  private String m_classLoader;

  public String getClassName() { return m_className; }
  public void setClassName(String className) { m_className = className; }
  public String getClassPath() { return m_classPath; }
  public void setClassPath(String classPath) { m_classPath = classPath; }
  public String getClassLoader() { return m_classLoader; }
  public void setClassLoader(String classLoader) { m_classLoader = classLoader; }

  public void setElementType(QName elementType) { m_elementType = elementType; }
  public QName getElementType() { return m_elementType; }
  public void setRequired(Boolean required) { m_required = required; }
  public Boolean getRequired() { return m_required; }
}
