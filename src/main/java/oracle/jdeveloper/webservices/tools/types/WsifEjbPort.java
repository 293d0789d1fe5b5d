/*
 * Extends Port with values for a JNDI lookup: a class name, a provider URL, an initial context
 * factory and a JNDI name. All four are fixed in the constructor and only read afterwards. Unlike
 * SoapPort, no handlers or endpoint address are passed to the superclass.
 */
package oracle.jdeveloper.webservices.tools.types;

import javax.xml.namespace.QName;

public class WsifEjbPort extends Port 
{

  private String className;
  private String jndiProviderUrl;
  private String initialContextFactory;
  private String jndiName;

  public WsifEjbPort(QName name, QName bindingName, String className, String jndiProviderUrl, String initialContextFactory, String jndiName) {
    super(name, bindingName);
    this.className = className;
    this.jndiProviderUrl = jndiProviderUrl;
    this.initialContextFactory = initialContextFactory;
    this.jndiName = jndiName;
  }
    
  public String getClassName() {
    return className;
  }

  public String getJndiProviderUrl() {
    return jndiProviderUrl;
  }

  public String getInitialContextFactory() {
    return initialContextFactory;
  }

  public String getJndiName() {
    return jndiName;
  }
}
