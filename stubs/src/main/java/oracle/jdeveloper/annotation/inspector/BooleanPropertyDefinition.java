// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.BooleanPropertyDefinition): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/** Whether the element carries the annotation: checking it adds the annotation, unchecking removes it. */
public class BooleanPropertyDefinition extends AnnotationPropertyDefinition {
    private final boolean _default;

    public BooleanPropertyDefinition(AnnotationDefinition annotation, String name, String description,
                                     String helpId, boolean defaultValue) {
        super(annotation, name, description, helpId);
        _default = defaultValue;
    }

    public Object getEditorValue() {
        return getSourceElement() == null ? Boolean.valueOf(_default) : Boolean.valueOf(getAnnotation() != null);
    }

    protected void setValueFromEditor(Object value) {
        boolean on = Boolean.TRUE.equals(value) || "true".equals(value);
        SourceAnnotation a = getAnnotation();
        if (on == (a != null))
            return;
        SourceFile sf = getSourceFile();
        SourceTransaction t = sf.beginTransaction();
        try {
            if (on)
                createAnnotation(sf, sf.getFactory(), getSourceElement(), null);
            else
                a.removeSelf();
            if (t != null)
                t.commit();
        } catch (RuntimeException e) {
            if (t != null)
                t.abort();
            throw e;
        }
    }
}
