/*
 * Japanese bundle for the same four keys; contents must keep the order of IndexArb's constants.
 */
package oracle.jdevimpl.webservices.index;

import oracle.ide.util.ArrayResourceBundle;

public final class IndexArb_ja extends ArrayResourceBundle {

    public static final int INDEX_FACADE_TITLE = 0;
    public static final int INDEX_FACADE_BUILD_INDEX = 1;
    public static final int INDEX_FACADE_SEARCH_INDEX = 2;
    public static final int INDEX_FACADE_FILTERING_RESULTS = 3;

    protected Object[] getContents() {
        return contents;
    }

    /**
     * Entries are Unicode escapes; entries 1 and 2 put {0} first, so the placeholder must be kept,
     * whatever its position, when editing.
     */
    private static final Object[] contents = {
        "\u30D5\u30A1\u30A4\u30EB\u306E\u691C\u7D22\u4E2D", "{0}\u3067\u7D22\u5F15\u3092\u4F5C\u6210\u4E2D", "{0}\u3067\u7D22\u5F15\u3092\u691C\u7D22\u4E2D", "\u7D50\u679C\u306E\u30D5\u30A3\u30EB\u30BF\u30EA\u30F3\u30B0\u4E2D"
    };
}
