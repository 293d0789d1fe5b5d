// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.ValidationException): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class ValidationException extends Exception {
  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(String message, Throwable cause) {
    super(message, cause);
  }
}
