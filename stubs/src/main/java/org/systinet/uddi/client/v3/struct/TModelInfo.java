// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelInfo): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelInfo {
    private String tModelKey;
    private Name name;
    private DescriptionArrayList descriptionArrayList;

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String tModelKey) {
        this.tModelKey = tModelKey;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }
}
