// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.MessageFormat): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class MessageFormat {
  private String wsdlStyle;
  private String wsdlUse;

  public MessageFormat() {}

  public MessageFormat(String wsdlStyle, String wsdlUse) {
    this.wsdlStyle = wsdlStyle;
    this.wsdlUse = wsdlUse;
  }

  public String getWsdlStyle() { return wsdlStyle; }
  public void setWsdlStyle(String wsdlStyle) { this.wsdlStyle = wsdlStyle; }
  public String getWsdlUse() { return wsdlUse; }
  public void setWsdlUse(String wsdlUse) { this.wsdlUse = wsdlUse; }

}
