// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ServiceInfoArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ServiceInfoArrayList extends java.util.ArrayList<ServiceInfo> {
    public ServiceInfoArrayListIterator serviceInfoArrayListIterator() {
        return new ServiceInfoArrayListIterator(iterator());
    }
}
