// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.ValidationDescription): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class ValidationDescription {
  private String message;

  public ValidationDescription() {}

  public ValidationDescription(String message) {
    this.message = message;
  }

  public String getMessage() { return message; }
  public void setMessage(String message) { this.message = message; }

}
