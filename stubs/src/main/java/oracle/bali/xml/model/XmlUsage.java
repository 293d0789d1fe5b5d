// Stand-in for the IDE host API (oracle.bali.xml.model.XmlUsage): only the members the plug-in calls.
package oracle.bali.xml.model;

/** What an XML presentation is used for. */
public enum XmlUsage {
    EXPLORER, LAYOUT_EDITOR, SOURCE_EDITOR, INSPECTOR
}
