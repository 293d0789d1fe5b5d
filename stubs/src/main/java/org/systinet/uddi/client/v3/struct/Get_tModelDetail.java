// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Get_tModelDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Get_tModelDetail {
    private java.util.List<String> tModelKeys = new java.util.ArrayList<>();

    public java.util.List<String> getTModelKeys() {
        return tModelKeys;
    }

    public void addTModelKey(String v) {
        tModelKeys.add(v);
    }
}
