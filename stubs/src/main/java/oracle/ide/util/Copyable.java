// Stand-in for the IDE host API (oracle.ide.util.Copyable): only the members the plug-in calls.
package oracle.ide.util;

public interface Copyable {
  Object copyTo(Object target);
}
