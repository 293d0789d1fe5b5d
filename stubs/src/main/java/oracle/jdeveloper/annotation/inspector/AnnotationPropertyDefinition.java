// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import java.text.MessageFormat;

import javax.swing.undo.UndoableEdit;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.jdeveloper.java.util.SourceUtils;

/**
 * One row of the annotation property inspector: a property of an annotation on a source element
 * (the element it is bound to). Setting the value from the editor rewrites the source.
 */
public abstract class AnnotationPropertyDefinition {
    /** The annotation a property belongs to. */
    public interface AnnotationDefinition {
        String[] getLibraries(Context context);

        String getAnnotationName();

        AnnotationCreationListener getAnnotationCreationListener();
    }

    /** Hears when the inspector adds an annotation to the source. */
    public interface AnnotationCreationListener {
        void annotationCreated(SourceAnnotation annotation);
    }

    /** The value shown when the property is not set in the source. */
    public static class DefaultValueProvider {
        public String getDefaultValue(SourceHasModifiers element) {
            return null;
        }
    }

    /** A fixed default. */
    public static class DefaultString extends DefaultValueProvider {
        private final String _value;

        public DefaultString(String value) {
            _value = value;
        }

        public String getDefaultValue(SourceHasModifiers element) {
            return _value;
        }
    }

    /** The element's own (simple) name. */
    public static class DefaultElementName extends DefaultValueProvider {
        public String getDefaultValue(SourceHasModifiers element) {
            return element == null ? null : element.getName();
        }
    }

    /** A pattern ({0}) filled with another property's value, e.g. "{0}Service". */
    public static class TemplatedDefault extends DefaultValueProvider {
        private final AnnotationPropertyDefinition _source;
        private final String _template;

        public TemplatedDefault(AnnotationPropertyDefinition source, String template) {
            _source = source;
            _template = template;
        }

        public String getDefaultValue(SourceHasModifiers element) {
            Object value = _source.getEditorValue();
            return MessageFormat.format(_template, value == null ? "" : String.valueOf(value));
        }
    }

    /** A command that carries a source edit already made, so it can be undone. */
    public static class UndoableEditIdeCommand extends Command {
        private final UndoableEdit _edit;

        public UndoableEditIdeCommand(UndoableEdit edit) {
            super(0, Command.NORMAL, "Edit annotation");
            _edit = edit;
        }

        public int doit() {
            return OK;
        }

        public int undo() {
            if (_edit != null && _edit.canUndo())
                _edit.undo();
            return OK;
        }
    }

    private final AnnotationDefinition _annotation;
    private final String _name;
    private final String _description;
    private final String _helpId;
    private SourceHasModifiers _element;
    private Context _context;

    protected AnnotationPropertyDefinition(AnnotationDefinition annotation, String name, String description,
                                           String helpId) {
        _annotation = annotation;
        _name = name;
        _description = description;
        _helpId = helpId;
    }

    /** Binds the property to the element it edits (done by the inspector when it shows the model). */
    public void bind(Context context, SourceHasModifiers element) {
        _context = context;
        _element = element;
    }

    public Object getId() {
        return _annotation.getAnnotationName() + "." + _name;
    }

    public String getName() {
        return _name;
    }

    public String getDescription() {
        return _description;
    }

    public String getHelpId() {
        return _helpId;
    }

    public AnnotationDefinition getAnnotationDefinition() {
        return _annotation;
    }

    public Context getContext() {
        return _context;
    }

    protected SourceElement getSourceElement() {
        return _element;
    }

    protected SourceFile getSourceFile() {
        return _element == null ? null : _element.getOwningSourceFile();
    }

    /** The annotation on the element this property belongs to, or null. */
    protected SourceAnnotation getAnnotation() {
        if (_element == null)
            return null;
        String qname = _annotation.getAnnotationName();
        String simple = qname.substring(qname.lastIndexOf('.') + 1);
        for (SourceAnnotation a : _element.getSourceAnnotations()) {
            String n = a.getName();
            if (qname.equals(n) || simple.equals(n))
                return a;
        }
        return null;
    }

    /** Adds the annotation (with these arguments) to the element and imports it. */
    protected SourceAnnotation createAnnotation(SourceFile sf, SourceFactory factory, SourceElement se,
                                                SourceListExpression expressionList) {
        String qname = _annotation.getAnnotationName();
        SourceUtils.addImport(sf, qname);
        SourceAnnotation a = factory.createAnnotation(qname.substring(qname.lastIndexOf('.') + 1), expressionList);
        if (a != null) {
            a.addSelf(se);
            AnnotationCreationListener l = _annotation.getAnnotationCreationListener();
            if (l != null)
                l.annotationCreated(a);
        }
        return a;
    }

    /** The value the inspector shows. */
    public abstract Object getEditorValue();

    /** Writes a value the user entered into the source. */
    protected abstract void setValueFromEditor(Object value);

    public void setValue(Object value) {
        setValueFromEditor(value);
    }
}
