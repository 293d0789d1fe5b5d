// Stand-in for the IDE host API (oracle.ide.controls.NullableJTextField): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

public class NullableJTextField extends javax.swing.JTextField {
}
