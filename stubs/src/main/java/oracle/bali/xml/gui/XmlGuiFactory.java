// Stand-in for the IDE host API (oracle.bali.xml.gui.XmlGuiFactory): only the members the plug-in calls.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

/** Makes the visual presentation of an XML view for a use (explorer, layout editor...). */
public class XmlGuiFactory {
    public XmlGui createGui(XmlView view, XmlUsage usage) {
        return new XmlGui();
    }
}
