// Stand-in for the IDE host API (oracle.jdeveloper.adrs.AdrsException): only the members the plug-in calls.
package oracle.jdeveloper.adrs;

/** Thrown when the integrated server cannot be reached or described. */
public class AdrsException extends Exception {
  public AdrsException(String message) { super(message); }
}
