// Stand-in for the host's utilities (oracle.javatools.util.Copyable): only the members the plug-in calls.
package oracle.javatools.util;

public interface Copyable {
  Object copyTo(Object target);
}
