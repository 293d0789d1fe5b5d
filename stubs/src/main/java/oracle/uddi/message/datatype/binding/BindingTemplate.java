// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.binding.BindingTemplate): only the members the plug-in calls.
package oracle.uddi.message.datatype.binding;

import java.util.List;

import oracle.uddi.message.UddiElement;

import org.w3c.dom.Element;

public class BindingTemplate extends UddiElement {
    public BindingTemplate(Element e) {
        super(e);
    }

    public String getBindingKey() {
        return attr("bindingKey");
    }

    public String getServiceKey() {
        return attr("serviceKey");
    }

    public List getDescriptionList() {
        return descriptions();
    }

    public AccessPoint getAccessPoint() {
        Element c = child("accessPoint");
        return c == null ? null : new AccessPoint(c);
    }

    public HostingRedirector getHostingRedirector() {
        Element c = child("hostingRedirector");
        return c == null ? null : new HostingRedirector(c);
    }

    /** The template's tModel instances (empty when it has none). */
    public TModelInstanceDetails getTModelInstanceDetails() {
        return new TModelInstanceDetails(child("tModelInstanceDetails"));
    }
}
