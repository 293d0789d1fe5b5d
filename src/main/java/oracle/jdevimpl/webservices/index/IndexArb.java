/*
 * Supplies the index-facade messages by integer key: the static bundle is loaded once by base name
 * through BundleLoader, and the static getters and format helpers all delegate to it.
 */
package oracle.jdevimpl.webservices.index;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class IndexArb extends ArrayResourceBundle {

    private static final ArrayResourceBundle resources =
        (ArrayResourceBundle) BundleLoader.getBundle(IndexArb.class.getName(), IndexArb.class.getClassLoader());
    /**
     * Each key is an index into contents, so the four constants must stay in the same order as the
     * strings.
     */
    public static final int INDEX_FACADE_TITLE = 0;
    public static final int INDEX_FACADE_BUILD_INDEX = 1;
    public static final int INDEX_FACADE_SEARCH_INDEX = 2;
    public static final int INDEX_FACADE_FILTERING_RESULTS = 3;

    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    protected Object[] getContents() {
        return contents;
    }

    public static String getString(int key) {
        return resources.getStringImpl(key);
    }

    public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

    public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    /**
     * Base texts; the {0} in keys 1 and 2 receives the project label passed by the caller.
     */
    private static final Object[] contents = {
        "Looking for files", "Building Index in {0}", "Searching Index in {0}", "Filtering Results"
    };

    public static String format(int index, Object[] params) {
        return resources.formatImpl(index, params);
    }

    /**
     * Fills the {0} placeholder; with these texts, format(INDEX_FACADE_BUILD_INDEX, "Demo") is
     * expected to give "Building Index in Demo".
     */
    public static String format(int index, Object param1) {
        return resources.formatImpl(index, param1);
    }

    public static String format(int index, Object param1, Object param2) {
        return resources.formatImpl(index, param1, param2);
    }

    public static String format(int index, Object param1, Object param2, Object param3) {
        return resources.formatImpl(index, param1, param2, param3);
    }
}
