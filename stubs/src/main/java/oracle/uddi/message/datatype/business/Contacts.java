// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.business.Contacts): only the members the plug-in calls.
package oracle.uddi.message.datatype.business;

import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class Contacts extends UddiElementBag {
    public Contacts(Element e) {
        super(e, "contact", Contact::new);
    }
}
