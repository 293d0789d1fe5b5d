// Stand-in for the IDE host API (oracle.ide.model.Subject): only the members the plug-in calls.
package oracle.ide.model;

public interface Subject {
  void attach(Observer observer);
  void detach(Observer observer);
  void notifyObservers(Object observed, UpdateMessage change);
}
