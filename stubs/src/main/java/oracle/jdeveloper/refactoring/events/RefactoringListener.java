// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.events.RefactoringListener): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.events;

public interface RefactoringListener {
    void beforeRefactor(RefactoringEvent event);

    void nodesPopulated(RefactoringEvent event);

    void usagesPopulated(RefactoringEvent event);

    void beforeDo(RefactoringEvent event);

    void afterDo(RefactoringEvent event);

    void beforeUndo(RefactoringEvent event);

    void afterUndo(RefactoringEvent event);
}
