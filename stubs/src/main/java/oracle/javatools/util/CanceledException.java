// Stand-in for the host's utilities (oracle.javatools.util.CanceledException): only the members the plug-in calls.
package oracle.javatools.util;

public class CanceledException extends RuntimeException {
  public CanceledException() {}
  public CanceledException(String msg) { super(msg); }
}
