// Stand-in for the IDE host API (oracle.bali.xml.addin.help.XMLHelpSupport): only the members the plug-in calls.
package oracle.bali.xml.addin.help;

public class XMLHelpSupport {
}
