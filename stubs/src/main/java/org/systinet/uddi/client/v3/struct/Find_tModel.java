// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Find_tModel): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Find_tModel {
    private Name name;
    private java.util.List<String> findQualifiers = new java.util.ArrayList<>();
    private CategoryBag categoryBag;

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public java.util.List<String> getFindQualifiers() {
        return findQualifiers;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public void addFindQualifier(String v) {
        findQualifiers.add(v);
    }
}
