// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.StringTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/** String values, written as quoted literals. */
public class StringTypeAdapter extends ValueTypeAdapter {
    public StringTypeAdapter() {
    }

    public String getTypeDisplayName() {
        return "String";
    }

    protected String toSourceText(Object value) {
        String s = String.valueOf(value);
        return s.startsWith("\"") ? s : '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public Object convertExpression(SourceExpression se) {
        Object text = super.convertExpression(se);
        if (text instanceof String && ((String)text).length() >= 2 && ((String)text).startsWith("\"") &&
            ((String)text).endsWith("\""))
            return ((String)text).substring(1, ((String)text).length() - 1);
        return text;
    }
}
