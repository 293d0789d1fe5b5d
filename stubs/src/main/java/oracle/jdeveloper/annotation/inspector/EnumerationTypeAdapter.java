// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.util.Pair;

/** One of a fixed set of values (enum constants or literals), each with a label. */
public class EnumerationTypeAdapter extends ValueTypeAdapter {
    private final String _typeName;
    private final String[] _values;
    private final String[] _labels;

    public EnumerationTypeAdapter(String typeName, String[] values) {
        this(typeName, values, values);
    }

    public EnumerationTypeAdapter(String typeName, String[] values, String[] labels) {
        _typeName = typeName;
        _values = values;
        _labels = labels;
    }

    public String getTypeDisplayName() {
        return _typeName == null ? "" : _typeName;
    }

    public String[] getExtraImportsForValue(Object value) {
        return _typeName == null ? NO_IMPORTS : new String[] { _typeName };
    }

    public Pair<String, Object>[] getListItems(SourceAnnotation annotation, SourceElement sourceContext) {
        Pair<String, Object>[] items = new Pair[_values.length];
        for (int i = 0; i < _values.length; i++)
            items[i] = new Pair<String, Object>(_labels[i], _values[i]);
        return items;
    }
}
