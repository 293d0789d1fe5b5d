// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.Contact): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class Contact {
    private String useType;
    private DescriptionArrayList descriptionArrayList;
    private String personName;
    private PhoneArrayList phoneArrayList;
    private EmailArrayList emailArrayList;
    private AddressArrayList addressArrayList;

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public DescriptionArrayList getDescriptionArrayList() {
        return descriptionArrayList;
    }

    public void setDescriptionArrayList(DescriptionArrayList descriptionArrayList) {
        this.descriptionArrayList = descriptionArrayList;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public PhoneArrayList getPhoneArrayList() {
        return phoneArrayList;
    }

    public void setPhoneArrayList(PhoneArrayList phoneArrayList) {
        this.phoneArrayList = phoneArrayList;
    }

    public EmailArrayList getEmailArrayList() {
        return emailArrayList;
    }

    public void setEmailArrayList(EmailArrayList emailArrayList) {
        this.emailArrayList = emailArrayList;
    }

    public AddressArrayList getAddressArrayList() {
        return addressArrayList;
    }

    public void setAddressArrayList(AddressArrayList addressArrayList) {
        this.addressArrayList = addressArrayList;
    }
}
