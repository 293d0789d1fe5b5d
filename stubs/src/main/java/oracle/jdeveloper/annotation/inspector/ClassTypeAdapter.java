// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.ClassTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

/** Class values, written as class literals (Name.class). */
public class ClassTypeAdapter extends ValueTypeAdapter {
    private final boolean _allowPrimitives;

    public ClassTypeAdapter(boolean allowPrimitives) {
        _allowPrimitives = allowPrimitives;
    }

    public String getTypeDisplayName() {
        return "Class";
    }

    protected String toSourceText(Object value) {
        String s = String.valueOf(value);
        return s.endsWith(".class") ? s : s + ".class";
    }

    public String[] getExtraImportsForValue(Object value) {
        String s = String.valueOf(value);
        return s.indexOf('.') > 0 && !s.endsWith(".class") ? new String[] { s } : NO_IMPORTS;
    }
}
