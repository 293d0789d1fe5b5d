// Stand-in for the IDE host API (oracle.ide.Addin): only the members the plug-in calls.
package oracle.ide;

public interface Addin {
  void initialize();
}
