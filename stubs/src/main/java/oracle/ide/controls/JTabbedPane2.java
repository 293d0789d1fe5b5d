// Stand-in for the IDE host API (oracle.ide.controls.JTabbedPane2): plain Swing, only the members the plug-in calls.
package oracle.ide.controls;

public class JTabbedPane2 extends javax.swing.JTabbedPane {
}
