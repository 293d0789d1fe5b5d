// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.BindingTemplates): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class BindingTemplates extends UddiElementBag {
    public BindingTemplates(Element e) {
        super(e, "bindingTemplate", BindingTemplate::new);
    }
}
