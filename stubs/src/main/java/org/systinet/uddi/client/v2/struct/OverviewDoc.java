// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.OverviewDoc): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class OverviewDoc {
    private DescriptionArrayList descriptionArrayList;
    private String overviewURL;

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public String getOverviewURL() {
        return overviewURL;
    }

    public void setOverviewURL(String overviewURL) {
        this.overviewURL = overviewURL;
    }
}
