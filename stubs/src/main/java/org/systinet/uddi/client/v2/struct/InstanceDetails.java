// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.InstanceDetails): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class InstanceDetails {
    private DescriptionArrayList descriptionArrayList;
    private OverviewDoc overviewDoc;
    private String instanceParms;

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewDoc getOverviewDoc() {
        return overviewDoc;
    }

    public void setOverviewDoc(OverviewDoc overviewDoc) {
        this.overviewDoc = overviewDoc;
    }

    public String getInstanceParms() {
        return instanceParms;
    }

    public void setInstanceParms(String instanceParms) {
        this.instanceParms = instanceParms;
    }
}
