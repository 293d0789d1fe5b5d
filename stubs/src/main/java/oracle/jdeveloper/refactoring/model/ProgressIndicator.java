// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.ProgressIndicator): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

public interface ProgressIndicator {
}
