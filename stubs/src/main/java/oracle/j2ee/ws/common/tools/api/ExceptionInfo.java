// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.ExceptionInfo): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class ExceptionInfo {
  private String name;
  private boolean valid = true;
  private int invalidReasonCode;

  public ExceptionInfo() {}

  public ExceptionInfo(String name, boolean valid, int invalidReasonCode) {
    this.name = name;
    this.valid = valid;
    this.invalidReasonCode = invalidReasonCode;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public boolean isValid() { return valid; }
  public void setValid(boolean valid) { this.valid = valid; }
  public int getInvalidReasonCode() { return invalidReasonCode; }
  public void setInvalidReasonCode(int invalidReasonCode) { this.invalidReasonCode = invalidReasonCode; }

}
