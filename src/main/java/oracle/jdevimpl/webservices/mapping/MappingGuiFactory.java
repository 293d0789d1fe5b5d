/*
 * Wraps another XmlGuiFactory and remaps usages before delegating to it. Explorer requests get no
 * GUI, layout-editor requests get the parent's explorer GUI, and every other usage is passed
 * through unchanged.
 */
package oracle.jdevimpl.webservices.mapping;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.XmlGuiFactory;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class MappingGuiFactory extends XmlGuiFactory {
        /**
         * Receives every request this factory does not suppress.
         */
        private final XmlGuiFactory parent;

        public MappingGuiFactory(XmlGuiFactory parent) {
                this.parent = parent;
        }

        public XmlGui createGui(XmlView view, XmlUsage usage) {
                if (usage.equals(XmlUsage.EXPLORER)) {
                        return null;
                }
                else if (usage.equals(XmlUsage.LAYOUT_EDITOR)) {
                        return parent.createGui(view, XmlUsage.EXPLORER);
                }
                else {
                        return parent.createGui(view, usage);
                }
        }
    }
