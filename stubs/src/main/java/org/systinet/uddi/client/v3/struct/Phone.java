// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.Phone): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class Phone {
    private String value;
    private String useType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
