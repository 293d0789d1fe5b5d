// Stand-in for the IDE host API (oracle.bali.inspector.PropertyEditorFactory): only the members the plug-in calls.
package oracle.bali.inspector;

import java.beans.PropertyEditor;

/** Makes the editor the property inspector uses for a property. */
public interface PropertyEditorFactory {
    PropertyEditor createPropertyEditor();
}
