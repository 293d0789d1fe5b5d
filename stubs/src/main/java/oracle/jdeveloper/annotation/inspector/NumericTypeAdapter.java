// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.NumericTypeAdapter): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

/** Numeric values, written as they are. */
public class NumericTypeAdapter extends ValueTypeAdapter {
    public String getTypeDisplayName() {
        return "Number";
    }
}
