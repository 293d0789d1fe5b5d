// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WsdlValidationException): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WsdlValidationException extends ValidationException {
  private final ValidationDescription[] descriptions;

  public WsdlValidationException(String message, ValidationDescription[] descriptions) {
    super(message);
    this.descriptions = descriptions;
  }

  public ValidationDescription[] getDescriptions() {
    return descriptions;
  }
}
