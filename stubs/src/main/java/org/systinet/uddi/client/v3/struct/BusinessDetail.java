// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessDetail {
    private BusinessEntityArrayList businessEntityArrayList;

    public BusinessEntityArrayList getBusinessEntityArrayList() {
        return businessEntityArrayList;
    }

    public void setBusinessEntityArrayList(BusinessEntityArrayList businessEntityArrayList) {
        this.businessEntityArrayList = businessEntityArrayList;
    }
}
