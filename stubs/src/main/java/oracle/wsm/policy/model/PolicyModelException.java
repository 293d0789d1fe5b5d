// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.PolicyModelException): only the members the plug-in calls.
package oracle.wsm.policy.model;

/** Thrown when a policy cannot be read. */
public class PolicyModelException extends Exception {
  public PolicyModelException(String message) { super(message); }
  public PolicyModelException(String message, Throwable cause) { super(message, cause); }
}
