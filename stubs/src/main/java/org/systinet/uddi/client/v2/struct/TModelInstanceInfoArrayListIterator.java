// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.TModelInstanceInfoArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class TModelInstanceInfoArrayListIterator {
    private final java.util.Iterator<TModelInstanceInfo> it;

    public TModelInstanceInfoArrayListIterator(java.util.Iterator<TModelInstanceInfo> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public TModelInstanceInfo next() {
        return it.next();
    }
}
