// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.ValueTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.util.Pair;

/**
 * Converts between an annotation argument's source expression and the value the inspector shows.
 * This base writes values as their text.
 */
public class ValueTypeAdapter {
    public static final String[] NO_IMPORTS = new String[0];

    public String getTypeDisplayName() {
        return "";
    }

    /** The source text of a value. */
    protected String toSourceText(Object value) {
        return String.valueOf(value);
    }

    public SourceExpression getActualExpression(SourceFactory sf, Object value) {
        return sf.createExpressionFromText(toSourceText(value));
    }

    public SourceExpression getAssignmentExpression(SourceFactory sf, String assignTo, Object value) {
        return sf.createExpression(assignTo + " = " + getActualExpression(sf, value).getText());
    }

    /** The inspector value of an expression (its text). */
    public Object convertExpression(SourceExpression se) {
        return se == null ? null : se.getText();
    }

    public String[] getExtraImportsForValue(Object value) {
        return NO_IMPORTS;
    }

    /** The choices offered for a value (label, source text), or null when it is typed freely. */
    public Pair<String, Object>[] getListItems(SourceAnnotation annotation, SourceElement sourceContext) {
        return null;
    }

    public PropertyEditorFactory getPropertyEditorFactory(AnnotationPropertyDefinition def) {
        return new PropertyEditorFactory() {
            public PropertyEditor createPropertyEditor() {
                return new PropertyEditorSupport();
            }
        };
    }
}
