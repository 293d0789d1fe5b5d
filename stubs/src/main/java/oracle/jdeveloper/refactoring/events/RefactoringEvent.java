// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.events.RefactoringEvent): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.events;

import oracle.jdeveloper.refactoring.model.SearchOperation;

public class RefactoringEvent {
    private final SearchOperation _operation;

    public RefactoringEvent(SearchOperation operation) {
        _operation = operation;
    }

    public SearchOperation getSearchOperation() {
        return _operation;
    }
}
