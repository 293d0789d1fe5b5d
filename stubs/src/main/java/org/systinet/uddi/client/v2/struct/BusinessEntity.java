// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.BusinessEntity): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class BusinessEntity {
    private String businessKey;
    private NameArrayList nameArrayList;
    private DescriptionArrayList descriptionArrayList;
    private ContactArrayList contactArrayList;
    private BusinessServiceArrayList businessServiceArrayList;
    private CategoryBag categoryBag;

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

    public ContactArrayList getContactArrayList() {
        return contactArrayList;
    }

    public void setContactArrayList(ContactArrayList contactArrayList) {
        this.contactArrayList = contactArrayList;
    }

    public BusinessServiceArrayList getBusinessServiceArrayList() {
        return businessServiceArrayList;
    }

    public void setBusinessServiceArrayList(BusinessServiceArrayList businessServiceArrayList) {
        this.businessServiceArrayList = businessServiceArrayList;
    }

    public CategoryBag getCategoryBag() {
        return categoryBag;
    }

    public void setCategoryBag(CategoryBag categoryBag) {
        this.categoryBag = categoryBag;
    }
}
