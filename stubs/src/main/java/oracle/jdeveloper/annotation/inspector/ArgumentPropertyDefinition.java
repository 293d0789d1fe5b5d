// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/** One argument (name = value) of an annotation. */
public class ArgumentPropertyDefinition extends AnnotationPropertyDefinition {
    private final String _argumentName;
    private final String _category;
    private final ValueTypeAdapter _adapter;
    private final DefaultValueProvider _default;

    public ArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String name,
                                      String description, String helpId, ValueTypeAdapter adapter,
                                      DefaultValueProvider defaultValue) {
        this(annotation, argumentName, null, name, description, helpId, adapter, defaultValue);
    }

    public ArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String category,
                                      String name, String description, String helpId, ValueTypeAdapter adapter,
                                      DefaultValueProvider defaultValue) {
        super(annotation, name, description, helpId);
        _argumentName = argumentName;
        _category = category;
        _adapter = adapter;
        _default = defaultValue;
    }

    public String getArgumentName() {
        return _argumentName;
    }

    public String getCategory() {
        return _category;
    }

    public ValueTypeAdapter getValueTypeAdapter() {
        return _adapter;
    }

    /** The expression giving this argument's value in the annotation, or null. */
    protected SourceExpression getArgumentExpression(SourceAnnotation annotation) {
        for (int i = 0; i < annotation.getArgumentCount(); i++) {
            SourceExpression e = annotation.getArgumentAt(i);
            if (e instanceof SourceAssignmentExpression) {
                SourceExpression left = e.getFirstOperand();
                if (left != null && _argumentName.equals(left.getText()))
                    return e.getSecondOperand();
            } else if ("value".equals(_argumentName) && annotation.getArgumentCount() == 1) {
                return e;
            }
        }
        return null;
    }

    protected SourceExpression getActualExpression(SourceFactory factory, Object value) {
        return _adapter.getActualExpression(factory, value);
    }

    protected SourceExpression getAssignmentExpression(SourceFactory factory, Object value) {
        return _adapter.getAssignmentExpression(factory, _argumentName, value);
    }

    public Object getEditorValue() {
        SourceAnnotation a = getAnnotation();
        SourceExpression e = a == null ? null : getArgumentExpression(a);
        if (e != null)
            return _adapter.convertExpression(e);
        return _default == null ? null : _default.getDefaultValue((SourceHasModifiers)getSourceElement());
    }

    protected void setValueFromEditor(Object value) {
        SourceFile sf = getSourceFile();
        SourceFactory factory = sf.getFactory();
        SourceTransaction t = sf.beginTransaction();
        try {
            SourceAnnotation a = getAnnotation();
            if (a == null) {
                if (value != null)
                    createAnnotation(sf, factory, getSourceElement(),
                                     factory.createExpressionList(getAssignmentExpression(factory, value)));
            } else {
                SourceExpression e = getArgumentExpression(a);
                if (e != null && value == null)
                    e.getParent().removeSelf();
                else if (e != null)
                    e.replaceSelf(getActualExpression(factory, value));
                else if (value != null)
                    getAssignmentExpression(factory, value).addSelf(a.getArgumentList());
            }
            if (t != null)
                t.commit();
        } catch (RuntimeException ex) {
            if (t != null)
                t.abort();
            throw ex;
        }
    }
}
