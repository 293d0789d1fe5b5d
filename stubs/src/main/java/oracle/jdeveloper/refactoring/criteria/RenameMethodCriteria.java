// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.criteria.RenameMethodCriteria): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.criteria;

import oracle.jdeveloper.refactoring.model.MethodDescription;
import oracle.jdeveloper.refactoring.model.SearchCriteria;

/** Renaming a method. */
public class RenameMethodCriteria extends SearchCriteria {
    public static final int SEARCH_TYPE = -2147483546;
    private final MethodDescription _method;
    private final String _newName;

    public RenameMethodCriteria(MethodDescription method, String newName) {
        _method = method;
        _newName = newName;
    }

    public int getSearchType() {
        return SEARCH_TYPE;
    }

    public MethodDescription getMethodDescription() {
        return _method;
    }

    public String getFqClassName() {
        return _method.getFqClassName();
    }

    public String getMemberNameAfter() {
        return _newName;
    }

    public String[] getParameterTypes() {
        return _method.getParameterTypes();
    }
}
