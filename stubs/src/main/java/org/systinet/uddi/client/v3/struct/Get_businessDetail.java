// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Get_businessDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Get_businessDetail {
    private java.util.List<String> businessKeys = new java.util.ArrayList<>();

    public java.util.List<String> getBusinessKeys() {
        return businessKeys;
    }

    public void addBusinessKey(String v) {
        businessKeys.add(v);
    }
}
