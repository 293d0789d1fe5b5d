// Stand-in for the WebLogic web-services tools (weblogic.wsee.wsdl.WsdlException): only the members the plug-in calls.
package weblogic.wsee.wsdl;

public class WsdlException extends Exception {
  public WsdlException(String message, Throwable cause) {
    super(message, cause);
  }
}
