// Stand-in for the IDE host API (oracle.ide.controls.NonNullableComboBoxModel): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

public class NonNullableComboBoxModel extends javax.swing.DefaultComboBoxModel {
}
