// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.BusinessInfo): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class BusinessInfo {
    private String businessKey;
    private NameArrayList nameArrayList;
    private DescriptionArrayList descriptionArrayList;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public NameArrayList getNameArrayList() {
        return nameArrayList;
    }

    public void setNameArrayList(NameArrayList nameArrayList) {
        this.nameArrayList = nameArrayList;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }
}
