// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.TextChangeBasedRefactoringHandler): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

import java.net.URL;
import java.util.HashSet;

import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.changes.RefactoringChange;

/**
 * A handler the refactoring manager asks for the files a refactoring touches, the usages in them
 * and the text changes that carry it out.
 */
public abstract class TextChangeBasedRefactoringHandler {
    public abstract HashSet chooseURLs(SearchOperation searchOperation, Project project,
                                       ProgressIndicator progressIndicator);

    public abstract UsageModel findUsages(SearchOperation searchOperation, Project project, URL[] urls,
                                          ProgressIndicator progressIndicator);

    public abstract RefactoringChange[] getChanges(SearchOperation searchOperation, UsageModel usageModel,
                                                   Project project);
}
