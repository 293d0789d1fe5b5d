// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.wsdeploy.EJBRef): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.wsdeploy;

public class EJBRef {
  private String version;
  private String link;

  public String getVersion() { return version; }
  public void setVersion(String version) { this.version = version; }
  public String getLink() { return link; }
  public void setLink(String link) { this.link = link; }

}
