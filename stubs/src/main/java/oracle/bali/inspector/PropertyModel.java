// Stand-in for the IDE host API (oracle.bali.inspector.PropertyModel): only the members the plug-in calls.
package oracle.bali.inspector;

/** The rows the property inspector shows: a name and a value for each, some editable. */
public interface PropertyModel {
    int getPropertyCount();

    String getPropertyName(int row);

    Object getValue(int row);

    void setValue(int row, Object value);
}
