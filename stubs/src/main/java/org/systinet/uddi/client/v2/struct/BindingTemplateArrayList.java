// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BindingTemplateArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BindingTemplateArrayList extends java.util.ArrayList<BindingTemplate> {
    public BindingTemplateArrayListIterator bindingTemplateArrayListIterator() {
        return new BindingTemplateArrayListIterator(iterator());
    }
}
