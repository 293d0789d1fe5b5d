// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployException): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** Thrown when deployment fails. */
public class DeployException extends Exception {
  public DeployException(String message) { super(message); }
  public DeployException(String message, Throwable cause) { super(message, cause); }
}
