// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.KeyedReferenceArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class KeyedReferenceArrayListIterator {
    private final java.util.Iterator<KeyedReference> it;

    public KeyedReferenceArrayListIterator(java.util.Iterator<KeyedReference> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public KeyedReference next() {
        return it.next();
    }
}
