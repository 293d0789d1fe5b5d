// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class DescriptionArrayListIterator {
    private final java.util.Iterator<Description> it;

    public DescriptionArrayListIterator(java.util.Iterator<Description> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Description next() {
        return it.next();
    }
}
