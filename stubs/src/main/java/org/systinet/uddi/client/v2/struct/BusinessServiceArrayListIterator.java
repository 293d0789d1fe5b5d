// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BusinessServiceArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BusinessServiceArrayListIterator {
    private final java.util.Iterator<BusinessService> it;

    public BusinessServiceArrayListIterator(java.util.Iterator<BusinessService> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public BusinessService next() {
        return it.next();
    }
}
