// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.changes.RefactoringChange): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.changes;

/** One change a refactoring makes; the manager applies the changes in reverse file order. */
public interface RefactoringChange {
    void apply() throws Exception;
}
