// Stand-in for the IDE host API (oracle.bali.xml.gui.XmlGui): only the members the plug-in calls.
package oracle.bali.xml.gui;

/** A visual presentation of an XML view. */
public class XmlGui {
}
