// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.editor.ListEditor): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector.editor;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.bali.inspector.PropertyEditorFactory;

/** Edits a list value; its advanced editor (a panel) reports "closed" when the user is done. */
public class ListEditor extends PropertyEditorSupport implements PropertyEditorFactory, VetoableChangeListener {
    protected final String _noEntries;
    protected final String _manyEntries;
    protected final PropertyEditorFactory _elementEditorFactory;
    private String _helpId;

    public ListEditor(String noEntries, String manyEntries, PropertyEditorFactory elementEditorFactory) {
        _noEntries = noEntries;
        _manyEntries = manyEntries;
        _elementEditorFactory = elementEditorFactory;
    }

    public PropertyEditor createPropertyEditor() {
        return this;
    }

    public Object getEditorValue() {
        return getValue();
    }

    public void setEditorValue(Object[] value) {
        setValue(value);
    }

    public Component getAdvancedEditor() {
        return null;
    }

    public String getHelpId() {
        return _helpId;
    }

    public void setHelpId(String helpId) {
        _helpId = helpId;
    }

    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
    }
}
