// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BindingTemplateArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BindingTemplateArrayListIterator {
    private final java.util.Iterator<BindingTemplate> it;

    public BindingTemplateArrayListIterator(java.util.Iterator<BindingTemplate> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public BindingTemplate next() {
        return it.next();
    }
}
