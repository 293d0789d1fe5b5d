// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WSIFEjbPort): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WSIFEjbPort extends Port {
  private String className;
  private String jndiProviderURL;
  private String initialContextFactory;
  private String jndiName;

  public String getClassName() { return className; }
  public void setClassName(String className) { this.className = className; }
  public String getJndiProviderURL() { return jndiProviderURL; }
  public void setJndiProviderURL(String jndiProviderURL) { this.jndiProviderURL = jndiProviderURL; }
  public String getInitialContextFactory() { return initialContextFactory; }
  public void setInitialContextFactory(String initialContextFactory) { this.initialContextFactory = initialContextFactory; }
  public String getJndiName() { return jndiName; }
  public void setJndiName(String jndiName) { this.jndiName = jndiName; }

}
