// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.service.BusinessService): only the members the plug-in calls.
package oracle.uddi.message.datatype.service;

import java.util.List;

import oracle.uddi.message.UddiElement;
import oracle.uddi.message.datatype.binding.BindingTemplates;

import org.w3c.dom.Element;

public class BusinessService extends UddiElement {
    public BusinessService(Element e) {
        super(e);
    }

    public String getServiceKey() {
        return attr("serviceKey");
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

    public BindingTemplates getBindingTemplates() {
        Element c = child("bindingTemplates");
        return c == null ? null : new BindingTemplates(c);
    }
}
