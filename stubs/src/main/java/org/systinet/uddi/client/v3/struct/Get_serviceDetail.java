// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Get_serviceDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Get_serviceDetail {
    private java.util.List<String> serviceKeys = new java.util.ArrayList<>();

    public java.util.List<String> getServiceKeys() {
        return serviceKeys;
    }

    public void addServiceKey(String v) {
        serviceKeys.add(v);
    }
}
