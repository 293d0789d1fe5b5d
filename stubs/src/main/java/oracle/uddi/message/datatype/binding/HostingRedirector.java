// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.HostingRedirector): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class HostingRedirector extends UddiElement {
    public HostingRedirector(Element e) {
        super(e);
    }

    public String getBindingKey() {
        return attr("bindingKey");
    }
}
