// Stand-in for the XML editor API (oracle.bali.xml.dom.whitespace.WhitespaceUtils): only the members the plug-in calls.
package oracle.bali.xml.dom.whitespace;

import org.w3c.dom.Element;

/** White-space rules: the XML model indents the whole document when it commits, so nothing is done here. */
public class WhitespaceUtils
{
    public static void applyWhitespaceRulesToSubtree(Object whitespaceHandler, Object treeTraversal, Element element)
    {
    }
}
