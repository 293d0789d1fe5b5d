// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessInfoArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessInfoArrayListIterator {
    private final java.util.Iterator<BusinessInfo> it;

    public BusinessInfoArrayListIterator(java.util.Iterator<BusinessInfo> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public BusinessInfo next() {
        return it.next();
    }
}
