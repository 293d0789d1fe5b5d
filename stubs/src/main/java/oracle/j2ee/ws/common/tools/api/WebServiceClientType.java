// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WebServiceClientType): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WebServiceClientType {
  private CallType callType;
  private ApplicationType applicationType;

  public WebServiceClientType() {}

  public WebServiceClientType(CallType callType, ApplicationType applicationType) {
    this.callType = callType;
    this.applicationType = applicationType;
  }

  public CallType getCallType() { return callType; }
  public void setCallType(CallType callType) { this.callType = callType; }
  public ApplicationType getApplicationType() { return applicationType; }
  public void setApplicationType(ApplicationType applicationType) { this.applicationType = applicationType; }

  public enum CallType { SYNC, ASYNC }
  public enum ApplicationType { JSE, WEB_SERVICE }
}
