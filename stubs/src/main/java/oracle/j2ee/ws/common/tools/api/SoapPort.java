// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.SoapPort): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.net.URL;

public class SoapPort extends Port {
  private URL endpointAddress;
  private Handler[] handlers;
  private String uri;
  private String soapVersion;
  private Boolean useDimeEncoding;
  private boolean restSupport;
  private boolean mtomSupport;

  public URL getEndpointAddress() { return endpointAddress; }
  public void setEndpointAddress(URL endpointAddress) { this.endpointAddress = endpointAddress; }
  public Handler[] getHandlers() { return handlers; }
  public void setHandlers(Handler[] handlers) { this.handlers = handlers; }
  public String getUri() { return uri; }
  public void setUri(String uri) { this.uri = uri; }
  public String getSoapVersion() { return soapVersion; }
  public void setSoapVersion(String soapVersion) { this.soapVersion = soapVersion; }
  public Boolean getUseDimeEncoding() { return useDimeEncoding; }
  public void setUseDimeEncoding(Boolean useDimeEncoding) { this.useDimeEncoding = useDimeEncoding; }
  public boolean isRestSupport() { return restSupport; }
  public void setRestSupport(boolean restSupport) { this.restSupport = restSupport; }
  public boolean isMtomSupport() { return mtomSupport; }
  public void setMtomSupport(boolean mtomSupport) { this.mtomSupport = mtomSupport; }

}
