// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.AsyncServiceConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class AsyncServiceConfig {
  private WSDLToJavaConfig asyncInterfaceConfig;
  private WSDLToJavaConfig callbackInterfaceConfig;

  public WSDLToJavaConfig getAsyncInterfaceConfig() { return asyncInterfaceConfig; }
  public void setAsyncInterfaceConfig(WSDLToJavaConfig asyncInterfaceConfig) { this.asyncInterfaceConfig = asyncInterfaceConfig; }
  public WSDLToJavaConfig getCallbackInterfaceConfig() { return callbackInterfaceConfig; }
  public void setCallbackInterfaceConfig(WSDLToJavaConfig callbackInterfaceConfig) { this.callbackInterfaceConfig = callbackInterfaceConfig; }

}
