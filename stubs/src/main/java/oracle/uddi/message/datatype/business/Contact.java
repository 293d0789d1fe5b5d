// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.business.Contact): only the members the plug-in calls.
package oracle.uddi.message.datatype.business;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class Contact extends UddiElement {
    public Contact(Element e) {
        super(e);
    }

    public String getPersonName() {
        return childText("personName");
    }

    public List getDescriptionList() {
        return descriptions();
    }
}
