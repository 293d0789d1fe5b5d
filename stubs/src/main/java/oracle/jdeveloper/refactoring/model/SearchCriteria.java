// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.SearchCriteria): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

/** What a refactoring searches for; the search type tells the kinds apart. */
public abstract class SearchCriteria {
    public abstract int getSearchType();
}
