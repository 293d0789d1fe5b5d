// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.ServiceInfo): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class ServiceInfo {
    private String serviceKey;
    private String businessKey;
    private NameArrayList nameArrayList;

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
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
}
