// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.SeiValidationException): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class SeiValidationException extends ValidationException {
  private final SeiInfo seiInfo;

  public SeiValidationException(String message, SeiInfo seiInfo) {
    super(message);
    this.seiInfo = seiInfo;
  }

  public SeiInfo getSeiInfo() {
    return seiInfo;
  }
}
