// Stand-in for the IDE host API (oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria): only the members the plug-in calls.
package oracle.jdeveloper.refactoring.criteria;

import oracle.jdeveloper.refactoring.model.SearchCriteria;

/** Moving classes to other names (packages). */
public class MoveClassesCriteria extends SearchCriteria {
    public static final int SEARCH_TYPE = -2147483535;
    private final String[] _oldNames;
    private final String[] _newNames;
    private final boolean _searchInNonJavaFiles;

    public MoveClassesCriteria(String[] oldNames, String[] newNames, boolean searchInNonJavaFiles) {
        _oldNames = oldNames;
        _newNames = newNames;
        _searchInNonJavaFiles = searchInNonJavaFiles;
    }

    private final java.util.List<Object[]> _moves = new java.util.ArrayList<Object[]>();

    /** A criteria filled move by move with addClassMove. */
    public MoveClassesCriteria(boolean searchInNonJavaFiles, boolean updateReferences, Object scope, Object options) {
        this(new String[0], new String[0], searchInNonJavaFiles);
    }

    /** Adds one move: the Java model it runs in, old package and name, new package and name. */
    public void addClassMove(oracle.jdeveloper.java.JavaManager jm, String oldPackage, String oldName,
                             String newPackage, String newName) {
        _moves.add(new Object[] { jm, oldPackage, oldName, newPackage, newName });
    }

    /** The moves in the order added: {JavaManager, old package, old name, new package, new name}. */
    public java.util.List<Object[]> getMovesSequence() {
        return _moves;
    }

    public int getSearchType() {
        return SEARCH_TYPE;
    }

    public boolean isSearchInNonJavaFiles() {
        return _searchInNonJavaFiles;
    }

    public String[] getFqOldClassesNames() {
        return _oldNames;
    }

    public String[] getFqNewClassesNames() {
        return _newNames;
    }

    public String getNewFqClsNameFromFqOldClassName(String oldName) {
        for (int i = 0; i < _oldNames.length; i++) {
            if (_oldNames[i].equals(oldName))
                return _newNames[i];
        }
        return null;
    }
}
