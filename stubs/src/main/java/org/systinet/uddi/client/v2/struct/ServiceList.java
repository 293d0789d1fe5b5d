// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ServiceList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ServiceList {
    private ServiceInfoArrayList serviceInfoArrayList;

    public ServiceInfoArrayList getServiceInfoArrayList() {
        return serviceInfoArrayList;
    }

    public void setServiceInfoArrayList(ServiceInfoArrayList serviceInfoArrayList) {
        this.serviceInfoArrayList = serviceInfoArrayList;
    }
}
