// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ServiceInfoArrayListIterator): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ServiceInfoArrayListIterator {
    private final java.util.Iterator<ServiceInfo> it;

    public ServiceInfoArrayListIterator(java.util.Iterator<ServiceInfo> it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public ServiceInfo next() {
        return it.next();
    }
}
