// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.Get_bindingDetail): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class Get_bindingDetail {
    private java.util.List<String> bindingKeys = new java.util.ArrayList<>();

    public java.util.List<String> getBindingKeys() {
        return bindingKeys;
    }

    public void addBindingKey(String v) {
        bindingKeys.add(v);
    }
}
