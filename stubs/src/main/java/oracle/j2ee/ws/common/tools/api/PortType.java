// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.PortType): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.util.List;
import oracle.j2ee.ws.tools.wsa.WSAResourceRef;

public class PortType {
  private String sei;
  private String impl;
  private Port[] ports;
  private String name;
  private String interfaceFile;
  private String implFileName;
  private List<WSAResourceRef> resourceRefs;

  public String getSei() { return sei; }
  public void setSei(String sei) { this.sei = sei; }
  public String getImpl() { return impl; }
  public void setImpl(String impl) { this.impl = impl; }
  public Port[] getPorts() { return ports; }
  public void setPorts(Port[] ports) { this.ports = ports; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getInterfaceFile() { return interfaceFile; }
  public void setInterfaceFile(String interfaceFile) { this.interfaceFile = interfaceFile; }
  public String getImplFileName() { return implFileName; }
  public void setImplFileName(String implFileName) { this.implFileName = implFileName; }
  public List<WSAResourceRef> getResourceRefs() { return resourceRefs; }
  public void setResourceRefs(List<WSAResourceRef> resourceRefs) { this.resourceRefs = resourceRefs; }

}
