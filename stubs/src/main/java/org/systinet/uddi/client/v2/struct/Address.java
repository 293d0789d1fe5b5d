// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.Address): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class Address {
    private String useType;
    private AddressLineArrayList addressLineArrayList;

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public AddressLineArrayList getAddressLineArrayList() {
        return addressLineArrayList;
    }

    public void setAddressLineArrayList(AddressLineArrayList addressLineArrayList) {
        this.addressLineArrayList = addressLineArrayList;
    }
}
