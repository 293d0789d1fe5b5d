// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessList {
    private BusinessInfoArrayList businessInfoArrayList;

    public BusinessInfoArrayList getBusinessInfoArrayList() {
        return businessInfoArrayList;
    }

    public void setBusinessInfoArrayList(BusinessInfoArrayList businessInfoArrayList) {
        this.businessInfoArrayList = businessInfoArrayList;
    }
}
