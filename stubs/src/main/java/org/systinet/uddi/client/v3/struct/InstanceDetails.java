// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.InstanceDetails): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class InstanceDetails {
    private DescriptionArrayList descriptionArrayList;
    private OverviewDocArrayList overviewDocArrayList;
    private String instanceParms;

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }

    public void setOverviewDocArrayList(OverviewDocArrayList overviewDocArrayList) {
        this.overviewDocArrayList = overviewDocArrayList;
    }

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }
}
