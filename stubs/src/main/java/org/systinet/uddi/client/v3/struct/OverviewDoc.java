// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.OverviewDoc): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class OverviewDoc {
    private DescriptionArrayList descriptionArrayList;
    private OverviewURL overviewURL;

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public OverviewURL getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(OverviewURL overviewURL) {
        this.overviewURL = overviewURL;
    }
}
