// Stand-in for the IDE host API (oracle.bali.xml.gui.swing.controls.HeadingContainer): only the members the plug-in calls.
package oracle.bali.xml.gui.swing.controls;

public class HeadingContainer {
}
