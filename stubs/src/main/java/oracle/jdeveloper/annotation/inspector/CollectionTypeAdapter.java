// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.CollectionTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import java.util.List;

/** An array value: {a, b} of values of the contents' type. */
public class CollectionTypeAdapter extends ValueTypeAdapter {
    protected final ValueTypeAdapter _collectionContents;
    protected final String _noEntries;
    protected final String _manyEntries;

    public CollectionTypeAdapter(ValueTypeAdapter contents, String noEntries, String manyEntries) {
        _collectionContents = contents;
        _noEntries = noEntries;
        _manyEntries = manyEntries;
    }

    protected String toSourceText(Object value) {
        Object[] items = value instanceof Object[] ? (Object[])value :
                         value instanceof List ? ((List)value).toArray() : new Object[] { value };
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < items.length; i++)
            sb.append(i > 0 ? ", " : "").append(_collectionContents.toSourceText(items[i]));
        return sb.append('}').toString();
    }
}
