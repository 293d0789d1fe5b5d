// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.ServiceDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class ServiceDetail {
    private BusinessServiceArrayList businessServiceArrayList;

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }
}
