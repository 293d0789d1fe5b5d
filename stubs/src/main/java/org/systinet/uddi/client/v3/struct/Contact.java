// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Contact): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Contact {
    private String useType;
    private DescriptionArrayList descriptionArrayList;
    private PersonNameArrayList personNameArrayList;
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

    public PersonNameArrayList getPersonNameArrayList() {
        return personNameArrayList;
    }

    public void setPersonNameArrayList(PersonNameArrayList personNameArrayList) {
        this.personNameArrayList = personNameArrayList;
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
