// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.Method): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import oracle.javatools.parser.java.v2.model.JavaMethod;

public class Method {
  private String name;
  private JavaMethod originalMethod;
  private boolean valid = true;
  private int invalidReasonCode;
  private Parameter[] parameters = new Parameter[0];
  private ExceptionInfo[] exceptions = new ExceptionInfo[0];
  private Parameter returnType;

  public Method(String name) {
    this.name = name;
  }

  public String getName() { return name; }
  public JavaMethod getOriginalMethod() { return originalMethod; }
  public void setOriginalMethod(JavaMethod originalMethod) { this.originalMethod = originalMethod; }
  public boolean isValid() { return valid; }
  public void setValid(boolean valid) { this.valid = valid; }
  public int getInvalidReasonCode() { return invalidReasonCode; }
  public void setInvalidReasonCode(int invalidReasonCode) { this.invalidReasonCode = invalidReasonCode; }
  public Parameter[] getParameters() { return parameters; }
  public void setParameters(Parameter[] parameters) { this.parameters = parameters; }
  public ExceptionInfo[] getExceptions() { return exceptions; }
  public void setExceptions(ExceptionInfo[] exceptions) { this.exceptions = exceptions; }
  /** The return type; its getName() is the type name. Null for void. */
  public Parameter getReturnType() { return returnType; }
  public void setReturnType(Parameter returnType) { this.returnType = returnType; }
}
