// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.OverviewDocArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class OverviewDocArrayListIterator {
    private final java.util.Iterator<OverviewDoc> it;

    public OverviewDocArrayListIterator(java.util.Iterator<OverviewDoc> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public OverviewDoc next() {
        return it.next();
    }
}
