// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.parser.PolicySerializationFailedException): only the members the plug-in calls.
package oracle.wsm.policy.parser;

/** Thrown when a policy cannot be written as XML. */
public class PolicySerializationFailedException extends Exception {
  public PolicySerializationFailedException(String message, Throwable cause) { super(message, cause); }
}
