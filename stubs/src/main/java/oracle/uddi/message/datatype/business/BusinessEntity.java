// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.business.BusinessEntity): only the members the plug-in calls.
package oracle.uddi.message.datatype.business;

import java.util.List;

import oracle.uddi.message.UddiElement;
import oracle.uddi.message.datatype.service.BusinessServices;

import org.w3c.dom.Element;

public class BusinessEntity extends UddiElement {
    public BusinessEntity(Element e) {
        super(e);
    }

    public String getBusinessKey() {
        return attr("businessKey");
    }

    public List getNameList() {
        return names();
    }

    public List getDescriptionList() {
        return descriptions();
    }

    public Contacts getContacts() {
        Element c = child("contacts");
        return c == null ? null : new Contacts(c);
    }

    public BusinessServices getBusinessServices() {
        Element c = child("businessServices");
        return c == null ? null : new BusinessServices(c);
    }
}
