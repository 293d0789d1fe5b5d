// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.PolicyManagerException): only the members the plug-in calls.
package oracle.wsm.policymanager;

/** Thrown when the policy store cannot be used. */
public class PolicyManagerException extends Exception {
  public PolicyManagerException(String message) { super(message); }
  public PolicyManagerException(String message, Throwable cause) { super(message, cause); }
}
