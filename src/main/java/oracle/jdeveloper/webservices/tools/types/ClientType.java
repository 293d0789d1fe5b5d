package oracle.jdeveloper.webservices.tools.types;

/**
 * Pairs a call type with an application type. The fields are set only in the constructor, so
 * instances never change; the two constants cover JSE clients.
 */
public class ClientType
{
  public enum CallType {
      SYNC, ASYNC
  };
  public enum ApplicationType { JSE, WEB_SERVICE };

  public static final ClientType JSE_SYNC = new ClientType ( 
      CallType.SYNC, ApplicationType.JSE);
  public static final ClientType JSE_ASYNC = new ClientType (
      CallType.ASYNC, ApplicationType.JSE);

  private CallType callType;
  private ApplicationType applicationType;

  public ClientType(CallType callType, ApplicationType applicationType) {
    this.callType = callType;
    this.applicationType = applicationType;
  }

  /**
   * @return the type of call a client should make : synchronous or asynchronous 
   */
  public CallType getCallType() {
    return callType;
  }
  
  /**
   * @return the type of application which will run the client : JSE or web service
   */
  public ApplicationType getApplicationType() {
    return applicationType;
  }
}
