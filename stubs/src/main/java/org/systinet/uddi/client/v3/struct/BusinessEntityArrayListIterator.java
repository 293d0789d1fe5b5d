// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessEntityArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessEntityArrayListIterator {
    private final java.util.Iterator<BusinessEntity> it;

    public BusinessEntityArrayListIterator(java.util.Iterator<BusinessEntity> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public BusinessEntity next() {
        return it.next();
    }
}
