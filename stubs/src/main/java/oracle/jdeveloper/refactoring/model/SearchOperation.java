// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.model.SearchOperation): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.model;

import oracle.ide.Context;

public class SearchOperation {
    private final Context _context;
    private final SearchCriteria _criteria;

    public SearchOperation(Context context, SearchCriteria criteria) {
        _context = context;
        _criteria = criteria;
    }

    public SearchCriteria getCriteria() {
        return _criteria;
    }

    public Context getContext() {
        return _context;
    }
}
