// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.InvalidProfileException): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

/** Thrown when a profile cannot be added (e.g. its name is taken). */
public class InvalidProfileException extends Exception {
  public InvalidProfileException(String message) { super(message); }
}
