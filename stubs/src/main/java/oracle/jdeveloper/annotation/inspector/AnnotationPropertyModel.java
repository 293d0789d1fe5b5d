// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;

/** The inspector page of annotation properties of one element. */
public class AnnotationPropertyModel implements PropertyModel {
    private final Context _context;
    private final String _title;
    private final AnnotationPropertyDefinition[] _definitions;

    public AnnotationPropertyModel(Context context, String title, AnnotationPropertyDefinition[] definitions,
                                   Context helpContext) {
        _context = context;
        _title = title;
        _definitions = definitions == null ? new AnnotationPropertyDefinition[0] : definitions;
    }

    /** Binds the properties to the element they edit. */
    public void bind(SourceHasModifiers element) {
        for (AnnotationPropertyDefinition d : _definitions)
            d.bind(_context, element);
    }

    public String getTitle() {
        return _title;
    }

    public AnnotationPropertyDefinition[] getDefinitions() {
        return _definitions;
    }

    public int getPropertyCount() {
        return _definitions.length;
    }

    public String getPropertyName(int row) {
        return _definitions[row].getName();
    }

    public Object getValue(int row) {
        return _definitions[row].getEditorValue();
    }

    public void setValue(int row, Object value) {
        _definitions[row].setValue(value);
    }
}
