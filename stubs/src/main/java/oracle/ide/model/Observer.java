// Stand-in for the IDE host API (oracle.ide.model.Observer): only the members the plug-in calls.
package oracle.ide.model;

public interface Observer {
  void update(Object observed, UpdateMessage change);
}
