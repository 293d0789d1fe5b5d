// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.Name): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class Name extends UddiElement {
    public Name(Element e) {
        super(e);
    }

    public String getContent() {
        return text();
    }

    public static String getFirstNameAsString(List names) {
        if (names == null || names.isEmpty())
            return null;
        return ((Name)names.get(0)).getContent();
    }
}
