// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.EnumerationArgumentPropertyDefinition): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

/** An argument taking one of fixed values (written as they are), with a default value. */
public class EnumerationArgumentPropertyDefinition extends ArgumentPropertyDefinition {
    public EnumerationArgumentPropertyDefinition(AnnotationDefinition annotation, String argumentName,
                                                 DefaultValueProvider defaultProvider, String[] values, String name,
                                                 String description, String helpId, String defaultValue) {
        super(annotation, argumentName, name, description, helpId, new EnumerationTypeAdapter(null, values),
              defaultProvider != null ? defaultProvider : new DefaultString(defaultValue));
    }
}
