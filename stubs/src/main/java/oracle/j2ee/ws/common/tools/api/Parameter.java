// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.Parameter): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class Parameter {
  private String name;
  private String parameterName;
  private int paramIndex;
  private boolean valid = true;
  private int invalidReasonCode;

  public Parameter() {}

  public Parameter(String name, String parameterName, int paramIndex) {
    this.name = name;
    this.parameterName = parameterName;
    this.paramIndex = paramIndex;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getParameterName() { return parameterName; }
  public void setParameterName(String parameterName) { this.parameterName = parameterName; }
  public int getParamIndex() { return paramIndex; }
  public void setParamIndex(int paramIndex) { this.paramIndex = paramIndex; }
  public boolean isValid() { return valid; }
  public void setValid(boolean valid) { this.valid = valid; }
  public int getInvalidReasonCode() { return invalidReasonCode; }
  public void setInvalidReasonCode(int invalidReasonCode) { this.invalidReasonCode = invalidReasonCode; }

}
