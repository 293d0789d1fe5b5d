// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.DependentTypeValidationException): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class DependentTypeValidationException extends ValidationException {
  private final Parameter[] parameters;

  public DependentTypeValidationException(String message, Parameter[] parameters) {
    super(message);
    this.parameters = parameters;
  }

  public Parameter[] getParameters() {
    return parameters;
  }
}
