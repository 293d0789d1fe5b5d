// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.ProfileOperationException): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

/** Thrown when an operation on profiles fails. */
public class ProfileOperationException extends Exception {
  public ProfileOperationException(String message) { super(message); }
}
