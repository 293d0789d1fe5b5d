// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.StringArgumentPropertyDefinition): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

/** A String argument of an annotation. */
public class StringArgumentPropertyDefinition extends ArgumentPropertyDefinition {
    public StringArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String name,
                                            String description, String helpId, DefaultValueProvider defaultValue) {
        super(annotation, argumentName, name, description, helpId, new StringTypeAdapter(), defaultValue);
    }

    /** With a fixed default value (none when null). */
    public StringArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName, String name,
                                            String description, String helpId, String defaultValue) {
        this(annotation, argumentName, name, description, helpId,
             defaultValue == null ? (DefaultValueProvider)null : new DefaultString(defaultValue));
    }
}
