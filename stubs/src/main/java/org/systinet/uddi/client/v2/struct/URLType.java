// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.URLType): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class URLType {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
