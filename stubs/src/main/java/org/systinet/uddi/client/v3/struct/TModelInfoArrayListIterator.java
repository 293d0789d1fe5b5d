// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelInfoArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelInfoArrayListIterator {
    private final java.util.Iterator<TModelInfo> it;

    public TModelInfoArrayListIterator(java.util.Iterator<TModelInfo> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public TModelInfo next() {
        return it.next();
    }
}
