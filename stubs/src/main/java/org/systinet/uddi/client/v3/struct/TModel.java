// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModel): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModel {
    private String tModelKey;
    private Name name;
    private DescriptionArrayList descriptionArrayList;
    private OverviewDocArrayList overviewDocArrayList;
    private CategoryBag categoryBag;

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

    public OverviewDocArrayList getOverviewDocArrayList() {
        return overviewDocArrayList;
    }

    public void setOverviewDocArrayList(OverviewDocArrayList overviewDocArrayList) {
        this.overviewDocArrayList = overviewDocArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }
}
