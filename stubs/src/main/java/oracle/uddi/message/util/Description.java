// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.Description): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class Description extends UddiElement {
    public Description(Element e) {
        super(e);
    }

    public String getContent() {
        return text();
    }

    public String getLang() {
        String l = attr("xml:lang");
        return l != null ? l : attr("lang");
    }

    /** The text of the description without a language, else of the first one; null for none. */
    public static String getDefaultOrFirstDescription(List descriptions) {
        if (descriptions == null || descriptions.isEmpty())
            return null;
        for (Object o : descriptions) {
            String l = ((Description)o).getLang();
            if (l == null || l.length() == 0)
                return ((Description)o).getContent();
        }
        return ((Description)descriptions.get(0)).getContent();
    }
}
