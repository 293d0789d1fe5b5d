// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Find_service): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Find_service {
    private String businessKey;
    private NameArrayList nameArrayList;
    private java.util.List<String> findQualifiers = new java.util.ArrayList<>();
    private CategoryBag categoryBag;
    private java.util.List<String> tModelKeys = new java.util.ArrayList<>();

    public void addName(Name v) {
        if (nameArrayList == null)
            nameArrayList = new NameArrayList();
        nameArrayList.add(v);
    }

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

    public java.util.List<String> getFindQualifiers() {
        return findQualifiers;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }

    public java.util.List<String> getTModelKeys() {
        return tModelKeys;
    }

    public void addFindQualifier(String v) {
        findQualifiers.add(v);
    }

    public void addTModelKey(String v) {
        tModelKeys.add(v);
    }
}
