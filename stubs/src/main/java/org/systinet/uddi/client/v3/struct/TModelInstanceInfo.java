// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelInstanceInfo): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelInstanceInfo {
    private String tModelKey;
    private DescriptionArrayList descriptionArrayList;
    private InstanceDetails instanceDetails;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }

    public void setInstanceDetails(InstanceDetails instanceDetails) {
        this.instanceDetails = instanceDetails;
    }
}
