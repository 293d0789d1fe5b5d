/*
 * English bundle with the same keys and texts, in the same order, as IndexArb; index i of contents
 * answers key i.
 */
package oracle.jdevimpl.webservices.index;

import oracle.ide.util.ArrayResourceBundle;

public final class IndexArb_en extends ArrayResourceBundle {

    public static final int INDEX_FACADE_TITLE = 0;
    public static final int INDEX_FACADE_BUILD_INDEX = 1;
    public static final int INDEX_FACADE_SEARCH_INDEX = 2;
    public static final int INDEX_FACADE_FILTERING_RESULTS = 3;

    protected Object[] getContents() {
        return contents;
    }

    private static final Object[] contents = {
        "Looking for files", "Building Index in {0}", "Searching Index in {0}", "Filtering Results"
    };
}
