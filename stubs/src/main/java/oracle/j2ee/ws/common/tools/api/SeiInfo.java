// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.SeiInfo): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import javax.xml.namespace.QName;

public class SeiInfo {
  private String name;
  private QName portTypeName;
  private boolean valid = true;
  private int invalidReasonCode;
  private Method[] methods = new Method[0];

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public QName getPortTypeName() { return portTypeName; }
  public void setPortTypeName(QName portTypeName) { this.portTypeName = portTypeName; }
  public boolean isValid() { return valid; }
  public void setValid(boolean valid) { this.valid = valid; }
  public int getInvalidReasonCode() { return invalidReasonCode; }
  public void setInvalidReasonCode(int invalidReasonCode) { this.invalidReasonCode = invalidReasonCode; }
  public Method[] getMethods() { return methods; }
  public void setMethods(Method[] methods) { this.methods = methods; }

}
