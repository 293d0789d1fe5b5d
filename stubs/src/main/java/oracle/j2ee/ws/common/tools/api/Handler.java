// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.Handler): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.util.Properties;
import javax.xml.namespace.QName;

public class Handler {
  private String handlerName;
  private String handlerClass;
  private Properties initParams;
  private QName[] soapHeaders;
  private String[] soapRoles;

  public String getHandlerName() { return handlerName; }
  public void setHandlerName(String handlerName) { this.handlerName = handlerName; }
  public String getHandlerClass() { return handlerClass; }
  public void setHandlerClass(String handlerClass) { this.handlerClass = handlerClass; }
  public Properties getInitParams() { return initParams; }
  public void setInitParams(Properties initParams) { this.initParams = initParams; }
  public QName[] getSoapHeaders() { return soapHeaders; }
  public void setSoapHeaders(QName[] soapHeaders) { this.soapHeaders = soapHeaders; }
  public String[] getSoapRoles() { return soapRoles; }
  public void setSoapRoles(String[] soapRoles) { this.soapRoles = soapRoles; }

}
