// Stand-in for the IDE host API (oracle.bali.xml.gui.jdev.JDevXmlGuiFactory): only the members the plug-in calls.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGuiFactory;

/** The IDE's default factory of XML presentations. */
public class JDevXmlGuiFactory extends XmlGuiFactory {
    private static final JDevXmlGuiFactory INSTANCE = new JDevXmlGuiFactory();

    public static JDevXmlGuiFactory getJDevGuiFactory() {
        return INSTANCE;
    }
}
