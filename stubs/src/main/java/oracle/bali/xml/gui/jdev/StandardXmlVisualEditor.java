// Stand-in for the IDE host API (oracle.bali.xml.gui.jdev.StandardXmlVisualEditor): only the members the plug-in calls.
package oracle.bali.xml.gui.jdev;

public class StandardXmlVisualEditor {
}
